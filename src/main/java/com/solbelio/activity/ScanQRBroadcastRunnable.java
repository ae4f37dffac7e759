/*
 * When run, sends a broadcast with a fixed action through ScanQRCode's context, which reaches any
 * receiver registered for that action.
 */
package com.solbelio.activity;

import android.content.Intent;

class ScanQRBroadcastRunnable
    implements Runnable
{
    final ScanQRCode activity;

    ScanQRBroadcastRunnable(ScanQRCode scanqrcode)
    {
        activity = scanqrcode;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent("com.alrovel.dz.home.menu.dialog");
        activity.context.sendBroadcast(intent);
    }
}
