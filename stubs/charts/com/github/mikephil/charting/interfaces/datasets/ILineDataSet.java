// Stand-in for MPAndroidChart (no registry here serves it): a renderer, so this plain stand-in only
// keeps what the app gives the chart and draws nothing. Written from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Empty, unlike MPAndroidChart's interface.
 */
public interface ILineDataSet {
}
