package com.alrovel.dz.api2;

import android.content.Context;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.RequestCallback;

/**
 * 根据输入的文字内容，拉去相关描述的页面
 */
public interface TextSearcher {

    /**
     * 根据用户填写的内容，获取相关的信息
     *
     * @param context 上下文
     * @param text    用户输入的内容
     * @param view    用户界面对象
     */
    void fetchWithView(String text, Context context, BaseView view);


    /**
     * 请求搜素内容(异步回调)
     *
     * @param callback 异步回调
     */
    void fetchByText(RequestCallback<String> callback, String text);
}
