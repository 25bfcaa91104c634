/*
 * Builds the merchant product card binding by mapping the root and 28 id-tagged child views into a
 * 29-slot array. The root goes to the base class as selectPhotoRl, and every other view is held
 * only as a constructor local. No variable is bound, so after the constructor and invalidateAll
 * schedule a pass, executeBindings only clears the dirty flag and writes nothing to the card's
 * views.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public final class MerchantProductItemBindingImpl extends MerchantProductItemBinding  {


    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each entry gives the array slot for a view id. Slots 1 to 28 are each used once and slot
        // 0 is the root, so the size passed to mapBindings must stay one more than the highest
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_rll, 1);
        sViewsWithIds.put(R.id.product_image, 2);
        sViewsWithIds.put(R.id.product_promo_image, 3);
        sViewsWithIds.put(R.id.counter, 4);
        sViewsWithIds.put(R.id.product_sub_item, 5);
        sViewsWithIds.put(R.id.product_cart_quantity, 6);
        sViewsWithIds.put(R.id.product_add_item, 7);
        sViewsWithIds.put(R.id.products_add_to_cart, 8);
        sViewsWithIds.put(R.id.products_hover_rl, 9);
        sViewsWithIds.put(R.id.llLayout1, 10);
        sViewsWithIds.put(R.id.product_name, 11);
        sViewsWithIds.put(R.id.product_amount_rl, 12);
        sViewsWithIds.put(R.id.product_price_ll, 13);
        sViewsWithIds.put(R.id.product_price_decimal, 14);
        sViewsWithIds.put(R.id.product_price, 15);
        sViewsWithIds.put(R.id.productDiscountedPricell, 16);
        sViewsWithIds.put(R.id.productDiscountedprice, 17);
        sViewsWithIds.put(R.id.productDiscountedCurr, 18);
        sViewsWithIds.put(R.id.product_rl2, 19);
        sViewsWithIds.put(R.id.product_ll, 20);
        sViewsWithIds.put(R.id.product_size, 21);
        sViewsWithIds.put(R.id.product_color_circle, 22);
        sViewsWithIds.put(R.id.product_instock, 23);
        sViewsWithIds.put(R.id.bg, 24);
        sViewsWithIds.put(R.id.product_circle_placeholder, 25);
        sViewsWithIds.put(R.id.out_of_stock, 26);
        sViewsWithIds.put(R.id.productDiscountedOff, 27);
        sViewsWithIds.put(R.id.productsPromoIcon, 28);
    }

    public long mDirtyFlags = -1L;

    public MerchantProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A new id with slot 29 or above would not fit this array, so adding one requires raising
        // this size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private MerchantProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[0]);
        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // while the binding is built; these locals are discarded when the constructor returns.
        ImageView bg = (ImageView) bindings[24];
        RelativeLayout counter = (RelativeLayout) bindings[4];
        LinearLayout llLayout1 = (LinearLayout) bindings[10];
        TextView outOfStock = (TextView) bindings[26];
        ImageView productAddItem = (ImageView) bindings[7];
        LinearLayout productAmountRl = (LinearLayout) bindings[12];
        TextView productCartQuantity = (TextView) bindings[6];
        ImageView productCirclePlaceholder = (ImageView) bindings[25];
        TextView productColorCircle = (TextView) bindings[22];
        TextView productDiscountedCurr = (TextView) bindings[18];
        TextView productDiscountedOff = (TextView) bindings[27];
        LinearLayout productDiscountedPricell = (LinearLayout) bindings[16];
        TextView productDiscountedprice = (TextView) bindings[17];
        ImageView productImage = (ImageView) bindings[2];
        TextView productInstock = (TextView) bindings[23];
        LinearLayout productLl = (LinearLayout) bindings[20];
        TextView productName = (TextView) bindings[11];
        TextView productPrice = (TextView) bindings[15];
        TextView productPriceDecimal = (TextView) bindings[14];
        RelativeLayout productPriceLl = (RelativeLayout) bindings[13];
        ImageView productPromoImage = (ImageView) bindings[3];
        RelativeLayout productRl2 = (RelativeLayout) bindings[19];
        RelativeLayout productRll = (RelativeLayout) bindings[1];
        TextView productSize = (TextView) bindings[21];
        ImageView productSubItem = (ImageView) bindings[5];
        ImageView productsAddToCart = (ImageView) bindings[8];
        RelativeLayout productsHoverRl = (RelativeLayout) bindings[9];
        ImageView productsPromoIcon = (ImageView) bindings[28];
        // Clears the root's view tag once its slot has been filled.
        this.selectPhotoRl.setTag(null);
        // Registers this binding on the root so a later lookup from the view returns it.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 is the only flag; setting it makes hasPendingBindings true until the
            // scheduled pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and keeps nothing, since the card has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch matches the zero observable fields registered, so every change report
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }
}
