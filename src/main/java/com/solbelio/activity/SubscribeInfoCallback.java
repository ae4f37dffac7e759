/*
 * Fills SubscribeInfoActivity from the first order in the server response and starts its
 * countdown. With no orders nothing on screen changes, and failures go to ResponseHandler.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class SubscribeInfoCallback
    implements BaseView
{
    final SubscribeInfoActivity activity;

    SubscribeInfoCallback(SubscribeInfoActivity subscribeinfoactivity)
    {
        activity = subscribeinfoactivity;
    }

    @Override
    public void onFailure(String s)
    {
        ResponseHandler.handleResultWithCallback(s, activity, null, null);
    }

    @Override
    public void onSuccess(String s)
    {
        activity.orders = JsonParser.parseOrders(s);
        if (activity.orders.size() > 0)
        {
            activity.actionLayout.setVisibility(View.VISIBLE);
            activity.stakeNameView.setText(activity.orders.get(0).getModel());
            // Shows the last six characters of the first order's user name; a name shorter than
            // six characters makes substring throw.
            activity.stakeTypeView.setText(activity.orders.get(0).getUserName().substring(-6 + activity.orders.get(0).getUserName().length()));
            activity.priceView.setText(activity.orders.get(0).getBeginTime());
            // orderNo is shown with every T replaced by a space.
            activity.stakeAddressView.setText(activity.orders.get(0).getOrderNo().replaceAll("T", " "));
            activity.isSubscribe = true;
            // Every value on screen comes from orders.get(0), and any later orders are ignored.
            activity.startCountdown();
        }
    }
}
