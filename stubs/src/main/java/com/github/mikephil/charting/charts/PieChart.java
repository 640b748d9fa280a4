/*
 * Imitates the pie chart as a plain View: each setter only stores its value and nothing is drawn,
 * unlike MPAndroidChart, which renders the pie from these settings.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: a
 * plain view that keeps the pie data and settings given; it draws nothing.
 */
public class PieChart extends View {

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private PieData mData;
    private boolean mUsePercentValues;
    private float[] mExtraOffsets = new float[4];
    private boolean mDrawEntryLabels = true;
    private CharSequence mCenterText = "";
    private boolean mDrawHole = true;
    private int mHoleColor;
    private int mTransparentCircleColor;
    private int mTransparentCircleAlpha;
    private float mHoleRadius;
    private boolean mDrawCenterText = true;
    private boolean mTouchEnabled = true;
    private float mCenterTextSize;
    private int mEntryLabelColor;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Only keeps the data, whereas MPAndroidChart's setData also recalculates the chart from it.
     */
    public void setData(PieData data) {
        mData = data;
    }

    /** Drops any highlight; nothing is highlighted in this stand-in. */
    public void highlightValues(Object[] highlights) {
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets = new float[]{left, top, right, bottom};
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }
}
