/*
 * Broadcast receiver for the main activity that acts on the intent action. Both scan-image actions
 * post message 3 to the activity's handler. The home-menu dialog action re-enables the two tabs
 * and the action button. A connectivity change shows a toast saying whether any network is
 * connected.
 */
package com.solbelio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alrovel.dz.json.AppUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NetworkChangeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.alrovel.dz.cut_scan_imgc")) {
            activity.handler.sendEmptyMessage(3);
        } else if (intent.getAction().equals("com.alrovel.dz.cut_scan_imgw")) {
            activity.handler.sendEmptyMessage(3);
        } else if (intent.getAction().equals("com.alrovel.dz.home.menu.dialog")) {
            activity.secondTab.setEnabled(true);
            activity.firstTab.setEnabled(true);
            activity.actionButton.setEnabled(true);
        } else if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo[] netInfos = connMgr.getAllNetworkInfo();
                // The first connected network ends the check, and the reconnect toast is held back
                // while guideShown is true. Reaching the loop's end, or a null manager, falls
                // through to the disconnected toast.
                for (int i = 0; i < netInfos.length; i++) {
                    NetworkInfo.State state = netInfos[i].getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        if (!activity.guideShown) {
                            AppUtils.showToast(activity, "网络已重新连接，请刷新后再操作");
                        }
                        return;
                    }
                }
            }
            AppUtils.showToast(activity, "网络已断开，请检查网络设置");
        }
    }
}
