// Stand-in for MPAndroidChart (JitPack only, not served here): a chart with an x axis under it and y axes beside it, drawn on
// the Canvas from its data (the series by ChartData). It shows the whole range: it neither zooms nor scrolls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    private static final ValueFormatter NUMBER = new ValueFormatter() {
    };

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;
    private boolean drawGridBackground;
    private float extraLeftOffset;
    private int maxVisibleValueCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    /** In dp. */
    public void setExtraLeftOffset(float extraLeftOffset) {
        this.extraLeftOffset = extraLeftOffset;
    }

    /** Past this many entries, no values are written. */
    public void setMaxVisibleValueCount(int maxVisibleValueCount) {
        this.maxVisibleValueCount = maxVisibleValueCount;
    }

    // Zoom and scroll: the stand-in always shows the whole range.
    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleMinima(float scaleX, float scaleY) {
    }

    /**
     * The limit is dropped and the whole x range is always drawn; MPAndroidChart shows at most
     * this x span at a time and scrolls through the rest.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    public void fitScreen() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] b = data == null ? null : data.bounds();
        paint.setTextSize(dp(10));
        paint.setTypeface(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        if (b == null) {
            paint.setTextAlign(Paint.Align.CENTER);
            // The empty chart always shows this fixed text, and there is no setter for it;
            // MPAndroidChart shows "No chart data available." by default and lets setNoDataText
            // change it.
            canvas.drawText("Aucune donnée", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float x0 = (Float.isNaN(xAxis.axisMinimum) ? b[0] - data.xPadding() : xAxis.axisMinimum) - xAxis.spaceMin;
        float x1 = Float.isNaN(xAxis.axisMaximum) ? b[1] + data.xPadding() : xAxis.axisMaximum;
        if (x1 <= x0) x1 = x0 + 1;
        // Both y axes share this one range, built from the left axis's settings, so a minimum,
        // spaceTop or startAtZero set on the right axis is ignored; MPAndroidChart gives each axis
        // its own range.
        float y0 = !Float.isNaN(axisLeft.axisMinimum) ? axisLeft.axisMinimum : axisLeft.startAtZero ? Math.min(0, b[2]) : b[2];
        float y1 = Math.max(b[3], y0);
        y1 += (y1 - y0) * axisLeft.spaceTop / 100f;
        if (y1 <= y0) y1 = y0 + 1;
        float text = paint.getTextSize();
        float left = dp(8 + extraLeftOffset) + labelWidth(axisLeft, y0, y1);
        float right = getWidth() - dp(8) - labelWidth(axisRight, y0, y1);
        float top = dp(8) + text;
        float bottom = getHeight() - dp(8) - (xAxis.isEnabled() ? text + dp(4) : 0);
        float fx0 = x0, fx1 = x1, fy0 = y0, fy1 = y1;
        ChartData.Plot plot = new ChartData.Plot() {
            @Override
            public float x(float x) {
                return left + (x - fx0) / (fx1 - fx0) * (right - left);
            }

            @Override
            public float y(float y) {
                return bottom - (y - fy0) / (fy1 - fy0) * (bottom - top);
            }

            @Override
            public float dp(float dp) {
                return BarLineChartBase.this.dp(dp);
            }
        };
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, axisLeft, plot, left, right, y0, y1, true);
        drawYAxis(canvas, axisRight, plot, left, right, y0, y1, false);
        if (xAxis.isEnabled()) drawXAxis(canvas, plot, top, bottom, x0, x1);
        canvas.save();
        canvas.clipRect(left, top - text - dp(4), right, bottom);
        data.draw(canvas, plot, paint, Math.max(y0, Math.min(0f, y1)), maxVisibleValueCount);
        canvas.restore();
    }

    private void drawXAxis(Canvas canvas, ChartData.Plot plot, float top, float bottom, float x0, float x1) {
        float step = xAxis.granularityEnabled && xAxis.granularity > 0 ? xAxis.granularity : 1f;
        if (xAxis.labelCount > 0 && (x1 - x0) / step > xAxis.labelCount) {
            step *= (float) Math.ceil((x1 - x0) / step / xAxis.labelCount);
        }
        prepare(xAxis);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float v = (float) Math.ceil(x0 / step) * step; v <= x1; v += step) {
            float x = plot.x(v);
            canvas.drawText(format(xAxis, v), x, bottom + dp(4) + paint.getTextSize(), paint);
            if (xAxis.drawGridLines) canvas.drawLine(x, top, x, bottom, paint);
        }
        if (xAxis.drawAxisLine) canvas.drawLine(plot.x(x0), bottom, plot.x(x1), bottom, paint);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, ChartData.Plot plot, float left, float right, float y0, float y1, boolean onLeft) {
        if (!axis.isEnabled()) return;
        prepare(axis);
        paint.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // Each y axis always gets five labels spread evenly over the range, ignoring its
        // labelCount and granularity; MPAndroidChart derives rounded steps from the label count.
        for (int i = 0; i <= 4; i++) {
            float v = y0 + (y1 - y0) * i / 4;
            float y = plot.y(v);
            canvas.drawText(format(axis, v), onLeft ? left - dp(4) : right + dp(4), y + paint.getTextSize() / 3, paint);
            if (axis.drawGridLines) canvas.drawLine(left, y, right, y, paint);
        }
        float x = onLeft ? left : right;
        if (axis.drawAxisLine) canvas.drawLine(x, plot.y(y0), x, plot.y(y1), paint);
    }

    private float labelWidth(YAxis axis, float y0, float y1) {
        if (!axis.isEnabled()) return 0;
        prepare(axis);
        return Math.max(paint.measureText(format(axis, y0)), paint.measureText(format(axis, y1))) + dp(4);
    }

    private void prepare(AxisBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp(1));
        // Axis labels are grey here, while MPAndroidChart draws axis text black by default.
        paint.setColor(Color.GRAY);
        paint.setTextSize(dp(10));
        paint.setTypeface(axis.typeface);
    }

    private static String format(AxisBase axis, float value) {
        return (axis.valueFormatter != null ? axis.valueFormatter : NUMBER).getFormattedValue(value);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
