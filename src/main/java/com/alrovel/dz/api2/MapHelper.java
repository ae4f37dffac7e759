package com.alrovel.dz.api2;

import android.content.Context;

import com.alrovel.dz.api.RequestCallback;
import com.tencent.b.b.e.a_2;

/**
 * Lookups return raw response strings through RequestCallback, while coordinate conversion and
 * location building return a_2 directly.
 */
public interface MapHelper {

    /**
     * 根据关键字获取地址
     *
     * @param callback 异步回调
     * @param address  地址
     */
    void fetchByKeyword(RequestCallback<String> callback, String address);

    /**
     * 根据类型获取周边信息
     *
     * @param callback 异步回调
     * @param type     类型
     */
    void fetchNearby(RequestCallback<String> callback, String type);

    /**
     * 经纬度转换
     *
     * @param loc 经纬度
     */
    a_2 toCoordinate(String loc);

    /**
     * 显示距离文字
     *
     * @param distance 距离
     */
    String formatDistance(Double distance);

    String formatName(String name);

    a_2 buildLocation(Context context, Double locale, a_2 loc);
}
