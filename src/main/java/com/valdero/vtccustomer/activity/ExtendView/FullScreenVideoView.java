/*
 * A VideoView whose measured size is replaced by the space its parent offers.
 */
package com.valdero.vtccustomer.activity.ExtendView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {
        super(context);
    }
    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size super.onMeasure picked to keep the video's aspect ratio with the
        // parent's specs, so the view is not shrunk to that ratio.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
