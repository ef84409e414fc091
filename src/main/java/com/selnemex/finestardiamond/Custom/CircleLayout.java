package com.selnemex.finestardiamond.Custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * A ViewGroup that places its children, evenly spaced, on a circle inside its bounds, the first at
 * the top. A drag turns the circle round its centre; on release it keeps turning at the release
 * speed and slows to a stop over the touch move time.
 */
public class CircleLayout extends ViewGroup {

    private float angle = 0;
    private int touchMoveTime = 1000;

    private final int touchSlop;
    private float downX, downY, lastTouchAngle;
    private boolean isDragging = false;
    private VelocityTracker velocityTracker;
    private ValueAnimator glideAnimator;

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Milliseconds the circle takes to come to rest after the finger is lifted.
     */
    public void setTouchMoveTime(int touchMoveTime) {
        this.touchMoveTime = touchMoveTime;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int maxChild = 0;
        for (int pos = 0; pos < count; pos++) {
            View child = getChildAt(pos);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        float centerX = (r - l) / 2f;
        float centerY = (b - t) / 2f;
        float radius = Math.max(0, Math.min(centerX, centerY) - maxChild / 2f);

        for (int pos = 0; pos < count; pos++) {
            View child = getChildAt(pos);
            double childAngle = Math.toRadians(angle - 90 + pos * 360f / count);
            int x = Math.round(centerX + radius * (float) Math.cos(childAngle) - child.getMeasuredWidth() / 2f);
            int y = Math.round(centerY + radius * (float) Math.sin(childAngle) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    private void setAngle(float angle) {
        this.angle = angle % 360;
        // Only the children move, so they are placed again without measuring the whole screen.
        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
    }

    private float touchAngle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    // A child keeps its taps; once the finger has moved past the slop the drag belongs to the circle.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                float touchAngle = touchAngle(event.getX(), event.getY());
                float delta = touchAngle - lastTouchAngle;
                // Crossing the -180/180 line is a small step, not a whole turn.
                if (delta > 180) delta -= 360;
                if (delta < -180) delta += 360;
                lastTouchAngle = touchAngle;
                setAngle(angle + delta);
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1);
                glide(event.getX(), event.getY(), velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                // fall through
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startTouch(MotionEvent event) {
        if (glideAnimator != null) {
            glideAnimator.cancel();
        }
        downX = event.getX();
        downY = event.getY();
        lastTouchAngle = touchAngle(downX, downY);
        isDragging = false;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.clear();
        velocityTracker.addMovement(event);
    }

    // Turns on from the release speed (degrees per ms) with an ease-out that stops after touchMoveTime.
    private void glide(float x, float y, float velocityX, float velocityY) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        if (distance == 0 || touchMoveTime <= 0) {
            return;
        }
        // The part of the finger's speed that goes round the centre, as an angle.
        float angularSpeed = (float) Math.toDegrees((dx * velocityY - dy * velocityX) / (distance * distance));
        // DecelerateInterpolator(1) starts at twice the mean speed, so half speed x time matches the release.
        final float startAngle = angle;
        final float turn = angularSpeed * touchMoveTime / 2f;
        glideAnimator = ValueAnimator.ofFloat(0, 1);
        glideAnimator.setDuration(touchMoveTime);
        glideAnimator.setInterpolator(new DecelerateInterpolator());
        glideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAngle(startAngle + turn * (float) animation.getAnimatedValue());
            }
        });
        glideAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (glideAnimator != null) {
            glideAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
