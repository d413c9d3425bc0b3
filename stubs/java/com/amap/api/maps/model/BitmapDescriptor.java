// Stand-in for the AMap 3D map SDK BitmapDescriptor: a marker or location icon.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // Null for an icon given as a resource id.
    public Bitmap getBitmap() {
        return bitmap;
    }
}
