package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the three views of a category row; this layout declares no bindable variable.
 */
public abstract class CategoryRvItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView categoryImage;
    @NonNull
    public final TextView categoryName;
    @NonNull
    public final LinearLayout mainView;

    /**
     * The root comes first and the binding component last here, unlike the sibling bindings, so
     * subclasses must pass arguments in this order.
     */
    public CategoryRvItemBinding(View _root, ImageView categoryImage, LinearLayout mainView
        , TextView categoryName, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
        this.mainView = mainView;
    }

}
