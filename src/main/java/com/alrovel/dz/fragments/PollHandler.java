/*
 * On message 0, fetches markers through the fragment's terminalLoader and queues the same message
 * on the fragment's handler 30 seconds later. Polling therefore repeats while that message stays
 * queued.
 */
package com.alrovel.dz.fragments;

import android.os.Handler;
import android.os.Message;

class PollHandler extends Handler {

    final GpsLocationFragment fragment;

    PollHandler(GpsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                fragment.terminalLoader.fetchMarkers(fragment.context, fragment);


                // 30秒刷新频率
                fragment.handler.sendEmptyMessageDelayed(0, 30000);
                break;
            default:
                break;
        }
    }
}
