/*
 * Handles the checkout button. It disables the button and, when a user is present, either shows an
 * alert dialog or asks the cart presenter to turn the cart's items into an invoice. Two seconds
 * later ViewReenableRunnable enables the button again. Checkout type 2 first runs two checks, on
 * the current invoice's merchant when an invoice exists and on the company model otherwise: first
 * isStoreOpenAfterTimeValue, then the restricted-area check on the user's selected address.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.SingleClickListener;

public final class CartCheckoutClickListener extends SingleClickListener {
    private final FragmentCart fragment;

    public CartCheckoutClickListener(FragmentCart fragment) {
        this.fragment = fragment;
    }

    @Override
    public void performClick(View view) {
        // The click is handled only while the view still accepts input, because both flags are
        // cleared just below. A second tap inside the two-second window finds the view unclickable
        // and disabled, and is dropped.
        if (view.isClickable() || view.isEnabled()) {
            view.setClickable(false);
            view.setEnabled(false);
            // With no user, no request is sent, but the button is still scheduled to be enabled
            // again below.
            if (FrontEngine.getInstance().user != null) {
                if (FrontEngine.getInstance().user.checkOutType == 2) {
                    if (FrontEngine.getInstance().getInvoice() != null) {
                        // For type 2 the merchant on an existing invoice takes priority over the
                        // company model. A true isStoreOpenAfterTimeValue shows the pickup alert
                        // and sends no invoice request.
                        if (FrontEngine.getInstance().getInvoice().merchant.isStoreOpenAfterTimeValue()) {
                            new CustomDialog(fragment.activityWeakReference.get(), fragment.getResources().getString(R.string.ok), "", fragment.getResources().getString(R.string.alert), fragment.getResources().getString(R.string.not_delivering_in_current_area_atm_pickup))
                                    .show();
                        } else if (fragment.helper.checkIfRestrictedArea(FrontEngine.getInstance().user.selectedAddress)) {
                            new CustomDialog(fragment.activityWeakReference.get(), fragment.getResources().getString(R.string.ok), "", fragment.getResources().getString(R.string.alert), fragment.getResources().getString(R.string.not_delivering_in_current_area))
                                    .show();
                        } else {
                            fragment.cartPresenter.addItemToCartInvoice(FrontEngine.getInstance().itemCart.getItemArrayList());
                        }
                    } else {
                        if (FrontEngine.getInstance().getCompanyModel() != null) {
                            if (FrontEngine.getInstance().getCompanyModel().isStoreOpenAfterTimeValue()) {
                                new CustomDialog(fragment.activityWeakReference.get(), fragment.getResources().getString(R.string.ok), "", fragment.getResources().getString(R.string.alert), fragment.getResources().getString(R.string.not_delivering_in_current_area_atm_pickup))
                                        .show();
                            } else if (fragment.helper.checkIfRestrictedArea(FrontEngine.getInstance().user.selectedAddress)) {
                                new CustomDialog(fragment.activityWeakReference.get(), fragment.getResources().getString(R.string.ok), "", fragment.getResources().getString(R.string.alert), fragment.getResources().getString(R.string.not_delivering_in_current_area))
                                        .show();
                            } else {
                                fragment.cartPresenter.addItemToCartInvoice(FrontEngine.getInstance().itemCart.getItemArrayList());
                            }
                        } else {
                            // With neither an invoice nor a company model there is nothing to
                            // check, so the request goes straight to the presenter.
                            fragment.cartPresenter.addItemToCartInvoice(FrontEngine.getInstance().itemCart.getItemArrayList());
                        }
                    }
                } else {
                    fragment.cartPresenter.addItemToCartInvoice(FrontEngine.getInstance().itemCart.getItemArrayList());
                }
            }
            // The delayed re-enable is posted after every branch, so showing an alert or sending a
            // request leaves the button usable again after 2000 ms.
            ViewReenableRunnable viewReenableRunnable = new ViewReenableRunnable(view);
            view.postDelayed(viewReenableRunnable, 2000);
        }
    }
}
