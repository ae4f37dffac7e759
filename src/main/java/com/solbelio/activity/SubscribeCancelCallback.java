package com.solbelio.activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.ChargeDetail;

class SubscribeCancelCallback
    implements BaseView
{
    final SubscribeCancelActivity activity;

    SubscribeCancelCallback(SubscribeCancelActivity subscribecancelactivity)
    {
        activity = subscribecancelactivity;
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
            activity.cancelTitleView.setText(((ChargeDetail)activity.orders.get(0)).getUserName());
            // Both times are parsed with this pattern after replacing the 'T' separator with a
            // space.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try
            {
                Date date = simpledateformat.parse(((ChargeDetail)activity.orders.get(0)).getOrderNo().replaceAll("T", " "));
                long l = simpledateformat.parse(((ChargeDetail)activity.orders.get(0)).getMessage().replaceAll("T", " ")).getTime() - date.getTime();
                // 0x5265c00 is 86,400,000 ms (one day) and 0x36ee80 is 3,600,000 ms (one hour).
                // The minutes are what remains after whole days and hours: 5,400,000 ms (1 h 30
                // min) gives 30.
                long l1 = l / 0x5265c00L;
                long l2 = (l - l1 * 0x5265c00L - (l - l1 * 0x5265c00L) / 0x36ee80L * 0x36ee80L) / 60000L;
                activity.cancelPriceView.setText((new StringBuilder()).append("0").append("\u65F6").append(l2).append("\u5206").toString());
                activity.cancelTimeView.setText(((ChargeDetail)activity.orders.get(0)).getCode());
            }
            catch (ParseException parseexception)
            {
                // A time that fails to parse leaves the price and time views as they were.
                parseexception.printStackTrace();
            }
        }
    }
}
