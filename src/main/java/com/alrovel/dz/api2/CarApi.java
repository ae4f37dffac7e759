/*
 * Builds charger search requests and merges their results into the shared static lists on
 * TerminalEntity. The static fetch methods put parallel key and value arrays, filled from AppState
 * and UserSession, into a RequestTask that reports to a BaseView. searchChargers and fetchMapTime
 * instead post through ApiRequester to a RequestCallback. syncCarList merges a fresh result into
 * TerminalEntity.terminals and myCars, then walks TerminalEntity.markers to tell an ItemListener
 * which positions to drop, update or add.
 */
package com.alrovel.dz.api2;

import android.content.Context;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.ApiRequester;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.bean.UserSession;
import com.alrovel.dz.third.jpush.ExampleApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项对应的api操作
 */
public class CarApi {

    // 根据终端信息计算显示状态(1-4)
    public static int resolveStatus(TerminalEntity terminal) {
        // typeName must hold a decimal integer, or Integer.parseInt throws NumberFormatException.
        int type = Integer.parseInt(terminal.getTypeName());
        int state = terminal.getStatus();
        String deviceCode = terminal.getDeviceCode();
        String shortName = terminal.getStationId();

        String terminalCode = terminal.getStakeId();
        String terminalName = terminal.getDeviceName();

        // vaguePick is true when stationId is non-empty and equals deviceCode, or else when
        // stakeId equals deviceName. The second test calls equals on stakeId, so stakeId must be
        // non-null whenever the first test fails.
        boolean vaguePick = false;
        if (!AppUtils.isEmpty(shortName) && shortName.equals(deviceCode)) {
            vaguePick = true;
        } else if (terminalCode.equals(terminalName)) {
            vaguePick = true;
        }

        // Only type 1 looks at vaguePick: it gives 1 when vaguePick holds and 2 when it does not.
        // Every other type uses status instead; for example, typeName "3" with status 2 gives 3,
        // and with status 0 gives 4.
        switch (type) {
            case 1:
                if (vaguePick) {
                    return 1;
                } else {
                    return 2;
                }
            default:
                return state == 2 ? 3 : 4;
        }
    }

    /**
     * 获取列表信息
     */
    public static void fetchNearbyCars(Context context, BaseView callback) {
        // keys and values pair up by index, so both arrays must keep the same order and length.
        String[] keys = {"token", "mycar", "page", "pagesize", "latitude", "longitude"};
        String[] values = {AppState.getInstance().getAccountToken(), AppState.getInstance().getCarNo(), "1",
                "10000000", UserSession.getInstance().getLatitude(), UserSession.getInstance().getLongitude()};
        RequestTask task = new RequestTask(callback, ApiRequests.searchChargers(keys, values), context, true);
        task.execute();
    }

    /**
     * 获取附近电桩信息(异步请求)
     *
     * @param callback 异步回调
     */
    public static void searchChargers(RequestCallback<String> callback) {
        ApiRequester requester = new ApiRequester();
        // Unlike the RequestTask methods, these keys carry ch. and pager. prefixes, longitude
        // comes before latitude, and the page size is 10000.
        requester.postRequest("api/charger/search", new String[]{"ch.longitude", "ch.latitude", "pager.page",
                "pager.pageSize"}, new String[]{UserSession.getInstance().getLongitude(), UserSession.getInstance().getLatitude(),
                "1", "10000"}, callback);
    }

    /**
     * 按 usestate=0 获取充电桩
     */
    public static void fetchAvailableCars(Context context, BaseView callback) {
        // Same request as fetchNearbyCars, but it sends no token or mycar and adds usestate "0".
        String[] keys = {"usestate", "page", "pagesize", "latitude", "longitude"};
        String[] values = {"0", "1", "10000000", UserSession.getInstance().getLatitude(),
                UserSession.getInstance().getLongitude()};
        RequestTask task = new RequestTask(callback, ApiRequests.searchChargers(keys, values), context, true);
        task.execute();
    }

    /**
     * 获取我的电桩
     */
    public static void fetchMyCars(Context context, BaseView callback) {
        // Joins the keys of the two methods above: token and mycar plus usestate "0".
        String[] keys = {"token", "mycar", "usestate", "page", "pagesize", "latitude", "longitude"};
        String[] values = {AppState.getInstance().getAccountToken(), AppState.getInstance().getCarNo(), "0", "1",
                "10000000", UserSession.getInstance().getLatitude(), UserSession.getInstance().getLongitude()};
        RequestTask task = new RequestTask(callback, ApiRequests.searchChargers(keys, values), context, true);
        task.execute();
    }

    /**
     * 合并充电桩列表并通知列表项的变化
     */
    public void syncCarList(List<TerminalEntity> chargers, ItemListener listener) {
        // Three separate copies of the input, one for each pass, because the first two passes
        // remove matched items from their copy and the third pass needs the full list.
        List<TerminalEntity> terminalList = new ArrayList<>();
        terminalList.addAll(chargers);
        List<TerminalEntity> carList = new ArrayList<>();
        carList.addAll(chargers);
        List<TerminalEntity> entities = new ArrayList<>();
        entities.addAll(chargers);

        // 检测terminals列表
        for (int i = 0; i < TerminalEntity.terminals.size(); i++) {
            String stakeId = TerminalEntity.terminals.get(i).getStakeId();
            for (int j = 0; j < terminalList.size(); j++) {
                TerminalEntity temp = terminalList.get(j);
                String result = temp.getStakeId();
                if (!result.equals(stakeId)) {
                    continue;
                }
                if (temp.getSortIndex() == 0) {
                    TerminalEntity.terminals.remove(i);
                    i--;
                }
                terminalList.remove(j);
                break;
            }
        }
        TerminalEntity.terminals.addAll(terminalList);

        // 检测mycars列表
        for (int i = 0; i < TerminalEntity.myCars.size(); i++) {
            String stakeId = TerminalEntity.myCars.get(i).getStakeId();

            for (int j = 0; j < carList.size(); j++) {
                TerminalEntity temp = carList.get(j);
                String result = temp.getStakeId();
                if (!result.equals(stakeId)) {
                    continue;
                }
                if (temp.getSortIndex() == 0) {
                    TerminalEntity.myCars.remove(i);
                    i--;
                }
                carList.remove(j);
                break;
            }
        }
        TerminalEntity.myCars.addAll(carList);

        // 通知列表项的删除与更新
        for (int i = 0; i < entities.size(); i++) {
            TerminalEntity entity = entities.get(i); // new item data
            boolean carExisted = false;
            for (int j = 0; j < TerminalEntity.markers.size(); j++) {
                // Each marker's getObject() must be a TerminalEntity, or the cast throws
                // ClassCastException.
                String carId = ((TerminalEntity) TerminalEntity.markers.get(j).getObject()).getStakeId();
                if (!carId.equals(entity.getStakeId())) continue;
                carExisted = true;
                if (entity.getSortIndex() == 0) {
                    listener.onItemRemoved(j);
                } else { // 更新
                    listener.onItemChanged(entity, j);
                }
                break;
            }
            if (!carExisted && entity.getSortIndex() != 0) {
                listener.onItemChanged(entity, -1);
            }
        }
    }

    /**
     * 请求 api/record/maptime 接口
     *
     * @param ddl 异步回调
     */
    public void fetchMapTime(RequestCallback<String> ddl) {
        ApiRequester requester = new ApiRequester();
        // The value sent under nowdate is the registration id taken from the ExampleApplication
        // instance.
        String[] params = new String[]{"token", "longitude", "latitude", "nowdate"};
        String[] values = new String[]{AppState.getInstance().getAccountToken(), UserSession.getInstance().getLongitude(),
                UserSession.getInstance().getLatitude(), ExampleApplication.getInstance().getRegistrationId()};
        requester.postRequest("api/record/maptime", params, values, ddl);
    }

}
