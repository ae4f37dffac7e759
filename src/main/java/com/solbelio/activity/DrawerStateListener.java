/*
 * Keeps the preference screen's drawer locked except while it is open. Opening unlocks it so it
 * can be swiped shut. Closing locks it closed again and resets the view flipper to its first
 * child, so the next opening starts from that view.
 */
package com.solbelio.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener implements DrawerLayout.DrawerListener {
    final MyPreferenceSettingActivity activity;

    DrawerStateListener(MyPreferenceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerSlide(View drawerView, float diff) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity.viewFlipper.setDisplayedChild(0);
    }
}
