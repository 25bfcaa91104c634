/*
 * Attaches FragmentTracking's four view fields to the views in its inflated layout by id and type,
 * and unbind sets them back to null; a second unbind throws because the target is already cleared.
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

public class FragmentTracking_ViewBinding implements Unbinder {
    private FragmentTracking target;

    @UiThread
    public FragmentTracking_ViewBinding(FragmentTracking target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, naming the field in
        // the message.
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
        target.imageViewLocation = Utils.castView(Utils.findRequiredView(source, R.id.image_location, "field 'imageViewLocation'"), R.id.image_location, "field 'imageViewLocation'", ImageView.class);
        target.imageViewMap = Utils.castView(Utils.findRequiredView(source, R.id.image_map, "field 'imageViewMap'"), R.id.image_map, "field 'imageViewMap'", ImageView.class);
        target.textViewSkip = Utils.castView(Utils.findRequiredView(source, R.id.txtView_skip, "field 'textViewSkip'"), R.id.txtView_skip, "field 'textViewSkip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTracking target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the null check above catches any later call.
        this.target = null;

        target.imageView = null;
        target.imageViewLocation = null;
        target.imageViewMap = null;
        target.textViewSkip = null;
    }
}
