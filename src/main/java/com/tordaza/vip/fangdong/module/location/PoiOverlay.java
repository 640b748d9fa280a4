package com.tordaza.vip.fangdong.module.location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a page of POI search results on a map: one marker per PoiItem (title and snippet),
 * removable again, and a camera move that fits them all.
 */
public class PoiOverlay {

    /**
     * Padding in pixels kept around the markers by zoomToSpan.
     */
    private static final int SPAN_PADDING = 5;

    private AMap mAMap;
    private List<PoiItem> mPois;
    private ArrayList<Marker> mPoiMarks = new ArrayList<>();

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois;
    }

    /**
     * Adds one marker per POI.
     */
    public void addToMap() {
        for (PoiItem poi : mPois) {
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(toLatLng(poi))
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet()));
            mPoiMarks.add(marker);
        }
    }

    /**
     * Removes the markers this overlay added.
     */
    public void removeFromMap() {
        for (Marker marker : mPoiMarks) {
            marker.remove();
        }
        mPoiMarks.clear();
    }

    /**
     * Moves the camera so that every POI is in view.
     */
    public void zoomToSpan() {
        if (mPois == null || mPois.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (PoiItem poi : mPois) {
            builder.include(toLatLng(poi));
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    private static LatLng toLatLng(PoiItem poi) {
        return new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
    }
}
