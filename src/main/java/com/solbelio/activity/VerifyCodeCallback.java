/*
 * Handles the verification-code reply. Success posts message 1 to timerHandler, starting the
 * countdown, before the reply goes to ResponseHandler. Failure only hands the error to
 * ResponseHandler.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class VerifyCodeCallback implements BaseView {
   final UserAccountFindOrRegActivity activity;

   VerifyCodeCallback(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      activity.timerHandler.sendEmptyMessage(1);
      ResponseHandler.handleResultWithCallback(data, activity.context, null, null);
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity.context, null, null);
   }
}
