/*
 * Opens UploadElectricType with the current electricType and isOpen as extras. It uses request
 * code 3, and the result comes back to this activity under that code.
 */
package com.solbelio.activity;

import android.content.Intent;
import android.view.View;

class ElectricTypeClickListener implements View.OnClickListener {
   final UploadElectricActivity activity;

   ElectricTypeClickListener(UploadElectricActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(activity.context, UploadElectricType.class);
      intent.putExtra("ElectricType", activity.electricType);
      intent.putExtra("isOpen", activity.isOpen);
      activity.startActivityForResult(intent, 3);
   }
}
