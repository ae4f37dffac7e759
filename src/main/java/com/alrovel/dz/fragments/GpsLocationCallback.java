/*
 * Receives the result of a charge-session request for GpsLocationFragment. A session with a
 * station name sets lastRefreshTime from its start time and starts polling. A session with only a
 * charge id sets lastHideTime and starts the charging timer. Both cases reschedule the hide
 * runnable. Layouts for the missing parts are hidden, and marker data is loaded whether the
 * request succeeds or fails.
 */
package com.alrovel.dz.fragments;

import android.util.Log;
import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;

class GpsLocationCallback implements BaseView {
    final GpsLocationFragment owner;

    GpsLocationCallback(GpsLocationFragment gpsLocationFragment) {
        owner = gpsLocationFragment;
    }

    @Override
    public void onSuccess(String result) {
        owner.stationInfo = JsonParser.parseChargeSession(result);
        if (owner.stationInfo != null) {
            // Removing the old runnable first keeps only one hide runnable pending, due 24000 ms
            // (24 s) after this result.
            owner.uiHandler.removeCallbacks(owner.hideRunnable);
            if (!AppUtils.isEmpty(owner.stationInfo.getStationName())) {
                owner.lastRefreshTime = owner.stationInfo.getStartTime();
                owner.startPolling();
                owner.uiHandler.postDelayed(owner.hideRunnable, 24000);
            } else if (!AppUtils.isEmpty(owner.stationInfo.getChargeId())) {
                owner.lastHideTime = owner.stationInfo.getStartTime();
                owner.startChargingTimer();
                owner.uiHandler.postDelayed(owner.hideRunnable, 24000);
            }
            // Checked separately from the branch above, so a session with neither field hides both
            // layouts.
            if (AppUtils.isEmpty(owner.stationInfo.getChargeId())) {
                owner.chargeLayout.setVisibility(View.GONE);
            }
            if (AppUtils.isEmpty(owner.stationInfo.getStationName())) {
                owner.timeLayout.setVisibility(View.GONE);
            }
        }
        owner.loadMarkerData();
    }

    @Override
    public void onFailure(String result) {
        Log.d("FragmentGpsLocation", "没有预约");
        owner.loadMarkerData();
    }
}
