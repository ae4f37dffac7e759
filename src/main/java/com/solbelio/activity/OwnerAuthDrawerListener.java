package com.solbelio.activity;

import android.support.v4.widget.b;
import android.view.View;

class OwnerAuthDrawerListener
    implements b
{
    final OwnerAuthenticationActivity activity;

    OwnerAuthDrawerListener(OwnerAuthenticationActivity ownerauthenticationactivity)
    {
        activity = ownerauthenticationactivity;
    }

    @Override
    public void a(int i)
    {
    }

    @Override
    public void a(View view)
    {
        // 0 is DrawerLayout's unlocked mode.
        activity.drawerLayout.setDrawerLockMode(0);
    }

    @Override
    public void a(View view, float f)
    {
    }

    @Override
    public void b(View view)
    {
        // 1 locks the drawer closed. The flipper also goes back to its first child, so later views
        // start from there.
        activity.drawerLayout.setDrawerLockMode(1);
        activity.viewFlipper.setDisplayedChild(0);
    }
}
