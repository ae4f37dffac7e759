/*
 * Handles the account reply on the find-or-register screen. On success, it hands the reply to
 * ResponseHandler, parses the login data in SendCodeTask off the main thread and posts message 2
 * to timerHandler 2.5 s later. On failure, it hands the error over and opens LoginActivity.
 */
package com.solbelio.activity;

import android.content.Intent;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class UserAccountCallback implements BaseView {
   final UserAccountFindOrRegActivity activity;

   UserAccountCallback(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      ResponseHandler.handleResultWithCallback(data, activity.context, null, null);
      (new SendCodeTask(this)).execute(new String[]{data});
      activity.timerHandler.sendEmptyMessageDelayed(2, 2500L);
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity.context, null, null);
      Intent intent = new Intent(activity.context, LoginActivity.class);
      activity.startActivity(intent);
   }
}
