/*
 * Reacts to changes reported by the cart adapter. It rewrites the subtotal and discounted total
 * labels from the shared cart. When the cart has become empty it puts in a fresh cart, cancels any
 * open invoice and resets the main screen. It also sends a tapped entry to the presenter for the
 * product detail screen. It builds the instructions dialog, whose Done and Cancel buttons are
 * handled by CartInstructionSaveListener and CartDialogCancelListener; those reach the fragment
 * through the public fragment field.
 */
package com.app.zapp.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.zapp.R;
import com.app.zapp.adapters.CustomCartNewAdapter;
import com.app.zapp.models.Item;
import com.app.zapp.models.ItemCart;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;

import java.util.ArrayList;
import java.util.List;

public final class CartDataChangeListener implements CustomCartNewAdapter.OnDataChangeListener {
    /**
     * Public so the dialog button listeners can reach the fragment's current dialog and adapter
     * through this listener.
     */
    public final FragmentCart fragment;

    public CartDataChangeListener(FragmentCart fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        int size;
        // If reading the size throws, for example on a null cart, the method returns without
        // touching the labels.
        try {
            size = FrontEngine.getInstance().itemCart.getItemArrayList().size();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (size > 0) {
                // Each label is the currency string, a space and the shared decimal format of the
                // amount. The sub label shows getTotalAmount and the main label shows
                // getTotalDiscountedAmount.
                String subAmnt = fragment.activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + FrontEngine.getInstance().getDecimalFormat().format(FrontEngine.getInstance().itemCart.getTotalAmount());
                String amnt = fragment.activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + FrontEngine.getInstance().getDecimalFormat().format(FrontEngine.getInstance().itemCart.getTotalDiscountedAmount());
                fragment.binding.cartSubAmountValue.setText(subAmnt);
                fragment.binding.cartAmountValue.setText(amnt);

                List<Item> items = new ArrayList<>(FrontEngine.getInstance().itemCart.getItemArrayList().values());
                for (int i = 0; i < items.size(); i++){
                    int testingQuantity = items.get(i).cartQuantity;
                }

                // Clears the flag that FragmentCart sets back to true in both invoice callbacks.
                if (fragment.isUpdate) {
                    fragment.isUpdate = false;
                }
            } else {
                fragment.binding.cartSubAmountValue.setText(fragment.activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + 0);
                fragment.binding.cartAmountValue.setText(fragment.activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + 0);
                // The emptied cart is replaced by a new ItemCart before the invoice is cancelled
                // and the screen is reset, so those steps read a fresh cart instance.
                FrontEngine.getInstance().itemCart = new ItemCart();
                // An invoice still open for the old cart is cancelled through the base activity,
                // with its query id and the third argument true.
                if (FrontEngine.getInstance().getInvoice() != null) {
                    ((BaseActivity) fragment.activityWeakReference.get()).cancelInvoice(fragment.activityWeakReference.get().getResources().getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant), FrontEngine.getInstance().getInvoice().queryId, true);
                }
                if(fragment.fromReOrder){
                    ((MainActivity) fragment.activityWeakReference.get()).resetUI();
                }else{
                    ((MainActivity) fragment.activityWeakReference.get()).resetUI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewClicked(Item item) {
        // The presenter receives the result of item.clone() rather than the cart's entry object.
        // Its answer arrives in FragmentCart.onSuccessSingleItemResponse.
        fragment.cartPresenter.fetchSingleItem(item.clone());
    }

    /**
     * Opens the instructions editor for the cart entry under queryId: the typed text is saved on
     * Done (or Enter) and dropped on Cancel.
     */
    @Override
    public void onAddClicked(String queryId) {
        Context context = fragment.activityWeakReference.get();
        EditText instructionEt = new EditText(context);
        instructionEt.setSingleLine(true);
        instructionEt.setHint(R.string.enter_instructions);
        // The field starts with the entry's current instructions, so queryId must be a key of the
        // cart map when the dialog opens.
        instructionEt.setText(FrontEngine.getInstance().itemCart.getItemArrayList().get(queryId).instructions);
        Button saveBtn = new Button(context);
        saveBtn.setText(R.string.done);
        saveBtn.setOnClickListener(new CartInstructionSaveListener(this, queryId, instructionEt));
        Button cancelBtn = new Button(context);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(new CartDialogCancelListener(this));
        // Pressing Enter in the field clicks the Done button, so both paths save through
        // CartInstructionSaveListener.
        instructionEt.setOnKeyListener(new CartKeyListener(saveBtn));
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancelBtn);
        buttons.addView(saveBtn);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(instructionEt);
        root.addView(buttons);
        // The dialog is kept on the fragment so the Done and Cancel listeners can dismiss it
        // later.
        fragment.mAlertDialog = new AlertDialog.Builder(context).setView(root).create();
        fragment.mAlertDialog.show();
    }
}
