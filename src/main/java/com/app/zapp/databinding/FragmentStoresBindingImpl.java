/*
 * Concrete stores screen binding that only maps views. Its constructor has mapBindings collect the
 * layout's views into a 34-slot array by id and passes selected slots to the base constructor. The
 * layout has no variables or bound expressions, so setVariable rejects every id, onFieldChange
 * never reports a change, and executeBindings only clears the dirty flag. invalidateAll and
 * hasPendingBindings still follow the flag protocol, so a rebind request is honoured and completes
 * without touching any view.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class FragmentStoresBindingImpl extends FragmentStoresBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the array mapBindings fills; slot 0 is the root, and
        // slots 1 to 33 follow this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.rl_top, 2);
        sViewsWithIds.put(R.id.top_wallet_total, 3);
        sViewsWithIds.put(R.id.address_spinner, 4);
        sViewsWithIds.put(R.id.address_del, 5);
        sViewsWithIds.put(R.id.address_icon, 6);
        sViewsWithIds.put(R.id.address_title, 7);
        sViewsWithIds.put(R.id.spinner_address, 8);
        sViewsWithIds.put(R.id.address_value, 9);
        sViewsWithIds.put(R.id.downarrow, 10);
        sViewsWithIds.put(R.id.categories_listing, 11);
        sViewsWithIds.put(R.id.swipeContainer, 12);
        // For example, R.id.appBar sits in slot 13, so bindings[13] is the view cast to
        // AppBarLayout and passed as appBar.
        sViewsWithIds.put(R.id.appBar, 13);
        sViewsWithIds.put(R.id.toolbar_layout, 14);
        sViewsWithIds.put(R.id.viewpager_relative_layout, 15);
        sViewsWithIds.put(R.id.viewpager_promo, 16);
        sViewsWithIds.put(R.id.detail_indicator, 17);
        sViewsWithIds.put(R.id.favourites_ll, 18);
        sViewsWithIds.put(R.id.favourites_label, 19);
        sViewsWithIds.put(R.id.favourites_rv, 20);
        sViewsWithIds.put(R.id.storeLabelLL, 21);
        sViewsWithIds.put(R.id.dragLabel, 22);
        sViewsWithIds.put(R.id.ll_label, 23);
        sViewsWithIds.put(R.id.storeLablel, 24);
        sViewsWithIds.put(R.id.storeShowAllCategories, 25);
        sViewsWithIds.put(R.id.tags_listing, 26);
        sViewsWithIds.put(R.id.stores_list_revert, 27);
        sViewsWithIds.put(R.id.categories_rv, 28);
        sViewsWithIds.put(R.id.stores_rv, 29);
        sViewsWithIds.put(R.id.no_records_found, 30);
        sViewsWithIds.put(R.id.loaderView, 31);
        sViewsWithIds.put(R.id.transparent_view, 32);
        sViewsWithIds.put(R.id.loader, 33);
    }

    public FragmentStoresBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots are the root plus the 33 table entries. The count must stay at least one more
        // than the largest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentStoresBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout; a mismatch fails here with
        // ClassCastException.
        super(bindingComponent, root
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (me.relex.circleindicator.CircleIndicator) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.app.zapp.utils.OnlyVerticalSwipeRefreshLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets bit 0x1 and asks for a rebind, replacing the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass just clears the flag, after which hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
