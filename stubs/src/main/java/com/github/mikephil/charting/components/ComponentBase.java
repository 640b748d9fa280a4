package com.github.mikephil.charting.components;

/**
 * Stand-in for the outside MPAndroidChart library, written from this app's callers: the
 * on/off switch shared by the chart parts.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
