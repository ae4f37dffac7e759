/*
 * Fills SubscribeCancelActivity's cancel summary from the first order the server returns: the user
 * name as the title, the time between two timestamps carried in the order, and the order's code. A
 * failed request goes to ResponseHandler instead.
 */
package com.solbelio.activity;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class SubscribeCancelCallback
    implements BaseView
{
    final SubscribeCancelActivity activity;

    SubscribeCancelCallback(SubscribeCancelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(String s)
    {
        ResponseHandler.handleResultWithCallback(s, activity, null, null);
    }

    @Override
    public void onSuccess(String s)
    {
        // Only the first order is used, so the list must hold at least one entry.
        activity.orders = JsonParser.parseOrders(s);
        if (activity.orders != null && !activity.orders.isEmpty())
        {
            activity.cancelTitleView.setText(activity.orders.get(0).getUserName());
            // Both timestamps have every T replaced by a space before parsing. A parse failure
            // prints the stack trace and leaves the price and time views unchanged, although the
            // title is already set.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try
            {
                Date date = format.parse(activity.orders.get(0).getOrderNo().replaceAll("T", " "));
                // span is the message time minus the orderNo time.
                long span = format.parse(activity.orders.get(0).getMessage().replaceAll("T", " ")).getTime() - date.getTime();
                // The minutes are what remains after whole days and hours: 5,400,000 ms (1 h 30
                // min) gives 30.
                long days = span / DateUtils.DAY_IN_MILLIS;
                long minutes = (span - days * DateUtils.DAY_IN_MILLIS - (span - days * DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;
                // The text always starts with "0" and leaves out days and hours, so a span of 1
                // day 2 h 15 min shows 15 as the minutes.
                activity.cancelPriceView.setText((new StringBuilder()).append("0").append("\u65F6").append(minutes).append("\u5206").toString());
                activity.cancelTimeView.setText(activity.orders.get(0).getCode());
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
