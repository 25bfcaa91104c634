package com.app.zapp.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder of four views with no binding base, flags or rebind logic.
 */
public final class DeliverToPlaceorderLayoutBinding {
  @NonNull
  public final TextView actionbarAddress;

  @NonNull
  public final TextView actionbarDeliverTo;

  @NonNull
  public final ImageView actionbarForwardIcon;

  @NonNull
  public final TextView deliverTo;

  /**
   * Fields are final and marked NonNull, so all four views must be given at construction.
   */
  public DeliverToPlaceorderLayoutBinding(@NonNull TextView actionbarAddress,
      @NonNull TextView actionbarDeliverTo, @NonNull ImageView actionbarForwardIcon,
      @NonNull TextView deliverTo) {
    this.actionbarAddress = actionbarAddress;
    this.actionbarDeliverTo = actionbarDeliverTo;
    this.actionbarForwardIcon = actionbarForwardIcon;
    this.deliverTo = deliverTo;
  }

}
