// Stand-in for the WeChat SDK's API factory and WeChat itself (WeChat Pay, billing). No payment is
// made: a pay request comes back, as from WeChat, to the app's <package>.wxapi.WXPayEntryActivity,
// whose handleIntent answers unpaid (errCode -2, cancelled) unless a test's own call set that
// request paid with setPaid (then errCode 0).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static boolean paid;

    /** For tests only: whether the next pay request is paid; that request uses it up, later ones answer unpaid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only pay requests are answered; any other request gives false, where the SDK
                // would hand it to WeChat.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                PayReq pay = (PayReq) req;
                boolean isPaid = paid;
                paid = false;
                Intent back = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("_wxapi_errcode", isPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL)
                        .putExtra("_wxapi_prepayid", pay.prepayId).putExtra("_wxapi_extdata", pay.extData)
                        .putExtra("_wxapi_transaction", pay.transaction);
                if (!(context instanceof Activity)) {
                    back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(back);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_errcode")) {
                    return false;
                }
                // Every answer is read back as a PayResp, whatever request it came from, and onReq
                // is never called.
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("_wxapi_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.prepayId = intent.getStringExtra("_wxapi_prepayid");
                resp.extData = intent.getStringExtra("_wxapi_extdata");
                resp.transaction = intent.getStringExtra("_wxapi_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
