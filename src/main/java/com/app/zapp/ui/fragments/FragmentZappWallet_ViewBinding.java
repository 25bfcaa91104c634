/*
 * Wires four views of a FragmentZappWallet's layout into its fields, finding each required view by
 * id under the root view and casting it to the field's type.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class FragmentZappWallet_ViewBinding implements Unbinder{

    @UiThread
    public FragmentZappWallet_ViewBinding(FragmentZappWallet object, View view) {
        // Throws, with the field described in the message, if no view has this id or the view is
        // not of the expected class.
        object.imageView = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
        object.imageViewWallet = Utils.castView(Utils.findRequiredView(view, R.id.image_wallet, "field 'imageViewWallet'"), R.id.image_wallet, "field 'imageViewWallet'", ImageView.class);
        object.imageViewPhone = Utils.castView(Utils.findRequiredView(view, R.id.image_phone, "field 'imageViewPhone'"), R.id.image_phone, "field 'imageViewPhone'", ImageView.class);
        object.textView = Utils.castView(Utils.findRequiredView(view, R.id.txtView_skip, "field 'textView'"), R.id.txtView_skip, "field 'textView'", TextView.class);
    }

    /**
     * Empty, so the four fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }

}
