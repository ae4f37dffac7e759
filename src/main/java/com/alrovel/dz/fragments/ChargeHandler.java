/*
 * Handler that runs on the Looper it is given and keeps a reference to its GpsLocationFragment; it
 * adds no message handling of its own.
 */
package com.alrovel.dz.fragments;

import android.os.Handler;
import android.os.Looper;

class ChargeHandler extends Handler {
    final GpsLocationFragment owner;

    public ChargeHandler(GpsLocationFragment gpsLocationFragment, Looper looper) {
        super(looper);
        this.owner = gpsLocationFragment;
    }
}
