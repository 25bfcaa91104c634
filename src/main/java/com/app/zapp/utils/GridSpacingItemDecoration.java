/*
 * Sets per-item offsets so items in a two-column RecyclerView grid are evenly spaced, working out
 * each item's column and row from its adapter position.
 */
package com.app.zapp.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount, spacing;
    public final boolean includeEdge;

    public GridSpacingItemDecoration(int spacing) {
        spanCount = 2;
        this.spacing = spacing;
        includeEdge = false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spacing 30: column 0 gets left 0 and right 30 - 15 = 15, column 1 gets left 15 and
        // right 0, so adjacent items are 30 apart with no outer margin.
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get top spacing, so the grid starts flush with the top.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
