/*
 * Connects a CategoryAdapter.ViewHolder to its row views. The constructor finds category_image and
 * category_name in the given view, checks their types and stores them in the holder's fields.
 * unbind clears them again. It may be called once per instance: target is nulled on the first
 * call, so a second call throws IllegalStateException.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CategoryAdapter.ViewHolder target;

    @UiThread
    public CategoryAdapter$ViewHolder_ViewBinding(final CategoryAdapter.ViewHolder categoryAdapterViewHolder, final View view) {
        this.target = categoryAdapterViewHolder;
        // findRequiredView fails at once if the id is missing from the layout, instead of leaving
        // the field null.
        categoryAdapterViewHolder.categoryImage = Utils.castView(Utils.findRequiredView(view, R.id.category_image, "field 'categoryImage'"), R.id.category_image, "field 'categoryImage'", ImageView.class);
        categoryAdapterViewHolder.categoryName = Utils.castView(Utils.findRequiredView(view, R.id.category_name, "field 'categoryName'"), R.id.category_name, "field 'categoryName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryImage = null;
        target.categoryName = null;
    }
}
