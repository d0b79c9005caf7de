// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: the chart's legend (drawn by the stand-in chart as one line of data set labels).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
