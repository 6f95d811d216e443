// Stand-in for MPAndroidChart (JitPack only, not served here): a y axis, its labels beside the chart.
package com.github.mikephil.charting.components;

public final class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    /** Room above the highest value, in percent of the range. */
    public float spaceTop = 10f;
    public boolean startAtZero = true;

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setSpaceTop(float spaceTop) {
        this.spaceTop = spaceTop;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }
}
