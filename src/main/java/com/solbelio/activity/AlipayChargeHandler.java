/*
 * Reacts to messages posted for AlipayChargeActivity: message 2 ends the screen with result code
 * -1, and message 88 shows a fixed toast. Every other code is ignored.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

import com.alrovel.dz.json.AppUtils;

class AlipayChargeHandler extends Handler
{
    final AlipayChargeActivity activity;

    AlipayChargeHandler(AlipayChargeActivity alipaychargeactivity)
    {
        activity = alipaychargeactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 2:
            // The result is set before finish() so that the caller receives it.
            activity.setResult(-1);
            activity.finish();
            break;

        case 88:
            AppUtils.showToast(activity, "\u8BF7\u8F93\u5165\u5145\u503C\u91D1\u989D");
            break;

        default:
            break;
        }
    }
}
