package com.alrovel.dz.api2;

import com.alrovel.dz.api.RequestCallback;

/**
 * 拉取页面数据
 */
public interface PageLoader {

    /**
     * 读取某一种类型的类别
     *
     * @param type     页面类型
     * @param callback 异步回调
     */
    void fetchPageByType(int type, RequestCallback<String> callback);

}
