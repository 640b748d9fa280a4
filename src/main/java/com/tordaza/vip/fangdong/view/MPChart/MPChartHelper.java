package com.tordaza.vip.fangdong.view.MPChart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Fills the report screen's charts: a pie of labelled counts and a two-series monthly bar chart.
 */
public class MPChartHelper {

    private static final List<Integer> PIE_COLORS = Arrays.asList(
            Color.rgb(0xdb, 0x65, 0x15), Color.rgb(0xf8, 0x8a, 0x40), Color.rgb(0xcc, 0xcc, 0xcc));

    /**
     * One slice per map entry (key = label, value = count), shown as percentages, centerText in
     * the hole. Nothing changes while pieValues is still null (no answer yet).
     */
    public static void setPieChart(PieChart pieChart, Map<String, ? extends Number> pieValues, String centerText,
                                   boolean showLegend) {
        if (pieValues == null) {
            return;
        }
        List<PieEntry> entries = new ArrayList<>();
        for (Map.Entry<String, ? extends Number> entry : pieValues.entrySet()) {
            entries.add(new PieEntry(entry.getValue().floatValue(), entry.getKey()));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(PIE_COLORS);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setDrawCenterText(true);
        pieChart.setCenterText(centerText);
        pieChart.getLegend().setEnabled(showLegend);
        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Two bar series over the same x values (months), labelled bartilte1 and bartitle2; the three
     * lists are read in parallel.
     */
    public static void setTwoBarChart(BarChart barChart, List<Integer> xAxisValue, List<Float> yAxisValue1,
                                      List<Float> yAxisValue2, String bartilte1, String bartitle2) {
        List<BarEntry> entries1 = new ArrayList<>();
        List<BarEntry> entries2 = new ArrayList<>();
        for (int i = 0; i < xAxisValue.size(); i++) {
            entries1.add(new BarEntry(xAxisValue.get(i), yAxisValue1.get(i)));
            entries2.add(new BarEntry(xAxisValue.get(i), yAxisValue2.get(i)));
        }
        BarDataSet set1 = new BarDataSet(entries1, bartilte1);
        set1.setColor(PIE_COLORS.get(0));
        BarDataSet set2 = new BarDataSet(entries2, bartitle2);
        set2.setColor(PIE_COLORS.get(1));
        BarData barData = new BarData(set1, set2);
        // (barWidth + barSpace) * 2 + groupSpace = 1, so each month's pair fills one x unit
        barData.setBarWidth(0.43f);
        barChart.setData(barData);
        if (!xAxisValue.isEmpty()) {
            barChart.groupBars(xAxisValue.get(0) - 0.5f, 0.08f, 0.03f);
        }
        barChart.invalidate();
    }
}
