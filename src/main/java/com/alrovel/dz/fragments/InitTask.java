/*
 * Runs the fragment's addAllMarkers on an AsyncTask background thread, ignoring the arguments and
 * returning no result.
 */
package com.alrovel.dz.fragments;

import android.os.AsyncTask;

class InitTask extends AsyncTask<String, Integer, Object> {

    final GpsLocationFragment fragment;

    InitTask(GpsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(String... args) {
        fragment.addAllMarkers();
        return null;
    }
}
