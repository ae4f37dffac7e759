/*
 * Shows a toast asking the user to bind their phone, so that later logins are quicker.
 */
package com.solbelio.activity;

import com.alrovel.dz.json.AppUtils;

class BindPhoneReminderRunnable implements Runnable {
   final UserAccountFindOrRegActivity activity;

   BindPhoneReminderRunnable(UserAccountFindOrRegActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      AppUtils.showToast(activity, "请绑定您的手机，以便日后登录更加方便快捷");
   }
}
