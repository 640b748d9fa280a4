package com.amap.api.maps.model;

/**
 * Stand-in for the map maker's "my location" dot style: keeps the settings given.
 */
public final class MyLocationStyle {

    /** Locate once and move the camera there. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int mType;
    private int mStrokeColor;
    private int mRadiusFillColor;
    private BitmapDescriptor mIcon;

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }
}
