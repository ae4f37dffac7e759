// Stand-in for the AMap SDK's marker image: holds the bitmap the app gave (null when it could not be read).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
