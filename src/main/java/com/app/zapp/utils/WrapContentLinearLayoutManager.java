package com.app.zapp.utils;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list whose layout pass survives the adapter's data changing without a matching notify
 * (RecyclerView's "Inconsistency detected"): the error is logged and that pass is skipped.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager() {
        // Vertical and not reversed, the same as the one-argument constructor.
        super((Context) null);
    }

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLLM", "layout skipped", e);
        }
    }
}
