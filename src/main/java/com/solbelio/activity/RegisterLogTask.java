/*
 * Runs JsonParser.parseLogin on a registration response off the main thread and ignores the
 * result. It needs at least one string argument.
 */
package com.solbelio.activity;

import android.os.AsyncTask;

import com.alrovel.dz.json.JsonParser;

class RegisterLogTask extends AsyncTask<String, Integer, Void> {
   final RegisterCallback activity;

   RegisterLogTask(RegisterCallback activity) {
      this.activity = activity;
   }

   @Override
   protected Void doInBackground(String... response) {
      JsonParser.parseLogin(response[0]);
      return null;
   }
}
