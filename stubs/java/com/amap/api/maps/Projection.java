// Stand-in for the AMap SDK's projection: Web Mercator between coordinates and view pixels,
// around the map's kept camera (centre at the middle of the view).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Bearing and tilt are never applied, unlike the SDK, whose camera can be rotated and tilted
 * before projecting.
 */
public class Projection {
    private final double size, centreX, centreY;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.size = 256 * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
        this.centreX = x(camera.target.longitude);
        this.centreY = y(camera.target.latitude);
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * size;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + x(latLng.longitude) - centreX),
                (int) Math.round(height / 2.0 + y(latLng.latitude) - centreY));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centreX + point.x - width / 2.0, y = centreY + point.y - height / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), x / size * 360 - 180);
    }
}
