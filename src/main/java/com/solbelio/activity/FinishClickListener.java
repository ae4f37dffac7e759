/*
 * Closes the WeOrDirectionActivity screen by calling finish when the attached view is clicked.
 */
package com.solbelio.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
   final WeOrDirectionActivity activity;

   FinishClickListener(WeOrDirectionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.finish();
   }
}
