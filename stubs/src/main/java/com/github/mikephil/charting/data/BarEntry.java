package com.github.mikephil.charting.data;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: one
 * bar: its x position and height.
 */
public class BarEntry {

    private final float mX;
    private final float mY;

    public BarEntry(float x, float y) {
        mX = x;
        mY = y;
    }
}
