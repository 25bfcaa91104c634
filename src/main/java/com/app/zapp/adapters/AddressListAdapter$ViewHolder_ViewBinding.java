/*
 * Connects the fields of AddressListAdapter.ViewHolder to the views of an address list row through
 * ButterKnife. The constructor finds each required view by id in the source view and casts it to
 * the field's type. unbind nulls those fields. unbind can run only once: a second call finds
 * target already null and throws.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddressListAdapter.ViewHolder target;

    @UiThread
    public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the row, and castView throws if the
        // view has another type. The quoted string names the field in that error message.
        target.addressTv = Utils.castView(Utils.findRequiredView(source, R.id.address_detail, "field 'addressTv'"), R.id.address_detail, "field 'addressTv'", TextView.class);
        target.addressNameTv = Utils.castView(Utils.findRequiredView(source, R.id.address_name, "field 'addressNameTv'"), R.id.address_name, "field 'addressNameTv'", TextView.class);
        target.selectAddress = Utils.castView(Utils.findRequiredView(source, R.id.address_select, "field 'selectAddress'"), R.id.address_select, "field 'selectAddress'", TextView.class);
        target.addressIcon = Utils.castView(Utils.findRequiredView(source, R.id.address_icon, "field 'addressIcon'"), R.id.address_icon, "field 'addressIcon'", ImageView.class);
        target.mainRl = Utils.castView(Utils.findRequiredView(source, R.id.main_rl, "field 'mainRl'"), R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
        target.mainContainer = Utils.castView(Utils.findRequiredView(source, R.id.main_container, "field 'mainContainer'"), R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any repeated unbind reaches the exception above.
        this.target = null;

        target.addressTv = null;
        target.addressNameTv = null;
        target.selectAddress = null;
        target.addressIcon = null;
        target.mainRl = null;
        target.mainContainer = null;
    }
}
