package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: one
 * bar series and its label.
 */
public class BarDataSet {

    private final List<BarEntry> mEntries;
    private final String mLabel;
    private int mColor;

    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public void setColor(int color) {
        mColor = color;
    }
}
