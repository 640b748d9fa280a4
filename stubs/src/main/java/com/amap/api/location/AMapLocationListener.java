package com.amap.api.location;

/**
 * Stand-in for the map maker's location callback.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
