/*
 * Assigns the three animated images and the skip text of a FragmentSmartSearch from its layout and
 * clears them on unbind. No listener is attached here, because the fragment sets the skip click
 * itself in onCreateView.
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

public class FragmentSmartSearch_ViewBinding implements Unbinder {
    private FragmentSmartSearch target;

    /**
     * Each required lookup throws IllegalStateException naming the field if the id is missing or
     * holds a different widget type.
     */
    @UiThread
    public FragmentSmartSearch_ViewBinding(FragmentSmartSearch fragmentSmartSearch, View view) {
        this.target = fragmentSmartSearch;
        fragmentSmartSearch.imageView = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
        fragmentSmartSearch.imageViewInput = Utils.castView(Utils.findRequiredView(view, R.id.image_input, "field 'imageViewInput'"), R.id.image_input, "field 'imageViewInput'", ImageView.class);
        fragmentSmartSearch.imageViewElement = Utils.castView(Utils.findRequiredView(view, R.id.image_element, "field 'imageViewElement'"), R.id.image_element, "field 'imageViewElement'", ImageView.class);
        fragmentSmartSearch.textViewSkip = Utils.castView(Utils.findRequiredView(view, R.id.txtView_skip, "field 'textViewSkip'"), R.id.txtView_skip, "field 'textViewSkip'", TextView.class);
    }

    /**
     * Nulling target first makes a second unbind throw, and the fragment must not touch these four
     * views afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentSmartSearch target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.imageViewInput = null;
        target.imageViewElement = null;
        target.textViewSkip = null;
    }
}
