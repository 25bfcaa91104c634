/*
 * Connects FragmentSuggestStore to its inflated layout: the constructor finds each required view
 * by id, casts it to the field's type and stores it on the fragment, then makes the done button
 * call onDoneClick. unbind undoes all of this and may be called only once, after which the
 * fragment's view fields are null.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class FragmentSuggestStore_ViewBinding implements Unbinder {
    private FragmentSuggestStore target;
    /**
     * Kept so unbind can remove the click listener attached to the done button.
     */
    private View view7f0900ea;

    @UiThread
    public FragmentSuggestStore_ViewBinding(final FragmentSuggestStore target, View source) {
        this.target = target;
        // findRequiredView fails if the id is not in the layout, and castView fails if the view
        // has another type; the quoted text names the field in that error.
        target.storeNameEt = Utils.castView(Utils.findRequiredView(source, R.id.store_name_et, "field 'storeNameEt'"), R.id.store_name_et, "field 'storeNameEt'", EditText.class);
        target.locationEt = Utils.castView(Utils.findRequiredView(source, R.id.location_et, "field 'locationEt'"), R.id.location_et, "field 'locationEt'", EditText.class);
        target.phoneEt = Utils.castView(Utils.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.reasonEt = Utils.castView(Utils.findRequiredView(source, R.id.reason_et, "field 'reasonEt'"), R.id.reason_et, "field 'reasonEt'", EditText.class);
        target.storeTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.store_title, "field 'storeTitleTv'"), R.id.store_title, "field 'storeTitleTv'", TextView.class);
        target.locationTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.location_title, "field 'locationTitleTv'"), R.id.location_title, "field 'locationTitleTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'onDoneClick'");
        target.doneBtn = Utils.castView(view, R.id.done_btn, "field 'doneBtn'", Button.class);
        view7f0900ea = view;
        // The debouncing listener ignores a quick repeat click, so a double tap does not send the
        // suggestion twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSuggestStore target = this.target;
        // The target is cleared below, so a second unbind ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storeNameEt = null;
        target.locationEt = null;
        target.phoneEt = null;
        target.reasonEt = null;
        target.storeTitleTv = null;
        target.locationTitleTv = null;
        target.doneBtn = null;

        // Clearing the listener drops the button's reference to the fragment.
        view7f0900ea.setOnClickListener(null);
        view7f0900ea = null;
    }
}
