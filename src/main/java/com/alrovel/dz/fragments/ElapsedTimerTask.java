/*
 * Timer task that, on each run, sends message 1 to the fragment's uiHandler and then adds one to
 * lastHideTime, which GpsLocationCallback sets from the session start time.
 */
package com.alrovel.dz.fragments;

import java.util.TimerTask;

class ElapsedTimerTask extends TimerTask {
    final GpsLocationFragment owner;

    ElapsedTimerTask(GpsLocationFragment gpsLocationFragment) {
        this.owner = gpsLocationFragment;
    }

    @Override
    public void run() {
        this.owner.uiHandler.sendEmptyMessage(1);
        this.owner.lastHideTime++;
    }
}
