/*
 * Wraps an inflated stores sheet as a plain view binding: bind looks up the required list inside
 * the given root, and the resulting object exposes the root LinearLayout and that ListView.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;

/**
 * View binding for the stores sheet.
 */
public final class BottomSheetDialogStoresBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView bottomSheetListview;

  public BottomSheetDialogStoresBinding(@NonNull LinearLayout rootView,
      @NonNull ListView bottomSheetListview) {
    this.rootView = rootView;
    this.bottomSheetListview = bottomSheetListview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogStoresBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early when the list is absent, so the exception below is reached
    // only for a missing view; its message gives the full resource name, of the form
    // package:id/bottom_sheet_listview.
    missingId: {
      id = R.id.bottom_sheet_listview;
      ListView bottomSheetListview = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetListview == null) {
        break missingId;
      }

      return new BottomSheetDialogStoresBinding((LinearLayout) rootView, bottomSheetListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
