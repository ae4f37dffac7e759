/*
 * Starts the upload by calling activity.submit when the attached view is clicked.
 */
package com.solbelio.activity;

import android.view.View;

class UploadElectricClickListener implements View.OnClickListener {
   final UploadElectricActivity activity;

   UploadElectricClickListener(UploadElectricActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.submit();
   }
}
