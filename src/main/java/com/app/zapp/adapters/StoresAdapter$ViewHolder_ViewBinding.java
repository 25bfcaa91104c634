/*
 * Butter Knife view binding for StoresAdapter$ViewHolder: the constructor finds the row's
 * store_image view and checks that it is an ImageView, and unbind has nothing to release.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class StoresAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public StoresAdapter$ViewHolder_ViewBinding(StoresAdapter$ViewHolder holder, View view) {
        // findRequiredView fails with a message naming field 'storeImage' when the id is absent
        // from the row.
        ImageView storeImage = Utils.castView(Utils.findRequiredView(view, R.id.store_image, "field " +
                "'storeImage'"), R.id.store_image, "field 'storeImage'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
