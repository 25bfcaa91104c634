/*
 * Binds the RecyclerView of FragmentCategories from the categories_rv id and throws if that view
 * is missing or is not a RecyclerView. unbind nulls the field again. A second unbind throws
 * because the first one clears the target.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class FragmentCategories_ViewBinding implements Unbinder {
    private FragmentCategories target;

    @UiThread
    public FragmentCategories_ViewBinding(FragmentCategories fragmentCategories, View view) {
        this.target = fragmentCategories;
        fragmentCategories.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.categories_rv, "field 'recyclerView'"), R.id.categories_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentCategories target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the field makes any repeated unbind fail at the check
        // above.
        this.target = null;

        target.recyclerView = null;
    }
}
