package com.jalrenix.lalitbaldaniya.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Scrolls its text upward, one pixel a step, in a loop while it is on screen.
 */
public class VerticalMarqueeTextView extends TextView {

    private static final long STEP_DELAY = 40;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Once the text has left the top, it starts again from below the bottom edge.
            if (getLayout() != null && getScrollY() >= getLayout().getHeight()) {
                scrollTo(0, -getHeight());
            } else {
                scrollBy(0, 1);
            }
            postDelayed(this, STEP_DELAY);
        }
    };

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(step, STEP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
