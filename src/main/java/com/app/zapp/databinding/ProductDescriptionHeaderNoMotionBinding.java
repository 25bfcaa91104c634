package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * A view binding for the product header without data binding. The space view is accepted but not
 * kept, so it has no field.
 */
public final class ProductDescriptionHeaderNoMotionBinding {

    @NonNull
    public final ViewPager background;

    @NonNull
    public final TextView headerCentAmount;

    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView magnifyingIcon;

    @NonNull
    public final TextView productDiscountedOff;

    @NonNull
    public final TextView sublabel;

    /**
     * rootView is required but not stored, so this class cannot return its root view.
     */
    public ProductDescriptionHeaderNoMotionBinding(@NonNull LinearLayout rootView, @NonNull ViewPager background,
            @NonNull TextView headerCentAmount, @NonNull TextView label, @NonNull ConstraintLayout layout,
            @NonNull ImageView magnifyingIcon, @NonNull TextView productDiscountedOff, @NonNull View space,
            @NonNull TextView sublabel) {
        this.background = background;
        this.headerCentAmount = headerCentAmount;
        this.label = label;
        this.layout = layout;
        this.magnifyingIcon = magnifyingIcon;
        this.productDiscountedOff = productDiscountedOff;
        this.sublabel = sublabel;
    }
}
