/*
 * Applies a pick from UploadElectricType's open popup. It closes the popup, shows openLabels[i] in
 * openText and stores openValues[i] as a string in isOpenValue, so the lists must line up by
 * index.
 */
package com.solbelio.activity;

import android.view.View;
import android.widget.AdapterView;

class ElectricTypeItemClickListener implements AdapterView.OnItemClickListener {
   final UploadElectricType activity;

   ElectricTypeItemClickListener(UploadElectricType activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      activity.openPopup.dismiss();
      String type = (String)activity.openLabels.get(i);
      activity.openText.setText(type);
      activity.isOpenValue = activity.openValues.get(i) + "";
   }
}
