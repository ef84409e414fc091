/*
 * Scroll offsets reach the listener after ScrollView has applied them, with the old offsets
 * alongside, so the listener can tell the direction and size of each step.
 */
package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that forwards each scroll change to a listener.
 */
public class PVScrollView extends ScrollView {

    private PVScrollViewListener scrollViewListener = null;

    public PVScrollView(Context context) {
        super(context);
    }

    public PVScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept; passing null stops the forwarding.
     */
    public void setScrollViewListener(PVScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Without a listener the change is handled by ScrollView alone.
        if(scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface PVScrollViewListener {
        void onScrollChanged(PVScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
