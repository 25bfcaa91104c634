package com.app.zapp.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.zapp.utils.OtpEditText.OtpEditText;

/**
 * Plain view binding for the signup details layout, holding no data binding state; all views are
 * required and set only through the constructor.
 */
public final class FragmentSignupDetailsBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final TextView enterOtpMsg;

    @NonNull
    public final EditText name;

    @NonNull
    public final TextView otpTimerTxt;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final TextView signupCancelOtpScreen;

    @NonNull
    public final LinearLayout signupDetailsRl;

    @NonNull
    public final ImageView signupFlagCode;

    @NonNull
    public final ImageView signupFlagCodeArrow;

    @NonNull
    public final OtpEditText signupOtpEditText;

    @NonNull
    public final RelativeLayout signupOtpEnterRl;

    @NonNull
    public final EditText signupPhoneEdittext;

    @NonNull
    public final TextView signupTelephoneCode;

    @NonNull
    public final TextView webTermsCondition;

    /**
     * Arguments follow the field order; swapping two of the same type, such as the several
     * EditText or TextView views, would compile but bind the wrong views.
     */
    public FragmentSignupDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
            @NonNull Button confirmBtn, @NonNull TextView enterOtpMsg, @NonNull EditText name,
            @NonNull TextView otpTimerTxt, @NonNull EditText passwordEt,
            @NonNull TextView signupCancelOtpScreen, @NonNull LinearLayout signupDetailsRl,
            @NonNull ImageView signupFlagCode, @NonNull ImageView signupFlagCodeArrow,
            @NonNull OtpEditText signupOtpEditText, @NonNull RelativeLayout signupOtpEnterRl,
            @NonNull EditText signupPhoneEdittext, @NonNull TextView signupTelephoneCode,
            @NonNull TextView webTermsCondition) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.confirmBtn = confirmBtn;
        this.enterOtpMsg = enterOtpMsg;
        this.name = name;
        this.otpTimerTxt = otpTimerTxt;
        this.passwordEt = passwordEt;
        this.signupCancelOtpScreen = signupCancelOtpScreen;
        this.signupDetailsRl = signupDetailsRl;
        this.signupFlagCode = signupFlagCode;
        this.signupFlagCodeArrow = signupFlagCodeArrow;
        this.signupOtpEditText = signupOtpEditText;
        this.signupOtpEnterRl = signupOtpEnterRl;
        this.signupPhoneEdittext = signupPhoneEdittext;
        this.signupTelephoneCode = signupTelephoneCode;
        this.webTermsCondition = webTermsCondition;
    }
}
