package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the map maker's camera move: a target and/or a zoom level.
 */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
