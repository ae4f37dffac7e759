/*
 * On click, dismisses the upload screen's popup and clears any animation left on its popupContent
 * view.
 */
package com.solbelio.activity;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
   final UploadElectricActivity activity;

   PopupCloseClickListener(UploadElectricActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.popup.dismiss();
      activity.popupContent.clearAnimation();
   }
}
