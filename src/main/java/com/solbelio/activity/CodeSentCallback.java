/*
 * Handles the send-code reply on the find-or-register screen. Both outcomes go to ResponseHandler,
 * and only success starts the resend countdown by posting message 1 to timerHandler.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class CodeSentCallback implements BaseView {
   final UserAccountFindOrRegActivity activity;

   CodeSentCallback(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      ResponseHandler.handleResultWithCallback(data, activity.context, null, null);
      activity.timerHandler.sendEmptyMessage(1);
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity.context, null, null);
   }
}
