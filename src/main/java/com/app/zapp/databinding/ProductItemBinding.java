/*
 * Base for a product item binding that exposes no view fields and no variables beyond what
 * ViewDataBinding holds.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProductItemBinding extends ViewDataBinding {

    public ProductItemBinding(Object _bindingComponent, View _root
        ) {
        super(_bindingComponent, _root, 0);
    }

}
