// Stand-in for the chart library MPAndroidChart (no registry here serves it): called members only.
package com.github.mikephil.charting.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/** Holds the paint the line and its circles are drawn with. */
public class LineChartRenderer {
    private final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer() {
        renderPaint.setColor(Color.rgb(140, 234, 255));
    }

    public Paint getPaintRender() { return renderPaint; }
}
