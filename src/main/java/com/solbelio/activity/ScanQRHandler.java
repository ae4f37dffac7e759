/*
 * A Handler bound to ScanQRCode whose handleMessage ignores every message it receives.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

class ScanQRHandler extends Handler
{
    final ScanQRCode activity;

    ScanQRHandler(ScanQRCode scanqrcode)
    {
        activity = scanqrcode;
    }

    @Override
    public void handleMessage(Message message)
    {
    }
}
