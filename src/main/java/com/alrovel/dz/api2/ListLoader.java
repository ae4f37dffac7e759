package com.alrovel.dz.api2;

import com.alrovel.dz.api.RequestCallback;

/**
 * 列表加载更多数据
 */
public interface ListLoader {
    /**
     * 加载第一页
     */
    void loadFirstPage(RequestCallback<String> callback);
    /**
     * 加载下一页
     */
    void loadNextPage(RequestCallback<String> callback);
}
