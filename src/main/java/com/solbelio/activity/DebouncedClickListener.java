/*
 * Lets activity.clickShare run at most once per 800 ms window, tracking the last accepted click
 * per listener. Because lastClickTime starts at 0, the first click passes.
 */
package com.solbelio.activity;

import android.view.View;

class DebouncedClickListener implements View.OnClickListener {
   final WeOrDirectionActivity activity;
   private long lastClickTime;

   DebouncedClickListener(WeOrDirectionActivity activity) {
      this.activity = activity;
      this.lastClickTime = 0L;
   }

   // Ignores clicks that come within 800 ms of the previous one
   @Override
   public void onClick(View v) {
      if(System.currentTimeMillis() - this.lastClickTime > 800L) {
         this.lastClickTime = System.currentTimeMillis();
         activity.clickShare(v);
      }

   }
}
