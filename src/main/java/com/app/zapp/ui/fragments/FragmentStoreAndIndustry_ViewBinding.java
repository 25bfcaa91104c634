/*
 * Binds four views from the inflated layout onto fields of the given FragmentStoreAndIndustry
 * target: three images and one text view, each found by resource id and checked against its widget
 * type.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class FragmentStoreAndIndustry_ViewBinding implements Unbinder {

    @UiThread
    public FragmentStoreAndIndustry_ViewBinding(FragmentStoreAndIndustry target, View source) {
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
        target.imageViewPhone = Utils.castView(Utils.findRequiredView(source, R.id.image_phone, "field 'imageViewPhone'"), R.id.image_phone, "field 'imageViewPhone'", ImageView.class);
        target.imageViewWallet = Utils.castView(Utils.findRequiredView(source, R.id.image_industries, "field 'imageViewWallet'"), R.id.image_industries, "field 'imageViewWallet'", ImageView.class);
        target.textViewSkip = Utils.castView(Utils.findRequiredView(source, R.id.txtView_skip, "field 'textViewSkip'"), R.id.txtView_skip, "field 'textViewSkip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
