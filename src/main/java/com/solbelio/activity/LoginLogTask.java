/*
 * Runs JsonParser.parseLogin on a login response off the main thread and discards the result. It
 * needs at least one string argument.
 */
package com.solbelio.activity;

import android.os.AsyncTask;

import com.alrovel.dz.json.JsonParser;

class LoginLogTask extends AsyncTask<String, Integer, Void> {
   final LoginSuccessCallback activity;

   LoginLogTask(LoginSuccessCallback activity) {
      this.activity = activity;
   }

   @Override
   protected Void doInBackground(String... response) {
      JsonParser.parseLogin(response[0]);
      return null;
   }
}
