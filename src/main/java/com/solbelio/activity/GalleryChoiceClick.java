/*
 * Click handler that opens the system content picker for any image type, starting it for result
 * with request code 2 on the held activity. It then closes that activity's popup and stops the
 * animation on the popup's content.
 */
package com.solbelio.activity;

import android.content.Intent;
import android.view.View;

class GalleryChoiceClick implements View.OnClickListener {
   final UploadElectricActivity activity;

   GalleryChoiceClick(UploadElectricActivity activity) {
      this.activity = activity;
   }

   // Picks an image from the gallery; request code 2 resolves its Uri to a file path.
   @Override
   public void onClick(View view) {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("image/*");
      activity.startActivityForResult(intent, 2);
      activity.popup.dismiss();
      activity.popupContent.clearAnimation();
   }
}
