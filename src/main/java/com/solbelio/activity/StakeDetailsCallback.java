/*
 * Reports the outcome of a StakeDetailsActivity request. A failure string goes to
 * ResponseHandler.handleResult. A success response shows a fixed message when its status code is 0
 * and the server's own message otherwise.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class StakeDetailsCallback
    implements BaseView
{
    final StakeDetailsActivity activity;

    StakeDetailsCallback(StakeDetailsActivity stakedetailsactivity)
    {
        activity = stakedetailsactivity;
    }

    @Override
    public void onFailure(String s)
    {
        ResponseHandler.handleResult(s, activity.context, null);
    }

    @Override
    public void onSuccess(String s)
    {
        if (JsonParser.parseStatusCode(s) == 0)
            ResponseHandler.showMessage("\u8BBE\u7F6E\u7A7A\u95F2\u63D0\u9192\u6210\u529F!", activity.context);
        else
            ResponseHandler.showMessage(JsonParser.parseMessage(s), activity.context);
    }
}
