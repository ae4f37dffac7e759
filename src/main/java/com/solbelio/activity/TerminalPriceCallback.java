/*
 * Replaces activity.items with comments parsed from the reply and redraws through refreshList.
 * Failures go to ResponseHandler and leave items unchanged.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class TerminalPriceCallback implements BaseView {
   final TerminalDetailsActivity activity;

   TerminalPriceCallback(TerminalDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      activity.items = JsonParser.parseComments(data);
      activity.refreshList();
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity, null, null);
   }
}
