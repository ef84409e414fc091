package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves on to the next page by itself every interval once startAutoScroll is
 * called. On the last page it goes back to the first when cycle is on, else it stays there.
 */
public class PVAutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler();
    private boolean isCycle = false;
    private int interval = 0;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public PVAutoScrollViewPager(Context context) {
        super(context);
    }

    public PVAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * Starts (or restarts) moving on every interval milliseconds.
     */
    public void startAutoScroll(int interval) {
        this.interval = interval;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    private void scrollOnce() {
        if (getAdapter() == null || getAdapter().getCount() <= 1) {
            return;
        }
        int nextItem = getCurrentItem() + 1;
        if (nextItem < getAdapter().getCount()) {
            setCurrentItem(nextItem, true);
        } else if (isCycle) {
            setCurrentItem(0, true);
        }
    }

    // The pending move is dropped while the pager is off screen and picked up again on return.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (interval > 0) {
            startAutoScroll(interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
