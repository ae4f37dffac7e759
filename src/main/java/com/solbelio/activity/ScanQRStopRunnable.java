/*
 * When run, stops ScanQRCode's capture handler, which must already be set.
 */
package com.solbelio.activity;

class ScanQRStopRunnable
    implements Runnable
{
    final ScanQRCode activity;

    ScanQRStopRunnable(ScanQRCode scanqrcode)
    {
        activity = scanqrcode;
    }

    @Override
    public void run()
    {
        activity.captureHandler.stop();
    }
}
