/*
 * Closes StakeSearchOperActivity when message 1 arrives; every other message code is ignored.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

class StakeSearchHandler extends Handler
{
    final StakeSearchOperActivity activity;

    StakeSearchHandler(StakeSearchOperActivity stakesearchoperactivity)
    {
        activity = stakesearchoperactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            activity.finish();
            break;

        default:
            break;
        }
    }
}
