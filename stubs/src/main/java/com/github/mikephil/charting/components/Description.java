package com.github.mikephil.charting.components;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: the
 * chart's description text (only switched on or off here).
 */
public class Description extends ComponentBase {
}
