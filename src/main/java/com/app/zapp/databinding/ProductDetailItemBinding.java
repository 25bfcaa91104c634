/*
 * Declares a data binding whose only view field is the RelativeLayout container of a product
 * detail item, filled in by a concrete subclass.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout frameLayout;

    public ProductDetailItemBinding(Object _bindingComponent, View _root
        , RelativeLayout frameLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
    }

}
