// Stand-in for MPAndroidChart (JitPack only, not served here): the bar series of a bar chart; a bar's width is in x units.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    @Override
    public float xPadding() {
        return 0.5f;
    }

    @Override
    protected void drawSet(Canvas canvas, Plot plot, Paint paint, DataSet<?> set, float baseline) {
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : set.values) {
            canvas.drawRect(plot.x(e.getX() - barWidth / 2), plot.y(Math.max(e.getY(), baseline)),
                    plot.x(e.getX() + barWidth / 2), plot.y(Math.min(e.getY(), baseline)), paint);
        }
    }
}
