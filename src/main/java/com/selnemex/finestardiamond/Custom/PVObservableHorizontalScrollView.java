package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that forwards each scroll change to a listener and signals when scrolling
 * appears to have stopped.
 */
public class PVObservableHorizontalScrollView extends HorizontalScrollView {

    private ScrollViewListener scrollViewListener = null;
    private int lastScrollPosition = 0;
    private int delay = 100;

    public PVObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public PVObservableHorizontalScrollView(Context context, AttributeSet attrs,
                                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public PVObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, nothing is recorded or posted.
        if(scrollViewListener != null) {
            lastScrollPosition = getScrollX();
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
            // Every scroll change posts its own check, run after the delay; while the scroll goes
            // on the position has moved by then, so only the last check reports a stop.
            this.postDelayed(new ScrollStoppedTask(lastScrollPosition), delay);
        }
    }
    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
        void onScrollStopped();
    }

    // Reports a stop when the scroll position is unchanged after the delay
    private class ScrollStoppedTask implements Runnable {

        private int lastPosition;

        public ScrollStoppedTask(int lastPosition) {
            this.lastPosition = lastPosition;
        }

        @Override
        public void run() {
            int newPosition = getScrollX();
            // A stop is reported only when the position is still the one captured when this check
            // was posted.
            if(lastPosition == newPosition) {
                scrollViewListener.onScrollStopped();
            }
        }
    }
}
