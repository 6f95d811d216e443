// Stand-in for MPAndroidChart (JitPack only, not served here): what the two kinds of axis share.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    /** NaN: taken from the data. */
    public float axisMinimum = Float.NaN;
    public float axisMaximum = Float.NaN;
    public float granularity = 1f;
    /**
     * Defaults to 0 (no limit) here; MPAndroidChart defaults to 6 and clamps setLabelCount to
     * between 2 and 25, which this setter does not.
     */
    public int labelCount;
    public Typeface typeface;
    public ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** null: values are written as numbers. */
    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
