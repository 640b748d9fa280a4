package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the map maker's location client, written from this app's calls. The served client
 * asks the maker's server for a fix; here no position source exists, so startLocation reports one
 * failed fix to the listener on the main thread, as a device without a fix would.
 */
public class AMapLocationClient {

    private AMapLocationListener mListener;
    private boolean mStarted;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mStarted && mListener != null) {
                    mListener.onLocationChanged(new AMapLocation(12, "no location source"));
                }
            }
        });
    }

    public void stopLocation() {
        mStarted = false;
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
