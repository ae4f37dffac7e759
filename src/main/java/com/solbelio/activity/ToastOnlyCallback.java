/*
 * Hands both the success and failure reply to ResponseHandler.handleResultWithCallback with the
 * activity context and no follow-up. It changes no screen state.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class ToastOnlyCallback implements BaseView {
   final UserAccountFindOrRegActivity activity;

   ToastOnlyCallback(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      ResponseHandler.handleResultWithCallback(data, activity.context, null, null);
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity.context, null, null);
   }
}
