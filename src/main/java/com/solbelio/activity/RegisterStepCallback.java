package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class RegisterStepCallback implements BaseView {
   final UserAccountFindOrRegActivity activity;

   RegisterStepCallback(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      // Success logs in with request 7, and the response body is not read.
      activity.requestByType(7);
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity.context, null, null);
   }
}
