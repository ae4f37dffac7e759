/*
 * Turns the result of a subscribe request into the next step for SubscribeApplyActivity. Status 0
 * opens SubscribeInfoActivity, status 4 shows the server message in the activity's dialog, and any
 * other status shows the message as a notice.
 */
package com.solbelio.activity;

import android.content.Intent;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class SubscribeApplyCallback
    implements BaseView
{
    final SubscribeApplyActivity activity;

    SubscribeApplyCallback(SubscribeApplyActivity subscribeapplyactivity)
    {
        activity = subscribeapplyactivity;
    }

    @Override
    public void onSuccess(String s)
    {
        // A null response keeps -1 and so falls into the last branch.
        int i = -1;
        if (s != null)
        {
            i = JsonParser.parseStatus(s);
            JsonParser.parseMessage(s);
        }
        if (i == 0)
        {
            Intent intent = new Intent(activity, SubscribeInfoActivity.class);
            activity.startActivity(intent);
        } else if (i == 4)
        {
            String s2 = JsonParser.parseMessage(s);
            activity.showDialog(s2);
        } else
        {
            ResponseHandler.showMessage(JsonParser.parseMessage(s), activity);
        }
    }

    @Override
    public void onFailure(String s)
    {
        // Failures pass the activity itself as the final argument of handleResultWithCallback.
        ResponseHandler.handleResultWithCallback(s, activity, null, activity);
    }
}
