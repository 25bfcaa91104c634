package com.app.zapp.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.zapp.utils.OtpEditText.OtpEditText;

/**
 * Plain view binding with no data binding base, so there is no dirty state or rebind; every view
 * is required.
 */
public final class FragmentOtpVerificationBinding {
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
    /**
     * All views must be non-null and come from the OTP layout, whose root is a RelativeLayout.
     */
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
}
