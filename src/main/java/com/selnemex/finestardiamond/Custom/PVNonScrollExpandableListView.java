/*
 * Expands an ExpandableListView to the full height of its rows instead of letting it scroll inside
 * its own bounds. onMeasure measures with a very large AT_MOST height, then pins the layout height
 * to the measured result.
 */
package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class PVNonScrollExpandableListView extends ExpandableListView {

    public PVNonScrollExpandableListView(Context context) {
        super(context);
    }

    public PVNonScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PVNonScrollExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest AT_MOST height so every row is laid out and nothing scrolls
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        // Writing the measured height into the layout params makes later layout passes keep the
        // full content height.
        getLayoutParams().height = getMeasuredHeight();
    }
}
