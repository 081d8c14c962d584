// Stand-in for MPAndroidChart (no registry here serves it): a renderer, so this plain stand-in only
// keeps what the app gives the chart and draws nothing. Written from the app's calls.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... dataSets) { this.dataSets = Arrays.asList(dataSets); }

    /**
     * An index out of range throws here; MPAndroidChart returns null.
     */
    public T getDataSetByIndex(int index) { return dataSets.get(index); }
}
