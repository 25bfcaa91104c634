/*
 * Holds direct references to seven views of the industries fragment's layout. The constructor sets
 * them once, and callers reach them through public final fields.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentIndustriesBinding extends ViewDataBinding {
    @NonNull
    public final TextView dragLabel;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final TextView storeShowAllCategories;
    @NonNull
    public final ImageView storesListRevert;
    @NonNull
    public final RecyclerView storesRv;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    @NonNull
    public final LinearLayout view;

    /**
     * The parameter named view is the root passed to ViewDataBinding. The field named view is
     * filled from rootLayout, so in this body a bare view means the parameter and the field must
     * be written this.view.
     */
    public FragmentIndustriesBinding(Object obj, View view, TextView dragLabel, RelativeLayout rlTop, TextView storeShowAllCategories, ImageView storesListRevert, RecyclerView storesRv, SwipeRefreshLayout swipeContainer, LinearLayout rootLayout) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(obj, view, 0);
        this.dragLabel = dragLabel;
        this.rlTop = rlTop;
        this.storeShowAllCategories = storeShowAllCategories;
        this.storesListRevert = storesListRevert;
        this.storesRv = storesRv;
        this.swipeContainer = swipeContainer;
        this.view = rootLayout;
    }
}
