// Stand-in for the WeChat Pay answer (billing): errCode 0 paid, -2 cancelled.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId, returnKey, extData;

    @Override
    public int getType() {
        return 5;
    }
}
