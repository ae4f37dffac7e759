/*
 * Runs the resend-code countdown for RegisterActivity. Each message 1 shows the current count on
 * the disabled button and posts itself again a second later. Once the count drops below zero, the
 * button is reset and enabled again.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler
{
    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            // Starting from 60, the button shows 60, 59 … 0. The tick after 0 finds -1, so the
            // button is re-enabled after 61 ticks and 60 is stored for the next round.
            if (activity.countdown < 0)
            {
                // Removing pending 1 messages also ends any second chain of ticks that was
                // started.
                activity.handler.removeMessages(1);
                activity.countdown = 60;
                activity.sendCodeButton.setText("\u91CD\u65B0\u53D1\u9001");
                activity.sendCodeButton.setEnabled(true);
            } else
            {
                activity.sendCodeButton.setEnabled(false);
                activity.sendCodeButton.setText((new StringBuilder()).append("").append(activity.countdown).toString());
                activity.countdown = -1 + activity.countdown;
                activity.handler.sendEmptyMessageDelayed(1, 1000L);
            }
            break;

        default:
            break;
        }
    }
}
