package com.alrovel.dz.api2;

import com.alrovel.dz.api.RequestCallback;

/**
 * 刷新列表
 */
public interface ListRefresher {
    /**
     * 刷新列表
     */
    void loadAll(RequestCallback<String> ddl);

    /**
     * 加载更多
     */
    void loadMore(RequestCallback<String> ddl);
}
