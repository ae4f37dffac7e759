package com.alrovel.dz.api2;

import com.alrovel.dz.api.RequestCallback;

/**
 * 查询相关的接口
 */
public interface Fetchable {

    /**
     * 从服务器拉取数据
     *
     * @param callback 异步回调
     */
    void fetchItems(RequestCallback<String> callback);

    /**
     * 判断当前的数据是否有效
     */
    boolean isValid(String result);

}
