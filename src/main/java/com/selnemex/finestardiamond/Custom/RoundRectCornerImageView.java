/*
 * Image view that clips whatever it draws to a rounded rectangle with an 18-pixel corner radius.
 */
package com.selnemex.finestardiamond.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundRectCornerImageView extends ImageView {
    public RoundRectCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init();
    }

    private RectF rect;
    private Path path;

    private float radius = 18.0f;

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip rectangle is rebuilt from the current width and height on every draw, so it
        // follows size changes. It covers the whole view, padding included.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip has to be set before super.onDraw, because only drawing done after clipPath is
        // clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
