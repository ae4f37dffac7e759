/*
 * Handles the registration reply. On success, it parses the login data in RegisterLogTask, hands
 * the reply to ResponseHandler and posts message 2 to timerHandler 2.5 s later. On failure, it
 * hands the error over and opens LoginActivity.
 */
package com.solbelio.activity;

import android.content.Intent;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class RegisterCallback implements BaseView {
   final UserAccountFindOrRegActivity activity;

   RegisterCallback(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      (new RegisterLogTask(this)).execute(new String[]{data});
      ResponseHandler.handleResultWithCallback(data, activity.context, null, null);
      activity.timerHandler.sendEmptyMessageDelayed(2, 2500L);
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity.context, null, null);
      Intent intent = new Intent(activity.context, LoginActivity.class);
      activity.startActivity(intent);
   }
}
