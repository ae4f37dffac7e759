// Stand-in for the Alipay SDK's PayTask (billing). No payment is made: an order answers unpaid
// (resultStatus 6001, cancelled by the user) unless a test's own call set it paid with setPaid;
// then it answers 9000 with the order as the result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next order is paid; that order uses it up, later ones answer unpaid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Returns at once on any thread, with no pay screen, and isShowPayLoading is ignored; the real
     * payV2 blocks while the Alipay screen runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = PayTask.paid;
        PayTask.paid = false;
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户取消");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}
