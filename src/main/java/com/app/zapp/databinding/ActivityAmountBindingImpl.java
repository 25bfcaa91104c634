/*
 * Builds the amount layout binding from an inflated root. mapBindings fills a twelve-entry array
 * using the id-to-slot map below, and the private constructor hands four slots to the parent's
 * fields. No variable is read during binding, so mDirtyFlags only records whether a rebind is
 * pending. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class ActivityAmountBindingImpl extends ActivityAmountBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.pin_ver_ll, 1);
    sViewsWithIds.put(R.id.pin_ver_icon, 2);
    sViewsWithIds.put(R.id.pin_ver_name_txt, 3);
    sViewsWithIds.put(R.id.pin_ver_name_input, 4);
    sViewsWithIds.put(R.id.pin_ver_sec_pin_txt, 5);
    sViewsWithIds.put(R.id.pin_ver_digits_txt, 6);
    sViewsWithIds.put(R.id.EditText_Normal, 7);
    sViewsWithIds.put(R.id.pin_ver_confirm_txt, 8);
    sViewsWithIds.put(R.id.pin_ver_confirm_input, 9);
    sViewsWithIds.put(R.id.pin_ver_cancel_btn, 10);
    sViewsWithIds.put(R.id.pin_ver_next_btn, 11);
  }

  public long mDirtyFlags = -1L;

  public ActivityAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the RelativeLayout root at index 0 plus the eleven mapped ids at 1 through 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private ActivityAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 10 is pin_ver_cancel_btn and 11 is pin_ver_next_btn, so the two buttons reach the
    // parent in that order; both are Buttons, so swapping the slots would not fail a cast but
    // would give each field the other view.
    super(bindingComponent, root
        , (android.widget.Button) bindings[10]
        , (android.widget.EditText) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[11]
        );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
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
  public final boolean hasPendingBindings() {
    // Reads the flags under the same lock invalidateAll and executeBindings use, so it returns
    // true from construction until executeBindings has cleared them.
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
