// Stand-in for CircularProgressView (vaibhavlakhera, JitPack only, not served here): a ring that fills
// clockwise from the top with the progress out of 100, the percentage written in its middle.
package com.vaibhavlakhera.circularprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressView extends View {
    private static final int TOTAL = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float shown;

    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        // The AttributeSet only goes to View here: this stub ignores the library's layout
        // attributes (colors, widths, total, text), which the real view reads, and draws fixed
        // colors out of 100.
        super(context, attrs);
    }

    public void setProgress(int progress, boolean animate) {
        float target = Math.max(0, Math.min(TOTAL, progress));
        if (!animate) {
            shown = target;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(shown, target);
        animator.addUpdateListener(a -> {
            shown = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        ring.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(Color.rgb(40, 119, 222));
        canvas.drawArc(ring, -90, 360f * shown / TOTAL, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5f);
        canvas.drawText(Math.round(shown) + "%", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
