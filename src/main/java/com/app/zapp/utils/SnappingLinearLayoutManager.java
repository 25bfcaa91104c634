/*
 * Vertical linear layout manager whose smooth scrolls stop with the target item aligned to the top
 * of the list rather than to the nearest edge.
 */
package com.app.zapp.utils;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context) {
        // vertical orientation
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

            // A fresh scroller is made on each call, and starting it stops any smooth scroll
            // already running.
            TopSnappedSmoothScroller characterScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
            characterScroller.setTargetPosition(position);
            startSmoothScroll(characterScroller);

        }

    public final class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int getVerticalSnapPreference() {
            // SNAP_TO_START aligns the item's top with the list's top, even when the item comes
            // from above.
            return SNAP_TO_START;
        }
                @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            // The direction comes from the outer manager, which compares the target with the first
            // visible position.
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
