package com.app.zapp.databinding;

import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

/**
 * View binding for the stores sheet; the root is accepted but not kept.
 */
public final class BottomSheetDialogStoresBinding {
  @NonNull
  public final ListView bottomSheetListview;

  public BottomSheetDialogStoresBinding(@NonNull LinearLayout rootView,
      @NonNull ListView bottomSheetListview) {
    // Only the list view is stored; the caller must keep the root view itself.
    this.bottomSheetListview = bottomSheetListview;
  }
}
