// Stand-in for ChipCloud (adroitandroid, JitPack only, not served here): a cloud of labelled chips in rows.
// In MULTI mode a tap picks or unpicks a chip, which changes colour (over the transition time) and tells
// the listener its index. Configure sets a cloud up and fills it with its labels; chips added later with
// addChipnew take the same look.
package com.adroitandroid.chipcloud;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class ChipCloud extends FlowLayout {

    /**
     * The library's Mode also offers single-choice modes such as SINGLE; this stub has MULTI
     * alone, and Configure.mode ignores its argument, so every cloud lets any number of chips be
     * picked.
     */
    public enum Mode { MULTI }

    private int selectedColor = Color.rgb(40, 119, 222);
    private int selectedFontColor = Color.WHITE;
    private int deselectedColor = Color.rgb(225, 225, 225);
    private int deselectedFontColor = Color.DKGRAY;
    private int selectTransitionMS = 500;
    private int deselectTransitionMS = 250;
    private boolean allCaps;
    private int textSize;
    private int chipPaddingLeft = -1;
    private int chipPaddingRight = -1;
    private ChipListener listener;

    public ChipCloud(Context context) {
        super(context);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChipnew(String label) {
        TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setAllCaps(allCaps);
        if (textSize > 0) chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        chip.setPadding(chipPaddingLeft >= 0 ? chipPaddingLeft : 2 * pad, pad, chipPaddingRight >= 0 ? chipPaddingRight : 2 * pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * pad);
        background.setColor(deselectedColor);
        chip.setBackground(background);
        chip.setTextColor(deselectedFontColor);
        chip.setOnClickListener(v -> {
            boolean select = !v.isSelected();
            v.setSelected(select);
            chip.setTextColor(select ? selectedFontColor : deselectedFontColor);
            ValueAnimator fade = ValueAnimator.ofArgb(select ? deselectedColor : selectedColor, select ? selectedColor : deselectedColor);
            fade.setDuration(select ? selectTransitionMS : deselectTransitionMS);
            fade.addUpdateListener(a -> background.setColor((int) a.getAnimatedValue()));
            fade.start();
            if (listener == null) return;
            if (select) listener.chipSelected(indexOfChild(v));
            else listener.chipDeselected(indexOfChild(v));
        });
        addView(chip);
    }

    String labelAt(int index) {
        return ((TextView) getChildAt(index)).getText().toString();
    }

    public static class Configure {
        private ChipCloud chipCloud;
        private int selectedColor = Color.rgb(40, 119, 222);
        private int selectedFontColor = Color.WHITE;
        private int deselectedColor = Color.rgb(225, 225, 225);
        private int deselectedFontColor = Color.DKGRAY;
        private int selectTransitionMS = 500;
        private int deselectTransitionMS = 250;
        private String[] labels = new String[0];
        private boolean allCaps;
        private int textSize;
        private int verticalSpacing;
        private int minHorizontalSpacing;
        private int paddingLeft = -1;
        private int paddingRight = -1;
        private ChipListener chipListener;
        private int setchipCloudId;

        public Configure chipCloud(ChipCloud chipCloud) {
            this.chipCloud = chipCloud;
            return this;
        }

        public Configure selectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public Configure selectedFontColor(int color) {
            selectedFontColor = color;
            return this;
        }

        public Configure deselectedColor(int color) {
            deselectedColor = color;
            return this;
        }

        public Configure deselectedFontColor(int color) {
            deselectedFontColor = color;
            return this;
        }

        public Configure selectTransitionMS(int ms) {
            selectTransitionMS = ms;
            return this;
        }

        public Configure deselectTransitionMS(int ms) {
            deselectTransitionMS = ms;
            return this;
        }

        public Configure labels(String[] labels) {
            this.labels = labels;
            return this;
        }

        /** MULTI is the only mode: any number of chips can be picked. */
        public Configure mode(Mode mode) {
            return this;
        }

        public Configure allCaps(boolean allCaps) {
            this.allCaps = allCaps;
            return this;
        }

        /** Rows start on the left, the only gravity. */
        public Configure gravity(FlowLayout.Gravity gravity) {
            return this;
        }

        /** In pixels. */
        public Configure textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Configure verticalSpacing(int spacing) {
            verticalSpacing = spacing;
            return this;
        }

        public Configure minHorizontalSpacing(int spacing) {
            minHorizontalSpacing = spacing;
            return this;
        }

        public Configure paddingLeftSize(int padding) {
            paddingLeft = padding;
            return this;
        }

        public Configure paddingRightSize(int padding) {
            paddingRight = padding;
            return this;
        }

        public Configure chipListener(ChipListener listener) {
            chipListener = listener;
            return this;
        }

        /** Sets the cloud up and replaces its chips with one a label. */
        public void build() {
            ChipCloud cloud = chipCloud;
            cloud.selectedColor = selectedColor;
            cloud.selectedFontColor = selectedFontColor;
            cloud.deselectedColor = deselectedColor;
            cloud.deselectedFontColor = deselectedFontColor;
            cloud.selectTransitionMS = selectTransitionMS;
            cloud.deselectTransitionMS = deselectTransitionMS;
            cloud.allCaps = allCaps;
            cloud.textSize = textSize;
            cloud.verticalSpacing = verticalSpacing;
            cloud.horizontalSpacing = minHorizontalSpacing;
            cloud.chipPaddingLeft = paddingLeft;
            cloud.chipPaddingRight = paddingRight;
            cloud.listener = chipListener;
            cloud.removeAllViews();
            for (String label : labels) cloud.addChipnew(label);
        }

        /** The label of the chip at index in the cloud. */
        public String getchipCloud(int index) {
            return chipCloud.labelAt(index);
        }

        public int getSetchipCloudId() {
            return setchipCloudId;
        }

        public void setSetchipCloudId(int id) {
            setchipCloudId = id;
        }
    }
}
