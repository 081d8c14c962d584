// Stand-in for MPAndroidChart (no registry here serves it): a renderer, so this plain stand-in only
// keeps what the app gives the chart and draws nothing. Written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    private final XAxis xAxis = new XAxis();
    private T data;

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public T getData() { return data; }
    /**
     * Only stores the data; MPAndroidChart also sets up axis ranges and formatters from it.
     */
    public void setData(T data) { this.data = data; }
    /**
     * These two are empty; MPAndroidChart animates the drawing.
     */
    public void animateY(int durationMillis) { }
    public void animateXY(int durationMillisX, int durationMillisY) { }
}
