// Stand-in for MPAndroidChart (no registry here serves it): a renderer, so this plain stand-in only
// keeps what the app gives the chart and draws nothing. Written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    /**
     * These ignore their argument; MPAndroidChart stores it for drawing.
     */
    public void setDrawCircles(boolean enabled) { }
    public void setDrawValues(boolean enabled) { }
    public void setCircleColor(int color) { }
}
