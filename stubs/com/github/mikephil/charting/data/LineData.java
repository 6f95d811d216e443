// Stand-in for MPAndroidChart (JitPack only, not served here): the line series of a line chart.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }

    @Override
    protected void drawSet(Canvas canvas, Plot plot, Paint paint, DataSet<?> set, float baseline) {
        // Only a LineDataSet can be drawn, because this cast fails for any other ILineDataSet;
        // MPAndroidChart draws any ILineDataSet.
        LineDataSet line = (LineDataSet) set;
        Path path = new Path();
        for (Entry e : line.values) {
            if (path.isEmpty()) path.moveTo(plot.x(e.getX()), plot.y(e.getY()));
            else path.lineTo(plot.x(e.getX()), plot.y(e.getY()));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(plot.dp(line.lineWidth));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : line.values) {
            paint.setColor(line.circleColor);
            canvas.drawCircle(plot.x(e.getX()), plot.y(e.getY()), plot.dp(line.circleRadius), paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(plot.x(e.getX()), plot.y(e.getY()), plot.dp(line.circleHoleRadius), paint);
        }
    }
}
