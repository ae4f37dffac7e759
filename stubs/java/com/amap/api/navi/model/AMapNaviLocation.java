// Stand-in for the AMap navigation SDK (1.x) position update; the app reads nothing from it.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
