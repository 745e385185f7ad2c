// Stand-in for the chart library MPAndroidChart (no registry here serves it): called members only.
package com.github.mikephil.charting.data;

/** One point of a data set. */
public class Entry {
    private final float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public float getY() { return y; }
}
