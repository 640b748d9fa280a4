package com.amap.api.location;

/**
 * Stand-in for the map maker's location fix, written from this app's calls. This machine has no
 * position source, so every fix the stand-in client reports is a failed one (error code 12, no
 * location permission or source), with empty place names.
 */
public class AMapLocation {

    private final int mErrorCode;
    private final String mErrorInfo;

    public AMapLocation(int errorCode, String errorInfo) {
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getCity() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    public String getAoiName() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getPoiName() {
        return "";
    }
}
