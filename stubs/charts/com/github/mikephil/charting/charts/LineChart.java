// Stand-in for MPAndroidChart (no registry here serves it): a renderer, so this plain stand-in only
// keeps what the app gives the chart and draws nothing. Written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
}
