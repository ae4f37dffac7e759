/*
 * Handles clicks on the station popup panel of the GPS location fragment, dispatching by view id.
 * Scan starts a charge for the selected terminal when the user is logged in, and otherwise opens
 * login. Subscribe sends a subscription request, guarded against repeated taps. Other ids dial the
 * terminal's phone, open its details, or close the popup window and start navigation or a
 * subscribe application.
 */
package com.alrovel.dz.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solbelio.activity.R;
import com.solbelio.activity.LoginActivity;
import com.solbelio.activity.TerminalDetailsActivity;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.account.StationFacade;

class PanelClickListener implements View.OnClickListener {

    /**
     * Time in milliseconds of the last accepted subscribe click. It starts at 0, so the first
     * click always passes the 800 ms check.
     */
    private long lastClickTime;
    final GpsLocationFragment fragment;

    PanelClickListener(GpsLocationFragment fragment) {
        this.fragment = fragment;
        lastClickTime = 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                if (AppState.getInstance().isLoggedIn()) {
                    String id;
                    // The station id is preferred; only when it is empty is the stake id used. The
                    // type string follows the same choice.
                    if (AppUtils.isEmpty(fragment.selectedTerminal.getStationId())) {
                        id = fragment.selectedTerminal.getStakeId();
                    } else {
                        id = fragment.selectedTerminal.getStationId();
                    }

                    String type;
                    if (!AppUtils.isEmpty(fragment.selectedTerminal.getStationId())) {
                        type = "";
                    } else {
                        type = "";
                    }

                    // Pile type 0 uses startCharge and any other value uses startChargeAlternate;
                    // both receive the fragment.
                    if (fragment.selectedTerminal.getPileType() == 0) {
                        StationFacade.startCharge(fragment.context, id, fragment, type);
                    } else {
                        StationFacade.startChargeAlternate(fragment.context, id, fragment, type);
                    }

                } else {
                    Intent intent = new Intent(fragment.context, LoginActivity.class);
                    fragment.startActivity(intent);
                }

                break;
            case R.id.ll_subscribe:
                // 800毫秒内忽略重复点击
                if (System.currentTimeMillis() - lastClickTime > 800) {
                    lastClickTime = System.currentTimeMillis();
                    StationFacade.requestSubscribe(fragment.context, fragment.selectedTerminal, fragment);
                }

                break;
            case R.id.ll_charging:          // 拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + fragment.selectedTerminal.getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);

                break;
            case R.id.ll_pile_detail:       // 充电桩详情
                Intent i = new Intent(fragment.context, TerminalDetailsActivity.class);
                i.putExtra("stakeId", fragment.selectedTerminal.getStakeId());
                i.putExtra("stationId", fragment.selectedTerminal.getStationId());
                fragment.startActivity(i);

                // The details intent has already read the selected terminal's ids before the popup
                // window is dismissed.
                fragment.popupWindow.dismiss();
                break;
            case R.id.layout_popup1:
                // Both popup buttons close the popup window first and then hand off to the
                // fragment.
                fragment.popupWindow.dismiss();
                fragment.startNavigation();
                break;
            case R.id.layout_popup2:
                fragment.popupWindow.dismiss();
                fragment.openSubscribeApply();

                break;

            default:
                break;
        }
    }
}
