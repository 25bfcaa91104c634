/*
 * Runs after the user confirms removing the shown product from the cart. It clears the displayed
 * quantity, deletes the cart entry under finalKey and updates the cart total in the shared
 * FrontEngine instance. If the cart ends up empty, the cart is replaced and any open invoice is
 * cancelled. It then refreshes the host's cart badge and the minus button icon.
 */
package com.app.zapp.ui.fragments;

import android.text.TextUtils;
import android.widget.ImageView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.ItemCart;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;

public final class RemoveCartItemConfirmListener implements CustomDialog.OnCustomClickListener {
    public final FragmentProductDetailNoParalax fragment;
    public final String finalKey;

    public RemoveCartItemConfirmListener(FragmentProductDetailNoParalax fragment, String str) {
        this.fragment = fragment;
        this.finalKey = str;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // quantity is a static field of the fragment class, so this resets whatever quantity view
        // it currently holds.
        FragmentProductDetailNoParalax.quantity.setText("0");
        // The key is removed only when present, so a missing key leaves the map unchanged.
        if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(this.finalKey)) {
            FrontEngine.ourInstance.itemCart.getItemArrayList().remove(this.finalKey);
        }
        // setTotalAmount is given the discounted cost for promoted items and cents otherwise, with
        // false as the second argument in both cases.
        if (this.fragment.item.promotion != null) {
            FrontEngine.ourInstance.itemCart.setTotalAmount(this.fragment.item.costAfterDiscount, false);
        } else {
            FrontEngine.ourInstance.itemCart.setTotalAmount(this.fragment.item.cents, false);
        }
        // An empty map means the cart holds nothing, so a fresh ItemCart takes its place, and an
        // existing invoice is cancelled using its queryId.
        if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() == 0) {
            FrontEngine.ourInstance.itemCart = new ItemCart();
            if (FrontEngine.ourInstance.invoice != null) {
                ((BaseActivity) this.fragment.weakReference.get()).cancelInvoice(this.fragment.weakReference.get().getResources().getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant), FrontEngine.ourInstance.invoice.queryId, true);
            }
        }
        ((MainActivity) this.fragment.weakReference.get()).setCartQuantity();
        // The minus button shows the normal icon when the quantity text reads "0" and the stroke
        // icon otherwise.
        ImageView imageView = this.fragment.removeBtn;
        if (TextUtils.equals(FragmentProductDetailNoParalax.quantity.getText().toString(), "0")) {
            imageView.setImageDrawable(this.fragment.getResources().getDrawable(R.mipmap.minus_normal_icon));
        } else {
            imageView.setImageDrawable(this.fragment.getResources().getDrawable(R.mipmap.minus_stroke_icon));
        }
    }
}
