/*
 * Runs the find-or-register screen's timer through its message queue, reading and writing the
 * activity's countdown and the resend button's text.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

class UserAccountHandler extends Handler {
   final UserAccountFindOrRegActivity activity;

   UserAccountHandler(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   // 1: resend countdown tick, 2: close the screen with RESULT_OK
   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
         case 1:
            // Unlike the bind-phone countdown, ticks here never enable or disable the button. From
            // 60 the text runs 60 down to 0, and the next tick restores 60 and shows the resend
            // label.
            if(activity.countdown < 0) {
               activity.timerHandler.removeMessages(1);
               activity.countdown = 60;
               activity.getCodeButton.setText("重新发送");
            } else {
               activity.getCodeButton.setText(activity.countdown + "");
               --activity.countdown;
               activity.timerHandler.sendEmptyMessageDelayed(1, 1000L);
            }
            break;
         case 2:
            activity.setResult(-1);
            activity.finish();
      }

   }
}
