/*
 * Sets a FragmentZappWelcome's imageView field to the required ImageView with id image, found
 * under the given root view.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class FragmentZappWelcome_ViewBinding implements Unbinder {
    @UiThread
    public FragmentZappWelcome_ViewBinding(FragmentZappWelcome object, View view) {
        object.imageView = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
    }

    /**
     * Does nothing, so imageView is not cleared here.
     */
    @Override
    public void unbind() {
    }
}
