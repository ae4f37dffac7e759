/*
 * Drives the bind-phone screen's resend-code button from what-1 messages. It reads and writes the
 * activity's countdown field and the button's text and enabled state.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

class BindPhoneCountdownHandler extends Handler {
   final BindPhoneNumActivity activity;

   BindPhoneCountdownHandler(BindPhoneNumActivity activity) {
      this.activity = activity;
   }

   // Counts the resend button down once a second, then re-enables it
   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
         case 1:
            // From 60, ticks show 60, 59 … 0 and leave -1, so the 62nd tick takes this branch. It
            // drops any queued tick, restores 60 for the next run and makes the button usable
            // again.
            if(activity.countdown < 0) {
               activity.countdownHandler.removeMessages(1);
               activity.countdown = 60;
               activity.getCodeButton.setText("重新发送");
               activity.getCodeButton.setEnabled(true);
            } else {
               activity.getCodeButton.setEnabled(false);
               activity.getCodeButton.setText(activity.countdown + "");
               --activity.countdown;
               activity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
            }
         default:
            break;
      }
   }
}
