/*
 * Binds the cart fragment's layout by finding its views once through a static table of ids and
 * slots, then passing nine of them to the parent binding's constructor. The public constructor
 * fills every slot with mapBindings. The private constructor then casts and stores the views,
 * clears the root's tag, records this binding on the root and marks it dirty. There are no
 * variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear mDirtyFlags under the object's lock.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.zapp.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public final class FragmentCartNewBindingImpl extends FragmentCartNewBinding {

    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is left for the root view, so
     * the ids fill slots 1 to 20.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cart_ll, 1);
        sViewsWithIds.put(R.id.cart_listview_rl, 2);
        sViewsWithIds.put(R.id.listview, 3);
        sViewsWithIds.put(R.id.no_records, 4);
        sViewsWithIds.put(R.id.cart_bar4, 5);
        sViewsWithIds.put(R.id.cart_after_item_discount_rl, 6);
        sViewsWithIds.put(R.id.cart_after_item_total_discount, 7);
        sViewsWithIds.put(R.id.cart_after_item_discount_value, 8);
        sViewsWithIds.put(R.id.cart_discount_rl, 9);
        sViewsWithIds.put(R.id.cart_total_discount, 10);
        sViewsWithIds.put(R.id.cart_discount_value, 11);
        sViewsWithIds.put(R.id.cart_amount_rl, 12);
        sViewsWithIds.put(R.id.cart_total_amount, 13);
        sViewsWithIds.put(R.id.cart_amount_value, 14);
        sViewsWithIds.put(R.id.checkout_rl, 15);
        sViewsWithIds.put(R.id.clear_all_btn, 16);
        sViewsWithIds.put(R.id.addMoreBtn, 17);
        sViewsWithIds.put(R.id.cart_sub_total_amount, 18);
        sViewsWithIds.put(R.id.cart_sub_amount_value, 19);
        sViewsWithIds.put(R.id.checkout_btn, 20);
    }

    public FragmentCartNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots is 20 mapped ids plus the root at slot 0. mapBindings walks the view tree from
        // root and fills each slot whose view it finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private FragmentCartNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 0, 3, 8, 11, 14, 16, 17, 19 and 20 are kept. The other slots are filled but
        // not stored. If a kept slot holds a view of another type, the cast fails with
        // ClassCastException.
        super(bindingComponent, root
            , (Button) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[19]
            , (Button) bindings[20]
            , (Button) bindings[16]
            , (SwipeMenuListView) bindings[3]
            , (RelativeLayout) bindings[0]
            );
        // Clears the layout tag that mapBindings used to recognise the root. setRootTag then
        // stores this binding on the root view.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a rebind as pending. requestRebind schedules executeBindings, which sets
                // the flags back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, because the initializer runs after the super constructor. The
     * constructor's call to invalidateAll then lowers it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
