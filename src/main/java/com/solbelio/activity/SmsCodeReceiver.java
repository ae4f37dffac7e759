/*
 * Copies the smsCode extra of each received broadcast into passwordEdit, so a code delivered by
 * SMS fills the input field.
 */
package com.solbelio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmsCodeReceiver extends BroadcastReceiver {
   final UserAccountFindOrRegActivity activity;

   SmsCodeReceiver(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      activity.passwordEdit.setText(intent.getStringExtra("smsCode"));
   }
}
