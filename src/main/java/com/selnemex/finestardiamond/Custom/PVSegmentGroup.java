/*
 * Both constructors read the colour and sizes in init. onFinishInflate then walks the inflated
 * children once, builds a two-state background and text colour for each RadioButton, and pulls
 * every segment after the first back by one stroke width. Children that aren't RadioButtons are
 * skipped but still count when deciding first and last, and buttons added later in code are not
 * styled.
 */
package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup drawn as a segmented control: its RadioButtons become joined segments, outlined in
 * the theme's accent colour and filled with it when checked. Styling happens once, after inflation,
 * and replaces the buttons' own backgrounds, button drawables and text colours.
 */
public class PVSegmentGroup extends RadioGroup {

    private int tintColor;
    private float cornerRadius;
    private int strokeWidth;

    public PVSegmentGroup(Context context) {
        super(context);
        init(context);
    }

    public PVSegmentGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Falls back to dark grey when the theme defines no accent colour.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        tintColor = typedArray.getColor(0, Color.DKGRAY);
        typedArray.recycle();

        // At density 2 the corners are 10px and the stroke 2px; the stroke never drops below 1px
        // on low-density screens.
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 5 * density;
        strokeWidth = Math.max(1, Math.round(density));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int count = getChildCount();
        boolean horizontal = getOrientation() == HORIZONTAL;
        for (int pos = 0; pos < count; pos++) {
            View child = getChildAt(pos);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            RadioButton radioButton = (RadioButton) child;

            // Outer corners are rounded only on the first and last segments.
            float first = pos == 0 ? cornerRadius : 0;
            float last = pos == count - 1 ? cornerRadius : 0;
            // The radii are x/y pairs going clockwise from top-left. Horizontal groups round the
            // left side of the first segment and the right side of the last; vertical groups round
            // the top and bottom instead. A single child gets all four corners rounded.
            float[] radii = horizontal
                    ? new float[]{first, first, last, last, last, last, first, first}
                    : new float[]{first, first, first, first, last, last, last, last};

            StateListDrawable background = new StateListDrawable();
            // The checked state goes first because a StateListDrawable uses the first matching
            // entry, and the empty set matches any state. The text colours below follow the same
            // order.
            background.addState(new int[]{android.R.attr.state_checked}, segment(radii, tintColor));
            background.addState(new int[]{}, segment(radii, Color.TRANSPARENT));
            radioButton.setBackground(background);
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                    new int[]{Color.WHITE, tintColor}));

            // Neighbouring segments share one border line.
            if (pos > 0) {
                // RadioGroup's LayoutParams carry margins; a negative one laps this segment over
                // the previous one's stroke.
                LayoutParams params = (LayoutParams) radioButton.getLayoutParams();
                if (horizontal) {
                    params.leftMargin = -strokeWidth;
                } else {
                    params.topMargin = -strokeWidth;
                }
                radioButton.setLayoutParams(params);
            }
        }
    }

    private GradientDrawable segment(float[] radii, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, tintColor);
        return drawable;
    }
}
