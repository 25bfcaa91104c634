// Stand-in for the helper that StoreListingAdapter imports as com.github.ybq.android.spinkit.BindingInflater
// (not part of SpinKit, not served here): inflates a data-binding layout for a RecyclerView row,
// as DataBindingUtil.inflate does, taking the LayoutInflater from the parent's context.
package com.github.ybq.android.spinkit;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class BindingInflater {

    private BindingInflater() {
    }

    /** The last argument is the DataBindingComponent, unused here (the app passes null). */
    public static <T extends ViewDataBinding> T inflate(ViewGroup parent, int layoutId, ViewGroup root,
                                                        boolean attachToRoot, Object bindingComponent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, root, attachToRoot);
    }
}
