// Stand-in for the AMap navigation SDK (1.x) calculated route: the start and end it was asked for.
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final NaviLatLng startPoint, endPoint;

    public AMapNaviPath(NaviLatLng startPoint, NaviLatLng endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }
}
