// Stand-in for the chart library MPAndroidChart (no registry here serves it): called members only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import java.util.List;

/**
 * A line chart that keeps its LineData and draws each data set's line through its entries, with
 * circles, fill and the formatter's value labels as the data set asks. No touch, zoom, axes, grid,
 * borders, legend or description.
 */
public class LineChart extends View {
    private LineData data;
    private final ComponentBase description = new ComponentBase(), legend = new ComponentBase();
    private final AxisBase axisLeft = new AxisBase(), axisRight = new AxisBase(), xAxis = new AxisBase();
    private final LineChartRenderer renderer = new LineChartRenderer();
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getLineData() { return data; }
    public ComponentBase getDescription() { return description; }
    public ComponentBase getLegend() { return legend; }
    public AxisBase getAxisLeft() { return axisLeft; }
    public AxisBase getAxisRight() { return axisRight; }
    public AxisBase getXAxis() { return xAxis; }
    public LineChartRenderer getRenderer() { return renderer; }
    /**
     * These five setters ignore their argument in this stub, which has no touch, zoom, border or
     * grid background; in MPAndroidChart they switch those features on or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setTouchEnabled(boolean enabled) { }
    public void setDrawBorders(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float density = getResources().getDisplayMetrics().density;
        float textSize = data.getValueTextSize() * density;
        float radius = 3f * density;
        float left = getPaddingLeft() + textSize * 2, right = getWidth() - getPaddingRight() - textSize * 2;
        float top = getPaddingTop() + textSize + radius * 2, bottom = getHeight() - getPaddingBottom() - radius;
        Paint paint = renderer.getPaintRender();
        paint.setStrokeWidth(density);
        valuePaint.setTextSize(textSize);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getValues();
            if (entries == null || entries.isEmpty()) continue;
            // Each data set is scaled to its own x and y range in this stub, so two sets on one
            // chart don't share a scale, unlike MPAndroidChart, where sets on the same axis are
            // plotted against that axis's shared range.
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (Entry e : entries) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
            float spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
            float[] px = new float[entries.size()], py = new float[entries.size()];
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                px[i] = left + (entries.get(i).getX() - minX) / spanX * (right - left);
                py[i] = bottom - (entries.get(i).getY() - minY) / spanY * (bottom - top);
                if (i == 0) line.moveTo(px[i], py[i]); else line.lineTo(px[i], py[i]);
            }

            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null) {
                Path area = new Path(line);
                area.lineTo(px[px.length - 1], bottom);
                area.lineTo(px[0], bottom);
                area.close();
                canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) left, (int) top, (int) right, (int) bottom);
                fill.draw(canvas);
                canvas.restore();
            }

            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(line, paint);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < px.length; i++) canvas.drawCircle(px[i], py[i], radius, paint);
            }

            valuePaint.setColor(set.getValueTextColor());
            for (int i = 0; i < px.length; i++) {
                String label = data.getValueFormatter().getFormattedValue(entries.get(i).getY());
                canvas.drawText(label, px[i], py[i] - radius * 2, valuePaint);
            }
        }
    }
}
