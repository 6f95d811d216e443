// Stand-in for MPAndroidChart (JitPack only, not served here): the x axis, its labels under the chart.
package com.github.mikephil.charting.components;

public final class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public boolean granularityEnabled = true;
    /** Room left before the first value, in x units. */
    public float spaceMin;

    public void setPosition(XAxisPosition position) {
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    public void setSpaceMin(float spaceMin) {
        this.spaceMin = spaceMin;
    }
}
