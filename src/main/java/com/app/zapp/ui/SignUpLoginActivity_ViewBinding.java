/*
 * Binds the views of a SignUpLoginActivity's layout to that activity's fields and routes their
 * clicks, text edits and one focus change to its methods. The constructor does all the work in one
 * ordered pass over the source view tree. For each id it looks the view up, checks its type,
 * writes it into the matching target field and, where needed, attaches a listener whose callback
 * only forwards to a target method. Every id must exist with the expected type, or construction
 * stops with an exception. unbind has an empty body, so bindings and listeners stay in place after
 * it is called.
 */
package com.app.zapp.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zapp.R;
import com.app.zapp.utils.OtpEditText.OtpEditText;
import com.mazenrashed.dotsindicator.DotsIndicator;

/**
 * Keeps no state of its own. Everything the constructor finds is written straight into the target,
 * so an instance carries nothing beyond its Unbinder role.
 */
public class SignUpLoginActivity_ViewBinding implements Unbinder {

    /**
     * Must run on the main thread, after the layout holding every id below has been inflated under
     * source. Utils.findRequiredView throws IllegalStateException when an id is absent, and
     * castView throws when a view has another type. Steps run top to bottom, so a failure part-way
     * leaves earlier fields set and earlier listeners attached while later fields stay null.
     * Fields and handler methods are reached directly on target, so they must be visible from this
     * package.
     */
    @UiThread
    public SignUpLoginActivity_ViewBinding(final SignUpLoginActivity target, View source) {
        // Reused for every view that also gets a listener. Each listener has to be attached before
        // the next lookup overwrites this variable, which is why lookup, cast and listener always
        // sit together.
        View view;
        // The description string is used only in the exception message for a missing or mistyped
        // view. It must be kept in step with the field and method names so that an error names the
        // right member.
        view = Utils.findRequiredView(source, R.id.login_flag_code, "field 'loginFlagIcon' and method 'onClickLoginoginFlag'");
        target.loginFlagIcon = Utils.castView(view, R.id.login_flag_code, "field 'loginFlagIcon'", ImageView.class);
        // DebouncingOnClickListener drops a click while a previously accepted debounced click is
        // still waiting for its re-enable post on the main thread. The flag is shared by all
        // instances, so tapping the icon and then the arrow within one frame calls
        // onClickLoginoginFlag once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickLoginoginFlag();
            }
        });
        // Second of three tap targets (icon, arrow and the dialling-code text below) that all call
        // onClickLoginoginFlag. The handler takes no view argument, so it cannot tell which of the
        // three was pressed.
        view = Utils.findRequiredView(source, R.id.login_flag_code_arrow, "field 'LoginFlagArrow' and method 'onClickLoginoginFlag'");
        target.LoginFlagArrow = Utils.castView(view, R.id.login_flag_code_arrow, "field 'LoginFlagArrow'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickLoginoginFlag();
            }
        });
        // showOtpCode is both stored and clickable. ShowHideOtpCode gets no arguments, so whether
        // the code is currently shown or hidden must be tracked by the target itself.
        view = Utils.findRequiredView(source, R.id.login_show_otp, "field 'showOtpCode' and method 'ShowHideOtpCode'");
        target.showOtpCode = Utils.castView(view, R.id.login_show_otp, "field 'showOtpCode'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.ShowHideOtpCode();
            }
        });
        // Third member of the login flag group. Although it is a TextView, it gets the same
        // no-argument handler as the two ImageViews above.
        view = Utils.findRequiredView(source, R.id.telephone_code, "field 'telephone_code' and method 'onClickLoginoginFlag'");
        target.telephone_code = Utils.castView(view, R.id.telephone_code, "field 'telephone_code'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickLoginoginFlag();
            }
        });
        // Views that need no listener are bound in a single expression: find, then cast. The id
        // appears twice, and both occurrences must change together or castView reports a different
        // id than the one looked up.
        target.verificationTxt = Utils.castView(Utils.findRequiredView(source, R.id.verification_txt, "field 'verificationTxt'"), R.id.verification_txt, "field 'verificationTxt'", TextView.class);
        target.loginInitialRl = Utils.castView(Utils.findRequiredView(source, R.id.login_initial, "field 'loginInitialRl'"), R.id.login_initial, "field 'loginInitialRl'", RelativeLayout.class);
        // Separate OtpEditText fields for the login and sign-up code entry. castView succeeds only
        // if the view inflated at each id is an OtpEditText or a subclass of it.
        target.loginOtpEditText = Utils.castView(Utils.findRequiredView(source, R.id.login_otp_edit_text, "field 'loginOtpEditText'"), R.id.login_otp_edit_text, "field 'loginOtpEditText'", OtpEditText.class);
        target.signupOtpEditText = Utils.castView(Utils.findRequiredView(source, R.id.signup_otp_edit_text, "field 'signupOtpEditText'"), R.id.signup_otp_edit_text, "field 'signupOtpEditText'", OtpEditText.class);
        // main_ll is stored as a RelativeLayout and is also clickable. Any tap on it that no child
        // consumes reaches closeKeyboard.
        view = Utils.findRequiredView(source, R.id.main_ll, "field 'mainRL' and method 'closeKeyboard'");
        target.mainRL = Utils.castView(view, R.id.main_ll, "field 'mainRL'", RelativeLayout.class);
        // Unlike most handlers here, closeKeyboard receives the clicked view, which is always
        // main_ll because this listener is attached to nothing else.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.closeKeyboard(view);
            }
        });
        target.loginEmailRl = Utils.castView(Utils.findRequiredView(source, R.id.login_email_rl, "field 'loginEmailRl'"), R.id.login_email_rl, "field 'loginEmailRl'", RelativeLayout.class);
        target.otpEnterRl = Utils.castView(Utils.findRequiredView(source, R.id.otp_enter_rl, "field 'otpEnterRl'"), R.id.otp_enter_rl, "field 'otpEnterRl'", RelativeLayout.class);
        target.loginPhoneRl = Utils.castView(Utils.findRequiredView(source, R.id.login_phone_rl, "field 'loginPhoneRl'"), R.id.login_phone_rl, "field 'loginPhoneRl'", RelativeLayout.class);
        target.emailEditText = Utils.castView(Utils.findRequiredView(source, R.id.email_edittext, "field 'emailEditText'"), R.id.email_edittext, "field 'emailEditText'", EditText.class);
        // phoneEditText gets a text watcher instead of a click listener, so validation runs on
        // every edit rather than on a button press.
        view = Utils.findRequiredView(source, R.id.phone_edittext, "field 'phoneEditText' and method 'phoneValidationUpdate'");
        target.phoneEditText = Utils.castView(view, R.id.phone_edittext, "field 'phoneEditText'", EditText.class);
        // Only afterTextChanged forwards, handing over the live Editable. If phoneValidationUpdate
        // modifies that Editable, Android calls this watcher again before the outer call returns,
        // so the target must avoid edits that would loop.
        TextWatcher textWatcher = new TextWatcher() {
            public final void afterTextChanged(Editable editable) {
                target.phoneValidationUpdate(editable);
            }

            // Left empty, as is onTextChanged below. The target reacts only to the settled text,
            // never to the start, count or after offsets of a single change.
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        // Both cancel handlers, email here and phone next, receive the clicked TextView as their
        // argument.
        view = Utils.findRequiredView(source, R.id.cancel_email_login, "field 'cancelEmailBtn' and method 'setCancelEmailBtn'");
        target.cancelEmailBtn = Utils.castView(view, R.id.cancel_email_login, "field 'cancelEmailBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.setCancelEmailBtn(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_phone_login, "field 'cancelPhoneBtn' and method 'setCancelPhoneBtn'");
        target.cancelPhoneBtn = Utils.castView(view, R.id.cancel_phone_login, "field 'cancelPhoneBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.setCancelPhoneBtn(view);
            }
        });
        // emailNextBtn and phoneStatusIcon are only stored; no listener is attached to them here.
        // Any behaviour they have must come from the target changing them at run time.
        target.emailNextBtn = Utils.castView(Utils.findRequiredView(source, R.id.emeail_next_btn, "field 'emailNextBtn'"), R.id.emeail_next_btn, "field 'emailNextBtn'", ImageView.class);
        target.phoneStatusIcon = Utils.castView(Utils.findRequiredView(source, R.id.phone_next_btn, "field 'phoneStatusIcon'"), R.id.phone_next_btn, "field 'phoneStatusIcon'", ImageView.class);
        // The login proceed control is an ImageView with a debounced listener. Two fast taps
        // within one frame call proceedLogin only once.
        view = Utils.findRequiredView(source, R.id.proceed_login, "field 'proceedLoginBtn' and method 'proceedLogin'");
        target.proceedLoginBtn = Utils.castView(view, R.id.proceed_login, "field 'proceedLoginBtn'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.proceedLogin();
            }
        });
        // Switches to the email login path via onClickLoginWithEmail. Its counterpart,
        // login_with_mobile, is bound further down to onClickLoginWithPhone.
        view = Utils.findRequiredView(source, R.id.login_with_email, "field 'loginWithEmail' and method 'onClickLoginWithEmail'");
        target.loginWithEmail = Utils.castView(view, R.id.login_with_email, "field 'loginWithEmail'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickLoginWithEmail();
            }
        });
        // signup_txt forwards to onClickSignup with no arguments.
        view = Utils.findRequiredView(source, R.id.signup_txt, "field 'signUp' and method 'onClickSignup'");
        target.signUp = Utils.castView(view, R.id.signup_txt, "field 'signUp'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickSignup();
            }
        });
        // zappLogo is bound for the target to read or change; it gets no listener.
        target.zappLogo = Utils.castView(Utils.findRequiredView(source, R.id.zapp_logo, "field 'zappLogo'"), R.id.zapp_logo, "field 'zappLogo'", ImageView.class);
        // Second entry point of the login method choice, paired with login_with_email above.
        view = Utils.findRequiredView(source, R.id.login_with_mobile, "field 'loginwithPhone' and method 'onClickLoginWithPhone'");
        target.loginwithPhone = Utils.castView(view, R.id.login_with_mobile, "field 'loginwithPhone'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickLoginWithPhone();
            }
        });
        // Six separate TextViews, otp_verify_digit1 to otp_verify_digit6, are stored one per field
        // rather than in an array. Code that fills them must address each field by name, and a
        // seventh digit would need a new id, a new field and a new line here.
        target.digit1 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit1, "field 'digit1'"), R.id.otp_verify_digit1, "field 'digit1'", TextView.class);
        target.digit2 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit2, "field 'digit2'"), R.id.otp_verify_digit2, "field 'digit2'", TextView.class);
        target.digit3 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit3, "field 'digit3'"), R.id.otp_verify_digit3, "field 'digit3'", TextView.class);
        target.digit4 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit4, "field 'digit4'"), R.id.otp_verify_digit4, "field 'digit4'", TextView.class);
        target.digit5 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit5, "field 'digit5'"), R.id.otp_verify_digit5, "field 'digit5'", TextView.class);
        target.digit6 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit6, "field 'digit6'"), R.id.otp_verify_digit6, "field 'digit6'", TextView.class);
        // cancel_otp_screen is wired to setCancelSignUpOtpScreen, while signup_cancel_otp_screen
        // further down is wired to setCancelOtpScreen. The pairing follows the method named in
        // each line, not the id prefix.
        view = Utils.findRequiredView(source, R.id.cancel_otp_screen, "field 'cancelOtpmenu' and method 'setCancelSignUpOtpScreen'");
        target.cancelOtpmenu = Utils.castView(view, R.id.cancel_otp_screen, "field 'cancelOtpmenu'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.setCancelSignUpOtpScreen();
            }
        });
        // First of three forgot-password tap targets (icon, arrow and dialling-code text). All
        // three call onClickFPFlag with no arguments.
        view = Utils.findRequiredView(source, R.id.forgot_password_flag_code, "field 'fpFlagIcon' and method 'onClickFPFlag'");
        target.fpFlagIcon = Utils.castView(view, R.id.forgot_password_flag_code, "field 'fpFlagIcon'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickFPFlag();
            }
        });
        // Arrow member of the forgot-password flag group. It shares one handler with the icon and
        // the text.
        view = Utils.findRequiredView(source, R.id.forgot_password_flag_code_arrow, "field 'fpFlagArrow' and method 'onClickFPFlag'");
        target.fpFlagArrow = Utils.castView(view, R.id.forgot_password_flag_code_arrow, "field 'fpFlagArrow'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickFPFlag();
            }
        });
        // Text member of the forgot-password flag group. It is bound as a TextView but behaves
        // like the two images.
        view = Utils.findRequiredView(source, R.id.forgot_password_telephone_code, "field 'forgotPwdtelephoneCode' and method 'onClickFPFlag'");
        target.forgotPwdtelephoneCode = Utils.castView(view, R.id.forgot_password_telephone_code, "field 'forgotPwdtelephoneCode'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickFPFlag();
            }
        });
        // forgotPwdTxt opens the forgot-password view through openForgetPwdView and is also stored
        // as a field.
        view = Utils.findRequiredView(source, R.id.forgot_pwd_txt, "field 'forgotPwdTxt' and method 'openForgetPwdView'");
        target.forgotPwdTxt = Utils.castView(view, R.id.forgot_pwd_txt, "field 'forgotPwdTxt'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.openForgetPwdView();
            }
        });
        // Containers of the forgot-password and success steps, held so the target can show or hide
        // them. Note that forgotPwdLl is a LinearLayout while the two around it are
        // RelativeLayouts.
        target.forgotPwdRl = Utils.castView(Utils.findRequiredView(source, R.id.forgot_password_phone_rl, "field 'forgotPwdRl'"), R.id.forgot_password_phone_rl, "field 'forgotPwdRl'", RelativeLayout.class);
        target.successRegistration = Utils.castView(Utils.findRequiredView(source, R.id.success_zapp_app, "field 'successRegistration'"), R.id.success_zapp_app, "field 'successRegistration'", RelativeLayout.class);
        target.forgotPwdLl = Utils.castView(Utils.findRequiredView(source, R.id.forgot_password_phone_seletion, "field 'forgotPwdLl'"), R.id.forgot_password_phone_seletion, "field 'forgotPwdLl'", LinearLayout.class);
        // The forgot-password phone field is validated on every edit through
        // forgotPwdPhoneEditText, just as the login phone field is.
        view = Utils.findRequiredView(source, R.id.forgot_password_phone_edittext, "field 'forgotPwdEditText' and method 'forgotPwdPhoneEditText'");
        target.forgotPwdEditText = Utils.castView(view, R.id.forgot_password_phone_edittext, "field 'forgotPwdEditText'", EditText.class);
        // textWatcher is reassigned to a fresh instance for each watched field. Earlier fields
        // keep their own watcher objects, and each one forwards to a different target method.
        textWatcher = new TextWatcher() {
            public final void afterTextChanged(Editable editable) {
                target.forgotPwdPhoneEditText(editable);
            }

            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        // forgotPwdStatusImage has no listener. Proceeding in the forgot-password flow goes
        // through forgotPwdProceedBtn below instead.
        target.forgotPwdStatusImage = Utils.castView(Utils.findRequiredView(source, R.id.forgot_password_phone_next_btn, "field 'forgotPwdStatusImage'"), R.id.forgot_password_phone_next_btn, "field 'forgotPwdStatusImage'", ImageView.class);
        // forgotPwdProceedBtn is an ImageView whose debounced click calls proceedForgotPwdFlow.
        view = Utils.findRequiredView(source, R.id.forgot_password_proceed_login, "field 'forgotPwdProceedBtn' and method 'proceedForgotPwdFlow'");
        target.forgotPwdProceedBtn = Utils.castView(view, R.id.forgot_password_proceed_login, "field 'forgotPwdProceedBtn'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.proceedForgotPwdFlow();
            }
        });
        // Cancelling the forgot-password phone step returns through openInitialLoginView rather
        // than through a cancel-specific method.
        view = Utils.findRequiredView(source, R.id.forgot_password_cancel_phone_login, "field 'forgotPwdCancelBtn' and method 'openInitialLoginView'");
        target.forgotPwdCancelBtn = Utils.castView(view, R.id.forgot_password_cancel_phone_login, "field 'forgotPwdCancelBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.openInitialLoginView();
            }
        });
        // Holds the reset-password step: the temporary-password field and the two PIN entry fields
        // that follow.
        target.forgotPwdTempPasswordRl = Utils.castView(Utils.findRequiredView(source, R.id.forget_pwd_reset_password_rl, "field 'forgotPwdTempPasswordRl'"), R.id.forget_pwd_reset_password_rl, "field 'forgotPwdTempPasswordRl'", RelativeLayout.class);
        target.forgotPwdTempPasswordEt = Utils.castView(Utils.findRequiredView(source, R.id.forget_pwd_temp_pwd, "field 'forgotPwdTempPasswordEt'"), R.id.forget_pwd_temp_pwd, "field 'forgotPwdTempPasswordEt'", EditText.class);
        target.forgotPwdSuccessEnterPin = Utils.castView(Utils.findRequiredView(source, R.id.forget_pwd_success_enter_pin, "field 'forgotPwdSuccessEnterPin'"), R.id.forget_pwd_success_enter_pin, "field 'forgotPwdSuccessEnterPin'", OtpEditText.class);
        target.forgotPwdSuccessReEnterPin = Utils.castView(Utils.findRequiredView(source, R.id.forget_pwd_success_re_enter_pin, "field 'forgotPwdSuccessReEnterPin'"), R.id.forget_pwd_success_re_enter_pin, "field 'forgotPwdSuccessReEnterPin'", OtpEditText.class);
        // Status icon for the second PIN entry of the reset step, bound without a listener.
        target.forgotPwdSuccessReEnterStatus = Utils.castView(Utils.findRequiredView(source, R.id.forget_pwd_success_status_re_enter_icon, "field 'forgotPwdSuccessReEnterStatus'"), R.id.forget_pwd_success_status_re_enter_icon, "field 'forgotPwdSuccessReEnterStatus'", ImageView.class);
        // This proceed control is a Button, unlike the ImageView proceed controls above, and
        // castView enforces that type. Its click calls forgotPwdChangePwdFunc.
        view = Utils.findRequiredView(source, R.id.forget_pwd_success_proceed_signup_details, "field 'forgotPwdSuccessProceedBtn' and method 'forgotPwdChangePwdFunc'");
        target.forgotPwdSuccessProceedBtn = Utils.castView(view, R.id.forget_pwd_success_proceed_signup_details, "field 'forgotPwdSuccessProceedBtn'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.forgotPwdChangePwdFunc();
            }
        });
        // Cancel on the temporary-password screen calls forgotPwdTempScreenCancelBtn with no
        // arguments.
        view = Utils.findRequiredView(source, R.id.forget_pwd_success_cancel_btn, "field 'forgotPwdCancelTxt' and method 'forgotPwdTempScreenCancelBtn'");
        target.forgotPwdCancelTxt = Utils.castView(view, R.id.forget_pwd_success_cancel_btn, "field 'forgotPwdCancelTxt'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.forgotPwdTempScreenCancelBtn();
            }
        });
        // Containers for the confirm and re-confirm PIN rows of the reset step, plus its label.
        // All are bound without listeners.
        target.llReConfirmPwdReset = Utils.castView(Utils.findRequiredView(source, R.id.llReConfirmPwdReset, "field 'llReConfirmPwdReset'"), R.id.llReConfirmPwdReset, "field 'llReConfirmPwdReset'", LinearLayout.class);
        target.forgotPwdLabel = Utils.castView(Utils.findRequiredView(source, R.id.forgot_pwd_label, "field 'forgotPwdLabel'"), R.id.forgot_pwd_label, "field 'forgotPwdLabel'", TextView.class);
        target.llConfirmPwdReset = Utils.castView(Utils.findRequiredView(source, R.id.llConfirmPwdReset, "field 'llConfirmPwdReset'"), R.id.llConfirmPwdReset, "field 'llConfirmPwdReset'", LinearLayout.class);
        // Sign-up flag group: icon, arrow and dialling-code text all call onClickSignupFlag,
        // mirroring the login and forgot-password groups.
        view = Utils.findRequiredView(source, R.id.signup_flag_code, "field 'signupFlagIcon' and method 'onClickSignupFlag'");
        target.signupFlagIcon = Utils.castView(view, R.id.signup_flag_code, "field 'signupFlagIcon'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickSignupFlag();
            }
        });
        // Arrow member of the sign-up flag group.
        view = Utils.findRequiredView(source, R.id.signup_flag_code_arrow, "field 'signupFlagArrow' and method 'onClickSignupFlag'");
        target.signupFlagArrow = Utils.castView(view, R.id.signup_flag_code_arrow, "field 'signupFlagArrow'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickSignupFlag();
            }
        });
        // Text member of the sign-up flag group, bound as a TextView.
        view = Utils.findRequiredView(source, R.id.signup_telephone_code, "field 'signup_telephone_code' and method 'onClickSignupFlag'");
        target.signup_telephone_code = Utils.castView(view, R.id.signup_telephone_code, "field 'signup_telephone_code'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickSignupFlag();
            }
        });
        // The sign-up step containers are bound here so the target can switch between steps by
        // changing their visibility.
        target.signupInitialRl = Utils.castView(Utils.findRequiredView(source, R.id.signup_initial, "field 'signupInitialRl'"), R.id.signup_initial, "field 'signupInitialRl'", RelativeLayout.class);
        target.signUpDetailRL = Utils.castView(Utils.findRequiredView(source, R.id.signup_details_rl, "field 'signUpDetailRL'"), R.id.signup_details_rl, "field 'signUpDetailRL'", RelativeLayout.class);
        target.otpEnterRelativeLayout = Utils.castView(Utils.findRequiredView(source, R.id.signup_otp_enter_rl, "field 'otpEnterRelativeLayout'"), R.id.signup_otp_enter_rl, "field 'otpEnterRelativeLayout'", RelativeLayout.class);
        target.signupEmailRl = Utils.castView(Utils.findRequiredView(source, R.id.signup_email_rl, "field 'signupEmailRl'"), R.id.signup_email_rl, "field 'signupEmailRl'", RelativeLayout.class);
        target.confirmationEmailRl = Utils.castView(Utils.findRequiredView(source, R.id.confirmation_email_rl, "field 'confirmationEmailRl'"), R.id.confirmation_email_rl, "field 'confirmationEmailRl'", RelativeLayout.class);
        target.signupPhoneRl = Utils.castView(Utils.findRequiredView(source, R.id.signup_phone_rl, "field 'signupPhoneRl'"), R.id.signup_phone_rl, "field 'signupPhoneRl'", RelativeLayout.class);
        // The email sign-up field is only stored. It has no watcher, unlike emailEditTextPhone
        // below, which calls verifyEmail on every edit.
        target.emailEditTextSignUp = Utils.castView(Utils.findRequiredView(source, R.id.signup_email_edittext, "field 'emailEditTextSignUp'"), R.id.signup_email_edittext, "field 'emailEditTextSignUp'", EditText.class);
        // The sign-up phone field calls phoneValidationUpdateSignUP after each edit. The same
        // re-entry rule applies as for the login phone watcher.
        view = Utils.findRequiredView(source, R.id.signup_phone_edittext, "field 'phoneEditTextSignUp' and method 'phoneValidationUpdateSignUP'");
        target.phoneEditTextSignUp = Utils.castView(view, R.id.signup_phone_edittext, "field 'phoneEditTextSignUp'", EditText.class);
        // A new watcher instance for the sign-up phone field. It forwards only the settled
        // Editable.
        textWatcher = new TextWatcher() {
            public final void afterTextChanged(Editable editable) {
                target.phoneValidationUpdateSignUP(editable);
            }

            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        // Cancel on the email sign-up step passes the clicked view to setCancelEmailSignUpBtn.
        view = Utils.findRequiredView(source, R.id.cancel_email_signup, "field 'cancelEmailSignUpBtn' and method 'setCancelEmailSignUpBtn'");
        target.cancelEmailSignUpBtn = Utils.castView(view, R.id.cancel_email_signup, "field 'cancelEmailSignUpBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.setCancelEmailSignUpBtn(view);
            }
        });
        // The back control on the confirmation-email step calls onClickBack with no arguments.
        view = Utils.findRequiredView(source, R.id.confirmation_email_back, "field 'confirmationEmailBack' and method 'onClickBack'");
        target.confirmationEmailBack = Utils.castView(view, R.id.confirmation_email_back, "field 'confirmationEmailBack'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickBack();
            }
        });
        // Two countdown labels, one for sign-up or login code entry and one for the
        // forgot-password flow, kept apart so each flow can update its own.
        target.otpTimertxt = Utils.castView(Utils.findRequiredView(source, R.id.otp_timer_txt, "field 'otpTimertxt'"), R.id.otp_timer_txt, "field 'otpTimertxt'", TextView.class);
        target.forgotPwdOtpTimerTxt = Utils.castView(Utils.findRequiredView(source, R.id.forgot_pwd_otp_timer_txt, "field 'forgotPwdOtpTimerTxt'"), R.id.forgot_pwd_otp_timer_txt, "field 'forgotPwdOtpTimerTxt'", TextView.class);
        // The email sign-up next control is an ImageView with a debounced listener calling
        // onClickEmailNext. Its phone counterpart, statusPhoneIcon, gets no listener.
        view = Utils.findRequiredView(source, R.id.signup_email_next_btn, "field 'emailNextSignUpBtn' and method 'onClickEmailNext'");
        target.emailNextSignUpBtn = Utils.castView(view, R.id.signup_email_next_btn, "field 'emailNextSignUpBtn'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickEmailNext();
            }
        });
        target.statusPhoneIcon = Utils.castView(Utils.findRequiredView(source, R.id.signup_phone_next_btn, "field 'statusPhoneIcon'"), R.id.signup_phone_next_btn, "field 'statusPhoneIcon'", ImageView.class);
        // Switches sign-up to the email path. signup_with_mobile further down switches to the
        // phone path.
        view = Utils.findRequiredView(source, R.id.signup_with_email, "field 'signupWithEmail' and method 'onClicksignupWithEmail'");
        target.signupWithEmail = Utils.castView(view, R.id.signup_with_email, "field 'signupWithEmail'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClicksignupWithEmail();
            }
        });
        // loginTxt returns to the login view via backToLogin.
        view = Utils.findRequiredView(source, R.id.login_txt, "field 'loginTxt' and method 'backToLogin'");
        target.loginTxt = Utils.castView(view, R.id.login_txt, "field 'loginTxt'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.backToLogin();
            }
        });
        // statusIcon is clickable and passes itself to onClickStatusEmailIcon.
        view = Utils.findRequiredView(source, R.id.status_icon, "field 'statusIcon' and method 'onClickStatusEmailIcon'");
        target.statusIcon = Utils.castView(view, R.id.status_icon, "field 'statusIcon'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickStatusEmailIcon(view);
            }
        });
        // PIN confirmation status icon and progress bar, stored for the target to update during
        // sign-up.
        target.statusPinIcon = Utils.castView(Utils.findRequiredView(source, R.id.status_re_enter_icon, "field 'statusPinIcon'"), R.id.status_re_enter_icon, "field 'statusPinIcon'", ImageView.class);
        target.statusProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.status_progress_bar, "field 'statusProgressBar'"), R.id.status_progress_bar, "field 'statusProgressBar'", ProgressBar.class);
        // The Button that calls proceedToSignUp. castView rejects any other view type at this id.
        view = Utils.findRequiredView(source, R.id.proceed_signup, "field 'proceedSignup' and method 'proceedToSignUp'");
        target.proceedSignup = Utils.castView(view, R.id.proceed_signup, "field 'proceedSignup'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.proceedToSignUp();
            }
        });
        // emailEditTextPhone calls verifyEmail after each edit, so email checking happens as the
        // user types.
        view = Utils.findRequiredView(source, R.id.email_edittext_phone, "field 'emailEditTextPhone' and method 'verifyEmail'");
        target.emailEditTextPhone = Utils.castView(view, R.id.email_edittext_phone, "field 'emailEditTextPhone'", EditText.class);
        // A fresh watcher for this field. Only afterTextChanged forwards.
        textWatcher = new TextWatcher() {
            public final void afterTextChanged(Editable editable) {
                target.verifyEmail(editable);
            }

            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        // name is stored only. Reading its value is left to the target.
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", EditText.class);
        // The registration email field uses a focus listener, not a watcher. It is not debounced.
        view = Utils.findRequiredView(source, R.id.email_id, "field 'emailEtRegistration' and method 'onEmailFocusChange'");
        target.emailEtRegistration = Utils.castView(view, R.id.email_id, "field 'emailEtRegistration'", EditText.class);
        // onEmailFocusChange runs each time focus moves in or out of the field, receiving true on
        // entry and false on exit. It does not receive the view.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                target.onEmailFocusChange(hasFocus);
            }
        });
        // dateofBirthEt is bound as a TextView with a click handler that receives the tapped view.
        view = Utils.findRequiredView(source, R.id.etDOB, "field 'dateofBirthEt' and method 'setdateofBirthDialog'");
        target.dateofBirthEt = Utils.castView(view, R.id.etDOB, "field 'dateofBirthEt'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.setdateofBirthDialog(view);
            }
        });
        // The two PIN fields get independent watchers. Each forwards only its own Editable, so
        // comparing the two entries requires the target to read the other field itself.
        view = Utils.findRequiredView(source, R.id.enter_pin, "field 'pinEt' and method 'EnterPinTextChnaged'");
        target.pinEt = Utils.castView(view, R.id.enter_pin, "field 'pinEt'", OtpEditText.class);
        // A fresh watcher instance that forwards the first PIN's settled text to
        // EnterPinTextChnaged.
        textWatcher = new TextWatcher() {
            public final void afterTextChanged(Editable editable) {
                target.EnterPinTextChnaged(editable);
            }

            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        // Second PIN field. Its watcher calls reEnterPinTextChnaged after each edit.
        view = Utils.findRequiredView(source, R.id.re_enter_pin, "field 'reEnterPinEt' and method 'reEnterPinTextChnaged'");
        target.reEnterPinEt = Utils.castView(view, R.id.re_enter_pin, "field 'reEnterPinEt'", OtpEditText.class);
        // A fresh watcher instance for the re-entered PIN. The beforeTextChanged and onTextChanged
        // callbacks stay empty.
        textWatcher = new TextWatcher() {
            public final void afterTextChanged(Editable editable) {
                target.reEnterPinTextChnaged(editable);
            }

            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        // statusEmailIcon is stored without a listener.
        target.statusEmailIcon = Utils.castView(Utils.findRequiredView(source, R.id.signup_email_next_btn_phone, "field 'statusEmailIcon'"), R.id.signup_email_next_btn_phone, "field 'statusEmailIcon'", ImageView.class);
        // The phone sign-up entry point, paired with signup_with_email above.
        view = Utils.findRequiredView(source, R.id.signup_with_mobile, "field 'signupwithPhone' and method 'onClicksignupWithPhone'");
        target.signupwithPhone = Utils.castView(view, R.id.signup_with_mobile, "field 'signupwithPhone'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClicksignupWithPhone();
            }
        });
        // signup_cancel_otp_screen calls setCancelOtpScreen, the crossed counterpart of
        // cancel_otp_screen above.
        view = Utils.findRequiredView(source, R.id.signup_cancel_otp_screen, "field 'cancelSignUpOtpScreen' and method 'setCancelOtpScreen'");
        target.cancelSignUpOtpScreen = Utils.castView(view, R.id.signup_cancel_otp_screen, "field 'cancelSignUpOtpScreen'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.setCancelOtpScreen();
            }
        });
        // Six sign-up code digits are bound field by field, the same way as the login digits, with
        // ids signup_otp_verify_digit1 to signup_otp_verify_digit6.
        target.titleDescLl = Utils.castView(Utils.findRequiredView(source, R.id.signup_title_desc_ll, "field 'titleDescLl'"), R.id.signup_title_desc_ll, "field 'titleDescLl'", LinearLayout.class);
        target.signupDigit1 = Utils.castView(Utils.findRequiredView(source, R.id.signup_otp_verify_digit1, "field 'signupDigit1'"), R.id.signup_otp_verify_digit1, "field 'signupDigit1'", TextView.class);
        target.signupDigit2 = Utils.castView(Utils.findRequiredView(source, R.id.signup_otp_verify_digit2, "field 'signupDigit2'"), R.id.signup_otp_verify_digit2, "field 'signupDigit2'", TextView.class);
        target.signupDigit3 = Utils.castView(Utils.findRequiredView(source, R.id.signup_otp_verify_digit3, "field 'signupDigit3'"), R.id.signup_otp_verify_digit3, "field 'signupDigit3'", TextView.class);
        target.signupDigit4 = Utils.castView(Utils.findRequiredView(source, R.id.signup_otp_verify_digit4, "field 'signupDigit4'"), R.id.signup_otp_verify_digit4, "field 'signupDigit4'", TextView.class);
        target.signupDigit5 = Utils.castView(Utils.findRequiredView(source, R.id.signup_otp_verify_digit5, "field 'signupDigit5'"), R.id.signup_otp_verify_digit5, "field 'signupDigit5'", TextView.class);
        target.signupDigit6 = Utils.castView(Utils.findRequiredView(source, R.id.signup_otp_verify_digit6, "field 'signupDigit6'"), R.id.signup_otp_verify_digit6, "field 'signupDigit6'", TextView.class);
        // proceedSignupDetails is a Button whose debounced click calls onClickSignupApi. A double
        // tap within one frame produces a single call.
        view = Utils.findRequiredView(source, R.id.proceed_signup_details, "field 'proceedSignupDetails' and method 'onClickSignupApi'");
        target.proceedSignupDetails = Utils.castView(view, R.id.proceed_signup_details, "field 'proceedSignupDetails'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onClickSignupApi();
            }
        });
        // Title, subtitle and details labels of the sign-up form, plus the two form sections, held
        // so the target can update or swap them.
        target.tvSignupFormTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvSignupFormTitle, "field 'tvSignupFormTitle'"), R.id.tvSignupFormTitle, "field 'tvSignupFormTitle'", TextView.class);
        target.tvSignupFormSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvSignupFormSubTitle, "field 'tvSignupFormSubTitle'"), R.id.tvSignupFormSubTitle, "field 'tvSignupFormSubTitle'", TextView.class);
        target.tvSignupFormDetails = Utils.castView(Utils.findRequiredView(source, R.id.tvSignupFormDetails, "field 'tvSignupFormDetails'"), R.id.tvSignupFormDetails, "field 'tvSignupFormDetails'", TextView.class);
        target.llSignupFormOne = Utils.castView(Utils.findRequiredView(source, R.id.llSignupFormOne, "field 'llSignupFormOne'"), R.id.llSignupFormOne, "field 'llSignupFormOne'", LinearLayout.class);
        target.llSignupFormTwo = Utils.castView(Utils.findRequiredView(source, R.id.llSignupFormTwo, "field 'llSignupFormTwo'"), R.id.llSignupFormTwo, "field 'llSignupFormTwo'", LinearLayout.class);
        // signup_terms is a LinearLayout field with no listener, unlike the checkboxes below,
        // which are only stored.
        target.signup_terms = Utils.castView(Utils.findRequiredView(source, R.id.signup_terms, "field 'signup_terms'"), R.id.signup_terms, "field 'signup_terms'", LinearLayout.class);
        // llDone is a clickable LinearLayout that calls onDoneClick.
        view = Utils.findRequiredView(source, R.id.llDone, "field 'llDone' and method 'onDoneClick'");
        target.llDone = Utils.castView(view, R.id.llDone, "field 'llDone'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.onDoneClick();
            }
        });
        // The WebView and both checkboxes are stored only. Their checked state and content are
        // read or set by the target.
        target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
        target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox'"), R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.checkBox18 = Utils.castView(Utils.findRequiredView(source, R.id.checkBox_18, "field 'checkBox18'"), R.id.checkBox_18, "field 'checkBox18'", CheckBox.class);
        target.tvAlmostThere = Utils.castView(Utils.findRequiredView(source, R.id.tvAlmostThere, "field 'tvAlmostThere'"), R.id.tvAlmostThere, "field 'tvAlmostThere'", TextView.class);
        // The PIN entry rows of sign-up, the logo container and the confirmation text container,
        // bound without listeners.
        target.llSignupPin = Utils.castView(Utils.findRequiredView(source, R.id.signup_pin_flow_enter, "field 'llSignupPin'"), R.id.signup_pin_flow_enter, "field 'llSignupPin'", LinearLayout.class);
        target.llSignupConfirmPin = Utils.castView(Utils.findRequiredView(source, R.id.signip_ll_confirm_pin_flow, "field 'llSignupConfirmPin'"), R.id.signip_ll_confirm_pin_flow, "field 'llSignupConfirmPin'", LinearLayout.class);
        target.llZapLogo = Utils.castView(Utils.findRequiredView(source, R.id.llZapLogo, "field 'llZapLogo'"), R.id.llZapLogo, "field 'llZapLogo'", LinearLayout.class);
        target.llTextGreat = Utils.castView(Utils.findRequiredView(source, R.id.llTextGreat, "field 'llTextGreat'"), R.id.llTextGreat, "field 'llTextGreat'", LinearLayout.class);
        // castView checks against DotsIndicator from the dotsindicator library, so the layout must
        // declare that exact view class or a subclass of it.
        target.dotIndicator = Utils.castView(Utils.findRequiredView(source, R.id.dotIndicator, "field 'dotIndicator'"), R.id.dotIndicator, "field 'dotIndicator'", DotsIndicator.class);
        target.top_rl = Utils.castView(Utils.findRequiredView(source, R.id.top_rl, "field 'top_rl'"), R.id.top_rl, "field 'top_rl'", RelativeLayout.class);
        // cancel_phone_signup is not stored in any field; only its click handler is attached.
        // findRequiredView still throws if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.cancel_phone_signup, "method 'setCancelPhoneSignUpBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.setCancelPhoneSignUpBtn(view);
            }
        });
    }

    /**
     * The body is empty: no field is cleared and no listener is removed. After a call, the target
     * still refers to every view and each listener keeps forwarding events to it.
     */
    @Override
    public void unbind() {
    }
}
