// Stand-in for the WeChat SDK's request base (what the app sends to WeChat).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
