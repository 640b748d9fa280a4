/*
 * Only records the bitmap or resource id; nothing is loaded or decoded.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map maker's marker image factory.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
