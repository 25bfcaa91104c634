/*
 * Binds the OTP verification layout without data binding. inflate inflates
 * fragment_otp_verification and optionally adds it to the parent. bind then looks up five required
 * children by ID and wraps them with the root, which it casts to RelativeLayout. A missing child
 * ends binding with a NullPointerException that names its ID, and on success getRoot returns the
 * root view.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;
import com.app.zapp.utils.OtpEditText.OtpEditText;

public final class FragmentOtpVerificationBinding {
    /**
     * The layout's root view, which getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final TextView enterOtpMsg;
    @NonNull
    public final TextView otpTimerTxt;
    @NonNull
    public final TextView signupCancelOtpScreen;
    @NonNull
    public final OtpEditText signupOtpEditText;
    public FragmentOtpVerificationBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView backBtn, @NonNull TextView enterOtpMsg,
        @NonNull TextView otpTimerTxt, @NonNull TextView signupCancelOtpScreen,
        @NonNull OtpEditText signupOtpEditText) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.enterOtpMsg = enterOtpMsg;
        this.otpTimerTxt = otpTimerTxt;
        this.signupCancelOtpScreen = signupCancelOtpScreen;
        this.signupOtpEditText = signupOtpEditText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_otp_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the same root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static FragmentOtpVerificationBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up. When a failed lookup breaks out of the block, id still
        // holds the missing view's ID for the message.
        int id;
        missingId: {
            id = R.id.backBtn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.enterOtpMsg;
            TextView enterOtpMsg = ViewBindings.findChildViewById(rootView, id);
            if (enterOtpMsg == null) {
                break missingId;
            }

            id = R.id.otpTimerTxt;
            TextView otpTimerTxt = ViewBindings.findChildViewById(rootView, id);
            if (otpTimerTxt == null) {
                break missingId;
            }

            id = R.id.signupCancelOtpScreen;
            TextView signupCancelOtpScreen = ViewBindings.findChildViewById(rootView, id);
            if (signupCancelOtpScreen == null) {
                break missingId;
            }

            id = R.id.signupOtpEditText;
            // findChildViewById returns whatever type is assigned to it, so a child with this ID
            // that is not an OtpEditText throws ClassCastException here.
            OtpEditText signupOtpEditText = ViewBindings.findChildViewById(rootView, id);
            if (signupOtpEditText == null) {
                break missingId;
            }

            return new FragmentOtpVerificationBinding((RelativeLayout) rootView, backBtn, enterOtpMsg, otpTimerTxt, signupCancelOtpScreen, signupOtpEditText);
        }
        // The String named missingId does not clash with the label of the same name, because
        // labels and variables are separate namespaces in Java. getResourceName supplies the full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
