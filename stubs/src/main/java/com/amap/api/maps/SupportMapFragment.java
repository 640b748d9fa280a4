package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the map maker's map fragment, written from this app's calls: a blank view whose
 * map (getMap) keeps what the screen puts on it. The served map carries native libraries only.
 */
public class SupportMapFragment extends Fragment {

    private final AMap mMap = new AMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public AMap getMap() {
        return mMap;
    }
}
