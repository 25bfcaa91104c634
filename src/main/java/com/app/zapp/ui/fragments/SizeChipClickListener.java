/*
 * Handles a tap on a size chip of the product detail screen, where the chip's tag carries its
 * ColorSize. Tapping the selected chip again clears the selection. Tapping another chip restyles
 * every chip, marks the tapped one as selected, and searches the shared cart for an entry of the
 * same product and variant to restore its quantity. The minus button icon always ends up matching
 * whether the shown quantity is "0".
 */
package com.app.zapp.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.zapp.R;
import com.app.zapp.models.ColorSize;
import com.app.zapp.models.Item;
import com.app.zapp.utils.FrontEngine;

public final class SizeChipClickListener implements View.OnClickListener {
    public final FragmentProductDetailNoParalax fragment;

    public SizeChipClickListener(FragmentProductDetailNoParalax fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ColorSize colorSize = (ColorSize) view.getTag();
        // Any tap while a size is selected first zeroes the shown quantity and swaps in a clone of
        // the item with cartQuantity 0, so the previous variant's quantity is not shown for the
        // next one.
        if (this.fragment.selectedSize != null) {
            FragmentProductDetailNoParalax.quantity.setText("0");
            this.fragment.item = this.fragment.item.clone();
            this.fragment.item.cartQuantity = 0;
            if (TextUtils.equals(FragmentProductDetailNoParalax.quantity.getText().toString(), "0")) {
                this.fragment.removeBtn.setImageDrawable(this.fragment.getResources().getDrawable(R.mipmap.minus_normal_icon));
            } else {
                this.fragment.removeBtn.setImageDrawable(this.fragment.getResources().getDrawable(R.mipmap.minus_stroke_icon));
            }
            // A matching id means the selected chip was tapped again: the selection is cleared,
            // only this chip is restyled as unselected, and the method returns before any cart
            // lookup, leaving the quantity at 0.
            if (this.fragment.selectedSize.id == colorSize.id) {
                this.fragment.selectedSize = null;
                TextView textView = (TextView) view.findViewById(R.id.sizeLabel);
                textView.setTextColor(ContextCompat.getColor(this.fragment.weakReference.get(), R.color.colorPrimaryDark));
                textView.setBackgroundResource(R.drawable.rectangle_primary_dark_padding);
                view.invalidate();
                return;
            }
        }
        // Every chip in the row is reset to the unselected style before the tapped one is
        // highlighted, so only one chip looks selected; with S, M, L shown and M selected, tapping
        // L unstyles all three, then styles L.
        for (int i2 = 0; i2 < this.fragment.sizeHsvLL.getChildCount(); i2++) {
            View childAt = this.fragment.sizeHsvLL.getChildAt(i2);
            TextView textView2 = (TextView) childAt.findViewById(R.id.sizeLabel);
            textView2.setTextColor(ContextCompat.getColor(this.fragment.weakReference.get(), R.color.colorPrimaryDark));
            textView2.setBackgroundResource(R.drawable.rectangle_primary_dark_padding);
            childAt.invalidate();
        }
        this.fragment.selectedSize = (ColorSize) view.getTag();
        TextView textView3 = (TextView) view.findViewById(R.id.sizeLabel);
        textView3.setTextColor(ContextCompat.getColor(this.fragment.weakReference.get(), R.color.colorWhite));
        textView3.setBackgroundResource(R.drawable.corners_gradient_primary_dark_padding);
        view.invalidate();
        // Restore the quantity of a cart entry that matches the current selection
        if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
            // Any cart key containing the product's queryId is a candidate; colorSizeCount picks
            // which ids are compared, and the first match ends the key loop through break.
            for (String str : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                if (str.contains(this.fragment.item.queryId)) {
                    Item item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(str);
                    // Example: a cart entry with color id 4, size id 7 and quantity 3, with color
                    // 4 and size 7 selected here, shows "3" and copies that quantity and both
                    // selections into a fresh clone of the item.
                    if (this.fragment.colorSizeCount(item) == 2 && item.selectedColor != null && item.selectedSize != null && this.fragment.selectedColor != null && this.fragment.selectedSize != null) {
                        if (item.selectedColor.id == this.fragment.selectedColor.id && item.selectedSize.id == this.fragment.selectedSize.id) {
                            FragmentProductDetailNoParalax.quantity.setText(String.valueOf(item.cartQuantity));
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
        // Without a match the shown quantity is left as it was; "0" gives minus_normal_icon and
        // any other value gives minus_stroke_icon.
        this.fragment.removeBtn.setImageDrawable(TextUtils.equals(FragmentProductDetailNoParalax.quantity.getText().toString(), "0") ? this.fragment.getResources().getDrawable(R.mipmap.minus_normal_icon) : this.fragment.getResources().getDrawable(R.mipmap.minus_stroke_icon));
    }
}
