/*
 * Wraps a product description header whose root must be a LinearLayout and holds typed references
 * to its child views. bind looks up each required child by id in a fixed order and stops at the
 * first one that is absent, then throws with that view's resource name. Only when all eight
 * children are found does it call the constructor.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.zapp.R;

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
     * Takes the views that bind found; bind passes them only after checking each one for null.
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

    @NonNull
    public static ProductDescriptionHeaderNoMotionBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was not
        // found.
        int id;
        // A break out of this labeled block skips the return and lands on the throw below; the
        // block ends normally only by returning.
        missingId: {
            id = R.id.background;
            // ViewBindings.findChildViewById searches under rootView and returns null when no view
            // has the id.
            ViewPager background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.headerCentAmount;
            TextView headerCentAmount = ViewBindings.findChildViewById(rootView, id);
            if (headerCentAmount == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.magnifyingIcon;
            ImageView magnifyingIcon = ViewBindings.findChildViewById(rootView, id);
            if (magnifyingIcon == null) {
                break missingId;
            }

            id = R.id.productDiscountedOff;
            TextView productDiscountedOff = ViewBindings.findChildViewById(rootView, id);
            if (productDiscountedOff == null) {
                break missingId;
            }

            // space is looked up like the rest, and its absence fails bind as well.
            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.sublabel;
            TextView sublabel = ViewBindings.findChildViewById(rootView, id);
            if (sublabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new ProductDescriptionHeaderNoMotionBinding((LinearLayout) rootView, background, headerCentAmount, label, layout, magnifyingIcon, productDiscountedOff, space, sublabel);
        }
        // Example: if background and headerCentAmount are found but R.id.label is not, id is
        // R.id.label here, and the message ends with that id's full resource name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
