// Stand-in for the AMap SDK's marker: keeps its position (or the screen pixel it is pinned to), icons,
// attached object and visibility. Nothing is drawn.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

import java.util.ArrayList;

public final class Marker {
    private final AMap map;
    private LatLng position;
    private Point pixel;
    private final String title;
    private ArrayList<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();
    private int period = 20;
    private Object object;
    private boolean visible = true;

    /**
     * Only position, title and icon are taken from the options; draggable and z-index are dropped
     * here, while the SDK's marker keeps both.
     */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        if (options.icon != null) {
            icons.add(options.icon);
        }
    }

    /** A marker pinned by pixels stays at that point of the view, over whatever the map shows there. */
    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = new ArrayList<BitmapDescriptor>(icons);
    }

    public void setIcon(BitmapDescriptor icon) {
        icons = new ArrayList<BitmapDescriptor>();
        icons.add(icon);
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** No info window is ever drawn, so there is none to hide. */
    public void hideInfoWindow() {
    }
}
