/*
 * Declares the orders-list binding type. The constructor stores three non-null views, and inflate
 * creates the fragment_orders_list layout through ViewDataBinding using the default binding
 * component.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zapp.R;

public abstract class FragmentOrdersListBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout noRecordsFound;
    @NonNull
    public final RecyclerView ordersRv;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    /**
     * The 0 passed to the superclass means there are no observable fields to watch.
     */
    public FragmentOrdersListBinding(Object bindingComponent, View root, RelativeLayout noRecordsFound, RecyclerView ordersRv, SwipeRefreshLayout swipeContainer) {
        super(bindingComponent, root, 0);
        this.noRecordsFound = noRecordsFound;
        this.ordersRv = ordersRv;
        this.swipeContainer = swipeContainer;
    }

    /**
     * With attachToRoot false, the inflated view is not added to root, and root only provides
     * layout parameters.
     */
    @NonNull
    public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentOrdersListBinding>inflateInternal(inflater, R.layout.fragment_orders_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
