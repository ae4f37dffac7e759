/*
 * Handles the add-to-favourites reply for a station. Success hands it to ResponseHandler, marks
 * stationDetail favourite as "1" and switches the button to the pressed icon. Failure only hands
 * the error to ResponseHandler.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class TerminalBindCallback implements BaseView {
   final TerminalDetailsActivity activity;

   TerminalBindCallback(TerminalDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      ResponseHandler.handleResultWithCallback(data, activity, null, null);
      activity.stationDetail.setFavorite("1");
      activity.collectButton.setImageResource(R.drawable.icon_favs_press);
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity, null, null);
   }
}
