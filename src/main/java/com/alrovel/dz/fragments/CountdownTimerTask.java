/*
 * Timer task that, on each run, sends message 0 to the fragment's uiHandler and then adds one to
 * lastRefreshTime, which GpsLocationCallback sets from the session start time.
 */
package com.alrovel.dz.fragments;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final GpsLocationFragment owner;

    CountdownTimerTask(GpsLocationFragment gpsLocationFragment) {
        this.owner = gpsLocationFragment;
    }

    @Override
    public void run() {
        this.owner.uiHandler.sendEmptyMessage(0);
        this.owner.lastRefreshTime++;
    }
}
