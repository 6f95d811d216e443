// Stand-in for MPAndroidChart (JitPack only, not served here): the entries of one series, with how they are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    List<T> values;
    int color = Color.rgb(140, 234, 255);
    boolean drawValues = true;
    ValueFormatter valueFormatter = new ValueFormatter() {
    };

    protected DataSet(List<T> values, String label) {
        this.values = new ArrayList<>(values);
    }

    public void setValues(List<T> values) {
        this.values = new ArrayList<>(values);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /** The entries here carry no icons, so there is nothing to hide. */
    public void setDrawIcons(boolean drawIcons) {
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
