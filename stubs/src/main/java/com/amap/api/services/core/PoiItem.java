package com.amap.api.services.core;

/**
 * Stand-in for the map maker's place: its name (title), province, city, district (ad name and
 * code), street address (snippet) and coordinate.
 */
public class PoiItem {

    private final String mTitle;
    private final String mProvinceName;
    private final String mCityName;
    private final String mAdName;
    private final String mAdCode;
    private final String mSnippet;
    private final LatLonPoint mPoint;

    public PoiItem(String title, String provinceName, String cityName, String adName, String adCode,
                   String snippet, LatLonPoint point) {
        mTitle = title;
        mProvinceName = provinceName;
        mCityName = cityName;
        mAdName = adName;
        mAdCode = adCode;
        mSnippet = snippet;
        mPoint = point;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getAdName() {
        return mAdName;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getBusinessArea() {
        return "";
    }

    public String getDirection() {
        return "";
    }

    /** Indoor maps are not kept: always null. */
    public Object getIndoorData() {
        return null;
    }
}
