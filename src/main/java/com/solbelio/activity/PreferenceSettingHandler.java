/*
 * Applies loaded preference data to the preference screen on the handler's thread. Message 1 binds
 * the city list once cities is set. Message 2 fills the form from userInfo and records the current
 * selection in cityName, areaName and areaCode.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;

class PreferenceSettingHandler extends Handler {
    final MyPreferenceSettingActivity activity;

    PreferenceSettingHandler(MyPreferenceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.cities != null) {
                    activity.cityAdapter = new PreferenceItemAdapter(activity, activity.cities);
                    activity.cityList.setAdapter(activity.cityAdapter);
                }
                break;
            case 2:
                if (activity.userInfo != null) {
                    activity.areaText.setText(activity.userInfo.getCarBrand());
                    activity.imageLoader.display(activity.logoImage, ApiClient.webBaseUrl + activity.userInfo.getCarModel());
                    activity.addressText.setText(activity.userInfo.getChargerCode());
                    activity.companyText.setText(activity.userInfo.getChargerName());
                    activity.areaName = activity.userInfo.getChargePlug();
                    activity.cityName = activity.userInfo.getCarBrand();
                    activity.areaCode = activity.userInfo.getBatteryCapacity();
                    // Redraws the city rows so they reflect the new cityName and areaName. This
                    // needs cityAdapter from message 1, which PreferenceLoadCallback posts before
                    // it starts the request that leads to message 2.
                    activity.cityAdapter.notifyDataSetChanged();
                    // Submitting stays disabled until areaCode is non-empty;
                    // PreferenceSaveCallback later stores that value in AppState.
                    if (!AppUtils.isEmpty(activity.areaCode))
                        activity.submitButton.setEnabled(true);
                }
                break;
        }
    }
}
