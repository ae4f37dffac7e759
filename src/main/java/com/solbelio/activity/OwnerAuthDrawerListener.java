/*
 * Keeps OwnerAuthenticationActivity's drawer lock mode in step with the drawer: lock mode 0 while
 * it is open and lock mode 1 once it closes. Closing also turns the view flipper back to its first
 * child, so the next opening starts there. State and slide changes are ignored.
 */
package com.solbelio.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class OwnerAuthDrawerListener
    implements DrawerLayout.DrawerListener
{
    final OwnerAuthenticationActivity activity;

    OwnerAuthDrawerListener(OwnerAuthenticationActivity ownerauthenticationactivity)
    {
        activity = ownerauthenticationactivity;
    }

    @Override
    public void onDrawerStateChanged(int i)
    {
    }

    @Override
    public void onDrawerOpened(View view)
    {
        activity.drawerLayout.setDrawerLockMode(0);
    }

    @Override
    public void onDrawerSlide(View view, float f)
    {
    }

    @Override
    public void onDrawerClosed(View view)
    {
        activity.drawerLayout.setDrawerLockMode(1);
        activity.viewFlipper.setDisplayedChild(0);
    }
}
