/*
 * Holds direct references to the image, name text and LinearLayout of a category list row, and
 * inflates the row from category_rv_item through the data binding library with the default binding
 * component.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public abstract class CategoryRvItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView categoryImage;
    @NonNull
    public final TextView categoryName;
    @NonNull
    public final LinearLayout mainView;

    /**
     * Unlike the other bindings here, this constructor takes the root first and the binding
     * component last. The 0 passed up means the row observes no fields.
     */
    public CategoryRvItemBinding(View _root, ImageView categoryImage, LinearLayout mainView
        , TextView categoryName, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
        this.mainView = mainView;
    }

    @NonNull
    public static CategoryRvItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is null the row is inflated without a parent, and attachToRoot decides whether
        // it is added to root.
        return ViewDataBinding.<CategoryRvItemBinding>inflateInternal(inflater, R.layout.category_rv_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
