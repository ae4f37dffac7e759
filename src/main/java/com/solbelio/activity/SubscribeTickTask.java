/*
 * Runs on the Timer's thread. Each run posts message 0 to the activity's handler, which
 * SubscribeCountdownHandler handles, and then adds one to remainingSeconds.
 */
package com.solbelio.activity;

import java.util.TimerTask;

class SubscribeTickTask extends TimerTask
{
    final SubscribeInfoActivity activity;

    SubscribeTickTask(SubscribeInfoActivity subscribeinfoactivity)
    {
        super();
        activity = subscribeinfoactivity;
    }

    @Override
    public void run()
    {
        activity.handler.sendEmptyMessage(0);
        activity.remainingSeconds = 1L + activity.remainingSeconds;
    }
}
