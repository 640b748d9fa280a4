/*
 * Takes latitudes and longitudes as plain minimum and maximum, so a box built here never wraps
 * across the 180th meridian.
 */
package com.amap.api.maps.model;

/**
 * Stand-in for the map maker's coordinate box, built from the points it must hold.
 */
public final class LatLngBounds {

    private final double mSouth;
    private final double mWest;
    private final double mNorth;
    private final double mEast;

    private LatLngBounds(double south, double west, double north, double east) {
        mSouth = south;
        mWest = west;
        mNorth = north;
        mEast = east;
    }

    public static Builder builder() {
        return new Builder();
    }

    public LatLng getCenter() {
        return new LatLng((mSouth + mNorth) / 2, (mWest + mEast) / 2);
    }

    /** Grows a box over the points included. */
    public static final class Builder {
        private double mSouth = Double.MAX_VALUE;
        private double mWest = Double.MAX_VALUE;
        private double mNorth = -Double.MAX_VALUE;
        private double mEast = -Double.MAX_VALUE;

        public Builder include(LatLng point) {
            mSouth = Math.min(mSouth, point.latitude);
            mNorth = Math.max(mNorth, point.latitude);
            mWest = Math.min(mWest, point.longitude);
            mEast = Math.max(mEast, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(mSouth, mWest, mNorth, mEast);
        }
    }
}
