/*
 * Holds final references to the views of a favourite-store tile, set once from the subclass's
 * lookup of the inflated layout. It declares no bound variable, and the zero passed up means no
 * fields are observed. detailFavorite is the app's own LikeButton type, so the layout must contain
 * that view class at the matching slot.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.utils.likeButton.LikeButton;

public abstract class FullTitleViewItemFavStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addFav;

  @NonNull
  public final LikeButton detailFavorite;

  @NonNull
  public final View favShadow;

  @NonNull
  public final AppCompatImageView favouriteStoreImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView storeDeliveryTime;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final RelativeLayout storeRl;

  /**
   * Parameters arrive in this order from the subclass; here statusImage is an ImageView, not a
   * TextView as in the store tile.
   */
  public FullTitleViewItemFavStoreBinding(Object _bindingComponent, View _root,
      ImageView addFav, LikeButton detailFavorite, View favShadow,
      AppCompatImageView favouriteStoreImage, ImageView statusImage, TextView storeDeliveryTime,
      TextView storeName, RelativeLayout storeRl) {
    super(_bindingComponent, _root, 0);
    this.addFav = addFav;
    this.detailFavorite = detailFavorite;
    this.favShadow = favShadow;
    this.favouriteStoreImage = favouriteStoreImage;
    this.statusImage = statusImage;
    this.storeDeliveryTime = storeDeliveryTime;
    this.storeName = storeName;
    this.storeRl = storeRl;
  }
}
