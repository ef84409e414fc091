/*
 * ACTION_DOWN records the start point and its angle about the view's centre. ACTION_MOVE becomes a
 * drag once the finger passes the touch slop from that start, then adds each change of angle to
 * the list's angle, which places the items again. ACTION_UP with no drag hit-tests the children.
 * isDragging is reset only on ACTION_DOWN.
 */
package com.selnemex.finestardiamond.Custom.PVCircularList;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch handling of a PVCircularListView: a drag turns the items round the centre, a tap (no
 * movement past the touch slop) on an item reports that item and its position.
 */
public class PVCircularTouchListener implements View.OnTouchListener {

    public interface CircularItemClickListener {
        void onItemClick(View item, int position);
    }

    private final PVCircularListView listView;
    private final int touchSlop;
    private CircularItemClickListener itemClickListener;
    private float downX, downY, lastTouchAngle;
    private boolean isDragging = false;

    PVCircularTouchListener(PVCircularListView listView) {
        this.listView = listView;
        touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    void setItemClickListener(CircularItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Gives the angle in degrees of a point about the view's centre, from -180 to 180. It is 0 to
     * the right and grows clockwise because screen y points down, so a point straight below the
     * centre gives 90.
     */
    private float touchAngle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - listView.getHeight() / 2f, x - listView.getWidth() / 2f));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouchAngle = touchAngle(downX, downY);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    isDragging = true;
                    // Keeps a scrolling parent from taking the gesture once it has become a drag.
                    listView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isDragging) {
                    float touchAngle = touchAngle(event.getX(), event.getY());
                    // Example: moving from 170 to -175 gives a raw delta of -345, which the check
                    // below turns into +15.
                    float delta = touchAngle - lastTouchAngle;
                    // Crossing the -180/180 line is a small step, not a whole turn.
                    if (delta > 180) delta -= 360;
                    if (delta < -180) delta += 360;
                    lastTouchAngle = touchAngle;
                    listView.setAngle(listView.getAngle() + delta);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isDragging && itemClickListener != null) {
                    Rect hitRect = new Rect();
                    for (int pos = 0; pos < listView.getChildCount(); pos++) {
                        View item = listView.getChildAt(pos);
                        item.getHitRect(hitRect);
                        // Hit rects are in the list's coordinates, as is the event, since the
                        // listener is set on the list itself. The first matching child by index
                        // wins, and its index is its adapter position.
                        if (hitRect.contains((int) event.getX(), (int) event.getY())) {
                            itemClickListener.onItemClick(item, pos);
                            break;
                        }
                    }
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming here.
        return true;
    }
}
