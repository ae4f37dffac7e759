/*
 * Applies a pick from UploadElectricType's fee popup. It closes the popup, shows feeLabels[i] in
 * feeText and stores feeValues[i] as a string in freeValue, so both lists must line up by index.
 */
package com.solbelio.activity;

import android.view.View;
import android.widget.AdapterView;

class ElectricModelItemClickListener implements AdapterView.OnItemClickListener {
   final UploadElectricType activity;

   ElectricModelItemClickListener(UploadElectricType activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      activity.feePopup.dismiss();
      String model = (String)activity.feeLabels.get(i);
      activity.feeText.setText(model);
      activity.freeValue = activity.feeValues.get(i) + "";
   }
}
