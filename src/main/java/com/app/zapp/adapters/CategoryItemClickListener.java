/*
 * Opens the product list for a tapped category. The view tag is a row position into the adapter's
 * mData. The adapter's listener, cast to FragmentCategories, provides the MainActivity that runs
 * openFragmentProducts.
 */
package com.app.zapp.adapters;

import android.view.View;

import com.app.zapp.models.Category;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentCategories;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;

    public CategoryItemClickListener(final CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        // The tag must be an Integer. An out-of-range position throws from mData.get before the
        // listener is checked.
        final int position = (int)view.getTag();
        final Category mData = this.adapter.mData.get(position);
        if (this.adapter.onDataChangeListener != null) {
            final CategoryAdapter.OnDataChangeListener onDataChangeListener = this.adapter.onDataChangeListener;
                            ((MainActivity) ((FragmentCategories) onDataChangeListener).weakReference.get()).openFragmentProducts(mData);
        }
    }
}
