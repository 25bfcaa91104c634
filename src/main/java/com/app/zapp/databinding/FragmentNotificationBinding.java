/*
 * Declares the notification screen's binding type. The constructor stores four non-null views, and
 * inflate inflates fragment_notification through ViewDataBinding with the default binding
 * component and returns the resulting binding.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zapp.R;

public abstract class FragmentNotificationBinding extends ViewDataBinding {

    @NonNull
    public final TextView markAllAsRead;
    @NonNull
    public final RelativeLayout noOrdersHere;
    @NonNull
    public final RecyclerView notificationRecyclyer;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    /**
     * The 0 is the count of observed local fields passed to ViewDataBinding. The implementing
     * class's onFieldChange returns false for every change.
     */
    public FragmentNotificationBinding(Object bindingComponent, View root, TextView markAllAsRead, RelativeLayout noOrdersHere, RecyclerView notificationRecyclyer, SwipeRefreshLayout swipeContainer) {
        super(bindingComponent, root, 0);
        this.markAllAsRead = markAllAsRead;
        this.noOrdersHere = noOrdersHere;
        this.notificationRecyclyer = notificationRecyclyer;
        this.swipeContainer = swipeContainer;
    }

    /**
     * attachToRoot is passed straight through. With false, the new view is not added to root, and
     * root only supplies layout parameters.
     */
    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
