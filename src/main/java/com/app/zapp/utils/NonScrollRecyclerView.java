package com.app.zapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that measures tall enough for all its rows, so inside a scrolling parent it shows
 * every row and the parent does the scrolling.
 */
public class NonScrollRecyclerView extends RecyclerView {

    public NonScrollRecyclerView(Context context) {
        super(context);
    }

    public NonScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the height spec is replaced, and the width keeps the parent's. AT_MOST still lets the
     * list be shorter when its rows need less room.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The largest size a MeasureSpec can carry, so the height is limited only by the rows.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
