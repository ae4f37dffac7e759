/*
 * Shows the time left from SubscribeInfoActivity's 1800-second limit. remainingSeconds counts the
 * seconds elapsed, and SubscribeTickTask raises it once per run. Overriding dispatchMessage means
 * each message is handled here directly.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class SubscribeCountdownHandler extends Handler
{
    final SubscribeInfoActivity activity;

    SubscribeCountdownHandler(SubscribeInfoActivity subscribeinfoactivity)
    {
        activity = subscribeinfoactivity;
    }

    @Override
    public void dispatchMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            // The minutes left go to timeView and the seconds to statusView. For example, 100
            // seconds elapsed leaves 1700 s, shown as 28 and 20.
            if (activity.remainingSeconds <= 1800L)
            {
                long l = (1800L - activity.remainingSeconds) / 60L;
                long l1 = (1800L - activity.remainingSeconds) - l * 60L;
                activity.timeView.setText((new StringBuilder()).append("").append(l).toString());
                activity.statusView.setText((new StringBuilder()).append("").append(l1).toString());
                Log.d("SubscribeInfoActivity", (new StringBuilder()).append("").append(activity.remainingSeconds).toString());
            } else
            {
                // Past 1800 the count resets to 0 and the timer is cancelled.
                activity.remainingSeconds = 0L;
                if (activity.timer != null)
                    activity.timer.cancel();
            }
            break;

        default:
            break;
        }
    }
}
