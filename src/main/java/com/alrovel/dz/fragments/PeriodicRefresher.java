/*
 * Runnable that refreshes the fragment's status and then re-posts itself on uiHandler every 24
 * seconds, until it is removed from that handler.
 */
package com.alrovel.dz.fragments;

class PeriodicRefresher implements Runnable {

    final GpsLocationFragment fragment;

    PeriodicRefresher(GpsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshStatus();
        fragment.uiHandler.postDelayed(this, 24000);
    }
}
