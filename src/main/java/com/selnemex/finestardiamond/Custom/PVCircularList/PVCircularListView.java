package com.selnemex.finestardiamond.Custom.PVCircularList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows an adapter's views evenly spaced on a circle of the given radius round its centre, the
 * first at the top. A drag turns the circle; a tap on an item reports it to the click listener
 * (both through PVCircularTouchListener).
 */
public class PVCircularListView extends ViewGroup {

    private float radius = 0;
    private float angle = 0;
    private final PVCircularTouchListener touchListener;

    public PVCircularListView(Context context) {
        this(context, null);
    }

    public PVCircularListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchListener = new PVCircularTouchListener(this);
        setOnTouchListener(touchListener);
    }

    /**
     * Radius in pixels from the centre of the list to the centre of each item.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    /**
     * Shows the adapter's views, replacing the ones shown before.
     */
    public void setAdapter(PVCircularAdapter adapter) {
        removeAllViews();
        for (View item : adapter.getAllViews()) {
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            addView(item);
        }
    }

    public void setOnItemClickListener(PVCircularTouchListener.CircularItemClickListener itemClickListener) {
        touchListener.setItemClickListener(itemClickListener);
    }

    float getAngle() {
        return angle;
    }

    void setAngle(float angle) {
        this.angle = angle % 360;
        // Only the items move, so they are placed again without measuring the whole screen.
        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        int maxChild = 0;
        for (int pos = 0; pos < getChildCount(); pos++) {
            View child = getChildAt(pos);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // With wrap_content the list is just big enough for the circle and its items.
        int size = Math.round(2 * radius) + maxChild;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        float centerX = (r - l) / 2f;
        float centerY = (b - t) / 2f;
        for (int pos = 0; pos < count; pos++) {
            View child = getChildAt(pos);
            double childAngle = Math.toRadians(angle - 90 + pos * 360f / count);
            int x = Math.round(centerX + radius * (float) Math.cos(childAngle) - child.getMeasuredWidth() / 2f);
            int y = Math.round(centerY + radius * (float) Math.sin(childAngle) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
