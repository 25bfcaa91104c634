/*
 * Opens OrderSummaryActivity for the invoice stored as the tag of the fragment's last-order view.
 * The invoice goes under MODEL and TYPE is set to orders, and a bottom-to-top slide transition
 * follows.
 */
package com.app.zapp.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.OrderSummaryActivity;

public final class LastOrderClickListener implements View.OnClickListener {
    public final FragmentMerchantHome fragment;

    public LastOrderClickListener(FragmentMerchantHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tag must hold an Invoice or be null, since any other type makes this cast throw.
        Invoice invoice = (Invoice) fragment.binding.lastOrderRL.getTag();
        Intent intent = new Intent(fragment.weakReference.get(), OrderSummaryActivity.class);
        intent.putExtra("MODEL", invoice);
        intent.putExtra("TYPE", "orders");
        fragment.startActivity(intent);
        ((MainActivity) fragment.weakReference.get()).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }
}
