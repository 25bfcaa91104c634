/*
 * Wires FragmentAddress to its inflated layout. The constructor looks up each required view by id,
 * casts it to the type of the matching field and stores it in the fragment; unbind later nulls all
 * of those fields. Two of the views also get click listeners that call back into the fragment to
 * send the work or home address. Call unbind at most once after the constructor, because a second
 * call finds the target already cleared and throws.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zapp.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class FragmentAddress_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; the constructor sets it and unbind clears it, so null means the
     * bindings are gone.
     */
    private FragmentAddress target;

    @UiThread
    public FragmentAddress_ViewBinding(final FragmentAddress address, View view) {
        this.target = address;
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // fails if the view is not a TextView, so a layout that lacks any of these views breaks
        // binding at once.
        address.addHomeAddress = Utils.castView(Utils.findRequiredView(view, R.id.add_home_address, "field 'addHomeAddress'"), R.id.add_home_address, "field 'addHomeAddress'", TextView.class);
        address.addWorkAddress = Utils.castView(Utils.findRequiredView(view, R.id.add_work_address, "field 'addWorkAddress'"), R.id.add_work_address, "field 'addWorkAddress'", TextView.class);
        address.addOtherAddress = Utils.castView(Utils.findRequiredView(view, R.id.add_other_address, "field 'addOtherAddress'"), R.id.add_other_address, "field 'addOtherAddress'", TextView.class);
        // One lookup serves both the field and the click listener, so the same view instance
        // receives both.
        View findRequiredView = Utils.findRequiredView(view, R.id.work_address_detail, "field 'workAddressTv' and method 'sendWorkAddress'");
        address.workAddressTv = Utils.castView(findRequiredView, R.id.work_address_detail, "field 'workAddressTv'", TextView.class);
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap sends the work address once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
        
            @Override
            public final void doClick(View view) {
                address.sendWorkAddress();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.home_address_detail, "field 'homeAddressTv' and method 'sendHomeAddress'");
        address.homeAddressTv = Utils.castView(findRequiredView2, R.id.home_address_detail, "field 'homeAddressTv'", TextView.class);
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
       
            @Override
            public final void doClick(View view) {
                address.sendHomeAddress();
            }
        });
        address.workAddress = Utils.castView(Utils.findRequiredView(view, R.id.work_address, "field 'workAddress'"), R.id.work_address, "field 'workAddress'", RelativeLayout.class);
        address.homeAddress = Utils.castView(Utils.findRequiredView(view, R.id.home_address, "field 'homeAddress'"), R.id.home_address, "field 'homeAddress'", RelativeLayout.class);
        address.noAddressFound = Utils.castView(Utils.findRequiredView(view, R.id.no_addrerss_found, "field 'noAddressFound'"), R.id.no_addrerss_found, "field 'noAddressFound'", TextView.class);
        address.addressListView = Utils.castView(Utils.findRequiredView(view, R.id.address_listview, "field 'addressListView'"), R.id.address_listview, "field 'addressListView'", SwipeMenuListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentAddress target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields below, so any later call reaches the
        // exception above instead of clearing fields again.
        this.target = null;

        // Listeners are detached before the view fields are nulled, because afterwards the
        // fragment no longer holds the views that would be needed to reach them.
        target.workAddressTv.setOnClickListener(null);
        target.homeAddressTv.setOnClickListener(null);

        target.addHomeAddress = null;
        target.addWorkAddress = null;
        target.addOtherAddress = null;
        target.workAddressTv = null;
        target.homeAddressTv = null;
        target.workAddress = null;
        target.homeAddress = null;
        target.noAddressFound = null;
        target.addressListView = null;
    }
}
