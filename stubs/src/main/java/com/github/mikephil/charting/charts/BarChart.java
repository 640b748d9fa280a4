package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: a
 * plain view that keeps the bar data given; it draws nothing.
 */
public class BarChart extends View {

    private BarData mData;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        mData = data;
    }

    /** Places the series side by side from fromX; nothing is drawn, so only the call is kept. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
    }
}
