/*
 * Runs JsonParser.parseLogin on UserAccountCallback's response off the main thread and ignores the
 * result. It needs at least one string argument.
 */
package com.solbelio.activity;

import android.os.AsyncTask;

import com.alrovel.dz.json.JsonParser;

class SendCodeTask extends AsyncTask<String, Integer, Void> {
   final UserAccountCallback activity;

   SendCodeTask(UserAccountCallback activity) {
      this.activity = activity;
   }

   @Override
   protected Void doInBackground(String... response) {
      JsonParser.parseLogin(response[0]);
      return null;
   }
}
