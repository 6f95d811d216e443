/*
 * Turns touch events on a view into four swipe callbacks. onTouch feeds each event to a
 * GestureDetector, whose listener sorts a fling by its dominant axis, distance and speed. The four
 * onSwipe methods are empty hooks that a subclass overrides to act on a swipe.
 */
package com.valdero.vtccustomer.utility;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * The detector's result tells the view whether the event was consumed; for a down press that
     * is onDown's true.
     */
    public boolean onTouch(final View v, final MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeTop() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeBottom() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Returning true is required: if the down press is not consumed, the view gets no further
         * events of the gesture and onFling is never reached.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float e1Y, e2Y, e1X, e2X;
            boolean result = false;
            try {
                e1Y = e1.getY();
                e2Y = e2.getY();

                e1X = e1.getX();
                e2X = e2.getX();

                float diffYSwipe = e2Y - e1Y;
                float diffXSwipe = e2X - e1X;

                // The axis with the larger travel wins, and a tie goes to the vertical branch.
                // Example: a move from (100,200) to (350,240) at 800 px/s gives 250 > 40, clears
                // both 100 thresholds and fires onSwipeRight.
                if (Math.abs(diffXSwipe) > Math.abs(diffYSwipe)) {

                    if (Math.abs(diffXSwipe) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {

                        if (diffXSwipe > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }

                } else if (Math.abs(diffYSwipe) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {

                    if (diffYSwipe > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    result = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
