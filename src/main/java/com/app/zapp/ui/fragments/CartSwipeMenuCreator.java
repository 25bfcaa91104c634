/*
 * Builds the swipe menu for cart rows. Rows of view type 0 get one red delete action with a white
 * title, a width taken from a dimension resource and title size 16. Other view types get no menu
 * item.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.app.zapp.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public final class CartSwipeMenuCreator implements SwipeMenuCreator {
    private final FragmentCart fragment;

    public CartSwipeMenuCreator(FragmentCart fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Only view type 0 gets an item, so index 0 in CartMenuItemClickListener is this delete
        // action.
        if(menu.mViewType == 0) {
            Context context = fragment.activityWeakReference.get();
            SwipeMenuItem deleteItem = new SwipeMenuItem();
            // set item background
            deleteItem.setBackground(new ColorDrawable(fragment.activityWeakReference.get().getResources().getColor(R.color.colorRed)));
            // set item width
            deleteItem.setWidth((int) fragment.getResources().getDimension(R.dimen.size_sliding_cart_item));
            deleteItem.setTitle(fragment.activityWeakReference.get().getResources().getString(R.string.delete));
            deleteItem.setTitleColor(Color.WHITE);
            fragment.getResources().getDimension(R.dimen.dimen_sp_16);
            // set item title fontsize
            deleteItem.setTitleSize(16);
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    }
}
