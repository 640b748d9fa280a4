package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for the map maker's marker: where it is, its icon, whether it takes taps, and whether
 * its info window shows. remove() takes it off its map.
 */
public final class Marker {

    private final List<Marker> mMap;
    private final MarkerOptions mOptions;
    private boolean mClickable = true;
    private BitmapDescriptor mIcon;
    private boolean mInfoWindowShown;

    public Marker(List<Marker> map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.position;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
    }

    public void remove() {
        mMap.remove(this);
    }
}
