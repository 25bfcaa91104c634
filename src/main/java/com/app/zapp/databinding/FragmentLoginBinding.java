/*
 * Finds the seventeen views that the login fragment needs under the root of its layout and holds
 * them, along with that root. inflate builds the layout and passes its root to bind. bind searches
 * for each id in a fixed order and builds the holder only when every view is present. Otherwise it
 * stops at the first absent id and throws NullPointerException naming that id. The constructor
 * only stores what it is given, so bind is the path that checks the views exist.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;

public final class FragmentLoginBinding {
    @NonNull
    public final ImageView backBtn;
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

    /**
     * The layout's root, cast to RelativeLayout in bind and returned by getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Stores the references without checking them. Callers other than bind must pass views that
     * really exist.
     */
    public FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn, @NonNull ImageView envBtn, @NonNull ImageView flagCodeArrow, @NonNull TextView forgetPwdSuccessCancelBtn, @NonNull Button forgetPwdSuccessProceed, @NonNull EditText forgetPwdTempPwd, @NonNull RelativeLayout forgetPwdView, @NonNull TextView forgotPassword, @NonNull TextView forgotPwdOtpTimerTxt, @NonNull ImageView loginFlagCode, @NonNull ImageView loginShowOtp, @NonNull LinearLayout loginView, @NonNull EditText newPasswordEt, @NonNull EditText passwordEt, @NonNull Button proceedLogin, @NonNull EditText signupPhoneEdittext, @NonNull TextView telephoneCode) {
        this.rootView = rootView;
        this.backBtn = backBtn;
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

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params, while the
        // returned view is still the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // Adding the view afterwards attaches it just as inflating with attach set to true would,
        // and bind still gets the layout root to search.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Set before each search, so after a break it still holds the id whose lookup failed.
        int id;
        // A break from this labelled block skips the return and goes to the error path. Lookups
        // run in field order, so only the first absent view is reported.
        missingId: {
            id = R.id.backBtn;
            // findChildViewById searches below rootView, so the id of rootView itself does not
            // satisfy a lookup.
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.envBtn;
            ImageView envBtn = ViewBindings.findChildViewById(rootView, id);
            if (envBtn == null) {
                break missingId;
            }

            id = R.id.flagCodeArrow;
            ImageView flagCodeArrow = ViewBindings.findChildViewById(rootView, id);
            if (flagCodeArrow == null) {
                break missingId;
            }

            id = R.id.forgetPwdSuccessCancelBtn;
            TextView forgetPwdSuccessCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (forgetPwdSuccessCancelBtn == null) {
                break missingId;
            }

            id = R.id.forgetPwdSuccessProceed;
            Button forgetPwdSuccessProceed = ViewBindings.findChildViewById(rootView, id);
            if (forgetPwdSuccessProceed == null) {
                break missingId;
            }

            id = R.id.forgetPwdTempPwd;
            EditText forgetPwdTempPwd = ViewBindings.findChildViewById(rootView, id);
            if (forgetPwdTempPwd == null) {
                break missingId;
            }

            id = R.id.forgetPwdView;
            RelativeLayout forgetPwdView = ViewBindings.findChildViewById(rootView, id);
            if (forgetPwdView == null) {
                break missingId;
            }

            id = R.id.forgotPassword;
            TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.forgotPwdOtpTimerTxt;
            TextView forgotPwdOtpTimerTxt = ViewBindings.findChildViewById(rootView, id);
            if (forgotPwdOtpTimerTxt == null) {
                break missingId;
            }

            id = R.id.loginFlagCode;
            ImageView loginFlagCode = ViewBindings.findChildViewById(rootView, id);
            if (loginFlagCode == null) {
                break missingId;
            }

            id = R.id.loginShowOtp;
            ImageView loginShowOtp = ViewBindings.findChildViewById(rootView, id);
            if (loginShowOtp == null) {
                break missingId;
            }

            id = R.id.loginView;
            LinearLayout loginView = ViewBindings.findChildViewById(rootView, id);
            if (loginView == null) {
                break missingId;
            }

            id = R.id.newPasswordEt;
            EditText newPasswordEt = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordEt == null) {
                break missingId;
            }

            id = R.id.passwordEt;
            EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
            if (passwordEt == null) {
                break missingId;
            }

            id = R.id.proceedLogin;
            Button proceedLogin = ViewBindings.findChildViewById(rootView, id);
            if (proceedLogin == null) {
                break missingId;
            }

            id = R.id.signupPhoneEdittext;
            EditText signupPhoneEdittext = ViewBindings.findChildViewById(rootView, id);
            if (signupPhoneEdittext == null) {
                break missingId;
            }

            id = R.id.telephoneCode;
            TextView telephoneCode = ViewBindings.findChildViewById(rootView, id);
            if (telephoneCode == null) {
                break missingId;
            }

            // Reached only when all 17 lookups succeeded. If the root is not a RelativeLayout, the
            // cast throws ClassCastException.
            return new FragmentLoginBinding((RelativeLayout) rootView, backBtn, envBtn, flagCodeArrow, forgetPwdSuccessCancelBtn, forgetPwdSuccessProceed, forgetPwdTempPwd, forgetPwdView, forgotPassword, forgotPwdOtpTimerTxt, loginFlagCode, loginShowOtp, loginView, newPasswordEt, passwordEt, proceedLogin, signupPhoneEdittext, telephoneCode);
        }
        // getResourceName turns the saved id into its full resource name, for example
        // package:id/envBtn when envBtn is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Every absent view ends here. For example, a layout without telephoneCode passes sixteen
        // checks and fails at the last one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
