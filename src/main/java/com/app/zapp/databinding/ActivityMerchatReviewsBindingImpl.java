/*
 * Builds the merchant reviews binding from an inflated root. mapBindings fills a ten-entry array
 * from the id-to-slot map below, and the private constructor casts seven slots for the parent's
 * fields. It then clears the root's tag, attaches itself to the root and calls invalidateAll.
 * Since no variables are bound, the remaining overrides only set, read or clear mDirtyFlags, and
 * setVariable and onFieldChange return fixed values.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class ActivityMerchatReviewsBindingImpl extends ActivityMerchatReviewsBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.merchant_name, 2);
    sViewsWithIds.put(R.id.btn_cross, 3);
    sViewsWithIds.put(R.id.relative_rating, 4);
    sViewsWithIds.put(R.id.avg_rating, 5);
    sViewsWithIds.put(R.id.totalReviews, 6);
    sViewsWithIds.put(R.id.merchant_rating, 7);
    sViewsWithIds.put(R.id.rating_rv, 8);
    sViewsWithIds.put(R.id.no_records, 9);
  }

  public long mDirtyFlags = -1L;

  public ActivityMerchatReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the RelativeLayout root at 0 plus ids 1 through 9; top_bar and relative_rating
    // get slots but no field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private ActivityMerchatReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The four TextView slots go to parameters of the same type, so only the slot numbers keep
    // them apart: 5 is avg_rating, 2 merchant_name, 9 no_records and 6 totalReviews.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RatingBar) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[6]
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
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for any id and discards the value; executeBindings reads no variables.
   */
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
