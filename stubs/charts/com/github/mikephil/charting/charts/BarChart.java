// Stand-in for MPAndroidChart (no registry here serves it): a renderer, so this plain stand-in only
// keeps what the app gives the chart and draws nothing. Written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
}
