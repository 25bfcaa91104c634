/*
 * Butter Knife binding for the brands holder: its constructor requires the category_image view in
 * source and checks that it is an ImageView, keeping no reference to it. unbind has nothing to
 * release.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class ProductBrandsAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public ProductBrandsAdapter$ViewHolder_ViewBinding(ProductBrandsAdapter$ViewHolder target, View source) {
        Utils.castView(Utils.findRequiredView(source, R.id.category_image, "field 'imgView'"), R.id.category_image, "field 'imgView'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
