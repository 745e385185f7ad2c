// Stand-in for the chart library MPAndroidChart (no registry here serves it): called members only.
package com.github.mikephil.charting.components;

/** Description and legend: the stand-in draws neither, so the switch only is kept. */
public class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
