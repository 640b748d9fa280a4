package com.github.mikephil.charting.data;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: the
 * bar series of a bar chart.
 */
public class BarData {

    private final BarDataSet[] mDataSets;
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        mDataSets = dataSets;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }
}
