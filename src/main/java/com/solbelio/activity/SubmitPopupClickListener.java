/*
 * Starts the camera through activity.openCamera, then dismisses the popup and clears the animation
 * on popupContent.
 */
package com.solbelio.activity;

import android.view.View;

class SubmitPopupClickListener implements View.OnClickListener {
   final UploadElectricActivity activity;

   SubmitPopupClickListener(UploadElectricActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View uploadElectricTypeImage) {
      activity.openCamera();
      activity.popup.dismiss();
      activity.popupContent.clearAnimation();
   }
}
