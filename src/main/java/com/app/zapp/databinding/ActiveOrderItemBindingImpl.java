/*
 * Builds the active order item binding from an inflated root. sViewsWithIds maps view ids to slots
 * in an eleven-entry array that mapBindings fills, and the private constructor picks four slots
 * for the parent's fields. executeBindings reads no variables, so the dirty-flag methods only
 * track whether a rebind is pending, and executeBindings just clears that state.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class ActiveOrderItemBindingImpl extends ActiveOrderItemBinding {
  /**
   * Slot 0 belongs to the root, so ids start at 1; each value must be an index below the array
   * size passed to mapBindings, here 11.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.active_order_text, 1);
    sViewsWithIds.put(R.id.active_order_ll, 2);
    sViewsWithIds.put(R.id.active_orders_txt, 3);
    sViewsWithIds.put(R.id.active_orders_value, 4);
    sViewsWithIds.put(R.id.sub_container_ll, 5);
    sViewsWithIds.put(R.id.ll_data, 6);
    sViewsWithIds.put(R.id.store_name, 7);
    sViewsWithIds.put(R.id.order_status, 8);
    sViewsWithIds.put(R.id.store_image, 9);
    sViewsWithIds.put(R.id.view_all_txt, 10);
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll call then narrows it to 0x1;
   * either way hasPendingBindings reports true until executeBindings runs.
   */
  public long mDirtyFlags = -1L;

  public ActiveOrderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private ActiveOrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers follow the map above, e.g. bindings[4] is the view with id active_orders_value
    // and becomes activeOrdersValue, and bindings[10] (view_all_txt) becomes viewAllTxt.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flags are written under the lock on this, the same one hasPendingBindings and
    // executeBindings use; requestRebind is called after the lock is released.
    synchronized(this) {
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
