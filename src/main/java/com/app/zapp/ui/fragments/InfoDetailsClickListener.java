/*
 * Opens the merchant details screen for the fragment's current merchant model and applies a
 * bottom-to-top transition.
 */
package com.app.zapp.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.zapp.R;
import com.app.zapp.ui.ActivityMerchantDetails;

public final class InfoDetailsClickListener implements View.OnClickListener {
    public final FragmentMerchantHome fragment;

    public InfoDetailsClickListener(FragmentMerchantHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.weakReference.get(), ActivityMerchantDetails.class);
        // The whole dataModel travels under the key MODEL.
        intent.putExtra("MODEL", fragment.dataModel);
        // overridePendingTransition has to follow startActivity to affect this launch.
        fragment.startActivity(intent);
        ((Activity) fragment.weakReference.get()).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }
}
