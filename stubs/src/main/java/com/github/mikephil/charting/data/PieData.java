package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: the
 * data of a pie chart and how its values are written, kept as given.
 */
public class PieData {

    private final PieDataSet mDataSet;
    private boolean mDrawValues = true;
    private IAxisValueFormatter mValueFormatter;
    private float mValueTextSize;
    private int mValueTextColor;
    private Typeface mValueTypeface;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }
}
