/*
 * Handles a tap on a colour swatch of the product detail screen. Tapping the selected swatch again
 * clears the selection. Tapping another swatch redraws every swatch in colorHsvLL as unselected,
 * marks the tapped one and makes its ColorSize the selection. The tapped ColorSize comes from the
 * view's tag, while the artwork of the tapped swatch is drawn from record, the ColorSize given at
 * construction. After a new selection, the FrontEngine cart is searched for an entry of the same
 * item and selection, and its quantity is restored into the shared quantity field. The minus
 * button icon follows that field.
 */
package com.app.zapp.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.zapp.R;
import com.app.zapp.models.ColorSize;
import com.app.zapp.models.Item;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.bumptech.glide.Glide;

public final class ColourSwatchClickListener implements View.OnClickListener {
    public final FragmentProductDetailNoParalax fragment;
    /**
     * Supplies the hex code and image used to draw the tapped swatch, in both the selected and the
     * unselected style.
     */
    public final ColorSize record;

    public ColourSwatchClickListener(FragmentProductDetailNoParalax fragment, ColorSize colorSize, int i) {
        this.fragment = fragment;
        this.record = colorSize;
    }

    @Override
    public final void onClick(View view) {
        // The swatch's tag carries its ColorSize, and its id is what gets compared with the
        // current selection.
        ColorSize colorSize = (ColorSize) view.getTag();
        // The quantity is reset only when a colour was already chosen; a first pick leaves the
        // field as it was until the cart lookup below.
        if (this.fragment.selectedColor != null) {
            FragmentProductDetailNoParalax.quantity.setText("0");
            // Writing the zero on a clone leaves the Item object held before unchanged.
            this.fragment.item = this.fragment.item.clone();
            this.fragment.item.cartQuantity = 0;
            // The field was just set to "0" here, so this picks minus_normal_icon.
            if (TextUtils.equals(FragmentProductDetailNoParalax.quantity.getText().toString(), "0")) {
                this.fragment.removeBtn.setImageDrawable(this.fragment.getResources().getDrawable(R.mipmap.minus_normal_icon));
            } else {
                this.fragment.removeBtn.setImageDrawable(this.fragment.getResources().getDrawable(R.mipmap.minus_stroke_icon));
            }
            // Tapping the selected swatch again toggles it off: the selection becomes null and the
            // swatch returns to the unselected style.
            if (this.fragment.selectedColor.id == colorSize.id) {
                this.fragment.selectedColor = null;
                ImageView imageView = (ImageView) view.findViewById(R.id.colorImage);
                ((ImageView) view.findViewById(R.id.colorTick)).setVisibility(View.GONE);
                int i2 = R.mipmap.image_placeholder;
                int i3 = R.mipmap.error_placeholder;
                // Unselected style: a hex code gives circularDrawable(2, hex, "#eeeeee");
                // otherwise the image, or the placeholder when there is no image, is
                // circle-cropped over a stroke_fav_image background.
                if (TextUtils.isEmpty(this.record.getHexCode())) {
                    if (TextUtils.isEmpty(this.record.getImage())) {
                        Glide.with(this.fragment.weakReference.get().getApplicationContext()).load(i2).circleCrop().placeholder(R.mipmap.error_placeholder).error(i3).into(imageView);
                    } else {
                        Glide.with(this.fragment.weakReference.get().getApplicationContext()).load(this.record.getImage()).circleCrop().placeholder(R.mipmap.error_placeholder).error(i3).into(imageView);
                    }
                    imageView.setBackgroundResource(R.drawable.stroke_fav_image);
                } else {
                    imageView.setBackground(Utils.circularDrawable(2, this.record.getHexCode(), "#eeeeee"));
                }
                // Returning here skips the cart lookup, so after a deselect the quantity stays
                // "0".
                return;
            }
        }
        // Every swatch, the tapped one included, is reset to the unselected style before the new
        // one is marked; each child must be a RelativeLayout tagged with a ColorSize.
        for (int i4 = 0; i4 < this.fragment.colorHsvLL.getChildCount(); i4++) {
            RelativeLayout relativeLayout = (RelativeLayout) this.fragment.colorHsvLL.getChildAt(i4);
            ColorSize colorSize2 = (ColorSize) relativeLayout.getTag();
            ImageView imageView2 = (ImageView) relativeLayout.findViewById(R.id.colorImage);
            ((ImageView) relativeLayout.findViewById(R.id.colorTick)).setVisibility(View.GONE);
            int i5 = R.mipmap.image_placeholder;
            int i6 = R.mipmap.error_placeholder;
            if (TextUtils.isEmpty(colorSize2.getHexCode())) {
                if (TextUtils.isEmpty(colorSize2.getImage())) {
                    Glide.with(this.fragment.weakReference.get().getApplicationContext()).load(i5).circleCrop().placeholder(R.mipmap.error_placeholder).error(i6).into(imageView2);
                } else {
                    Glide.with(this.fragment.weakReference.get().getApplicationContext()).load(colorSize2.getImage()).circleCrop().placeholder(R.mipmap.error_placeholder).error(i6).into(imageView2);
                }
                imageView2.setBackgroundResource(R.drawable.stroke_fav_image);
            } else {
                imageView2.setBackground(Utils.circularDrawable(2, colorSize2.getHexCode(), "#eeeeee"));
            }
        }
        RelativeLayout relativeLayout2 = (RelativeLayout) view;
        this.fragment.selectedColor = (ColorSize) relativeLayout2.getTag();
        ImageView imageView3 = (ImageView) relativeLayout2.findViewById(R.id.colorImage);
        int i7 = R.mipmap.image_placeholder;
        int i8 = R.mipmap.error_placeholder;
        // Selected style: circle_white_black as background behind the image, or
        // circularDrawable(5, hex, "#111111") for a hex colour.
        if (TextUtils.isEmpty(this.record.getHexCode())) {
            if (TextUtils.isEmpty(this.record.getImage())) {
                Glide.with(this.fragment.weakReference.get().getApplicationContext()).load(i7).circleCrop().placeholder(R.mipmap.error_placeholder).error(i8).into(imageView3);
            } else {
                Glide.with(this.fragment.weakReference.get().getApplicationContext()).load(this.record.getImage()).circleCrop().placeholder(R.mipmap.error_placeholder).error(i8).into(imageView3);
            }
            imageView3.setBackgroundResource(R.drawable.circle_white_black);
        } else {
            imageView3.setBackground(Utils.circularDrawable(5, this.record.getHexCode(), "#111111"));
        }
        ((ImageView) relativeLayout2.findViewById(R.id.colorTick)).setVisibility(View.VISIBLE);
        // Restore the quantity of a cart entry that matches the current selection
        if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
            // Cart keys are matched by containing the item's queryId, so one product can have
            // several entries, one per colour and size choice.
            for (String str : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                if (str.contains(this.fragment.item.queryId)) {
                    Item item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(str);
                    // An item with both colour and size options matches only when both ids agree.
                    // For example, with colour 7 and size 3 selected, a cart entry of colour 7,
                    // size 3 and quantity 2 restores "2".
                    if (this.fragment.colorSizeCount(item) == 2 && item.selectedColor != null && item.selectedSize != null && this.fragment.selectedColor != null && this.fragment.selectedSize != null) {
                        if (item.selectedColor.id == this.fragment.selectedColor.id && item.selectedSize.id == this.fragment.selectedSize.id) {
                            FragmentProductDetailNoParalax.quantity.setText(String.valueOf(item.cartQuantity));
                            // The fragment's item becomes a clone carrying the cart quantity and
                            // the current selection, and the loop stops at the first match.
                            this.fragment.item = this.fragment.item.clone();
                            this.fragment.item.cartQuantity = item.cartQuantity;
                            this.fragment.item.selectedSize = this.fragment.selectedSize;
                            this.fragment.item.selectedColor = this.fragment.selectedColor;
                            break;
                        }
                    } else if (this.fragment.colorSizeCount(item) == 1 && item.selectedColor != null && this.fragment.selectedColor != null) {
                        if (item.selectedColor.id == this.fragment.selectedColor.id) {
                            FragmentProductDetailNoParalax.quantity.setText(String.valueOf(item.cartQuantity));
                            this.fragment.item = this.fragment.item.clone();
                            this.fragment.item.cartQuantity = item.cartQuantity;
                            this.fragment.item.selectedColor = this.fragment.selectedColor;
                            break;
                        }
                    } else if (this.fragment.colorSizeCount(item) == 1 && item.selectedSize != null && this.fragment.selectedSize != null) {
                        if (item.selectedSize.id == this.fragment.selectedSize.id) {
                            FragmentProductDetailNoParalax.quantity.setText(String.valueOf(item.cartQuantity));
                            this.fragment.item = this.fragment.item.clone();
                            this.fragment.item.cartQuantity = item.cartQuantity;
                            this.fragment.item.selectedSize = this.fragment.selectedSize;
                            break;
                        }
                    }
                }
            }
        }
        // The minus icon follows the field: "0" gives minus_normal_icon and any other text gives
        // minus_stroke_icon.
        this.fragment.removeBtn.setImageDrawable(TextUtils.equals(FragmentProductDetailNoParalax.quantity.getText().toString(), "0") ? this.fragment.getResources().getDrawable(R.mipmap.minus_normal_icon) : this.fragment.getResources().getDrawable(R.mipmap.minus_stroke_icon));
    }
}
