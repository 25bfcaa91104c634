/*
 * Holds the views of the cart screen: buttons for adding more, checking out and clearing all, four
 * amount texts, the swipe-menu list and the root RelativeLayout. inflate builds the screen from
 * fragment_cart_new through the data binding library with the default binding component. This
 * class declares no bindable variables.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public abstract class FragmentCartNewBinding extends ViewDataBinding {
    @NonNull
    public final Button addMoreBtn;
    @NonNull
    public final TextView cartAfterItemDiscountValue;
    @NonNull
    public final TextView cartAmountValue;
    @NonNull
    public final TextView cartDiscountValue;
    @NonNull
    public final TextView cartSubAmountValue;
    @NonNull
    public final Button checkoutBtn;
    @NonNull
    public final Button clearAllBtn;
    /**
     * Typed as the library's SwipeMenuListView, so its swipe-menu methods can be called without a
     * cast.
     */
    @NonNull
    public final SwipeMenuListView listview;
    @NonNull
    public final RelativeLayout main;

    public FragmentCartNewBinding(Object _bindingComponent, View _root
        , Button addMoreBtn, TextView cartAfterItemDiscountValue, TextView cartAmountValue
        , TextView cartDiscountValue, TextView cartSubAmountValue, Button checkoutBtn
        , Button clearAllBtn, SwipeMenuListView listview, RelativeLayout main) {
        // 0 observed fields, so none of these views update themselves from model changes.
        super(_bindingComponent, _root, 0);
        this.addMoreBtn = addMoreBtn;
        this.cartAfterItemDiscountValue = cartAfterItemDiscountValue;
        this.cartAmountValue = cartAmountValue;
        this.cartDiscountValue = cartDiscountValue;
        this.cartSubAmountValue = cartSubAmountValue;
        this.checkoutBtn = checkoutBtn;
        this.clearAllBtn = clearAllBtn;
        this.listview = listview;
        this.main = main;
    }

    @NonNull
    public static FragmentCartNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so a component set through
        // DataBindingUtil.setDefaultComponent applies to this screen too.
        return ViewDataBinding.<FragmentCartNewBinding>inflateInternal(inflater, R.layout.fragment_cart_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
