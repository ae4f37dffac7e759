// Stand-in for the AMap SDK's map view: a plain FrameLayout holding one AMap; nothing is drawn.
// A drag pans the kept camera, and every touch goes to the map's touch listener.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private float lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.context = context.getApplicationContext();
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only a one-finger drag pans here; pinch zoom, fling and marker taps are not handled as they
     * are in the real view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Point centre = new Point(getWidth() / 2 + (int) (lastX - event.getX()),
                    getHeight() / 2 + (int) (lastY - event.getY()));
            map.moveCamera(CameraUpdateFactory.changeLatLng(map.getProjection().fromScreenLocation(centre)));
        }
        lastX = event.getX();
        lastY = event.getY();
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        return true;
    }
}
