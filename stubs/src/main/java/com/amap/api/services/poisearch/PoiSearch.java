package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map maker's place search, written from this app's calls. The maker's search is
 * its server, which is not here: this one searches a small list of its own places (in Shenzhen,
 * the city the app's screens default to) for the keyword in their name or street, and answers a
 * page of them on the main thread with code 1000.
 */
public class PoiSearch {

    private static final PoiItem[] PLACES = {
            place("深圳北站", "龙华区", "440309", "民治街道致远中路", 22.609725, 114.029113),
            place("民治地铁站", "龙华区", "440309", "民治街道民治大道与人民路交汇处", 22.621506, 114.038937),
            place("龙华公园", "龙华区", "440309", "龙华街道人民路", 22.653826, 114.021713),
            place("深圳湾公园", "南山区", "440305", "粤海街道滨海大道", 22.513948, 113.957612),
            place("科技园地铁站", "南山区", "440305", "粤海街道深南大道", 22.540891, 113.946724),
            place("莲花山公园", "福田区", "440304", "莲花街道红荔路", 22.555203, 114.058532),
            place("福田口岸", "福田区", "440304", "福保街道福强路", 22.516047, 114.068573),
            place("宝安中心地铁站", "宝安区", "440306", "新安街道宝安大道", 22.556121, 113.883472),
    };

    /** A keyword, a place type and a city; the page asked for. */
    public static class Query {
        private final String mKeyword;
        private int mPageSize = 20;
        private int mPageNum = 1;

        public Query(String keyword, String type, String city) {
            mKeyword = keyword;
        }

        public void setPageSize(int size) {
            mPageSize = size;
        }

        public void setPageNum(int num) {
            mPageNum = num;
        }
    }

    /** Receives an answer with its result code. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Query mQuery;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : PLACES) {
            if (place.getTitle().contains(mQuery.mKeyword) || place.getSnippet().contains(mQuery.mKeyword)) {
                found.add(place);
            }
        }
        int from = Math.min(found.size(), (mQuery.mPageNum - 1) * mQuery.mPageSize);
        int to = Math.min(found.size(), from + mQuery.mPageSize);
        int pages = (found.size() + mQuery.mPageSize - 1) / mQuery.mPageSize;
        final PoiResult result = new PoiResult(mQuery, new ArrayList<>(found.subList(from, to)), pages);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static PoiItem place(String title, String adName, String adCode, String street, double lat, double lng) {
        return new PoiItem(title, "广东省", "深圳市", adName, adCode, street, new LatLonPoint(lat, lng));
    }
}
