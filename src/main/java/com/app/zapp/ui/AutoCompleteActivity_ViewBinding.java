/*
 * Binds views in AutoCompleteActivity's layout to its fields and wires click handlers in the
 * ButterKnife style. The confirm button and the left action-bar image get debounced listeners that
 * call confirmOnClick and backOnClick. The profile, title and marker views are only assigned.
 */
package com.app.zapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class AutoCompleteActivity_ViewBinding implements Unbinder {
    @UiThread
    public AutoCompleteActivity_ViewBinding(final AutoCompleteActivity target, View source) {
        // findRequiredView throws if the id is missing from source, and the description string
        // names the field and method in the error message.
        View view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'confirmOnClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap does not confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.confirmOnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_bar_left, "field 'actionbarLeft' and method 'backOnClick'");
        target.actionbarLeft = Utils.castView(view, R.id.action_bar_left, "field 'actionbarLeft'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backOnClick();
            }
        });
        target.actionbarRight = Utils.castView(Utils.findRequiredView(source, R.id.action_bar_profile, "field 'actionbarRight'"), R.id.action_bar_profile, "field 'actionbarRight'", ImageView.class);
        target.actionbarTitle = Utils.castView(Utils.findRequiredView(source, R.id.action_bar_title, "field 'actionbarTitle'"), R.id.action_bar_title, "field 'actionbarTitle'", TextView.class);
        target.markerPin = Utils.castView(Utils.findRequiredView(source, R.id.img_marker, "field 'markerPin'"), R.id.img_marker, "field 'markerPin'", ImageView.class);
    }

    @CallSuper
    public void unbind() {

    }
}
