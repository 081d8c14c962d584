// Stand-in for MPAndroidChart (no registry here serves it): a renderer, so this plain stand-in only
// keeps what the app gives the chart and draws nothing. Written from the app's calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis {
    private ValueFormatter valueFormatter;

    /**
     * Returns null until a formatter is set, unlike MPAndroidChart, which falls back to a default.
     */
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter valueFormatter) { this.valueFormatter = valueFormatter; }
}
