// Stand-in for the AMap location SDK (1.x) location manager (a device's positioning). There is no
// device here: the fix is the one the start or a test sets with setFix; each request gets it on
// the main thread, a one-shot request (minTime -1) once, a periodic one again at every new fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private static final List<LocationManagerProxy> active = new ArrayList<LocationManagerProxy>();
    private static AMapLocation fix;
    private final List<AMapLocationListener> once = new ArrayList<AMapLocationListener>();
    private final List<AMapLocationListener> periodic = new ArrayList<AMapLocationListener>();

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /** Sets the device's current fix (null: no fix) and hands it to every pending request. */
    public static void setFix(AMapLocation location) {
        fix = location;
        for (LocationManagerProxy proxy : new ArrayList<LocationManagerProxy>(active)) {
            proxy.deliver();
        }
    }

    /** A good fix (error code 0) at the given point and address. */
    public static void setFix(double latitude, double longitude, String address) {
        AMapLocation location = new AMapLocation(LocationProviderProxy.AMapNetwork);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAddress(address);
        setFix(location);
    }

    /**
     * A minTime other than -1 sets no interval here: periodic listeners hear again only at the
     * next setFix, where the real SDK locates every minTime milliseconds; provider and minDistance
     * are ignored.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        (minTime == -1 ? once : periodic).add(listener);
        if (!active.contains(this)) {
            active.add(this);
        }
        deliver();
    }

    /** Runs on the main thread later; a listener removed in between gets nothing. */
    private void deliver() {
        if (fix == null) {
            return;
        }
        final AMapLocation location = fix;
        final List<AMapLocationListener> targets = new ArrayList<AMapLocationListener>(periodic);
        targets.addAll(once);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AMapLocationListener listener : targets) {
                    if (once.remove(listener) || periodic.contains(listener)) {
                        listener.onLocationChanged(location);
                    }
                }
                if (once.isEmpty() && periodic.isEmpty()) {
                    active.remove(LocationManagerProxy.this);
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        once.remove(listener);
        periodic.remove(listener);
    }

    public void destroy() {
        once.clear();
        periodic.clear();
        active.remove(this);
    }
}
