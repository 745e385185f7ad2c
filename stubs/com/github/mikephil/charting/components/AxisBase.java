// Stand-in for the chart library MPAndroidChart (no registry here serves it): called members only.
package com.github.mikephil.charting.components;

/** An axis: the stand-in draws no axis, grid or axis label, so the switches only are kept. */
public class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true, drawLabels = true, drawAxisLine = true;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
}
