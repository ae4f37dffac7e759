// Stand-in for the AMap search SDK's geocoder (a geocoding server). There is no server here: a
// reverse lookup answers on the main thread with code 0 and the address that the start or a test
// set with setAddress, or with code 27 (network error) while none is set.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static String address;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    /** Sets the address every reverse lookup finds (null: lookups fail). */
    public static void setAddress(String formatAddress) {
        address = formatAddress;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final String found = address;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(found == null ? null : new RegeocodeResult(query, new RegeocodeAddress(found)),
                            found == null ? 27 : 0);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
