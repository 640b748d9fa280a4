package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map maker's marker image: the bitmap given, or the resource id.
 */
public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
