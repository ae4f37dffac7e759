/*
 * Handles taps on the upload screen's photo grid. Positions 0 to size-1 map to the static
 * BitmapUtil.pendingPhotos list, and one extra cell follows them.
 */
package com.solbelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alrovel.dz.json.BitmapUtil;

class ElectricGridItemClickListener implements AdapterView.OnItemClickListener {
   final UploadElectricActivity activity;

   ElectricGridItemClickListener(UploadElectricActivity activity) {
      this.activity = activity;
   }

   // The cell after the last photo opens the picker popup
   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      // With 3 pending photos, position 3 is the extra cell and shows the popup. Positions 0 to 2
      // open GalleryActivity with the index as extra ID.
      if(i == BitmapUtil.pendingPhotos.size()) {
         activity.popup.showAtLocation(activity.contentView, 80, 0, 0);
      } else {
         Intent intent = new Intent(activity.context, GalleryActivity.class);
         intent.putExtra("ID", i);
         activity.startActivity(intent);
      }

   }
}
