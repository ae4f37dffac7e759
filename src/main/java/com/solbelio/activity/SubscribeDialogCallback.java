/*
 * Handles the reply to SubscribeInfoActivity's dialog action. Both outcomes dismiss the dialog and
 * cancel the countdown task and timer, but only when both exist. A failure then closes the
 * activity, while a success opens SubscribeCancelActivity without finishing this one.
 */
package com.solbelio.activity;

import android.content.Intent;

import com.alrovel.dz.activity.view.BaseView;

class SubscribeDialogCallback
    implements BaseView
{
    final SubscribeInfoActivity activity;

    SubscribeDialogCallback(SubscribeInfoActivity subscribeinfoactivity)
    {
        activity = subscribeinfoactivity;
    }

    @Override
    public void onFailure(String s)
    {
        activity.dialog.dismiss();
        if (activity.timer != null && activity.countdownTask != null)
        {
            activity.countdownTask.cancel();
            activity.timer.cancel();
        }
        activity.finish();
    }

    @Override
    public void onSuccess(String s)
    {
        activity.dialog.dismiss();
        Intent intent = new Intent(activity, SubscribeCancelActivity.class);
        if (activity.timer != null && activity.countdownTask != null)
        {
            activity.countdownTask.cancel();
            activity.timer.cancel();
        }
        activity.startActivity(intent);
    }
}
