package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class BindStepCallback implements BaseView {
   final UserAccountFindOrRegActivity activity;

   BindStepCallback(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      // Success logs in with request 8, and the response body is not parsed.
      activity.requestByType(8);
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity.context, null, null);
   }
}
