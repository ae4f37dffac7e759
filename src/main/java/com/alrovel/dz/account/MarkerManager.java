/*
 * Places charging-point markers on a MapView2 and animates one marker's icon. The static methods
 * either fetch lists through CarApi with callbacks that update the view, or build markers from
 * TerminalEntity.current, picking red, blue, white or grey by CarApi.resolveStatus. Each instance
 * holds the animation state that IconAnimationHandler reads: startIconAnimation fills in the
 * marker, prefix, drawable holder and factory and posts message 0, while clearIcons drops pending
 * messages and empties the list. fetchMarkers uses the instance's own CarApi.
 */
package com.alrovel.dz.account;

import android.content.Context;
import android.os.Handler;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solbelio.activity.R;
import com.alrovel.dz.activity.view.MapView2;
import com.alrovel.dz.api2.CarApi;
import com.alrovel.dz.json.LogUtil;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.third.jpush.ExampleApplication;

import java.util.ArrayList;

public class MarkerManager {
    CarApi helper;
    private String redIconPrefix;
    private String blueIconPrefix;
    private String whiteIconPrefix;
    Marker marker;
    String markerPrefix;
    /**
     * Index of the next drawable frame. Only IconAnimationHandler advances it or resets it.
     */
    int frame;
    /**
     * Gets one descriptor per loaded frame. Both startIconAnimation and clearIcons empty it.
     */
    public ArrayList<BitmapDescriptor> icons;
    /**
     * Frame names are looked up by reflection as declared fields of R.drawable.
     */
    Class drawableClass;
    R.drawable drawableRes;
    BitmapDescriptorFactory markerFactory;
    Handler handler;
    private ExampleApplication app;

    {
        helper = new CarApi();
        redIconPrefix = "icon_marker_red_";
        blueIconPrefix = "icon_marker_blue_";
        whiteIconPrefix = "icon_marker_white_";
        drawableClass = R.drawable.class;
        frame = 0;
        icons = new ArrayList<BitmapDescriptor>();
        // The handler is created in the initializer, so it binds to the looper of the thread that
        // constructs this manager. Android's no-argument Handler constructor needs a looper on
        // that thread.
        handler = new IconAnimationHandler(this);
        app = ExampleApplication.getInstance();
    }

    public static void applyFirstFilter(Context context, MapView2 view) {
        // A user who is not logged in gets an empty map and no request is sent.
        if (!AppState.getInstance().isLoggedIn()) {
            view.clearMarkers();
        } else {
            CarApi.fetchNearbyCars(context, new FirstListCallback(view));
        }
    }


    public static void showMarkers(MapView2 view) {
        ArrayList<TerminalEntity> temp = new ArrayList<TerminalEntity>();
        // Iterates a copy, so changes to current made by the view calls do not affect this
        // loop.
        temp.addAll(TerminalEntity.current);
        for (int i = 0; i < temp.size(); i++) {
            TerminalEntity entity = temp.get(i);
            LatLng point = new LatLng(entity.getLatitude(), entity.getLongitude());
            MarkerOptions options = new MarkerOptions().position(point).perspective(false).draggable(true);
            int status = CarApi.resolveStatus(entity);
            // Statuses outside 1 to 4 add no marker.
            switch (status) {
                case 1:
                    view.addRedMarker(options, entity);
                    break;
                case 2:
                    view.addBlueMarker(options, entity);
                    break;
                case 3:
                    view.addWhiteMarker(options, entity);
                    break;
                case 4:

                    view.addGreyMarker(options, entity);
                    break;
            }
        }
    }


    public static void applySecondFilter(Context context, MapView2 view) {
        CarApi.fetchAvailableCars(context, new SecondListCallback(view));
    }


    public static void applyBothFilters(Context context, MapView2 view) {
        CarApi.fetchMyCars(context, new ThirdListCallback(view));
    }

    public static synchronized void loadTerminals(Context context, MapView2 view) {

        // The lock is on the MarkerManager class and is held only while searchChargers runs.
        CarApi.searchChargers(new StakeInfoCallback(true, context, view));
    }

    public void clearIcons() {
        if (handler != null) {
            // Pending messages are removed first, so the frame chain cannot add to the list again
            // after it has been cleared.
            handler.removeCallbacksAndMessages(null);
        }
        if (icons != null && icons.size() != 0) {
            icons.clear();
        }
    }

    public void startIconAnimation(Marker marker, String alias) {
        this.marker = marker;
        markerPrefix = alias;
        // The drawable holder and the factory are created on the first animation and reused
        // afterwards.
        if (drawableRes == null) drawableRes = new R.drawable();
        if (markerFactory == null) markerFactory = new BitmapDescriptorFactory();
        icons.clear();
        handler.sendEmptyMessage(0);

    }

    public void addMarkerAt(MapView2 view, TerminalEntity entity, int position) {
        // An existing marker is reused only when the position indexes an entry in
        // TerminalEntity.markers. With three markers, position 1 shows markers.get(1), while
        // position 3, position -1 or an empty list builds a new marker from the entity.
        if (TerminalEntity.markers == null || TerminalEntity.markers.size() <= 0
                || TerminalEntity.markers.size() <= position || position < 0) {
            LatLng point = new LatLng(entity.getLatitude(), entity.getLongitude());
            MarkerOptions options = new MarkerOptions().position(point).perspective(false).draggable(true);
            int status = CarApi.resolveStatus(entity);
            switch (status) {
                case 1:
                    view.addRedMarker(options, entity);
                    break;
                case 2:
                    view.addBlueMarker(options, entity);
                    break;
                case 3:
                    view.addWhiteMarker(options, entity);
                    break;
                case 4:
                    view.addGreyMarker(options, entity);
                    break;
            }

        } else {
            // On this path the marker's own attached TerminalEntity is logged and the marker is
            // made visible again; no new marker is added.
            Marker marker = TerminalEntity.markers.get(position);
            TerminalEntity item = (TerminalEntity) marker.getObject();
            LogUtil.log(item.getInfo());
            marker.setVisible(true);
        }
    }

    public void fetchMarkers(Context context, MapView2 view) {
        // Passes false as the toast flag for this request.
        ListLoadCallback listener = new ListLoadCallback(this, false, context, view);
        helper.fetchMapTime(listener);
    }
}
