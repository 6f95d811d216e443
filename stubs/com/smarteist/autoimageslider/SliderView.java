// Stand-in for the auto image slider (smarteist, JitPack only, not served here): shows one page of its
// adapter at a time; a tap goes to the next page, and once started it moves on by itself every few seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private static final long CYCLE_MS = 4000;

    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    private boolean cycling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (cycling) postDelayed(this, CYCLE_MS);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tap moves to the next page here, while the smarteist slider pages by swiping. This
        // stub also reads no XML attributes, such as the auto-cycle settings.
        setOnClickListener(v -> showNext());
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) adapter;
        removeAllViews();
        holder = null;
        position = 0;
        if (adapter.getCount() > 0) {
            holder = this.adapter.onCreateViewHolder(this);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.adapter.onBindViewHolder(holder, 0);
        }
    }

    public void startAutoCycle() {
        cycling = true;
        removeCallbacks(next);
        postDelayed(next, CYCLE_MS);
    }

    private void showNext() {
        if (holder == null || adapter.getCount() == 0) return;
        position = (position + 1) % adapter.getCount();
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
