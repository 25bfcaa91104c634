/*
 * Item touch callback that enables no gestures: its movement flags are 0, so ItemTouchHelper never
 * starts a drag or swipe, and the move and swipe hooks do nothing. The adapter passed to the
 * constructor is not kept.
 */
package com.app.zapp.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.adapters.IndustriesGridListAdapter;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {

    public ItemMoveCallback(IndustriesGridListAdapter industriesGridAdapter) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
