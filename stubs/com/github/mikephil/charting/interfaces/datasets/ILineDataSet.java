// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: what the chart reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    int getHighLightColor();

    float getLineWidth();

    boolean isDrawValuesEnabled();

    boolean isDrawCirclesEnabled();

    boolean isDrawFilledEnabled();

    boolean isDashedLineEnabled();

    boolean isDashedHighlightLineEnabled();

    float[] getHighlightDashIntervals();

    boolean isHorizontalHighlightIndicatorEnabled();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
