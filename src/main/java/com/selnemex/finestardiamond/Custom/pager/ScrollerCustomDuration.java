/*
 * A Scroller that multiplies the duration of each five-argument startScroll call by an adjustable
 * factor, so a caller can slow down or speed up programmatic scrolls. setScrollDurationFactor
 * changes the factor for later scrolls.
 */
package com.selnemex.finestardiamond.Custom.pager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCustomDuration extends Scroller {
    private double mScrollFactor = 1.0;

    // Stretches the scroll duration by the configured factor
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: a 250 ms request with factor 2.5 becomes 625 ms. The int cast truncates, so 251
        // ms with factor 0.5 gives 125 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
    }

    public ScrollerCustomDuration(Context context) {
        super(context);
    }

    public ScrollerCustomDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * Set Scroll Factor.
     * @param scrollFactor
     */
    public void setScrollDurationFactor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }



}
