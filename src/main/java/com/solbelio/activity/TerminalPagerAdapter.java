/*
 * Serves the detail screen's fragments from activity.fragments to the pager, reading the list on
 * each call. A null list gives zero pages and no fragment.
 */
package com.solbelio.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TerminalPagerAdapter extends FragmentPagerAdapter {
   final TerminalDetailsActivity activity;

   public TerminalPagerAdapter(TerminalDetailsActivity activity, FragmentManager fm) {
      super(fm);
      this.activity = activity;
   }

   @Override
   public Fragment getItem(int position) {
      return activity.fragments != null?(Fragment)activity.fragments.get(position):null;
   }

   @Override
   public int getCount() {
      return activity.fragments != null?activity.fragments.size():0;
   }
}
