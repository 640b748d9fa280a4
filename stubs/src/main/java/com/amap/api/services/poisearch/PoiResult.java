package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map maker's search answer: one page of places, the query it answers and the
 * number of pages.
 */
public class PoiResult {

    private final PoiSearch.Query mQuery;
    private final List<PoiItem> mPois;
    private final int mPageCount;

    PoiResult(PoiSearch.Query query, List<PoiItem> pois, int pageCount) {
        mQuery = query;
        mPois = pois;
        mPageCount = pageCount;
    }

    public ArrayList<PoiItem> getPois() {
        return new ArrayList<>(mPois);
    }

    public List<SuggestionCity> getSearchSuggestionCitys() {
        return new ArrayList<>();
    }

    public PoiSearch.Query getQuery() {
        return mQuery;
    }

    public int getPageCount() {
        return mPageCount;
    }
}
