/*
 * Shrinks ViewPager pages as they move away from the centre. The page offset is clamped to -1..1
 * and turned into a 0..1 closeness. That closeness is then mapped linearly onto a scale between
 * MIN_SCALE and MAX_SCALE.
 */
package com.jalrenix.lalitbaldaniya;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

// Create the custom class that will control the transformations
public class ExpandingViewPagerTransformer implements ViewPager.PageTransformer {


    public static final float MIN_SCALE = 0.8f;
    public static final float MAX_SCALE = 1f;

    // The main function that comes with the PageTransformer Interface and performs the actual transformation
    @Override
    public void transformPage(View view, float position) {

        // Clamp the position to the range -1 to 1
        if( position < -1)
            position = -1;

        if (position > 1)
            position = 1;

        float scale;
        // Position is negative so we are moving to the left
        if(position < 0) {
            scale = position + 1;
        }
        else {
            scale = 1 - position;
        }

        // Example: position 0.5 gives closeness 0.5, so the scale is 0.5 * 0.2 + 0.8 = 0.9, while
        // a centred page stays at 1.
        scale = scale * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
        view.setScaleX(scale);
        view.setScaleY(scale);

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }

    }
}
