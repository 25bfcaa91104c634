/*
 * Swipe-to-refresh container that gives up a gesture once the finger drifts sideways, so
 * horizontal scrolling inside it is not taken as a pull to refresh.
 */
package com.app.zapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    public final int touchSlop;
    public float prevX;
    public boolean declined;

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is the platform's scaled distance a finger may move before it counts as a
        // drag.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the X position where the gesture starts; declined is reset only here, so
                // each new gesture is judged afresh.
                MotionEvent clone = MotionEvent.obtain(ev);
                this.prevX = clone.getX();
                this.declined = false; // new action
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - this.prevX);
                // Once sideways travel passes the slop, every later event of the same gesture
                // returns false without reaching the superclass.
                if (this.declined || dx > this.touchSlop) {
                    this.declined = true; // decline further events
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
