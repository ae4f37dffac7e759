/*
 * On click, dismisses the upload screen's popup and clears the animation on popupContent, the same
 * steps as the close listener.
 */
package com.solbelio.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
   final UploadElectricActivity activity;

   PopupDismissClickListener(UploadElectricActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View uploadElectricTypeImage) {
      activity.popup.dismiss();
      activity.popupContent.clearAnimation();
   }
}
