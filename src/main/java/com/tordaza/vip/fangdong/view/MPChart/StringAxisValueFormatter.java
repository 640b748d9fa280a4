/*
 * Labels chart axis values with strings from a list given at construction, using each value
 * truncated to an int as the list index.
 */
package com.tordaza.vip.fangdong.view.MPChart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs){
        mStrs = strs;
    }


    @Override
    public String getFormattedValue(float v, AxisBase axisBase) {
        // For example 2.9 reads index 2; a value below 0 or past the list end throws
        // IndexOutOfBoundsException.
        return mStrs.get((int)v);

    }
}
