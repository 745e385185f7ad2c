// Stand-in for the chart library MPAndroidChart (no registry here serves it): called members only.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.List;

/** The data sets of a chart, with the formatter and size (dp) of their value labels. */
public class LineData {
    private final List<LineDataSet> dataSets;
    private ValueFormatter valueFormatter = new ValueFormatter();
    private float valueTextSize = 9f;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() { return dataSets; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public float getValueTextSize() { return valueTextSize; }
}
