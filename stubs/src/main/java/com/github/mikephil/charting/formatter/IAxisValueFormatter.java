package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: turns
 * a value into the text shown for it.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
