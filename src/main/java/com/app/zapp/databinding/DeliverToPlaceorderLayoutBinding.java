/*
 * Finds the four required views of a deliver-to header under a given root view and keeps them in
 * final fields: the address text, the deliver-to label, the forward icon and a second deliver-to
 * text. bind is the way in from a view. It checks each id in turn and fails on the first one not
 * found, so the root must already contain all four.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;

public final class DeliverToPlaceorderLayoutBinding {
  @NonNull
  public final TextView actionbarAddress;

  @NonNull
  public final TextView actionbarDeliverTo;

  @NonNull
  public final ImageView actionbarForwardIcon;

  @NonNull
  public final TextView deliverTo;

  public DeliverToPlaceorderLayoutBinding(@NonNull TextView actionbarAddress,
      @NonNull TextView actionbarDeliverTo, @NonNull ImageView actionbarForwardIcon,
      @NonNull TextView deliverTo) {
    this.actionbarAddress = actionbarAddress;
    this.actionbarDeliverTo = actionbarDeliverTo;
    this.actionbarForwardIcon = actionbarForwardIcon;
    this.deliverTo = deliverTo;
  }

  @NonNull
  public static DeliverToPlaceorderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id always holds
    // the last id tried, which is the missing one when the block is left early.
    missingId: {
      id = R.id.actionbarAddress;
      TextView actionbarAddress = ViewBindings.findChildViewById(rootView, id);
      if (actionbarAddress == null) {
        break missingId;
      }

      id = R.id.actionbarDeliverTo;
      TextView actionbarDeliverTo = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDeliverTo == null) {
        break missingId;
      }

      id = R.id.actionbarForwardIcon;
      ImageView actionbarForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionbarForwardIcon == null) {
        break missingId;
      }

      id = R.id.deliverTo;
      TextView deliverTo = ViewBindings.findChildViewById(rootView, id);
      if (deliverTo == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new DeliverToPlaceorderLayoutBinding(actionbarAddress, actionbarDeliverTo,
          actionbarForwardIcon, deliverTo);
    }
    // The numeric id is turned into its resource name so that the message names the view. For
    // example, a missing deliverTo reports the name of R.id.deliverTo, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
