/*
 * Runs the resend-code countdown for ResetPasswordActivity. Each message 1 writes countdownSeconds
 * on the disabled button, lowers it by one and posts the next tick 1000 ms later. A negative value
 * ends the chain and re-enables the button.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

class ResetCountdownHandler extends Handler
{
    final ResetPasswordActivity activity;

    ResetCountdownHandler(ResetPasswordActivity resetpasswordactivity)
    {
        activity = resetpasswordactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            // From 60 the ticks show 60 down to 0, and the tick after that finds -1. So the button
            // is enabled again after 61 ticks, with 60 stored ready for the next request.
            if (activity.countdownSeconds < 0)
            {
                // Clearing pending 1 messages drops any extra tick chain that is still queued.
                activity.handler.removeMessages(1);
                activity.countdownSeconds = 60;
                activity.sendCodeButton.setText("\u91CD\u65B0\u53D1\u9001");
                activity.sendCodeButton.setEnabled(true);
            } else
            {
                activity.sendCodeButton.setEnabled(false);
                activity.sendCodeButton.setText((new StringBuilder()).append("").append(activity.countdownSeconds).toString());
                activity.countdownSeconds = -1 + activity.countdownSeconds;
                activity.handler.sendEmptyMessageDelayed(1, 1000L);
            }
            break;

        default:
            break;
        }
    }
}
