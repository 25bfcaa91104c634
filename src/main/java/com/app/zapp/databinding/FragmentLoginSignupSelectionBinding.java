/*
 * Binds the layout that lets the user choose login or signup. inflate builds the layout and calls
 * bind, which finds three views below the root in order. bind builds the holder only when all
 * three are present, and otherwise throws NullPointerException naming the first absent id.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;

public final class FragmentLoginSignupSelectionBinding {
    @NonNull
    public final Button lognBtn;
    @NonNull
    public final Button signupBtn;
    @NonNull
    public final TextView skipBtn;

    @NonNull
    public final RelativeLayout rootView;

    public FragmentLoginSignupSelectionBinding(@NonNull RelativeLayout rootView, @NonNull Button lognBtn, @NonNull Button signupBtn, @NonNull TextView skipBtn) {
        this.rootView = rootView;
        this.lognBtn = lognBtn;
        this.signupBtn = signupBtn;
        this.skipBtn = skipBtn;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginSignupSelectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root the parent's layout params.
        // The root is added only when attachToParent asks for it, and is then passed to bind.
        View root = inflater.inflate(R.layout.fragment_login_signup_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginSignupSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Each id is saved before its search, so a break leaves the absent view's id in id for the
        // message below.
        missingId: {
            id = R.id.lognBtn;
            Button lognBtn = ViewBindings.findChildViewById(rootView, id);
            if (lognBtn == null) {
                break missingId;
            }

            id = R.id.signupBtn;
            Button signupBtn = ViewBindings.findChildViewById(rootView, id);
            if (signupBtn == null) {
                break missingId;
            }

            id = R.id.skipBtn;
            TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipBtn == null) {
                break missingId;
            }

            // Reached only when all three views were found. The root must be a RelativeLayout, or
            // the cast throws ClassCastException.
            return new FragmentLoginSignupSelectionBinding((RelativeLayout) rootView, lognBtn, signupBtn, skipBtn);
        }
        // For example, if skipBtn is absent the message ends with the full resource name of that
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
