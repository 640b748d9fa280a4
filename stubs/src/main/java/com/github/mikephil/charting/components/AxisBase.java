package com.github.mikephil.charting.components;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: an
 * axis, as handed to an IAxisValueFormatter.
 */
public abstract class AxisBase extends ComponentBase {
}
