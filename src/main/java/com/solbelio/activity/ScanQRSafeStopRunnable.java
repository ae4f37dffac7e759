/*
 * When run, stops ScanQRCode's capture handler, and does nothing if captureHandler is still null.
 */
package com.solbelio.activity;

class ScanQRSafeStopRunnable
    implements Runnable
{
    final ScanQRCode activity;

    ScanQRSafeStopRunnable(ScanQRCode scanqrcode)
    {
        activity = scanqrcode;
    }

    @Override
    public void run()
    {
        if (activity.captureHandler != null)
            activity.captureHandler.stop();
    }
}
