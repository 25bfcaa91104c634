/*
 * Gives a RecyclerView a new DefaultItemAnimator, replacing any earlier one; SizeColorAdapter
 * calls it whenever it binds a variation list.
 */
package com.app.zapp.adapters;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Installs a default item animator on lists.
 */
public final class ItemAnimatorHelper {

    public static void applyDefaultItemAnimator(RecyclerView view) {
            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
            view.setItemAnimator(animator);
    }
}
