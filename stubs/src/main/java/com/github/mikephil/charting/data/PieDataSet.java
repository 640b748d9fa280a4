/*
 * Imitates a pie data set whose setters store each value unchecked; nothing is drawn.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: the
 * slices of a pie chart with their look, kept as given.
 */
public class PieDataSet {

    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<PieEntry> mEntries;
    private final String mLabel;
    private float mSliceSpace;
    private MPPointF mIconsOffset;
    private float mSelectionShift;
    private float mValueLinePart1OffsetPercentage;
    private float mValueLinePart1Length;
    private float mValueLinePart2Length;
    private int mValueLineColor;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private List<Integer> mColors;

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    /**
     * Stored as given, unlike MPAndroidChart, which clamps the space to 0–20 dp and converts it to
     * pixels.
     */
    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    public void setIconsOffset(MPPointF offset) {
        mIconsOffset = offset;
    }

    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    public void setValueLinePart1OffsetPercentage(float percentage) {
        mValueLinePart1OffsetPercentage = percentage;
    }

    public void setValueLinePart1Length(float length) {
        mValueLinePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        mValueLinePart2Length = length;
    }

    public void setValueLineColor(int color) {
        mValueLineColor = color;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }
}
