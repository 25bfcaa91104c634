/*
 * A view-binding holder for a product-detail layout whose root is a RelativeLayout. The static
 * bind method looks up each required child by resource ID under a given root view, in a fixed
 * order. It hands the results to the constructor, which stores them in public final fields. Two of
 * the children are wrapped in their own nested bindings rather than kept as plain views. Callers
 * use getRoot and the fields to reach views without repeated lookups.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;
import com.app.zapp.utils.NonScrollRecyclerView;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentProductDetailNoParallaxBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout colorHsvLL;

  @NonNull
  public final LinearLayout colorLL;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView detailAddItem;

  @NonNull
  public final TextView detailBrandName;

  @NonNull
  public final TextView detailCentAmount;

  @NonNull
  public final TextView detailDollarAmount;

  @NonNull
  public final CircleIndicator detailIndicator;

  @NonNull
  public final TextView detailItemName;

  @NonNull
  public final TextView detailQuantity;

  @NonNull
  public final ImageView detailRemoveItem;

  /**
   * A nested binding created from the child view with ID groceryRl2, so its inner views are
   * reached through this object rather than directly.
   */
  @NonNull
  public final ActionBarTransparentBinding groceryRl2;

  @NonNull
  public final TextView outOfStock;

  /**
   * A nested binding built from the child view with ID productDis, in the same way as groceryRl2.
   */
  @NonNull
  public final ProductDescriptionHeaderNoMotionBinding productDis;

  @NonNull
  public final LinearLayout productDiscountedPricell;

  @NonNull
  public final TextView productDiscountedprice;

  @NonNull
  public final NonScrollRecyclerView sizeColorRv;

  @NonNull
  public final LinearLayout sizeLL;

  @NonNull
  public final LinearLayout sizeLl;

  /**
   * Every argument comes from bind after a non-null lookup, so each stored field refers to a view
   * or nested binding that was found under rootView.
   */
  public FragmentProductDetailNoParallaxBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout colorHsvLL, @NonNull LinearLayout colorLL,
      @NonNull TextView description, @NonNull ImageView detailAddItem,
      @NonNull TextView detailBrandName, @NonNull TextView detailCentAmount,
      @NonNull TextView detailDollarAmount, @NonNull CircleIndicator detailIndicator,
      @NonNull TextView detailItemName, @NonNull TextView detailQuantity,
      @NonNull LinearLayout layout, @NonNull ImageView detailRemoveItem,
      @NonNull ActionBarTransparentBinding groceryRl2, @NonNull TextView outOfStock,
      @NonNull ProductDescriptionHeaderNoMotionBinding productDis,
      @NonNull LinearLayout productDiscountedPricell, @NonNull TextView productDiscountedprice,
      @NonNull NonScrollRecyclerView sizeColorRv, @NonNull LinearLayout sizeLL,
      @NonNull LinearLayout sizeLl) {
    this.rootView = rootView;
    this.colorHsvLL = colorHsvLL;
    this.colorLL = colorLL;
    this.description = description;
    this.detailAddItem = detailAddItem;
    this.detailBrandName = detailBrandName;
    this.detailCentAmount = detailCentAmount;
    this.detailDollarAmount = detailDollarAmount;
    this.detailIndicator = detailIndicator;
    this.detailItemName = detailItemName;
    this.detailQuantity = detailQuantity;
    this.detailRemoveItem = detailRemoveItem;
    this.groceryRl2 = groceryRl2;
    this.outOfStock = outOfStock;
    this.productDis = productDis;
    this.productDiscountedPricell = productDiscountedPricell;
    this.productDiscountedprice = productDiscountedprice;
    this.sizeColorRv = sizeColorRv;
    this.sizeLL = sizeLL;
    this.sizeLl = sizeLl;
  }

  /**
   * Returns the same RelativeLayout that bind received and cast, so it is the view a fragment or
   * activity should attach or return as its content.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailNoParallaxBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a failed lookup it still names the
    // view that was missing.
    int id;
    // A labeled block used as an early exit: the first lookup that returns null breaks out, skips
    // the constructor call and falls through to the exception below. For example, if colorHsvLL is
    // found but colorLL is not, id still equals R.id.colorLL when control leaves the block.
    missingId: {
      id = R.id.colorHsvLL;
      LinearLayout colorHsvLL = ViewBindings.findChildViewById(rootView, id);
      if (colorHsvLL == null) {
        break missingId;
      }

      id = R.id.colorLL;
      LinearLayout colorLL = ViewBindings.findChildViewById(rootView, id);
      if (colorLL == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail_add_item;
      ImageView detailAddItem = ViewBindings.findChildViewById(rootView, id);
      if (detailAddItem == null) {
        break missingId;
      }

      id = R.id.detailBrandName;
      TextView detailBrandName = ViewBindings.findChildViewById(rootView, id);
      if (detailBrandName == null) {
        break missingId;
      }

      id = R.id.detailCentAmount;
      TextView detailCentAmount = ViewBindings.findChildViewById(rootView, id);
      if (detailCentAmount == null) {
        break missingId;
      }

      id = R.id.detailDollarAmount;
      TextView detailDollarAmount = ViewBindings.findChildViewById(rootView, id);
      if (detailDollarAmount == null) {
        break missingId;
      }

      id = R.id.detailIndicator;
      CircleIndicator detailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (detailIndicator == null) {
        break missingId;
      }

      id = R.id.detailItemName;
      TextView detailItemName = ViewBindings.findChildViewById(rootView, id);
      if (detailItemName == null) {
        break missingId;
      }

      id = R.id.detailQuantity;
      TextView detailQuantity = ViewBindings.findChildViewById(rootView, id);
      if (detailQuantity == null) {
        break missingId;
      }

      id = R.id.layout;
      // This lookup must succeed for bind to finish, even though its result is only passed to the
      // constructor.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.detail_remove_item;
      ImageView detailRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (detailRemoveItem == null) {
        break missingId;
      }

      id = R.id.groceryRl2;
      // The child is fetched as a plain View because it is then handed to
      // ActionBarTransparentBinding.bind, which resolves that layout's own inner IDs.
      View groceryRl2 = ViewBindings.findChildViewById(rootView, id);
      if (groceryRl2 == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view. Any
      // failure inside it comes from that nested binding, not from this block.
      ActionBarTransparentBinding binding_groceryRl2 = ActionBarTransparentBinding.bind(groceryRl2);

      id = R.id.outOfStock;
      TextView outOfStock = ViewBindings.findChildViewById(rootView, id);
      if (outOfStock == null) {
        break missingId;
      }

      id = R.id.productDis;
      View productDis = ViewBindings.findChildViewById(rootView, id);
      if (productDis == null) {
        break missingId;
      }
      // The nested bind for productDis follows the same pattern as groceryRl2, after its own null
      // check.
      ProductDescriptionHeaderNoMotionBinding binding_productDis = ProductDescriptionHeaderNoMotionBinding.bind(productDis);

      id = R.id.productDiscountedPricell;
      LinearLayout productDiscountedPricell = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountedPricell == null) {
        break missingId;
      }

      id = R.id.productDiscountedprice;
      TextView productDiscountedprice = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountedprice == null) {
        break missingId;
      }

      id = R.id.sizeColorRv;
      NonScrollRecyclerView sizeColorRv = ViewBindings.findChildViewById(rootView, id);
      if (sizeColorRv == null) {
        break missingId;
      }

      id = R.id.sizeLL;
      LinearLayout sizeLL = ViewBindings.findChildViewById(rootView, id);
      if (sizeLL == null) {
        break missingId;
      }

      id = R.id.sizeLl;
      LinearLayout sizeLl = ViewBindings.findChildViewById(rootView, id);
      if (sizeLl == null) {
        break missingId;
      }

      // This is reached only when all lookups succeed. The cast assumes the bound root is a
      // RelativeLayout and throws ClassCastException if it is not.
      return new FragmentProductDetailNoParallaxBinding((RelativeLayout) rootView, colorHsvLL, colorLL, description, detailAddItem, detailBrandName, detailCentAmount, detailDollarAmount, detailIndicator, detailItemName, detailQuantity, layout, detailRemoveItem, binding_groceryRl2, outOfStock, binding_productDis, productDiscountedPricell, productDiscountedprice, sizeColorRv, sizeLL, sizeLl);
    }
    // Turns the numeric ID into a readable resource name of the form package:id/entry, so the
    // message names the missing view, e.g. ending in id/colorLL.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here means a layout that lacks any required view is reported at bind time, not
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
