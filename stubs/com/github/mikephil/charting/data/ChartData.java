// Stand-in for MPAndroidChart (JitPack only, not served here): the data sets a chart draws, with the size (dp) and face of the value texts.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    final List<T> dataSets;
    float valueTextSize = 9f;
    Typeface valueTypeface;

    /** Where a value falls on the chart, in pixels; dp() turns dp into pixels. */
    public interface Plot {
        float x(float x);

        float y(float y);

        float dp(float dp);
    }

    protected ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** The chart reads the entries each time it draws, so nothing is kept to recompute. */
    public void notifyDataChanged() {
    }

    public void clearValues() {
        dataSets.clear();
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    /** {xMin, xMax, yMin, yMax} of all entries, or null when there are none. */
    public float[] bounds() {
        float[] b = null;
        for (DataSet<?> set : sets()) {
            for (Entry e : set.values) {
                if (b == null) b = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        return b;
    }

    /** Room kept on each side of the entries, in x units. */
    public float xPadding() {
        return 0f;
    }

    /** Draws each series from the baseline value, then the values over their points. */
    public void draw(Canvas canvas, Plot plot, Paint paint, float baseline, int maxValueCount) {
        int count = 0;
        for (DataSet<?> set : sets()) {
            paint.setColor(set.color);
            drawSet(canvas, plot, paint, set, baseline);
            count += set.values.size();
        }
        if (count > maxValueCount) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(plot.dp(valueTextSize));
        paint.setTypeface(valueTypeface);
        for (DataSet<?> set : sets()) {
            if (!set.drawValues) continue;
            for (Entry e : set.values) {
                canvas.drawText(set.valueFormatter.getFormattedValue(e.getY()), plot.x(e.getX()), plot.y(e.getY()) - plot.dp(4), paint);
            }
        }
    }

    protected abstract void drawSet(Canvas canvas, Plot plot, Paint paint, DataSet<?> set, float baseline);

    private List<DataSet<?>> sets() {
        List<DataSet<?>> sets = new ArrayList<>();
        for (T set : dataSets) sets.add((DataSet<?>) set);
        return sets;
    }
}
