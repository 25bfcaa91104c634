/*
 * Binds the three row views of a bottom-sheet item to a BottomListViewAdapter.ViewHolder and
 * releases them again. The constructor finds each view by id inside source and casts it to the
 * field's type, and unbind sets those fields back to null. A binding can be unbound only once.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class BottomListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BottomListViewAdapter.ViewHolder target;

    @UiThread
    public BottomListViewAdapter$ViewHolder_ViewBinding(BottomListViewAdapter.ViewHolder target, View source) {
        this.target = target;
        // The quoted field name is used only in the error message raised when the id is not found
        // in source or the view is not of the expected class.
        target.brandListTv = Utils.castView(Utils.findRequiredView(source, R.id.bottm_sheet_tv, "field 'brandListTv'"),
                R.id.bottm_sheet_tv, "field 'brandListTv'", TextView.class);
        target.selectedimageView = Utils.castView(Utils.findRequiredView(source, R.id.bottm_sheet_iv, "field 'selectedimageView'"),
                R.id.bottm_sheet_iv, "field 'selectedimageView'", ImageView.class);
        target.brandLL = Utils.castView(Utils.findRequiredView(source, R.id.main_bottom_ll, "field 'brandLL'"),
                R.id.main_bottom_ll, "field 'brandLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomListViewAdapter.ViewHolder target = this.target;
        // A second unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandListTv = null;
        target.selectedimageView = null;
        target.brandLL = null;
    }
}
