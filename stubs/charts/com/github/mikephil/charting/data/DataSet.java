// Stand-in for MPAndroidChart (no registry here serves it): a renderer, so this plain stand-in only
// keeps what the app gives the chart and draws nothing. Written from the app's calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    private final List<E> entries;
    private final String label;
    private int color;

    /**
     * Copies entries, and null throws; MPAndroidChart keeps the caller's list and treats null as
     * empty.
     */
    public DataSet(List<E> entries, String label) { this.entries = new ArrayList<>(entries); this.label = label; }

    public String getLabel() { return label; }
    public int getEntryCount() { return entries.size(); }
    public E getEntryForIndex(int index) { return entries.get(index); }
    public void setColor(int color) { this.color = color; }
}
