/*
 * Applies reservation list changes on the handler's thread: message 0 removes a cancelled
 * reservation by index, and message 1 binds a new adapter to freshly loaded subscribes.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alrovel.dz.json.AppUtils;

class SubscribeHandler extends Handler {
    final MySubscribeAcitivity activity;

    SubscribeHandler(MySubscribeAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0: // 取消预约
                int position = (Integer) msg.obj;
                activity.subscribes.remove(position);
                Log.d("MySubscribeAcitivity", (Integer) msg.obj + "");
                // Once the last reservation is gone, paging restarts at page 1 and the first page
                // is reloaded; otherwise only the adapter is notified.
                if (activity.subscribes.size() == 0) {
                    activity.page = 1;
                    activity.loadFirstPage();
                } else activity.adapter.notifyDataSetChanged();
                break;
            case 1:
                // A new adapter is needed because SubscribeCallback replaced subscribes with a
                // newly parsed list.
                activity.adapter = new SubscribeListAdapter(activity, activity.subscribes);
                activity.listView.setAdapter(activity.adapter);
                activity.listView.stopRefresh();
                activity.listView.setRefreshTime(AppUtils.currentTimeString());
                break;
        }
    }
}
