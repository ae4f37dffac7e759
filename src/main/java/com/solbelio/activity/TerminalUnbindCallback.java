/*
 * Handles the remove-from-favourites reply. Success hands it to ResponseHandler, switches to the
 * normal favourites icon, marks stationDetail favourite as "0" and sets result code 5 for the
 * caller. Failure only hands over the error.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class TerminalUnbindCallback implements BaseView {
   final TerminalDetailsActivity activity;

   TerminalUnbindCallback(TerminalDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      ResponseHandler.handleResultWithCallback(data, activity, null, null);
      activity.collectButton.setImageResource(R.drawable.icon_favs_normal);
      activity.stationDetail.setFavorite("0");
      activity.setResult(5);
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity, null, null);
   }
}
