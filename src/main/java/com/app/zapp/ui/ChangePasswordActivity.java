/*
 * Runs a two-step password change: the user first enters the current password, which is sent to
 * the server for checking, and then a new password, which is sent along with the old one. The
 * visible step is tracked only by whether currentPwdll or newPwdll is shown. Back presses, cancel
 * taps, errors and a successful check switch between the two. Requests go through the presenter's
 * apiService, and the results go to the callback classes. The public hideProgress,
 * onSuccessVerified, onErrorResponse and onErrorVerifyPin methods are how the screen gets updated
 * after a reply. changePassword relies on oldPwd having been set by the verify step.
 */
package com.app.zapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.R;
import com.app.zapp.ui.changePasswordVp.ChangePasswordImpl;
import com.app.zapp.ui.changePasswordVp.VerifyPasswordCallback;
import com.app.zapp.ui.changePasswordVp.ChangeUserPasswordCallback;
import com.app.zapp.ui.changePasswordVp.ChangePasswordView;
import com.app.zapp.utils.Animations;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ChangePasswordActivity extends BaseInitalActivity implements ChangePasswordView {

    @BindView(R.id.main_ll)
    RelativeLayout mainRL;

    @BindView(R.id.password_verify_rl)
    RelativeLayout passwordVerificationRl;

    @BindView(R.id.current_pwd_ll) LinearLayout currentPwdll;
    @BindView(R.id.new_pwd_ll) LinearLayout newPwdll;
    @BindView(R.id.proceed_verify) Button proceedVerify;
    @BindView(R.id.proceed_change) Button proceedChange;
    @BindView(R.id.zapp_logo) ImageView zappLogo;
    @BindView(R.id.cancel_otp_screen) TextView cancelOtpmenu;
    @BindView(R.id.password_label) TextView passwordLabel;

    //pwd
    @BindView(R.id.otp_edit_text) EditText otpEditText;
    @BindView(R.id.otp_new_pwd_text) EditText newPasswordOtp;

    public final String message = "";

    public final Handler handler = new Handler();
    public Helper helper;
    public ChangePasswordImpl changePasswordPresenter;
    /**
     * Used wherever a Context is needed for dialogs, the keyboard and the progress dialog; it is
     * set in onCreate before any of those can run.
     */
    public WeakReference<ChangePasswordActivity> weakReference;

    /**
     * Holds the current password once verifyCurrentPassword passes its local checks;
     * changePassword rejects a new password equal to it and sends it as current_password, and it
     * stays "" until the first verify attempt.
     */
    public String oldPwd = "";
    public String newPwd = "";


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // Created before the delayed task and before any click, since verifyCurrentPassword and
        // changePassword read the presenter's fields.
        changePasswordPresenter = new ChangePasswordImpl(this, this);
        helper = new Helper();
        weakReference = new WeakReference<>(this);

        // After a one-second delay the panel has normally been laid out, so getHeight() gives its
        // measured height; the animation then slides it up from one height below to its place,
        // e.g. a 400px panel starts 400px lower and ends at 0 over 1000 ms.
        handler.postDelayed(() -> {
            final Animation animation = new TranslateAnimation(0, 0,
                    passwordVerificationRl.getHeight(), 0);
            animation.setDuration(1000);
            // Keeps the panel at its end position once the animation finishes.
            animation.setFillAfter(true);
            passwordVerificationRl.startAnimation(animation);
            passwordVerificationRl.setVisibility(View.VISIBLE);

            Animations.slideUpDouble(zappLogo);
            zappLogo.setVisibility(View.VISIBLE);

            passwordVerificationRl.setVisibility(View.VISIBLE);
            currentPwdll.setVisibility(View.VISIBLE);
            newPwdll.setVisibility(View.GONE);
            passwordLabel.setText(R.string.enter_your_current_password_to_proceed);
            otpEditText.performClick();
            otpEditText.requestFocus();
            // Opens the soft keyboard on the current-password field so the user can type right
            // away.
            helper.showKeyboard(weakReference.get(),otpEditText);


        }, 1000);
    }




    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback, so the delayed setup task cannot touch
            // views if the activity is destroyed within its first second.
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public final void onBackPressed() {
        // On step one back leaves the screen; on step two it clears both fields and returns to
        // step one instead, so the current password must be entered and verified again.
        if (currentPwdll.getVisibility() == View.VISIBLE){
            super.onBackPressed();

        }else{
            otpEditText.setText("");
            newPasswordOtp.setText("");
            currentPwdll.setVisibility(View.VISIBLE);
            newPwdll.setVisibility(View.GONE);
            passwordLabel.setText(R.string.enter_your_current_password_to_proceed);
        }

    }


    @OnClick(R.id.proceed_verify)
    public void verifyCurrentPassword() {

        // Empty and too-short input both go through onErrorResponse, which also clears the fields
        // and resets to step one; e.g. "abc" has length 3 and is rejected without a request.
        if (TextUtils.isEmpty(otpEditText.getText().toString())) {
            onErrorResponse("Please enter current password to proceed");

        }else if (otpEditText.getText().toString().length() < 6){
            onErrorResponse("Password must have at least 6 characters.");

        }else {
            oldPwd = otpEditText.getText().toString();
            String queryId = FrontEngine.ourInstance.user.queryId;
            // show progress and ask the server to verify the current password
            ChangePasswordActivity changePasswordView = (ChangePasswordActivity) changePasswordPresenter.changePasswordView;
            changePasswordView.helper.AlertProgressDialogue(changePasswordView.weakReference.get(), "show");
            HttpResponses.getInstance();
            JsonObject object = new JsonObject();
            object.addProperty("password", oldPwd);
            HashMap headers = FrontEngine.ourInstance.getHeaders(changePasswordPresenter.context, true);
            // The result arrives in VerifyPasswordCallback; on success it is expected to move the
            // screen to the new-password step.
            changePasswordPresenter.apiService.verifyPassword(object, headers, queryId)
                    .enqueue(new VerifyPasswordCallback(changePasswordPresenter));

        }

    }

    @OnClick(R.id.proceed_change)
    public void changePassword() {

        // Checks run in order: empty, shorter than 6, same as oldPwd; e.g. old "abc123" and new
        // "abc123" passes the first two and shows old_pwd_new_pwd_error. These dialogs leave the
        // screen on step two with the typed text kept.
        newPwd = newPasswordOtp.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            new CustomDialog(weakReference.get(), getString(R.string.ok), "",
                    "", "Please enter new password to proceed.").show();

        }else if (newPwd.length() < 6){
            new CustomDialog(weakReference.get(), getString(R.string.ok), "",
                    "", "Password must have at least 6 characters.").show();

        }else if (newPwd.equals(oldPwd)){
            new CustomDialog(weakReference.get(), getString(R.string.ok), "",
                    "", weakReference.get().getString(R.string.old_pwd_new_pwd_error)).show();

        }else{
            String queryId = FrontEngine.ourInstance.user.queryId;
            // show progress and send the password change request
            ChangePasswordActivity changePasswordView = (ChangePasswordActivity) changePasswordPresenter.changePasswordView;
            changePasswordView.helper.AlertProgressDialogue(changePasswordView.weakReference.get(), "show");
            HttpResponses.getInstance();
            JsonObject object = new JsonObject();
            object.addProperty("current_password", oldPwd);
            object.addProperty("new_password", newPwd);
            // The single new-password field supplies both new_password and password_confirmation.
            object.addProperty("password_confirmation", newPwd);
            HashMap headers = FrontEngine.ourInstance.getHeaders(changePasswordPresenter.context, true);
            // The callback is given newPwd as well as the presenter.
            changePasswordPresenter.apiService.changeUserPassword(object, headers, queryId)
                    .enqueue(new ChangeUserPasswordCallback(changePasswordPresenter, newPwd));

        }

    }

    @OnClick(R.id.main_ll)
    public void closeKeyboard(View view) {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @OnClick(R.id.cancel_otp_screen)
    public void setCancelOtpScreen() {
        // On step one this acts as back and leaves the screen; on step two it returns to step one
        // but, unlike onBackPressed, keeps the text in both fields.
        if (currentPwdll.getVisibility() == View.VISIBLE){
            onBackPressed();

        }else{
            currentPwdll.setVisibility(View.VISIBLE);
            newPwdll.setVisibility(View.GONE);
            passwordLabel.setText(R.string.enter_your_current_password_to_proceed);
        }

    }

    /**
     * Dismisses the progress dialog opened by verifyCurrentPassword or changePassword.
     */
    public final void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "hide");
    }


    /**
     * Switches to step two and moves focus to the new-password field; the current-password text
     * and oldPwd are left as they are.
     */
    public final void onSuccessVerified() {
        currentPwdll.setVisibility(View.GONE);
        newPwdll.setVisibility(View.VISIBLE);
        passwordLabel.setText(R.string.enter_new_pin_pwd);
        newPasswordOtp.requestFocus();

    }

    /**
     * Resets the whole flow to step one and clears both fields before showing the message.
     */
    public final void onErrorResponse(String message) {
        otpEditText.setText("");
        newPasswordOtp.setText("");
        currentPwdll.setVisibility(View.VISIBLE);
        newPwdll.setVisibility(View.GONE);
        passwordLabel.setText(R.string.enter_your_current_password_to_proceed);
        new CustomDialog(weakReference.get(), getString(R.string.ok), "",
                "", message).show();
    }

    /**
     * Clears only the current-password field and shows the message, without changing which step is
     * visible.
     */
    public final void onErrorVerifyPin(String message) {
        otpEditText.setText("");
        new CustomDialog(weakReference.get(), getString(R.string.ok), "",
                "", message).show();
    }
}
