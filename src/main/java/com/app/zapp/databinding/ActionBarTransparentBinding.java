/*
 * Wraps an inflated action bar layout by looking up its child views by id and keeping five of them
 * in final fields for callers to use directly. Instances come from the static bind method. It
 * checks twelve required children under the given root, then casts the root to RelativeLayout, and
 * only then calls the constructor. A layout lacking any of those children makes bind throw rather
 * than return a partly filled object. So every field of an instance from bind holds the view found
 * for its id.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;

public final class ActionBarTransparentBinding {
  @NonNull
  public final ImageView actionBarLeft;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final TextView actionBarWelcomeText;

  @NonNull
  public final AppCompatImageButton detailFavorite;

  @NonNull
  public final RelativeLayout detailFavoriteLayout;

  /**
   * Stores the given views as they are, with no checks of its own; bind is what makes sure they
   * are non-null before calling it.
   */
  public ActionBarTransparentBinding(@NonNull ImageView actionBarLeft,
      @NonNull TextView actionBarTitle, @NonNull TextView actionBarWelcomeText,
      @NonNull AppCompatImageButton detailFavorite,
      @NonNull RelativeLayout detailFavoriteLayout) {
    this.actionBarLeft = actionBarLeft;
    this.actionBarTitle = actionBarTitle;
    this.actionBarWelcomeText = actionBarWelcomeText;
    this.detailFavorite = detailFavorite;
    this.detailFavoriteLayout = detailFavoriteLayout;
  }

  /**
   * Returns a new binding or throws NullPointerException naming an absent id. The lookups run in a
   * fixed order, so when several children are missing only the earliest one in that order is
   * reported.
   */
  @NonNull
  public static ActionBarTransparentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Leaving this labeled block by break skips the return inside it and falls through to the
    // error path after it, which is why the return sits inside the block and the throw outside.
    missingId: {
      // Each lookup first writes its id into the shared variable, so on break it still holds the
      // id that failed; for example, with action_bar_cart found but action_bar_cart_rl absent, id
      // is R.id.action_bar_cart_rl when control reaches the message.
      id = R.id.action_bar_cart;
      ImageView actionBarCart = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCart == null) {
        break missingId;
      }

      id = R.id.action_bar_cart_rl;
      RelativeLayout actionBarCartRl = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCartRl == null) {
        break missingId;
      }

      id = R.id.action_bar_left;
      ImageView actionBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLeft == null) {
        break missingId;
      }

      id = R.id.action_bar_ll;
      LinearLayout actionBarLl = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLl == null) {
        break missingId;
      }

      id = R.id.action_bar_logo;
      ImageView actionBarLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLogo == null) {
        break missingId;
      }

      id = R.id.action_bar_logout;
      ImageView actionBarLogout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLogout == null) {
        break missingId;
      }

      id = R.id.action_bar_profile;
      ImageView actionBarProfile = ViewBindings.findChildViewById(rootView, id);
      if (actionBarProfile == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.action_bar_wallet_amount;
      TextView actionBarWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (actionBarWalletAmount == null) {
        break missingId;
      }

      id = R.id.action_bar_welcome_text;
      TextView actionBarWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (actionBarWelcomeText == null) {
        break missingId;
      }

      id = R.id.detail_favorite;
      AppCompatImageButton detailFavorite = ViewBindings.findChildViewById(rootView, id);
      if (detailFavorite == null) {
        break missingId;
      }

      id = R.id.detail_favoriteLayout;
      RelativeLayout detailFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.item_quantity_cart;
      TextView itemQuantityCart = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantityCart == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view error.
      RelativeLayout rootView0 = (RelativeLayout) rootView;

      return new ActionBarTransparentBinding(actionBarLeft,
          actionBarTitle, actionBarWelcomeText, detailFavorite, detailFavoriteLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
