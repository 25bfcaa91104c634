package com.app.zapp.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain view holder for the login layout, with no data binding; every field is required to be
 * non-null.
 */
public final class FragmentLoginBinding {
    @NonNull
    public final ImageView envBtn;
    @NonNull
    public final ImageView flagCodeArrow;
    @NonNull
    public final TextView forgetPwdSuccessCancelBtn;
    @NonNull
    public final Button forgetPwdSuccessProceed;
    @NonNull
    public final EditText forgetPwdTempPwd;
    @NonNull
    public final RelativeLayout forgetPwdView;
    @NonNull
    public final TextView forgotPassword;
    @NonNull
    public final TextView forgotPwdOtpTimerTxt;
    @NonNull
    public final ImageView loginFlagCode;
    @NonNull
    public final ImageView loginShowOtp;
    @NonNull
    public final LinearLayout loginView;
    @NonNull
    public final EditText newPasswordEt;
    @NonNull
    public final EditText passwordEt;
    @NonNull
    public final Button proceedLogin;
    @NonNull
    public final EditText signupPhoneEdittext;
    @NonNull
    public final TextView telephoneCode;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * The ImageView named view is not stored in any field, so the argument order here must still
     * match each caller.
     */
    public FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView view, @NonNull ImageView envBtn, @NonNull ImageView flagCodeArrow, @NonNull TextView forgetPwdSuccessCancelBtn, @NonNull Button forgetPwdSuccessProceed, @NonNull EditText forgetPwdTempPwd, @NonNull RelativeLayout forgetPwdView, @NonNull TextView forgotPassword, @NonNull TextView forgotPwdOtpTimerTxt, @NonNull ImageView loginFlagCode, @NonNull ImageView loginShowOtp, @NonNull LinearLayout loginView, @NonNull EditText newPasswordEt, @NonNull EditText passwordEt, @NonNull Button proceedLogin, @NonNull EditText signupPhoneEdittext, @NonNull TextView telephoneCode) {
        // rootView is the layout's top-level container, kept apart from the named child views.
        this.rootView = rootView;
        this.envBtn = envBtn;
        this.flagCodeArrow = flagCodeArrow;
        this.forgetPwdSuccessCancelBtn = forgetPwdSuccessCancelBtn;
        this.forgetPwdSuccessProceed = forgetPwdSuccessProceed;
        this.forgetPwdTempPwd = forgetPwdTempPwd;
        this.forgetPwdView = forgetPwdView;
        this.forgotPassword = forgotPassword;
        this.forgotPwdOtpTimerTxt = forgotPwdOtpTimerTxt;
        this.loginFlagCode = loginFlagCode;
        this.loginShowOtp = loginShowOtp;
        this.loginView = loginView;
        this.newPasswordEt = newPasswordEt;
        this.passwordEt = passwordEt;
        this.proceedLogin = proceedLogin;
        this.signupPhoneEdittext = signupPhoneEdittext;
        this.telephoneCode = telephoneCode;
    }
}
