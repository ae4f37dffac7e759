/*
 * Completes a successful login on the find-or-register screen. It parses the reply in a background
 * task and hands it to ResponseHandler. It saves AppState's cursor as text under loginType in the
 * userinfo preferences, then closes with RESULT_OK. Failure only hands the reply to
 * ResponseHandler.
 */
package com.solbelio.activity;

import android.content.SharedPreferences;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.json.ResponseHandler;

class LoginSuccessCallback implements BaseView {
   final UserAccountFindOrRegActivity activity;

   LoginSuccessCallback(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      (new LoginLogTask(this)).execute(new String[]{data});
      ResponseHandler.handleResultWithCallback(data, activity.context, null, null);
      SharedPreferences platsIdentify = activity.getSharedPreferences("userinfo", 0);
      SharedPreferences.Editor spEditor = platsIdentify.edit();
      spEditor.putString("loginType", AppState.getInstance().getCursor() + "");
      // commit writes synchronously, so loginType is stored before the screen finishes.
      spEditor.commit();
      activity.setResult(-1);
      activity.finish();
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity.context, null, null);
   }
}
