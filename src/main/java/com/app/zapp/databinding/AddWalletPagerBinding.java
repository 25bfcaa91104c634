/*
 * Wraps the root LinearLayout of add_wallet_pager. inflate builds the view from the layout, and
 * bind wraps a view that already exists.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

/**
 * Plain holder for the wallet pager's "add wallet" page; the layout has no child views with ids.
 */
public final class AddWalletPagerBinding {
    @NonNull
    public final LinearLayout rootView;

    public AddWalletPagerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddWalletPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view by hand. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.add_wallet_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddWalletPagerBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new AddWalletPagerBinding((LinearLayout) rootView);
    }
}
