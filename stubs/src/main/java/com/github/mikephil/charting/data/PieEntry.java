package com.github.mikephil.charting.data;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: one
 * pie slice: its value and label.
 */
public class PieEntry {

    private final float mValue;
    private final String mLabel;

    public PieEntry(float value, String label) {
        mValue = value;
        mLabel = label;
    }
}
