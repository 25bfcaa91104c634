package com.app.zapp.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for the login or signup choice screen; the skip control is a TextView, not a
 * Button.
 */
public final class FragmentLoginSignupSelectionBinding {
    @NonNull
    public final Button lognBtn;
    @NonNull
    public final Button signupBtn;
    @NonNull
    public final TextView skipBtn;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * The buttons are passed in the order login, signup, then skip, and that order must match each
     * caller.
     */
    public FragmentLoginSignupSelectionBinding(@NonNull RelativeLayout rootView, @NonNull Button lognBtn, @NonNull Button signupBtn, @NonNull TextView skipBtn) {
        this.rootView = rootView;
        this.lognBtn = lognBtn;
        this.signupBtn = signupBtn;
        this.skipBtn = skipBtn;
    }
}
