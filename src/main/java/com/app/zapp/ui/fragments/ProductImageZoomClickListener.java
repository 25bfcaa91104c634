/*
 * Opens the full-screen image viewer with the fragment's image list.
 */
package com.app.zapp.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.zapp.utils.FullScreenImageView.FullScreenImageViewActivity;
import com.app.zapp.utils.SingleClickListener;

public final class ProductImageZoomClickListener extends SingleClickListener {
    public final FragmentProductDetailNoParalax fragment;

    public ProductImageZoomClickListener(FragmentProductDetailNoParalax fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void performClick(View view) {
        Intent intent = new Intent(this.fragment.weakReference.get(), FullScreenImageViewActivity.class);
        Bundle bundle = new Bundle();
        // The list goes inside a Bundle under ARRAYLIST, and that Bundle is sent as the BUNDLE
        // extra.
        bundle.putSerializable("ARRAYLIST", this.fragment.itemArrayList);
        intent.putExtra("BUNDLE", bundle);
        // Launched from the activity held by the fragment's weak reference rather than from the
        // fragment.
        this.fragment.weakReference.get().startActivity(intent);
    }
}
