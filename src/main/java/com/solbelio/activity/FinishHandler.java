/*
 * Closes MyUserPwdUpdateActivity on message 1, the code that UpdatePasswordTask sends to the
 * activity's handler after a status of 0; every other code is ignored.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

class FinishHandler
    extends Handler
{
    final MyUserPwdUpdateActivity activity;

    FinishHandler(MyUserPwdUpdateActivity myuserpwdupdateactivity)
    {
        super();
        activity = myuserpwdupdateactivity;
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
