/*
 * Builds the merchant details binding from an inflated root. mapBindings fills a 33-entry array
 * from the id-to-slot map below. The private constructor casts most slots to view types for the
 * parent's fields, and it turns the included action bar's slot into a nested
 * ActionBarTransparentBinding. After that the constructor clears the tags on the two outer
 * LinearLayouts, attaches itself to the root and marks itself dirty. No variables are bound, so
 * executeBindings only resets mDirtyFlags.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class ActivityMerchantDetailsBindingImpl extends ActivityMerchantDetailsBinding {
  /**
   * Slots 0 and 1 have no entry here; mapBindings fills them from their view tags, and the
   * constructor clears those tags on both after casting them to LinearLayout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // grocery_rl2 is the included action bar; its slot is turned into a nested binding rather than
    // stored as a view.
    sViewsWithIds.put(R.id.grocery_rl2, 2);
    sViewsWithIds.put(R.id.data, 3);
    sViewsWithIds.put(R.id.grocery_rl, 4);
    sViewsWithIds.put(R.id.grocery_img, 5);
    sViewsWithIds.put(R.id.groceryLogo, 6);
    sViewsWithIds.put(R.id.store_time, 7);
    sViewsWithIds.put(R.id.store_opening, 8);
    sViewsWithIds.put(R.id.store_opening_time, 9);
    sViewsWithIds.put(R.id.grocery_ll, 10);
    sViewsWithIds.put(R.id.merchant_detail, 11);
    sViewsWithIds.put(R.id.txtView_followers, 12);
    sViewsWithIds.put(R.id.review_bar_rl, 13);
    sViewsWithIds.put(R.id.label_star, 14);
    sViewsWithIds.put(R.id.txtView_review, 15);
    sViewsWithIds.put(R.id.txtView_minimumOrder, 16);
    sViewsWithIds.put(R.id.txtView_deliveryTime, 17);
    sViewsWithIds.put(R.id.txtView_deliveryFee, 18);
    sViewsWithIds.put(R.id.txtView_expense, 19);
    sViewsWithIds.put(R.id.avaialble_days_main_ll, 20);
    sViewsWithIds.put(R.id.img_avl_img, 21);
    sViewsWithIds.put(R.id.txtView_open_close, 22);
    sViewsWithIds.put(R.id.txtView_aval_days, 23);
    sViewsWithIds.put(R.id.image_days_indicator, 24);
    sViewsWithIds.put(R.id.active_days_ll, 25);
    sViewsWithIds.put(R.id.days_layout, 26);
    sViewsWithIds.put(R.id.no_avaialble_data, 27);
    sViewsWithIds.put(R.id.address, 28);
    sViewsWithIds.put(R.id.address_layout, 29);
    sViewsWithIds.put(R.id.locationIcon, 30);
    sViewsWithIds.put(R.id.txtView_address_title, 31);
    sViewsWithIds.put(R.id.txtView_address, 32);
  }

  public long mDirtyFlags = -1L;

  public ActivityMerchantDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 33 slots cover indexes 0 through 32, the highest value in the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
  }
  private ActivityMerchantDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes through ActionBarTransparentBinding.bind when present, which throws
    // NullPointerException if any of its twelve required children is missing; when slot 2 is null,
    // groceryRl2 receives null. Other slots are cast directly, e.g. bindings[26] (days_layout) to
    // RecyclerView, so a view of a different class there throws ClassCastException.
    super(bindingComponent, root
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[26]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , bindings[2] != null ? ActionBarTransparentBinding.bind((android.view.View) bindings[2]) : null
        , (android.widget.ImageView) bindings[24]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[27]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[15]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    ((android.widget.LinearLayout) bindings[1]).setTag(null);
    // Associates this binding with the root view so it can be looked up from that view later.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With no variables to apply, this only clears the flags; the nested action bar binding is a
   * plain view binding and has nothing to execute.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
