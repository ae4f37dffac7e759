/*
 * Handles the upload reply. Success empties the static BitmapUtil.pendingPhotos list shared with
 * the photo grid, shows the parsed message and closes the screen. Failure goes to
 * ResponseHandler.handleResult and keeps the pending photos.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.BitmapUtil;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class UploadElectricCallback implements BaseView {
   final UploadElectricActivity activity;

   UploadElectricCallback(UploadElectricActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      BitmapUtil.pendingPhotos.clear();
      ResponseHandler.showMessage(JsonParser.parseMessage(data), activity.context);
      activity.finish();
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResult(error, activity.context, null);
   }
}
