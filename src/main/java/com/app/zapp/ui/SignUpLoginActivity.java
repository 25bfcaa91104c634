/*
 * Runs phone sign-up, phone login, one-time-code entry and PIN reset inside one activity by fading
 * whole RelativeLayout panels in and out, and the visibility of those panels is what onBackPressed
 * and the SMS receiver read to learn which step is active. Text watchers check each phone field as
 * it is typed and set the isPhoneValid or isPhoneForgotPwdValid flags, which the proceed handlers
 * read before they call LoginSignUpPresenterImpl. The presenter answers through the
 * LoginSingupView callbacks here, such as showOTPScreen, signUpOtpPhoneSuccess, forgotPwdSuccess
 * and loginSucces, and each one moves to the next panel or opens MainActivity. A one-time code
 * arrives either typed into an OtpEditText or through the SMS user consent broadcast, whose result
 * onActivityResult routes by the SMS_CONSENT_REQUEST field. Back presses walk the panels backwards
 * in a fixed priority order, and the activity exits only on a second back press within three
 * seconds.
 */
package com.app.zapp.ui;

import static com.app.zapp.utils.Animations.fadeInAnimation;
import static com.app.zapp.utils.Animations.fadeOutAnimation;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.adapters.CountryListAdapter;
import com.app.zapp.authenticator.Authenticator;
import com.app.zapp.dobPickerView.popwindow.DatePickerPopWin;
import com.app.zapp.ui.LoginSignUpVP.LoginSignUpPresenterImpl;
import com.app.zapp.ui.LoginSignUpVP.LoginSingupView;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.OtpEditText.OnCompleteListener;
import com.app.zapp.utils.OtpEditText.OtpEditText;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CCPCountry;
import com.mazenrashed.dotsindicator.DotsIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements TextWatcher, OnKeyListener and OnFocusChangeListener to drive two rows of six
 * single-digit boxes: onFocusChange records which box is active in whoHasFocus, afterTextChanged
 * copies the typed character into the matching buffer and moves focus forward, and onKey moves
 * focus back on delete. It also implements LoginSingupView, so the presenter created in onCreate
 * calls back into the public final methods below.
 */
public class SignUpLoginActivity extends BaseInitalActivity implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener, LoginSingupView {

    @BindView(R.id.main_ll)
    RelativeLayout mainRL;

    @BindView(R.id.zapp_logo)
    ImageView zappLogo;

    @BindView(R.id.login_initial)
    RelativeLayout loginInitialRl;

    @BindView(R.id.signup_initial)
    RelativeLayout signupInitialRl;

    @BindView(R.id.login_phone_rl)
    RelativeLayout loginPhoneRl;

    @BindView(R.id.login_email_rl)
    RelativeLayout loginEmailRl;

    @BindView(R.id.signup_phone_rl)
    RelativeLayout signupPhoneRl;

    @BindView(R.id.telephone_code)
    TextView telephone_code;

    @BindView(R.id.tvAlmostThere)
    TextView tvAlmostThere;

    @BindView(R.id.signup_telephone_code)
    TextView signup_telephone_code;

    @BindView(R.id.signup_email_rl)
    RelativeLayout signupEmailRl;

    @BindView(R.id.signup_terms)
    LinearLayout signup_terms;

    @BindView(R.id.signup_title_desc_ll)
    LinearLayout titleDescLl;

    @BindView(R.id.cancel_email_login)
    TextView cancelEmailBtn;

    @BindView(R.id.cancel_email_signup)
    TextView cancelEmailSignUpBtn;

    @BindView(R.id.cancel_phone_login)
    TextView cancelPhoneBtn;

    @BindView(R.id.status_icon)
    ImageView statusIcon;

    @BindView(R.id.status_progress_bar)
    ProgressBar statusProgressBar;

    @BindView(R.id.phone_edittext)
    EditText phoneEditText;

    @BindView(R.id.email_edittext)
    EditText emailEditText;

    @BindView(R.id.email_edittext_phone)
    EditText emailEditTextPhone;

    @BindView(R.id.signup_email_edittext)
    EditText emailEditTextSignUp;

    @BindView(R.id.login_flag_code)
    ImageView loginFlagIcon;

    @BindView(R.id.login_flag_code_arrow)
    ImageView LoginFlagArrow;

    @BindView(R.id.signup_flag_code)
    ImageView signupFlagIcon;

    @BindView(R.id.signup_flag_code_arrow)
    ImageView signupFlagArrow;

    @BindView(R.id.phone_next_btn)
    ImageView phoneStatusIcon;

    @BindView(R.id.signup_phone_edittext)
    EditText phoneEditTextSignUp;

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @BindView(R.id.checkBox_18)
    CheckBox checkBox18;

    @BindView(R.id.signup_phone_next_btn)
    ImageView statusPhoneIcon;

    @BindView(R.id.top_rl)
    RelativeLayout top_rl;

    @BindView(R.id.signup_email_next_btn_phone)
    ImageView statusEmailIcon;

    //other views
    @BindView(R.id.signup_details_rl)
    RelativeLayout signUpDetailRL;

    @BindView(R.id.otp_enter_rl)
    RelativeLayout otpEnterRl;

    @BindView(R.id.signup_otp_enter_rl)
    RelativeLayout otpEnterRelativeLayout;

    @BindView(R.id.forget_pwd_reset_password_rl)
    RelativeLayout forgotPwdTempPasswordRl;

    @BindView(R.id.proceed_signup)
    Button proceedSignup;

    @BindView(R.id.proceed_signup_details)
    Button proceedSignupDetails;

    @BindView(R.id.llZapLogo)
    LinearLayout llZapLogo;

    @BindView(R.id.otp_verify_digit1)
    TextView digit1;

    @BindView(R.id.llTextGreat)
    LinearLayout llTextGreat;

    @BindView(R.id.otp_verify_digit2)
    TextView digit2;

    @BindView(R.id.otp_verify_digit3)
    TextView digit3;

    @BindView(R.id.otp_verify_digit4)
    TextView digit4;

    @BindView(R.id.otp_verify_digit5)
    TextView digit5;

    @BindView(R.id.otp_verify_digit6)
    TextView digit6;

    @BindView(R.id.llDone)
    LinearLayout llDone;
    @BindView(R.id.tvSignupFormTitle)
    TextView tvSignupFormTitle;
    @BindView(R.id.tvSignupFormSubTitle)
    TextView tvSignupFormSubTitle;
    @BindView(R.id.tvSignupFormDetails)
    TextView tvSignupFormDetails;

    //Signup otp screen

    @BindView(R.id.login_txt)
    TextView loginTxt;
    @BindView(R.id.signup_txt)
    TextView signUp;
    @BindView(R.id.signup_otp_edit_text)
    OtpEditText signupOtpEditText;

    @BindView(R.id.verification_txt)
    TextView verificationTxt;
    @BindView(R.id.signup_otp_verify_digit1)
    TextView signupDigit1;

    @BindView(R.id.signup_otp_verify_digit2)
    TextView signupDigit2;

    @BindView(R.id.signup_otp_verify_digit3)
    TextView signupDigit3;

    @BindView(R.id.signup_otp_verify_digit4)
    TextView signupDigit4;

    @BindView(R.id.signup_otp_verify_digit5)
    TextView signupDigit5;

    @BindView(R.id.signup_otp_verify_digit6)
    TextView signupDigit6;

    @BindView(R.id.otp_timer_txt)
    TextView otpTimertxt;

    @BindView(R.id.signip_ll_confirm_pin_flow)
    LinearLayout llSignupConfirmPin;
    @BindView(R.id.signup_pin_flow_enter)
    LinearLayout llSignupPin;
    @BindView(R.id.enter_pin)
    OtpEditText pinEt;
    @BindView(R.id.re_enter_pin)
    OtpEditText reEnterPinEt;
    @BindView(R.id.status_re_enter_icon)
    ImageView statusPinIcon;

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.email_id)
    EditText emailEtRegistration;

    @BindView(R.id.etDOB)
    TextView dateofBirthEt;

    //Login otp
    @BindView(R.id.login_otp_edit_text)
    OtpEditText loginOtpEditText;

    @BindView(R.id.success_zapp_app)
    RelativeLayout successRegistration;

    //Login screen Buttons
    @BindView(R.id.login_show_otp)
    ImageView showOtpCode;
    @BindView(R.id.emeail_next_btn)
    ImageView emailNextBtn;

    @BindView(R.id.signup_email_next_btn)
    ImageView emailNextSignUpBtn;

    @BindView(R.id.signup_cancel_otp_screen)
    TextView cancelSignUpOtpScreen;

    @BindView(R.id.cancel_otp_screen)
    TextView cancelOtpmenu;

    @BindView(R.id.confirmation_email_back)
    TextView confirmationEmailBack;

    @BindView(R.id.proceed_login)
    ImageView proceedLoginBtn;

    @BindView(R.id.login_with_email)
    TextView loginWithEmail;

    @BindView(R.id.signup_with_email)
    TextView signupWithEmail;

    @BindView(R.id.signup_with_mobile)
    TextView signupwithPhone;

    @BindView(R.id.confirmation_email_rl)
    RelativeLayout confirmationEmailRl;

    @BindView(R.id.login_with_mobile)
    TextView loginwithPhone;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.llSignupFormOne)
    LinearLayout llSignupFormOne;

    @BindView(R.id.llSignupFormTwo)
    LinearLayout llSignupFormTwo;

    @BindView(R.id.llReConfirmPwdReset)
    LinearLayout llReConfirmPwdReset;

    @BindView(R.id.llConfirmPwdReset)
    LinearLayout llConfirmPwdReset;

    @BindView(R.id.dotIndicator)
    DotsIndicator dotIndicator;

    //Forgot password flow views
    @BindView(R.id.forget_pwd_temp_pwd)
    EditText forgotPwdTempPasswordEt;

    @BindView(R.id.forget_pwd_success_proceed_signup_details)
    Button forgotPwdSuccessProceedBtn;

    @BindView(R.id.forget_pwd_success_re_enter_pin)
    OtpEditText forgotPwdSuccessReEnterPin;

    @BindView(R.id.forget_pwd_success_enter_pin)
    OtpEditText forgotPwdSuccessEnterPin;

    @BindView(R.id.forget_pwd_success_status_re_enter_icon)
    ImageView forgotPwdSuccessReEnterStatus;

    @BindView(R.id.forget_pwd_success_cancel_btn)
    TextView forgotPwdCancelTxt;

    @BindView(R.id.forgot_password_cancel_phone_login)
    TextView forgotPwdCancelBtn;

    @BindView(R.id.forgot_password_phone_rl)
    RelativeLayout forgotPwdRl;

    @BindView(R.id.forgot_password_phone_edittext)
    EditText forgotPwdEditText;

    @BindView(R.id.forgot_password_phone_seletion)
    LinearLayout forgotPwdLl;

    @BindView(R.id.forgot_password_telephone_code)
    TextView forgotPwdtelephoneCode;

    @BindView(R.id.forgot_pwd_txt)
    TextView forgotPwdTxt;

    @BindView(R.id.forgot_pwd_label)
    TextView forgotPwdLabel;

    @BindView(R.id.forgot_pwd_otp_timer_txt)
    TextView forgotPwdOtpTimerTxt;

    @BindView(R.id.forgot_password_phone_next_btn)
    ImageView forgotPwdStatusImage;

    @BindView(R.id.forgot_password_flag_code)
    ImageView fpFlagIcon;

    @BindView(R.id.forgot_password_flag_code_arrow)
    ImageView fpFlagArrow;

    @BindView(R.id.forgot_password_proceed_login)
    ImageView forgotPwdProceedBtn;

    /**
     * Not a fixed request code: the SMS receiver sets it to 2 while the sign-up OTP panel is
     * visible and to 3 while the temporary-password panel is visible, and onActivityResult
     * branches on this field rather than on the requestCode it is handed, so the last value the
     * receiver stored decides how a returned SMS is used.
     */
    public int SMS_CONSENT_REQUEST;

    /**
     * Full number in international form, stored by forgotPwdSuccess and later passed unchanged to
     * changePassword together with the temporary and new PINs.
     */
    public String phoneNumberForReset = "";

    /**
     * Created once in onCreate with this activity as both the view and the context; every network
     * step (sign-up, OTP check, login, reset) goes through it.
     */
    public LoginSignUpPresenterImpl loginSignupPresenter;
    /**
     * Becomes true only when both reset PIN fields hold the same six characters; the two
     * OnCompleteListeners set up in onCreate keep it current and forgotPwdChangePwdFunc refuses to
     * submit while it is false.
     */
    public Boolean isForgotpwdPinSame = false;
    /**
     * Points at this activity and is used as the Context for dialogs, resources, the keyboard
     * helper and the presenter, so all those calls share one reference created in onCreate.
     */
    public WeakReference<SignUpLoginActivity> weakReference;
    public Helper helper;
    /**
     * Tells afterTextChanged which digit box is being typed into: 0 means none, 1 to 6 are the
     * login boxes and 7 to 12 the sign-up boxes; error callbacks reset it to 0 so a stale box is
     * not written.
     */
    public int whoHasFocus = 0;
    /**
     * Buffer for the six login digits; slot i is filled from box i+1 by afterTextChanged and is
     * never cleared, so it keeps old characters until they are overwritten.
     */
    public final char[] code = new char[6];
    /**
     * Set by the first exit-level back press and cleared again by a posted runnable after 3000 ms;
     * a second press while it is true really leaves the activity.
     */
    public boolean backPressedToExitOnce = false;
    /**
     * Carries the delayed intro animation posted in onCreate; onDestroy removes every pending
     * callback so the runnable cannot touch views after the activity is gone.
     */
    public final Handler handler = new Handler();

    /**
     * Shared by the login and sign-up phone watchers, so it always reflects whichever field was
     * validated last; it starts true, which lets the sign-up proceed button work before anything
     * has been typed.
     */
    public Boolean isPhoneValid = true;

    /**
     * Set only by the forgot-password phone watcher; it starts false, so the forgot-password
     * proceed button does nothing until a number passes validation.
     */
    public Boolean isPhoneForgotPwdValid = false;

    /**
     * Server handle for the pending sign-up, filled through setUserQueryID or the two-argument
     * signUpPhoneNumberError; it is sent with OTP verification, OTP resend and the final signUp
     * call, and stays empty until one of those setters runs.
     */
    public String userQueryID = "";

    public PhoneNumberUtil phoneUtil;

    /**
     * Sixty seconds, counted down in 1000 ms ticks by both resend timers, so the label shows about
     * sixty countdown values before the resend link appears.
     */
    public final long RESEND_TIME_MILLISECONDS = 60000;

    /**
     * Number of sign-up OTP resends the user has tapped; resetResentOtpTimer shows the countdown
     * only while it is below 2, and setCancelOtpScreen puts it back to 0.
     */
    public int otpButtonCcounter = 0;

    /**
     * Same role as otpButtonCcounter for the forgot-password resend link;
     * forgotPwdTempScreenCancelBtn resets it to 0.
     */
    public int forgotPwdOtpCounter = 0;

    /**
     * Taken once in onCreate and never refreshed; both date pickers use it as "now" for the
     * default date, the 18-year limit and the maximum selectable date.
     */
    public Calendar cal;

    /**
     * Last date chosen as "year-month-day"; openDatePickerView writes the parts unpadded,
     * openDatePickerDialog zero-pads month and day, and an empty value means no choice has been
     * made yet.
     */
    public String selectedDate = "";

    //Forgot password
    public String tempPassword = "";
    public String newPassword = "";

    /**
     * onActivityResult replaces this array with the six matched digits instead of filling it slot
     * by slot.
     */
    public char[] codeSignup = new char[6]; //Signup Buffer for OTP

    /**
     * One timer shared by the sign-up and forgot-password resend labels; starting either one
     * cancels whatever timer is running, and onBackPressed cancels it when leaving the sign-up OTP
     * panel.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Dial code for the login number, changed only by the country dialog; phoneValidationUpdate
     * reads it to pick the expected number length.
     */
    public String mobileCodeLogin = "+92";

    /**
     * Tracks whether the temporary password is shown in plain text; ShowHideOtpCode flips it on
     * every tap.
     */
    public Boolean IsShow = false;

    /**
     * Runs after each edit of the first sign-up PIN field and compares it with the confirmation
     * field. Empty hides the status icon; an exact match shows the success icon; an empty
     * confirmation with six characters typed swaps to the confirm row and focuses it; any other
     * mismatch shows the failure icon. For example, PIN 123456 with confirmation 1234 gives the
     * failure icon, and PIN 123456 with an empty confirmation moves straight to the confirm row.
     */
    @OnTextChanged(value = R.id.enter_pin, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void EnterPinTextChnaged(Editable pin) {
        String message = pin.toString();
        if (TextUtils.isEmpty(message)) {
            statusPinIcon.setVisibility(View.INVISIBLE);
        } else {
            if (reEnterPinEt.getText().toString().equals(pin.toString())) {
                statusPinIcon.setVisibility(View.VISIBLE);
                statusPinIcon.setImageResource(R.mipmap.success_icon);
            } else if (TextUtils.isEmpty(reEnterPinEt.getText().toString())) {
                statusPinIcon.setVisibility(View.INVISIBLE);
                if (message.length() == 6) {
                    llSignupConfirmPin.setVisibility(View.VISIBLE);
                    llSignupPin.setVisibility(View.GONE);
                    reEnterPinEt.setText("");
                    reEnterPinEt.requestFocus();
                }
            } else if (!pin.toString().equals(reEnterPinEt.getText().toString())) {
                statusPinIcon.setVisibility(View.VISIBLE);
                statusPinIcon.setImageResource(R.mipmap.failed_icon);
            }
        }
    }

    /**
     * Dial codes for the sign-up and forgot-password numbers, each changed only by its own branch
     * of countrySelectionDialog and each starting at the same default as the login code.
     */
    public String mobileCodeSignup = "+92";
    public String mobileCodeForgotPassword = "+92";

    /**
     * Switches the temporary password between plain and masked text by changing the input type,
     * then writes the same text back and moves the cursor to its end so the user keeps typing
     * after the last character; the text appearance is reapplied in both branches so the style
     * does not change when the input type does.
     */
    @OnClick(R.id.login_show_otp)
    public void ShowHideOtpCode() {
        String str = forgotPwdTempPasswordEt.getText().toString();
            if (!IsShow) {
                IsShow = true;
                showOtpCode.setImageResource(R.mipmap.eye_show);
                forgotPwdTempPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                forgotPwdTempPasswordEt.setTextAppearance(weakReference.get(),R.style.EditText_Normal_Primary);
            } else {
                IsShow = false;
                showOtpCode.setImageResource(R.mipmap.eye_hidden);
                forgotPwdTempPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
                forgotPwdTempPasswordEt.setTextAppearance(weakReference.get(),R.style.EditText_Normal_Primary);
            }
            forgotPwdTempPasswordEt.setText(str);
            forgotPwdTempPasswordEt.setSelection(forgotPwdTempPasswordEt.getText().length());
    }

    /**
     * Expected digit count of a national number without a trunk zero, looked up from the dial code
     * by the three phone watchers; since all three write it, it holds the value from whichever
     * watcher ran last when the number builders read it.
     */
    public int countryTotalLength = 10;

    /**
     * One more than countryTotalLength, to allow a leading trunk zero; number builders strip the
     * first character only when the typed text has exactly this length.
     */
    public int countryTotalLengthInc = 11;

    /**
     * Set by the presenter's email check (onSuccessEmailVerify or onErrorEmailVerify); the second
     * sign-up form will not advance while it is false.
     */
    public boolean isEmailValidStaus = false;

    /**
     * Reset identifier handed to forgotPwdSuccess and sent back by the forgot-password resend
     * link.
     */
    public String loginId = "";

    /**
     * Copied from loginSucces and forwarded to MainActivity as an extra only when true.
     */
    public boolean fetchedFavouritesFromLogin = false;

    /**
     * Builds the screen in a fixed order: layout, stored account removed, views bound, helpers and
     * presenter created, SMS receiver registered, input listeners attached, terms page loaded, and
     * finally a delayed animation that reveals the sign-up phone panel.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        cal = Calendar.getInstance();

        // Any stored account is removed each time this screen is created, so the flow always
        // starts signed out.
        Authenticator authenticator = new Authenticator(this);
        authenticator.removeAccount();
        // Binding has to come before the first use of a bound view; name is used right after this
        // call.
        ButterKnife.bind(this);
        helper = new Helper();
        name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        weakReference = new WeakReference<>(this);
        loginSignupPresenter = new LoginSignUpPresenterImpl(this, weakReference.get());
        phoneUtil = PhoneNumberUtil.getInstance();
        // The getColor overload that takes a Theme exists only from API 23 (M), so older releases
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkLighter, getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkLighter));
        }

        // Registered here and unregistered in onDestroy; it listens for the SMS retriever
        // broadcast that carries the consent intent.
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsVerificationReceiver, intentFilter);

        // A completed login code is sent with a number built from the sign-up phone field and the
        // sign-up dial code. With dial code +92, countryTotalLengthInc 11 and field text
        // 03001234567, the leading zero is dropped and the login uses +923001234567 with the typed
        // code.
        loginOtpEditText.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onCompleted(String code) {
                String phone = phoneEditTextSignUp.getText().toString();
                String number = phone.length() == countryTotalLengthInc ? phone.substring(1) : phone;
                loginSignupPresenter.login(mobileCodeSignup + number, code);
            }
        });

        // A completed sign-up code goes straight to OTP verification together with userQueryID.
        signupOtpEditText.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onCompleted(String code) {
                otpVerifyMethod(String.valueOf(code));
            }
        });
        // Recomputes the match flag when the first reset PIN field completes; both fields have
        // listeners because either one may be the last to be finished, and the flag is cleared
        // first so any failure inside the check leaves it false.
        forgotPwdSuccessEnterPin.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onCompleted(String code) {
                isForgotpwdPinSame = false;
                try {
                    if(code.length() == 6 && forgotPwdSuccessEnterPin.getText().toString().
                            equals(forgotPwdSuccessReEnterPin.getText().toString())){
                        isForgotpwdPinSame = true;
                    }
                }catch (Exception e){}
            }
        });

        forgotPwdSuccessReEnterPin.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onCompleted(String code) {
                // Mirrors the first listener: true only for a six-character code equal to the
                // first reset PIN field.
                isForgotpwdPinSame = code.length() == 6
                        && forgotPwdSuccessEnterPin.getText().toString().equals(code);
            }
        });
        // The keyboard's Next action runs the same handler as the proceed arrow; returning true
        // marks the action as used so focus does not also move.
        phoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    proceedLogin();
                    handled = true;
                }
                return handled;
            }
        });
        // Next on the forgot-password number runs proceedForgotPwdFlow, which does nothing unless
        // isPhoneForgotPwdValid is true.
        forgotPwdEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    proceedForgotPwdFlow();
                    handled = true;
                }
                return handled;
            }
        });

        // Next on the confirmation reset PIN submits the change, but forgotPwdChangePwdFunc only
        // calls the presenter when the match flag is set.
        forgotPwdSuccessReEnterPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    forgotPwdChangePwdFunc();
                    handled = true;
                }
                return handled;
            }
        });

        // Loads the terms page bundled in the app assets; shouldOverrideUrlLoading loads every
        // link into this same WebView and returns true, so navigation never leaves the view for an
        // outside app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/terms_conditions.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                (view).loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        proceedSignup.setClickable(true);
        // Next in the name field moves on to the sign-up phone field.
        name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    phoneEditTextSignUp.requestFocus();
                    phoneEditTextSignUp.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        // Next in the sign-up phone field sends the number at once, without the isPhoneValid check
        // that the proceed button makes.
        phoneEditTextSignUp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    sendMobileNumber(phoneEditTextSignUp.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });

        // Next in the email field moves focus to the first PIN field.
        emailEtRegistration.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    pinEt.requestFocus();
                    pinEt.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        // Next in the PIN confirmation field requires a name and then replaces the details panel
        // with the terms panel at dot step 3; the PINs themselves are not compared here.
        reEnterPinEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (TextUtils.isEmpty(name.getText().toString()))
                    {
                        showMessage(weakReference.get().getResources().getString(R.string.txt_name_required));

                    } else {

                        helper.hideKeyboard(weakReference.get(), weakReference.get().getCurrentFocus());
                        fadeOutAnimation(signUpDetailRL);
                        fadeInAnimation(signup_terms);
                        dotIndicator.setVisibility(View.VISIBLE);
                        dotIndicator.setDotSelection(3);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Any callbacks already queued are cleared before the intro is posted, so the slide-up
        // runs once, one second after creation, with the logo header shown and the step dots
        // hidden.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               enableHeaderViews(true, false);

                Animation slideUp = AnimationUtils.loadAnimation(SignUpLoginActivity.this, R.anim.slide_up_bottom);
                signupPhoneRl.startAnimation(slideUp);
                signupPhoneRl.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    @OnClick(R.id.login_txt)
    public void backToLogin() {
        onBackPressed();
    }

    /**
     * Handles the SMS retriever broadcast. On success it takes the consent intent and starts it
     * only while the sign-up OTP panel or the temporary-password panel is visible, storing 2 or 3
     * in SMS_CONSENT_REQUEST so onActivityResult knows which panel the message is for; with
     * neither panel visible the intent is dropped.
     */
    public final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // The extras carry a Status object whose status code picks the branch below.
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            if (otpEnterRelativeLayout.getVisibility() == View.VISIBLE) {
                                SMS_CONSENT_REQUEST = 2;
                                ComponentName callingActivity = messageIntent.resolveActivity(getPackageManager());

                                if (callingActivity != null) {
                                    // The consent intent is launched only if it resolves to the
                                    // Play services package. Otherwise it is dropped.
                                    if (callingActivity.getPackageName().equals(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE)) {
                                        SignUpLoginActivity.this.startActivityForResult(messageIntent, SMS_CONSENT_REQUEST);
                                    }
                                }
                            } else if (forgotPwdTempPasswordRl.getVisibility() == View.VISIBLE) {
                                SMS_CONSENT_REQUEST = 3;
                                ComponentName callingActivity = messageIntent.resolveActivity(getPackageManager());

                                if (callingActivity != null) {
                                    if (callingActivity.getPackageName().equals(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE)) {
                                        SignUpLoginActivity.this.startActivityForResult(messageIntent, SMS_CONSENT_REQUEST);
                                    }
                                }
                            }
                        } catch (ActivityNotFoundException ignored) {
                        }
                        break;
                    // Timeout and resolution-required results end the handler without any change
                    // to the screen.
                    case CommonStatusCodes.TIMEOUT:
                        return;
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        return;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Stores one typed digit per call, picking the box from whoHasFocus. For boxes 1 to 5 and 7 to
     * 11 it copies the first character into code or codeSignup and focuses the next box; boxes 6
     * and 12 only store, since no box follows. For example, with whoHasFocus 3 and digit3 holding
     * 7, code[2] becomes 7 and digit4 gets focus, after which onFocusChange changes whoHasFocus to
     * 4.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        switch (whoHasFocus) {
            case 1:
                if (!digit1.getText().toString().isEmpty()) {
                    code[0] = digit1.getText().toString().charAt(0);
                    digit2.requestFocus();
                }
                break;
            case 2:
                if (!digit2.getText().toString().isEmpty()) {
                    code[1] = digit2.getText().toString().charAt(0);
                    digit3.requestFocus();
                }
                break;
            case 3:
                if (!digit3.getText().toString().isEmpty()) {
                    code[2] = digit3.getText().toString().charAt(0);
                    digit4.requestFocus();
                }
                break;
            case 4:
                if (!digit4.getText().toString().isEmpty()) {
                    code[3] = digit4.getText().toString().charAt(0);
                    digit5.requestFocus();
                }
                break;
            case 5:
                if (!digit5.getText().toString().isEmpty()) {
                    code[4] = digit5.getText().toString().charAt(0);
                    digit6.requestFocus();
                }
                break;
            case 6:
                if (!digit6.getText().toString().isEmpty()) {
                    code[5] = digit6.getText().toString().charAt(0);
                }
                break;
            case 7:
                if (!signupDigit1.getText().toString().isEmpty()) {
                    codeSignup[0] = signupDigit1.getText().toString().charAt(0);
                    signupDigit2.requestFocus();
                    Log.d("", "Password Digt1");
                }
                break;
            case 8:
                if (!signupDigit2.getText().toString().isEmpty()) {
                    codeSignup[1] = signupDigit2.getText().toString().charAt(0);
                    signupDigit3.requestFocus();
                    Log.d("", "Password Digt 2]");
                }
                break;
            case 9:
                if (!signupDigit3.getText().toString().isEmpty()) {
                    codeSignup[2] = signupDigit3.getText().toString().charAt(0);
                    signupDigit4.requestFocus();
                    Log.d("", "Password Digt3");
                }
                break;
            case 10:
                if (!signupDigit4.getText().toString().isEmpty()) {
                    codeSignup[3] = signupDigit4.getText().toString().charAt(0);
                    signupDigit5.requestFocus();
                    Log.d("", "Password Digt4");
                }
                break;
            case 11:
                if (!signupDigit5.getText().toString().isEmpty()) {
                    codeSignup[4] = signupDigit5.getText().toString().charAt(0);
                    signupDigit6.requestFocus();
                    Log.d("", "Password Digt 5");
                }
                break;
            case 12:
                if (!signupDigit6.getText().toString().isEmpty()) {
                    codeSignup[5] = signupDigit6.getText().toString().charAt(0);
                    Log.d("", "Password Digt 6");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Shows the presenter's message in a dialog with a single OK button and leaves the reset panel
     * as it is, so the user can correct the PINs.
     */
    public final void changePwdFailure(String message) {
        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", message).show();
    }

    /**
     * After a successful PIN reset, logs the event, shows a success dialog and returns to the
     * login OTP panel with the logo header and an empty code field, ready for the new PIN.
     */
    public final void changePwdSuccess() {
        logAnalyticEvent("AccountPinReset");
        logFbEvent("AccountPinReset");
        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "",
                weakReference.get().getString(R.string.success),
                weakReference.get().getResources().getString(R.string.txt_forgetSuccessDone)).show();
        fadeOutAnimation(forgotPwdTempPasswordRl);
        enableHeaderViews(true, false);
        fadeInAnimation(otpEnterRl);
        loginOtpEditText.setText("");
    }

    /**
     * Hides the soft keyboard when the background is tapped, using the tapped view's window token.
     */
    @OnClick(R.id.main_ll)
    public void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A null showLogo leaves the logo and the second header text as they are, while true or false
     * shows exactly one of the two; the dot indicator is always set by showDots.
     */
    public final void enableHeaderViews(Boolean showLogo, boolean showDots) {
        if (showLogo != null) {
            if (showLogo) {
                llZapLogo.setVisibility(View.VISIBLE);
                llTextGreat.setVisibility(View.GONE);
            } else {
                llZapLogo.setVisibility(View.GONE);
                llTextGreat.setVisibility(View.VISIBLE);
            }
        }
        if (showDots) {
            dotIndicator.setVisibility(View.VISIBLE);
        } else {
            dotIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Moves from the sign-up phone panel to the login OTP panel and opens the keyboard on the code
     * field, but only when isPhoneValid is true; the reset PIN rows are also put back to their
     * first step with an empty confirmation.
     */
    public final void existPhoneNoAuthorization() {
        if (isPhoneValid) {
            fadeOutAnimation(signupPhoneRl);
            fadeInAnimation(otpEnterRl);
            helper.showKeyboard(weakReference.get(), loginOtpEditText);
            loginOtpEditText.performClick();
            loginOtpEditText.requestFocus();
            llConfirmPwdReset.setVisibility(View.VISIBLE);
            llReConfirmPwdReset.setVisibility(View.GONE);
            forgotPwdSuccessReEnterPin.setText("");
        }
    }

    /**
     * Same single-button dialog as the other error callbacks; no panel change.
     */
    public final void forgotPwdFailure(String message) {
        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", message).show();
    }

    /**
     * Stores the reset number and loginId for the later calls, swaps the login OTP panel for the
     * temporary-password panel, starts the resend countdown, focuses the password field with the
     * keyboard open, and dismisses the progress dialog.
     */
    public final void forgotPwdSuccess(String phoneNumberForReset, String loginId) {
        this.loginId = loginId;
        this.phoneNumberForReset = phoneNumberForReset;
        fadeOutAnimation(otpEnterRl);
        fadeInAnimation(forgotPwdTempPasswordRl);
        zappLogo.clearAnimation();
        enableHeaderViews(false, false);
        resetforgotPwdOtpTimer();
        logAnalyticEvent("AccountPinResendRequest");
        logFbEvent("AccountPinResendRequest");
        forgotPwdTempPasswordEt.requestFocus();
        forgotPwdTempPasswordEt.performClick();
        helper.showKeyboard(weakReference.get(), forgotPwdTempPasswordEt);
        hideProgress();
    }

    /**
     * The resend count is cleared before leaving so a later reset starts again with two resends
     * allowed.
     */
    @OnClick(R.id.forget_pwd_success_cancel_btn)
    public void forgotPwdTempScreenCancelBtn() {
        forgotPwdOtpCounter = 0;
        onBackPressed();
    }

    public final void hideEmailVerifyProgress() {
        statusProgressBar.setVisibility(View.GONE);
    }

    /**
     * Progress is shown and dismissed by passing "show" or "dismiss" to the same Helper call,
     * always with this activity as the context.
     */
    public final void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    public final void showEmailVerifyProgress() {
        statusProgressBar.setVisibility(View.VISIBLE);
    }

    public final void showProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "show");
    }

    /**
     * Concatenating with an empty string means a null message is shown as the text "null" instead
     * of failing.
     */
    public final void showMessage(String message) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the code field and the digit tracking, hides the keyboard and shows the error, so the
     * next attempt starts from an empty code.
     */
    public final void loginError(String message) {
        whoHasFocus = 0;
        loginOtpEditText.setText("");
        helper.hideKeyboard(weakReference.get(), loginOtpEditText);
        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", message).show();
    }

    /**
     * Logs a sign-up or login event, then opens MainActivity and finishes this activity with a
     * slide transition. Both branches set showAddressFromLogin and the promotions and navigation
     * extras; only the sign-up branch adds SHOW_ONBOARD_FLOW, and the favourites extra is added
     * only when favourites were fetched.
     */
    public final void loginSucces(Boolean isSignup, Boolean favouritesFetched) {
        if (isSignup) {
            logAnalyticEvent("SignupCompleted");
            logFbEvent("SignupCompleted");
        } else {
            logAnalyticEvent("AccountLogin");
            logFbEvent("AccountLogin");
        }
        helper.hideKeyboard(weakReference.get(), loginOtpEditText);
        fetchedFavouritesFromLogin = favouritesFetched;
        if (isSignup) {
            FrontEngine.showAddressFromLogin = true;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("SHOW_ONBOARD_FLOW", true);
            if (fetchedFavouritesFromLogin) {
                intent.putExtra("FAVOURITES_FETCHED_FROM_LOGIN", fetchedFavouritesFromLogin);
            }
            intent.putExtra("SHOW_PROMOTIONS_ON_LOGIN", true);
            intent.putExtra("MAIN_NAV_TYPE", "main");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        } else {
            FrontEngine.showAddressFromLogin = true;
            Intent intent = new Intent(this, MainActivity.class);
            if (isSignup) {
                intent.putExtra("SHOW_ONBOARD_FLOW", isSignup);
            }
            if (favouritesFetched) {
                intent.putExtra("FAVOURITES_FETCHED_FROM_LOGIN", favouritesFetched);
            }
            intent.putExtra("SHOW_PROMOTIONS_ON_LOGIN", true);
            intent.putExtra("MAIN_NAV_TYPE", "main");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }
    }

    /**
     * Shows an update dialog; confirming dismisses it and opens the app's store listing, while the
     * second button only closes it.
     */
    public final void oldVersionError(String message) {
        CustomDialog dialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.update),
                weakReference.get().getResources().getString(R.string.close_), "", message);
        dialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.app.zapp"));
                // Limits the view intent to the store app's package, so no other app is offered to
                // open the link.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        };
        dialog.show();
    }

    /**
     * Returns from the email confirmation panel to the email sign-up panel and restores the
     * default logo image.
     */
    @OnClick(R.id.confirmation_email_back)
    public void onClickBack() {
        fadeOutAnimation(confirmationEmailRl);
        fadeInAnimation(signupEmailRl);
        zappLogo.setImageResource(R.mipmap.splash_icon);
        fadeInAnimation(zappLogo);
    }

    /**
     * Moves to the email confirmation panel and swaps the logo for the email icon; nothing is sent
     * to the presenter here.
     */
    @OnClick(R.id.signup_email_next_btn)
    public void onClickEmailNext() {
        fadeOutAnimation(signupEmailRl);
        fadeInAnimation(confirmationEmailRl);
        zappLogo.setImageResource(R.mipmap.email_icon);
        fadeInAnimation(zappLogo);
    }

    @OnClick(R.id.login_with_email)
    public void onClickLoginWithEmail() {
        fadeOutAnimation(loginInitialRl);
        fadeInAnimation(loginEmailRl);
    }


    @OnClick(R.id.signup_with_email)
    public void onClicksignupWithEmail() {
        fadeOutAnimation(signupInitialRl);
        fadeInAnimation(signupEmailRl);
    }

    /**
     * Opens the sign-up phone panel with an empty number field and the keyboard up; clearing the
     * field reruns the sign-up phone watcher.
     */
    @OnClick(R.id.signup_with_mobile)
    public void onClicksignupWithPhone() {
        fadeOutAnimation(signupInitialRl);
        fadeInAnimation(signupPhoneRl);
        phoneEditTextSignUp.setText("");
        phoneEditTextSignUp.requestFocus();
        helper.showKeyboard(weakReference.get(), phoneEditTextSignUp);
    }

    @OnClick(R.id.login_with_mobile)
    public void onClickLoginWithPhone() {
        fadeOutAnimation(loginInitialRl);
        fadeInAnimation(loginPhoneRl);
        phoneEditText.requestFocus();
        helper.showKeyboard(weakReference.get(), phoneEditText);
    }

    /**
     * Starts SMS consent listening as soon as the sign-up choices appear, so a code sent later can
     * be picked up by the receiver.
     */
    @OnClick(R.id.signup_txt)
    public void onClickSignup() {
        fadeOutAnimation(loginInitialRl);
        fadeInAnimation(signupInitialRl);
        startSmsUserConsent();
    }

    /**
     * Checks whichever sign-up form is visible. Form one needs a name, a PIN and an equal
     * confirmation, and a mismatch clears both PIN fields. Form two needs a well-formed email, two
     * six-character PINs that are equal, and isEmailValidStaus set by the server check. In both
     * cases success hides the details panel and shows the terms panel at dot step 3; the first
     * failing check shows a toast and stops.
     */
    @OnClick(R.id.proceed_signup_details)
    public void onClickSignupApi() {

        if(llSignupFormOne.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(name.getText().toString())) {
                showMessage(weakReference.get().getResources().getString(R.string.txt_name_required));

            }
          else if (TextUtils.isEmpty(pinEt.getText().toString())) {
                showMessage(weakReference.get().getResources().getString(R.string.pin_are_required));
            }
            else if (TextUtils.isEmpty(reEnterPinEt.getText().toString())) {
                showMessage(weakReference.get().getResources().getString(R.string.confirm_pin_are_required));
            }
            else if (!pinEt.getText().toString().equals(reEnterPinEt.getText().toString())) {
                showMessage(weakReference.get().getResources().getString(R.string.er_pin_error));
                llSignupPin.setVisibility(View.VISIBLE);
                pinEt.setText("");
                reEnterPinEt.setText("");
            } else {
                helper.hideKeyboard(weakReference.get(), weakReference.get().getCurrentFocus());
                fadeOutAnimation(signUpDetailRL);
                fadeInAnimation(signup_terms);
                dotIndicator.setVisibility(View.VISIBLE);
                dotIndicator.setDotSelection(3);
            }

        }else {
            if (TextUtils.isEmpty(emailEtRegistration.getText().toString())) {
                showMessage(weakReference.get().getResources().getString(R.string.email_required));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(emailEtRegistration.getText().toString()).matches()) {
                showMessage(weakReference.get().getResources().getString(R.string.email_not_valid));
            } else if (TextUtils.isEmpty(pinEt.getText().toString())) {
                showMessage(weakReference.get().getResources().getString(R.string.your_password_must_be_a_6_digit));
           } else if (pinEt.getText().toString().length() != 6) {
                showMessage(weakReference.get().getResources().getString(R.string.your_password_must_be_a_6_digit));
            } else if (TextUtils.isEmpty(reEnterPinEt.getText().toString())) {
                showMessage(weakReference.get().getResources().getString(R.string.your_password_must_be_a_6_digit));
            } else if (reEnterPinEt.getText().toString().length() != 6) {
                showMessage(weakReference.get().getResources().getString(R.string.your_password_must_be_a_6_digit));
            } else if (!pinEt.getText().toString().equals(reEnterPinEt.getText().toString()))
            {

                    // On a mismatch both PIN fields are cleared and the first PIN row is shown
                    // again with focus, so the user re-enters both values from the start.
                    showMessage(weakReference.get().getResources().getString(R.string.er_pin_error));
                    pinEt.setText("");
                    reEnterPinEt.setText("");
                    llSignupPin.setVisibility(View.VISIBLE);
                    llSignupConfirmPin.setVisibility(View.GONE);
                    statusPinIcon.setVisibility(View.INVISIBLE);
                    pinEt.setText("");
                    pinEt.requestFocus();

            }
            else if(isEmailValidStaus) {
                helper.hideKeyboard(weakReference.get(), weakReference.get().getCurrentFocus());
                fadeOutAnimation(signUpDetailRL);
                fadeInAnimation(signup_terms);
                dotIndicator.setVisibility(View.VISIBLE);
                dotIndicator.setDotSelection(3);
            }
            else {
                // Reached when every field passes but the server has not confirmed the email.
                showMessage(weakReference.get().getResources().getString(R.string.er_pin_error));

            }
        }
    }

    /**
     * Tapping the email status icon clears the address and refocuses the field, which triggers a
     * fresh server check when focus leaves it.
     */
    @OnClick(R.id.status_icon)
    public void onClickStatusEmailIcon(View view) {
        statusIcon.setVisibility(View.INVISIBLE);
        emailEtRegistration.setText("");
        emailEtRegistration.requestFocus();
    }

    /**
     * Sets the status icon for the email field on the phone-based screen from the platform email
     * pattern: empty hides it, a match shows success, anything else shows failure; in both
     * non-empty cases proceedSignupCheck then refreshes the proceed button.
     */
    @OnTextChanged(value = R.id.email_edittext_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void verifyEmail(Editable name){

        if(TextUtils.isEmpty(name.toString()))
        {
            statusEmailIcon.setVisibility(View.INVISIBLE);
        }
        else
        {

            String mTestString = name.toString();
            boolean isEmailValid = true;
            if (mTestString != null) {
                if (TextUtils.isEmpty(mTestString) || !Patterns.EMAIL_ADDRESS.matcher(mTestString).matches()) {
                    isEmailValid = false;
                }
            } else {
                isEmailValid = false;
            }

            if(!isEmailValid)
            {
                statusEmailIcon.setVisibility(View.VISIBLE);
                statusEmailIcon.setImageResource(R.mipmap.failed_icon);
                proceedSignupCheck();
            }else {
                statusEmailIcon.setVisibility(View.VISIBLE);
                statusEmailIcon.setImageResource(R.mipmap.success_icon);
                proceedSignupCheck();
            }
        }

    }


    /**
     * Opens the country list for the forgot-password number; the "forgot_password" type falls
     * through to the last branch of countrySelectionDialog.
     */
    @OnClick({R.id.forgot_password_flag_code, R.id.forgot_password_flag_code_arrow, R.id.forgot_password_telephone_code})
    public void onClickFPFlag() {
        countrySelectionDialog(weakReference.get(), "forgot_password");
    }



    /**
     * Walks back one step, testing panels in a fixed order and acting on the first visible one.
     * Initial login and sign-up phone panels use the double-press exit; other panels fade back to
     * their previous panel and clear what they held, such as the sign-up details, which are
     * emptied when returning to the OTP panel. Because only the first match runs, reordering the
     * checks changes which panel wins when two are visible during a fade.
     */
    @Override
    public final void onBackPressed() {

        if (signupInitialRl.getVisibility() == View.VISIBLE) {
            fadeOutAnimation(signupInitialRl);
            fadeInAnimation(loginInitialRl);
        } else if (signupPhoneRl.getVisibility() == View.VISIBLE)
        {
            backPressFunctionality();
        }else if (otpEnterRelativeLayout.getVisibility() == View.VISIBLE)
        {
            loginOtpEditText.clearFocus();
            zappLogo.setImageResource(R.mipmap.splash_icon);
            fadeOutAnimation(otpEnterRelativeLayout);
            fadeInAnimation(signupPhoneRl);
            dotIndicator.setDotSelection(0);
            enableHeaderViews(true, false);
            // Leaving the sign-up OTP panel stops the resend countdown so it does not keep
            // updating a hidden label.
            if (countDownTimer != null) countDownTimer.cancel();
        } else if (signUpDetailRL.getVisibility() == View.VISIBLE) {
            fadeOutAnimation(signUpDetailRL);
            fadeInAnimation(otpEnterRelativeLayout);
            dotIndicator.setDotSelection(0);
            enableHeaderViews(true, true);
            name.setText("");
            emailEtRegistration.setText("");
            dateofBirthEt.setText("");
            pinEt.setText("");
            reEnterPinEt.setText("");
        } else if (loginInitialRl.getVisibility() == View.VISIBLE)
        {
            backPressFunctionality();
        }else if (loginPhoneRl.getVisibility() == View.VISIBLE)
        {
            phoneEditText.setText("");
            fadeOutAnimation(loginPhoneRl);
            fadeInAnimation(loginInitialRl);
        }else if(forgotPwdRl.getVisibility() == View.VISIBLE){
            forgotPwdEditText.setText("");
            fadeOutAnimation(forgotPwdRl);
            fadeInAnimation(otpEnterRl);
            llConfirmPwdReset.setVisibility(View.VISIBLE);
            llReConfirmPwdReset.setVisibility(View.GONE);
            forgotPwdSuccessReEnterPin.setText("");
        }else if(otpEnterRl.getVisibility() == View.VISIBLE){

            helper.hideKeyboard(weakReference.get(), loginOtpEditText);
            fadeInAnimation(signupPhoneRl);
            fadeOutAnimation(otpEnterRl);
            phoneEditTextSignUp.requestFocus();
            helper.showKeyboard(weakReference.get(), phoneEditTextSignUp);
            // A new focus listener is set on each back from the login OTP panel; it reopens the
            // keyboard and resets the field to numeric input whenever the field gains focus.
            phoneEditTextSignUp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        helper.showKeyboard(weakReference.get(), phoneEditTextSignUp);
                        phoneEditTextSignUp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }
                }
            });
        }else if(forgotPwdTempPasswordRl.getVisibility() == View.VISIBLE)
        {
            fadeOutAnimation(forgotPwdTempPasswordRl);
            fadeInAnimation(otpEnterRl);
            enableHeaderViews(true, false);
            llConfirmPwdReset.setVisibility(View.VISIBLE);
            llReConfirmPwdReset.setVisibility(View.GONE);
            forgotPwdTempPasswordEt.setText("");
            forgotPwdSuccessEnterPin.setText("");
            forgotPwdSuccessReEnterPin.setText("");
        }
    }

    @OnClick({R.id.login_flag_code, R.id.login_flag_code_arrow, R.id.telephone_code})
    public void onClickLoginoginFlag() {
        countrySelectionDialog(weakReference.get(), "login");
    }

    @OnClick({R.id.signup_flag_code, R.id.signup_flag_code_arrow, R.id.signup_telephone_code})
    public void onClickSignupFlag() {
        countrySelectionDialog(weakReference.get(), "signup");
    }

    /**
     * Shows a full-screen country list that can only be closed by picking a country or by the
     * close button. The type decides which dial code, flag and phone field change: "login",
     * "signup", and anything else means forgot password. Picking a country also clears the
     * matching phone field, which reruns its watcher so the length rules follow the new code. The
     * dismiss listener runs for both ways of closing and reopens the keyboard on the matching
     * field.
     */
    public final void countrySelectionDialog(Context context, final String type) {

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationNew;
        dialog.setContentView(R.layout.country_selector_dialog);
        final ListView countryListview = dialog.findViewById(R.id.countryListview);
        TextView closeBtn = dialog.findViewById(R.id.countryCloseBtn);


        // The adapter and the click handler share the same list, so the clicked position indexes
        // the country shown at that row.
        final ArrayList<CCPCountry> countryModels = Constants.getCountryList();
        CountryListAdapter adapter = new CountryListAdapter(countryModels);
        adapter.notifyDataSetChanged();
        countryListview.setAdapter(adapter);

        countryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                CCPCountry model = countryModels.get(position);
                if (type.equals("login")) {
                    mobileCodeLogin = model.getPhoneCode();
                    loginFlagIcon.setImageResource(model.getFlagID());

                    telephone_code.setText(mobileCodeLogin);
                    phoneEditText.setText("");
                } else if(type.equals("signup")) {
                    mobileCodeSignup = model.getPhoneCode();
                    model.getFlagID();
                        signupFlagIcon.setImageResource(model.getFlagID());

                        signup_telephone_code.setText(mobileCodeSignup);
                        phoneEditTextSignUp.setText("");
                }
                else
                {
                    mobileCodeForgotPassword = model.getPhoneCode();
                    fpFlagIcon.setImageResource(model.getFlagID());

                    forgotPwdtelephoneCode.setText(mobileCodeForgotPassword);
                    forgotPwdEditText.setText("");
                }

            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (type.equals("login")) {
                    helper.showKeyboard(weakReference.get(), phoneEditText);
                } else if(type.equals("signup"))
                {
                    helper.showKeyboard(weakReference.get(), phoneEditTextSignUp);
                }else {
                    helper.showKeyboard(weakReference.get(), forgotPwdEditText);
                }

            }
        });

        dialog.show();
    }

    /**
     * Returns from the email login panel to the login choices and hides the keyboard using the
     * clicked view's token.
     */
    @OnClick({R.id.cancel_email_login})
    public void setCancelEmailBtn(View view) {
        fadeOutAnimation(loginEmailRl);
        fadeInAnimation(loginInitialRl);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick({R.id.cancel_email_signup})
    public void setCancelEmailSignUpBtn(View view) {
        fadeOutAnimation(signupEmailRl);
        fadeInAnimation(signupInitialRl);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The sign-up resend count is cleared before going back, so returning to this step later
     * offers the countdown again.
     */
    @OnClick(R.id.signup_cancel_otp_screen)
    public void setCancelOtpScreen() {
        otpButtonCcounter = 0;
        onBackPressed();
    }

    @OnClick({R.id.cancel_phone_login})
    public void setCancelPhoneBtn(View view) {
      onBackPressed();

    }

    /**
     * Returns to the sign-up choices; it clears the login phone field, not the sign-up one.
     */
    @OnClick({R.id.cancel_phone_signup})
    public void setCancelPhoneSignUpBtn(View view) {
        fadeOutAnimation(signupPhoneRl);
        fadeInAnimation(signupInitialRl);
        phoneEditText.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @OnClick(R.id.cancel_otp_screen)
    public void setCancelSignUpOtpScreen() {
        onBackPressed();
    }

    /**
     * Only changes panels: it shows the login OTP panel and focuses the code field when
     * isPhoneValid is true. The login request itself is sent by the OnCompleteListener on
     * loginOtpEditText once the code is complete.
     */
    @OnClick(R.id.proceed_login)
    public void proceedLogin() {
        if (isPhoneValid) {

            fadeOutAnimation(loginPhoneRl);
            fadeInAnimation(otpEnterRl);
            loginOtpEditText.performClick();
            loginOtpEditText.requestFocus();
            Helper.showKeyboard(weakReference.get(), loginOtpEditText);
            llConfirmPwdReset.setVisibility(View.VISIBLE);
            llReConfirmPwdReset.setVisibility(View.GONE);
            forgotPwdSuccessReEnterPin.setText("");
        }
    }

    /**
     * Sends the sign-up number when isPhoneValid is true; otherwise shows an alert dialog and
     * stays on the panel.
     */
    @OnClick(R.id.proceed_signup)
    public void proceedToSignUp() {
        if (isPhoneValid) {
            sendMobileNumber(phoneEditTextSignUp.getText().toString());
        } else {
            new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "",
                    weakReference.get().getResources().getString(R.string.alert),
                    weakReference.get().getResources().getString(R.string.numberNotValid)).show();
        }
    }

    /**
     * Sends the reset request only while the forgot-password watcher reports a valid number;
     * otherwise the tap is ignored.
     */
    @OnClick(R.id.forgot_password_proceed_login)
    public void proceedForgotPwdFlow() {
        if (isPhoneForgotPwdValid) {
            sendMobileNumberForgetPwd(forgotPwdEditText.getText().toString());
        }
    }

    @OnClick(R.id.forgot_pwd_txt)
    public void openForgetPwdView() {
        // Reads the sign-up phone field and the sign-up country code.
        String phone = phoneEditTextSignUp.getText().toString();
        // An empty field means no request is sent. Otherwise the number is built like the login
        // number: with an 11-digit text under a 10-digit country the leading zero is dropped
        // before the dial code is prefixed.
        if (!TextUtils.isEmpty(phone)) {
            String number = phone.length() == countryTotalLengthInc ? phone.substring(1) : phone;
            loginSignupPresenter.forgotPassword(mobileCodeSignup + number);
        }
    }

    @OnClick(R.id.forgot_password_cancel_phone_login)
    public void openInitialLoginView() {
        onBackPressed();
    }

    /**
     * Reads the SMS that the user agreed to share. Value 2 extracts a six-digit code and verifies
     * it at once; value 3 copies part of the message into the temporary-password field and leaves
     * submission to the user. A cancelled consent screen or missing data does nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(SMS_CONSENT_REQUEST == 2)
        {
            if (resultCode == RESULT_OK && data != null) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // The empty alternative lets a match start anywhere, so this finds the first run
                // of six digits; in "Your code is 482913." it yields 482913.
                Pattern p = Pattern.compile("(|^)\\d{6}");
                Matcher m = p.matcher(message);

                if (m.find()) {
                    codeSignup = m.group(0).toCharArray();
                    otpVerifyMethod(new String(codeSignup));
                }

            }
        }
        else if(SMS_CONSENT_REQUEST == 3)
        {
            if (resultCode == RESULT_OK && data != null) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Takes the eight characters starting at offset 26 of the message text and places
                // them in the temporary-password field.
                String str = message.substring(26,34);
                forgotPwdTempPasswordEt.setText(str);
            }
        }
    }

    /**
     * Verifies the email through the presenter when focus leaves a non-empty field; an empty
     * field, or focus coming back, hides the status icon until the next check answers.
     */
    @OnFocusChange({R.id.email_id})
    public void onEmailFocusChange(boolean hasFocus) {

        if(!hasFocus)
            {
                if(!TextUtils.isEmpty(emailEtRegistration.getText().toString()))
                {
                   loginSignupPresenter.verifyEmail(emailEtRegistration.getText().toString());

                }
                else
                {
                    statusIcon.setVisibility(View.GONE);
                }
        }
        else
            {
                statusIcon.setVisibility(View.GONE);
        }

    }

    public final void onErrorConfirmPassword() {
        statusPinIcon.setVisibility(View.VISIBLE);
        statusPinIcon.setImageResource(R.mipmap.success_icon);
    }

    /**
     * Marks the email as rejected so form two cannot advance and shows the failure icon.
     */
    public final void onErrorEmailVerify() {
        isEmailValidStaus = false;
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.mipmap.failed_icon);
    }

    /**
     * Marks the email as accepted, which lets form two advance once its PIN checks also pass.
     */
    public final void onSuccessEmailVerify() {
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.mipmap.success_icon);
        isEmailValidStaus = true;
    }

    /**
     * Logs the OTP-verified event and shows the success icon next to the PIN confirmation.
     */
    public final void onSuccessPINConfirm() {
        logAnalyticEvent("SignupOTPVerified");
        logFbEvent("SignupOTPVerified");
        statusPinIcon.setVisibility(View.VISIBLE);
        statusPinIcon.setImageResource(R.mipmap.success_icon);
    }

    /**
     * Maps each digit box to the number that afterTextChanged switches on: login boxes to 1 to 6,
     * sign-up boxes to 7 to 12. The value is set on both gaining and losing focus, so it names the
     * last box that reported a change.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        switch (id) {
            case R.id.otp_verify_digit1:
                whoHasFocus = 1;
                break;
            case R.id.otp_verify_digit2:
                whoHasFocus = 2;
                break;
            case R.id.otp_verify_digit3:
                whoHasFocus = 3;
                break;
            case R.id.otp_verify_digit4:
                whoHasFocus = 4;
                break;
            case R.id.otp_verify_digit5:
                whoHasFocus = 5;
                break;
            case R.id.otp_verify_digit6:
                whoHasFocus = 6;
                break;
            case R.id.signup_otp_verify_digit1:
                whoHasFocus = 7;
                break;
            case R.id.signup_otp_verify_digit2:
                whoHasFocus = 8;
                break;
            case R.id.signup_otp_verify_digit3:
                whoHasFocus = 9;
                break;
            case R.id.signup_otp_verify_digit4:
                whoHasFocus = 10;
                break;
            case R.id.signup_otp_verify_digit5:
                whoHasFocus = 11;
                break;
            case R.id.signup_otp_verify_digit6:
                whoHasFocus = 12;
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // On backspace in an empty digit box, move focus to the previous box
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            switch (view.getId()) {
                case R.id.otp_verify_digit2:
                    if (digit2.getText().toString().isEmpty()) {
                        digit1.requestFocus();
                    }
                    break;
                case R.id.otp_verify_digit3:
                    if (digit3.getText().toString().isEmpty()) {
                        digit2.requestFocus();
                    }
                    break;
                case R.id.otp_verify_digit4:
                    if (digit4.getText().toString().isEmpty()) {
                        digit3.requestFocus();
                    }
                    break;
                case R.id.otp_verify_digit5:
                    if (digit5.getText().toString().isEmpty()) {
                        digit4.requestFocus();
                    }
                    break;
                case R.id.otp_verify_digit6:
                    if (digit6.getText().toString().isEmpty()) {
                        digit5.requestFocus();
                    }
                    break;
                case R.id.signup_otp_verify_digit2:
                    if (signupDigit2.getText().toString().isEmpty()) {
                        signupDigit1.requestFocus();
                    }
                    break;
                case R.id.signup_otp_verify_digit3:
                    if (signupDigit3.getText().toString().isEmpty()) {
                        signupDigit2.requestFocus();
                    }
                    break;
                case R.id.signup_otp_verify_digit4:
                    if (signupDigit4.getText().toString().isEmpty()) {
                        signupDigit3.requestFocus();
                    }
                    break;
                case R.id.signup_otp_verify_digit5:
                    if (signupDigit5.getText().toString().isEmpty()) {
                        signupDigit4.requestFocus();
                    }
                    break;
                case R.id.signup_otp_verify_digit6:
                    if (signupDigit6.getText().toString().isEmpty()) {
                        signupDigit5.requestFocus();
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning false lets the delete key still reach the box, so text in a non-empty box is
        // removed as usual.
        return false;
    }

    /**
     * Requires both confirmation check boxes. It then refreshes the PIN status through
     * EnterPinTextChnaged, forces the success icon, builds the full number as the other builders
     * do, and sends number, userQueryID, both PINs, the name and the shared preferences to the
     * presenter.
     */
    @OnClick(R.id.llDone)
    public void onDoneClick() {
        if (checkBox.isChecked() && checkBox18.isChecked()) {
            EnterPinTextChnaged(pinEt.getEditableText());
            statusPinIcon.setVisibility(View.VISIBLE);
            statusPinIcon.setImageResource(R.mipmap.success_icon);
            String phone = phoneEditTextSignUp.getText().toString();
            String number = phone.length() == countryTotalLengthInc ? phone.substring(1) : phone;
            String mobileNumber = mobileCodeSignup + number;
            // pref is not declared in this class; it is taken as it stands and handed to the
            // presenter.
            SharedPreferences preferences = pref;
            loginSignupPresenter.signUp(mobileNumber, userQueryID, pinEt.getText().toString(),
                    reEnterPinEt.getText().toString(), name.getText().toString(), preferences);
        } else {
            Toast.makeText(weakReference.get(),
                    "" + weakReference.get().getResources().getString(R.string.txt_confirmation_required_checkbox),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * All sign-up codes, typed or read from SMS, go through this one call together with
     * userQueryID.
     */
    public final void otpVerifyMethod(String otp) {
        loginSignupPresenter.verifyMobileOtp(otp, userQueryID);
    }

    /**
     * Validates the login number after each edit and enables or greys the proceed arrow. The dial
     * code picks a national length (for example 8 for +973, 9 for +971, 10 for +92 and any code
     * not listed); the text may have one extra digit if it starts with 0. Length and Helper checks
     * reject early, and only full-length numbers reach the phone library. For +92 with 03001234567
     * the first four checks pass, the +92 branch sees 0 then 3, and the number 3001234567 with
     * country code 92 is validated.
     */
    @OnTextChanged(value = R.id.phone_edittext, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneValidationUpdate( Editable editable) {
        String strTemp = editable.toString();

        // The contains checks run in order and the first match wins; a code that matches none
        // keeps the default of 10.
        countryTotalLength = 10;
        if (mobileCodeLogin.contains("+92")) {
            countryTotalLength = 10;
        } else if (mobileCodeLogin.contains("+973")) {
            countryTotalLength = 8;
        } else if (mobileCodeLogin.contains("+358")) {
            countryTotalLength = 9;
        }else if (mobileCodeLogin.contains("+972")) {
        countryTotalLength = 9;
        }else if (mobileCodeLogin.contains("+66")) {
            countryTotalLength = 9;
        } else if (mobileCodeLogin.contains("+971")) {
            countryTotalLength = 9;
        } else if (mobileCodeLogin.contains("+44")) {
            countryTotalLength = 10;
        }else if (mobileCodeLogin.contains("+1")) {
            countryTotalLength = 10;
        }
        countryTotalLengthInc = countryTotalLength + 1;
        // An empty field resets the filter to the longer limit so a leading zero can still be
        // typed, hides the icon and marks the number invalid.
        if (TextUtils.isEmpty(strTemp)) {
            phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryTotalLengthInc)});
            phoneStatusIcon.setVisibility(View.INVISIBLE);
            isPhoneValid = false;
        } else {
            // The maximum length follows the first character: a leading 0 allows
            // countryTotalLengthInc characters, anything else countryTotalLength, so the field
            // stops accepting input at a full number.
            if(strTemp.charAt(0) == '0'){
                phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryTotalLengthInc)});
            }else{
                phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryTotalLength)});
            }
            // An overlong number without a trunk zero is rejected when the Helper check fails for
            // this country length.
            if (strTemp.length() == countryTotalLengthInc &&  strTemp.charAt(0) != '0' && !helper.isPhoneValidCheck(countryTotalLength,strTemp)) {
                phoneStatusIcon.setVisibility(View.VISIBLE);
                phoneStatusIcon.setImageResource(R.mipmap.failed_icon);
                isPhoneValid = false;
            } else if (strTemp.length() == countryTotalLength && strTemp.charAt(0) == '0')
            {
                phoneStatusIcon.setVisibility(View.VISIBLE);
                phoneStatusIcon.setImageResource(R.mipmap.failed_icon);
                isPhoneValid = false;
            }
            else if (strTemp.length() == countryTotalLength && !helper.isPhoneNoValidCheck(countryTotalLength,strTemp)) {
                phoneStatusIcon.setVisibility(View.VISIBLE);
                phoneStatusIcon.setImageResource(R.mipmap.failed_icon);
                isPhoneValid = false;
            } else if (strTemp.length() < countryTotalLength) {
                phoneStatusIcon.setVisibility(View.VISIBLE);
                phoneStatusIcon.setImageResource(R.mipmap.failed_icon);
                isPhoneValid = false;
            } else if(mobileCodeLogin.contains("+92")){
                // For +92 the number must start with 3 or with 03 before the phone library is
                // asked; any other start fails straight away.
                if ((strTemp.charAt(0) == '0' && strTemp.charAt(1) == '3') || strTemp.charAt(0) == '3') {

                    Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
                    // parseLong drops a leading zero, so 03001234567 and 3001234567 give the same
                    // national number, and the dial code is parsed without its plus sign.
                    number.setNationalNumber(Long.parseLong(strTemp));
                    number.setCountryCode(Integer.parseInt(mobileCodeLogin.substring(1)));

                    boolean isValid = phoneUtil.isValidNumber(number);

                    if (isValid) {
                        phoneStatusIcon.setVisibility(View.VISIBLE);
                        phoneStatusIcon.setImageResource(R.mipmap.success_icon);
                        isPhoneValid = true;
                    } else {
                        phoneStatusIcon.setVisibility(View.VISIBLE);
                        phoneStatusIcon.setImageResource(R.mipmap.failed_icon);
                        isPhoneValid = false;
                    }
                } else {
                    phoneStatusIcon.setVisibility(View.VISIBLE);
                    phoneStatusIcon.setImageResource(R.mipmap.failed_icon);
                    isPhoneValid = false;
                }
            }
            else{
                Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
                number.setNationalNumber(Long.parseLong(strTemp));
                number.setCountryCode(Integer.parseInt(mobileCodeLogin.substring(1)));

                boolean isValid = phoneUtil.isValidNumber(number);

                if (isValid) {
                    phoneStatusIcon.setVisibility(View.VISIBLE);
                    phoneStatusIcon.setImageResource(R.mipmap.success_icon);
                    isPhoneValid = true;
                } else {
                    phoneStatusIcon.setVisibility(View.VISIBLE);
                    phoneStatusIcon.setImageResource(R.mipmap.failed_icon);
                    isPhoneValid = false;
                }
            }

        }

        // The proceed arrow follows the final flag: normal tint and clickable when valid, grey and
        // not clickable otherwise.
        if(isPhoneValid) {
            proceedLoginBtn.setColorFilter(ContextCompat.getColor(weakReference.get(), R.color.colorText));
            proceedLoginBtn.setClickable(true);
        }
        else
        {
            proceedLoginBtn.setColorFilter(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            proceedLoginBtn.setClickable(false);
        }
    }


    /**
     * Same length table and checks as the login watcher, applied to the sign-up field and
     * mobileCodeSignup, with three differences: an empty field sets isPhoneValid to true, the
     * first overlong check does not look at the leading digit, and two failure branches return
     * early after refreshing the proceed button. Every path ends in proceedSignupCheck.
     */
    @OnTextChanged(value = R.id.signup_phone_edittext, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneValidationUpdateSignUP( Editable editable) {
        String strTemp = editable.toString();

        countryTotalLength = 10;
        if (mobileCodeSignup.contains("+92")) {
            countryTotalLength = 10;
        } else if (mobileCodeSignup.contains("+973")) {
            countryTotalLength = 8;
        } else if (mobileCodeSignup.contains("+358")) {
            countryTotalLength = 9;
        }else if (mobileCodeSignup.contains("+972")) {
            countryTotalLength = 9;
        }else if (mobileCodeSignup.contains("+66")) {
            countryTotalLength = 9;
        } else if (mobileCodeSignup.contains("+971")) {
            countryTotalLength = 9;
        } else if (mobileCodeSignup.contains("+44")) {
            countryTotalLength = 10;
        }else if (mobileCodeSignup.contains("+1")) {
            countryTotalLength = 10;
        }
        countryTotalLengthInc = countryTotalLength + 1;
        if (TextUtils.isEmpty(strTemp)) {
            phoneEditTextSignUp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryTotalLengthInc)});
            statusPhoneIcon.setVisibility(View.INVISIBLE);
            isPhoneValid = true;
        } else {
            if(strTemp.charAt(0) == '0'){
                phoneEditTextSignUp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryTotalLengthInc)});
            }else{
                phoneEditTextSignUp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryTotalLength)});
            }
            if (strTemp.length() == countryTotalLengthInc && !helper.isPhoneValidCheck(countryTotalLength,strTemp)) {
                statusPhoneIcon.setVisibility(View.VISIBLE);
                statusPhoneIcon.setImageResource(R.mipmap.failed_icon);
                isPhoneValid = false;
                proceedSignupCheck();
                return;
            } else if (strTemp.length() == countryTotalLength && strTemp.charAt(0) == '0')
            {
                statusPhoneIcon.setVisibility(View.VISIBLE);
                statusPhoneIcon.setImageResource(R.mipmap.failed_icon);
                isPhoneValid = false;
            }
            else if (strTemp.length() == countryTotalLength && !helper.isPhoneNoValidCheck(countryTotalLength,strTemp)) {
                statusPhoneIcon.setVisibility(View.VISIBLE);
                statusPhoneIcon.setImageResource(R.mipmap.failed_icon);
                isPhoneValid = false;
                proceedSignupCheck();
                return;
            } else if (strTemp.length() < countryTotalLength) {
                statusPhoneIcon.setVisibility(View.VISIBLE);
                statusPhoneIcon.setImageResource(R.mipmap.failed_icon);
                isPhoneValid = false;
            }  else if(mobileCodeSignup.contains("+92")) {
                if ((strTemp.charAt(0) == '0' && strTemp.charAt(1) == '3') || strTemp.charAt(0) == '3') {

                    Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
                    number.setNationalNumber(Long.parseLong(strTemp));
                    number.setCountryCode(Integer.parseInt(mobileCodeSignup.substring(1)));

                    boolean isValid = phoneUtil.isValidNumber(number);

                    if (isValid) {
                        statusPhoneIcon.setVisibility(View.VISIBLE);
                        statusPhoneIcon.setImageResource(R.mipmap.success_icon);
                        isPhoneValid = true;
                    } else {
                        statusPhoneIcon.setVisibility(View.VISIBLE);
                        statusPhoneIcon.setImageResource(R.mipmap.failed_icon);
                        isPhoneValid = false;
                    }
                } else {
                    statusPhoneIcon.setVisibility(View.VISIBLE);
                    statusPhoneIcon.setImageResource(R.mipmap.failed_icon);
                    isPhoneValid = false;
                }
            }
            else{
                Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
                number.setNationalNumber(Long.parseLong(strTemp));
                number.setCountryCode(Integer.parseInt(mobileCodeSignup.substring(1)));
                boolean isValid = phoneUtil.isValidNumber(number);
                if (isValid) {
                    statusPhoneIcon.setVisibility(View.VISIBLE);
                    statusPhoneIcon.setImageResource(R.mipmap.success_icon);
                    isPhoneValid = true;
                } else {
                    statusPhoneIcon.setVisibility(View.VISIBLE);
                    statusPhoneIcon.setImageResource(R.mipmap.failed_icon);
                    isPhoneValid = false;
                }
            }

        }
        proceedSignupCheck();
    }

    /**
     * Only the tint of proceedLoginBtn depends on isPhoneValid; proceedSignup is made clickable in
     * both branches, so proceedToSignUp does its own isPhoneValid check when tapped.
     */
    public final void proceedSignupCheck()
    {
        if(isPhoneValid) {
            proceedLoginBtn.setColorFilter(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            proceedSignup.setClickable(true);
        }else {
            proceedLoginBtn.setColorFilter(ContextCompat.getColor(weakReference.get(), R.color.colorText));
            proceedSignup.setClickable(true);
        }

    }

    /**
     * Handles each edit of the PIN confirmation. A full six-character mismatch shows an error,
     * clears both fields and returns to the first PIN row; a shorter mismatch only hides the icon;
     * an exact match moves to the terms panel at dot step 3 if a name has been entered, or asks
     * for the name otherwise.
     */
    @OnTextChanged(value = R.id.re_enter_pin, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void reEnterPinTextChnaged(Editable pin) {
        if (TextUtils.isEmpty(pin.toString())) {
            statusPinIcon.setVisibility(View.INVISIBLE);
        } else if (!pinEt.getText().toString().equals(pin.toString())) {
            if (pin.length() == 6) {
                showMessage(weakReference.get().getResources().getString(R.string.er_pin_error));
                pinEt.setText("");
                reEnterPinEt.setText("");
                llSignupPin.setVisibility(View.VISIBLE);
                llSignupConfirmPin.setVisibility(View.GONE);
                statusPinIcon.setVisibility(View.INVISIBLE);
                pinEt.setText("");
                pinEt.requestFocus();
            } else {
                statusPinIcon.setVisibility(View.GONE);
            }
        } else if (pinEt.getText().toString().equals(pin.toString())) {
            if (TextUtils.isEmpty(name.getText().toString())) {
                showMessage(weakReference.get().getResources().getString(R.string.txt_name_required));
            } else {
                helper.hideKeyboard(weakReference.get(), weakReference.get().getCurrentFocus());
                fadeOutAnimation(signUpDetailRL);
                fadeInAnimation(signup_terms);
                dotIndicator.setVisibility(View.VISIBLE);
                dotIndicator.setDotSelection(3);
            }
        }
    }

    /**
     * Starts the 60-second resend countdown on the sign-up OTP panel while fewer than two resends
     * have been tapped; from then on the label is hidden. During the countdown the label is
     * disabled; when it ends it becomes a styled "Resend OTP" button that counts the tap, shows
     * progress, restarts SMS consent listening and asks the presenter to resend for userQueryID.
     * With the counter at 0 and then 1 the countdown runs, and once two taps have raised it to 2
     * the next call hides the label.
     */
    public final void resetResentOtpTimer() {
        if (otpButtonCcounter < 2) {
            otpTimertxt.setVisibility(View.VISIBLE);
            otpTimertxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            otpTimertxt.setClickable(false);
            otpTimertxt.setEnabled(false);
            otpTimertxt.setOnClickListener(null);
            // Any running timer is cancelled first, which also stops the forgot-password countdown
            // since both use the same field.
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new CountDownTimer(RESEND_TIME_MILLISECONDS, 1000) {
                @Override
                public void onFinish() {
                    otpTimertxt.setClickable(true);
                    otpTimertxt.setEnabled(true);
                    otpTimertxt.setText(new SpannableString("Resend OTP"));
                    otpTimertxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorWhite));
                    otpTimertxt.setBackground(ContextCompat.getDrawable(weakReference.get(), R.drawable.rounded_gradient_singular_primary));
                    otpTimertxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            otpButtonCcounter++;
                            showProgress();
                            startSmsUserConsent();
                            loginSignupPresenter.resendOtp(userQueryID);
                        }
                    });
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    otpTimertxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorHintDark));
                    otpTimertxt.setBackground(null);
                    // Whole seconds left are the remaining milliseconds divided by 1000 with the
                    // remainder dropped, so 59999 ms shows as 59.
                    otpTimertxt.setText("Resend OTP in " + millisUntilFinished / 1000 + " Second(s)");
                }
            }.start();
        } else {
            otpTimertxt.setVisibility(View.GONE);
        }
    }

    /**
     * Forgot-password version of the resend countdown, limited by forgotPwdOtpCounter instead. Its
     * resend link logs the request and calls forgotPwdResendOtp with the stored loginId rather
     * than the sign-up handle, and it does not restart SMS consent listening.
     */
    public final void resetforgotPwdOtpTimer() {
        if (forgotPwdOtpCounter < 2) {
            forgotPwdOtpTimerTxt.setVisibility(View.VISIBLE);
            forgotPwdOtpTimerTxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            forgotPwdOtpTimerTxt.setClickable(false);
            forgotPwdOtpTimerTxt.setEnabled(false);
            forgotPwdOtpTimerTxt.setOnClickListener(null);
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new CountDownTimer(RESEND_TIME_MILLISECONDS, 1000) {
                @Override
                public void onFinish() {
                    forgotPwdOtpTimerTxt.setClickable(true);
                    forgotPwdOtpTimerTxt.setEnabled(true);
                    forgotPwdOtpTimerTxt.setText(new SpannableString("Resend OTP"));
                    forgotPwdOtpTimerTxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorWhite));
                    forgotPwdOtpTimerTxt.setBackground(ContextCompat.getDrawable(weakReference.get(), R.drawable.rounded_gradient_singular_primary));
                    forgotPwdOtpTimerTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            forgotPwdOtpCounter++;
                            showProgress();
                            logAnalyticEvent("AccountPinResendRequest");
                            logFbEvent("AccountPinResendRequest");
                            loginSignupPresenter.forgotPwdResendOtp(loginId);
                        }
                    });
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    forgotPwdOtpTimerTxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorHintDark));
                    forgotPwdOtpTimerTxt.setBackground(null);
                    forgotPwdOtpTimerTxt.setText("Resend OTP in " + millisUntilFinished / 1000 + " Second(s)");
                }
            }.start();
        } else {
            forgotPwdOtpTimerTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the full number from the sign-up dial code and the field text, dropping a leading
     * character only when the text is countryTotalLengthInc long, sends it to signUpMobile, and
     * writes it into the verification text before any answer comes back. For example, +92 with
     * 3001234567 gives +923001234567. An empty field shows a dialog and sends nothing.
     */
    public final void sendMobileNumber(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            String number = phone.length() == countryTotalLengthInc ? phone.substring(1) : phone;
            phoneEditTextSignUp.clearFocus();
            String mobileNumber = mobileCodeSignup + number;
            loginSignupPresenter.signUpMobile(mobileNumber);
            verificationTxt.setText(weakReference.get().getResources().getString(R.string.let_verify_your_number_first_half)
                    + " (" + mobileNumber + ")"
                    + weakReference.get().getResources().getString(R.string.let_verify_your_number_second_half));
        } else {
            new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "",
                    weakReference.get().getResources().getString(R.string.please_enter_phone_to_proceed)).show();
        }
    }

    /**
     * Builds the number from the forgot-password dial code in the same way and starts the reset;
     * an empty field is ignored without a message.
     */
    public final void sendMobileNumberForgetPwd(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            String number = phone.length() == countryTotalLengthInc ? phone.substring(1) : phone;
            String mobileNumber = mobileCodeForgotPassword + number;
            loginSignupPresenter.forgotPassword(mobileNumber);
        }
    }

    /**
     * Called once the sign-up number is accepted: logs the event, swaps the phone panel for the
     * OTP panel at dot step 0, focuses the code field with the keyboard open and starts the resend
     * countdown.
     */
    public final void showOTPScreen() {
        logAnalyticEvent("SignupInitiated");
        logFbEvent("SignupInitiated");
        fadeOutAnimation(signupPhoneRl);
        fadeInAnimation(otpEnterRelativeLayout);
        dotIndicator.setVisibility(View.VISIBLE);
        dotIndicator.setDotSelection(0);
        signupOtpEditText.requestFocus();
        helper.showKeyboard(weakReference.get(), signupOtpEditText);
        resetResentOtpTimer();
    }

    public final void signUpError(String message) {
        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", message).show();
    }

    /**
     * Clears the entered sign-up code and the digit tracking and hides the keyboard before showing
     * the error, so the next code starts from an empty field.
     */
    public final void signUpOtpError(String message) {
        whoHasFocus = 0;
        signupOtpEditText.setText("");
        helper.hideKeyboard(weakReference.get(), signupOtpEditText);
        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", message).show();
    }

    /**
     * After the sign-up code is verified, shows the details panel on form one with its titles, and
     * sets the first PIN field's completion listener so finishing six digits reveals the
     * confirmation row. The confirm row starts hidden and the dots move to step 1.
     */
    public final void signUpOtpPhoneSuccess() {
        logAnalyticEvent("SignupProfileStepOne");
        logFbEvent("SignupProfileStepOne");
        whoHasFocus = 0;
        helper.hideKeyboard(weakReference.get(), digit6);
        fadeOutAnimation(otpEnterRelativeLayout);
        fadeInAnimation(signUpDetailRL);
        tvSignupFormTitle.setText(weakReference.get().getResources().getString(R.string.txt_heyYou));
        tvSignupFormSubTitle.setText(weakReference.get().getResources().getString(R.string.nice_to_meet_you));
        tvSignupFormDetails.setText(weakReference.get().getResources().getString(R.string.signup_form_content));
        llSignupFormOne.setVisibility(View.VISIBLE);
        pinEt.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onCompleted(String code) {
                llSignupConfirmPin.setVisibility(View.VISIBLE);
                llSignupPin.setVisibility(View.GONE);
                reEnterPinEt.requestFocus();
            }
        });
        llSignupFormTwo.setVisibility(View.GONE);
        llSignupConfirmPin.setVisibility(View.GONE);
        llSignupPin.setVisibility(View.VISIBLE);
        dotIndicator.setDotSelection(1);
        dotIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the rejected sign-up number and shows the message; userQueryID is left unchanged.
     */
    public final void signUpPhoneNumberError(String message) {
        phoneEditTextSignUp.setText("");
        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", message).show();
    }

    /**
     * Same as the single-argument form but also stores the query id the server returned, which
     * later OTP calls send back.
     */
    public final void signUpPhoneNumberError(String message, String userQueryID) {
        this.userQueryID = userQueryID;
        phoneEditTextSignUp.setText("");
        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", message).show();
    }

    public final void setUserQueryID(String id) {
        this.userQueryID = id;
    }

    /**
     * Starts SMS user consent with no sender filter, so a message from any number can trigger the
     * consent broadcast; the success and failure listeners do nothing, and a failure only means
     * the code must be typed.
     */
    public final void startSmsUserConsent() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Opens the scrolling date picker limited to the 110 years ending 18 years before the current
     * year, starting at the last chosen date or, if none, at today's month and day 18 years back.
     * If the current year is Y, the range is Y-128 to Y-18. While the picker shows, the top layout
     * gets a bottom margin so its content stays above the picker, and dismissing removes the
     * margin.
     */
    public void openDatePickerView(final View v){
        int YEAR = cal.get(Calendar.YEAR);
        final int last18Years = YEAR - 18;

        if(selectedDate.equals("")){
            selectedDate = last18Years+"-"+cal.get(Calendar.MONTH)+"-"+cal.get(Calendar.DAY_OF_MONTH);
        }
        final DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(weakReference.get(), new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day) {
                // The picked parts are joined unpadded, and Helper.dateFormat reformats them for
                // display into the tapped view, which must be a TextView.
                selectedDate = year+"-"+month+"-"+day;
                String date = helper.dateFormat(selectedDate,"yyyy-MM-dd","dd MMM, yyyy");
                ((TextView) v).setText(date);
            }
        }).textConfirm(weakReference.get().getResources().getString(R.string.done)).textCancel(weakReference.get().getResources().getString(R.string.cancel)).btnTextSize(16).colorCancel(ContextCompat.getColor(weakReference.get(),R.color.colorTextPrimary)).colorConfirm(ContextCompat.getColor(weakReference.get(), R.color.colorTextPrimary)).minYear(last18Years-110).maxYear(last18Years).dateChose(selectedDate).build();
        pickerPopWin.showPopWin(weakReference.get());
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pickerPopWin.onViewVisibleListener = new DatePickerPopWin.onViewVisibleListener() {
            @Override
            public void onVisible() {
                int pickerHeight = pickerPopWin.pickerContainerV.getHeight();
                int pickerPx = pickerHeight + (int) getResources().getDimension(R.dimen._230sdp);
                // Converts the picker height plus a fixed dimension from pixels by the screen's
                // horizontal density relative to 160 dpi; at 320 xdpi a 600-pixel total becomes a
                // 300 margin.
                int measuredHeight = Math.round(pickerPx / (getResources().getDisplayMetrics().xdpi / 160f));
                params.setMargins(0, 0, 0, measuredHeight);
                top_rl.setLayoutParams(params);
            }
        };
        pickerPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.setMargins(0, 0, 0, 0);
                top_rl.setLayoutParams(params);
            }
        });
    }

    /**
     * Hides the keyboard before showing the picker so the two do not overlap.
     */
    @OnClick(R.id.etDOB)
    public void setdateofBirthDialog(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        openDatePickerView(view);
    }



    /**
     * Alternative platform date dialog that cannot go past the moment cal was taken. It stores the
     * choice as year-MM-dd with month converted from the zero-based picker value and both parts
     * zero-padded; for example 5 March is stored with month 03 and day 05. A stored date is split
     * back and shifted to a zero-based month before being shown as the starting value.
     */
    public void openDatePickerDialog(final View v) {
        DatePickerDialog datePicker = new DatePickerDialog(weakReference.get(),
                (view, year, monthOfYear, dayOfMonth) -> {
                    int month = monthOfYear + 1;
                    String formattedMonth = "" + month;
                    String formattedDayOfMonth = "" + dayOfMonth;
                    if (month < 10) {
                        formattedMonth = "0" + month;
                    }
                    if (dayOfMonth < 10) {
                        formattedDayOfMonth = "0" + dayOfMonth;
                    }
                    selectedDate = year + "-" + formattedMonth + "-" + formattedDayOfMonth;
                    ((TextView) v).setText(selectedDate);
                },
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePicker.getDatePicker().setMaxDate(cal.getTimeInMillis());
        if (!TextUtils.isEmpty(selectedDate)) {
            String[] split = selectedDate.split("-");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]) - 1;
            int day = Integer.parseInt(split[2]);
            datePicker.getDatePicker().updateDate(year, month, day);
        }
        datePicker.show();
    }


    /**
     * Forgot-password copy of the phone watcher, using mobileCodeForgotPassword and setting
     * isPhoneForgotPwdValid, which starts false for an empty field. As in the sign-up watcher, the
     * first overlong check ignores the leading digit; the result decides the tint and clickability
     * of the forgot-password proceed arrow.
     */
    @OnTextChanged(value = R.id.forgot_password_phone_edittext, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void forgotPwdPhoneEditText(Editable editable){
        String strTemp = editable.toString();

        countryTotalLength = 10;
        if (mobileCodeForgotPassword.contains("+92")) {
            countryTotalLength = 10;
        } else if (mobileCodeForgotPassword.contains("+973")) {
            countryTotalLength = 8;
        } else if (mobileCodeForgotPassword.contains("+358")) {
            countryTotalLength = 9;
        }else if (mobileCodeForgotPassword.contains("+972")) {
            countryTotalLength = 9;
        }else if (mobileCodeForgotPassword.contains("+66")) {
            countryTotalLength = 9;
        } else if (mobileCodeForgotPassword.contains("+971")) {
            countryTotalLength = 9;
        } else if (mobileCodeForgotPassword.contains("+44")) {
            countryTotalLength = 10;
        }else if (mobileCodeForgotPassword.contains("+1")) {
            countryTotalLength = 10;
        }
        countryTotalLengthInc = countryTotalLength + 1;

        if (TextUtils.isEmpty(strTemp)) {
            forgotPwdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryTotalLengthInc)});
            forgotPwdStatusImage.setVisibility(View.INVISIBLE);
            isPhoneForgotPwdValid = false;
        } else {
            if(strTemp.charAt(0) == '0'){
                forgotPwdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryTotalLengthInc)});
            }else{
                forgotPwdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryTotalLength)});
            }
            if (strTemp.length() == countryTotalLengthInc && !helper.isPhoneValidCheck(countryTotalLength,strTemp)) {
                forgotPwdStatusImage.setVisibility(View.VISIBLE);
                forgotPwdStatusImage.setImageResource(R.mipmap.failed_icon);
                isPhoneForgotPwdValid = false;
            } else if (strTemp.length() == countryTotalLength && strTemp.charAt(0) == '0')
            {
                forgotPwdStatusImage.setVisibility(View.VISIBLE);
                forgotPwdStatusImage.setImageResource(R.mipmap.failed_icon);
                isPhoneForgotPwdValid = false;
            }
            else if (strTemp.length() == countryTotalLength && !helper.isPhoneNoValidCheck(countryTotalLength,strTemp)) {
                forgotPwdStatusImage.setVisibility(View.VISIBLE);
                forgotPwdStatusImage.setImageResource(R.mipmap.failed_icon);
                isPhoneForgotPwdValid = false;
            } else if (strTemp.length() < countryTotalLength) {
                forgotPwdStatusImage.setVisibility(View.VISIBLE);
                forgotPwdStatusImage.setImageResource(R.mipmap.failed_icon);
                isPhoneForgotPwdValid = false;
            }  else if(mobileCodeForgotPassword.contains("+92")) {
                if ((strTemp.charAt(0) == '0' && strTemp.charAt(1) == '3') || strTemp.charAt(0) == '3') {

                    Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
                    number.setNationalNumber(Long.parseLong(strTemp));
                    number.setCountryCode(Integer.parseInt(mobileCodeForgotPassword.substring(1)));

                    boolean isValid = phoneUtil.isValidNumber(number);

                    if (isValid) {
                        forgotPwdStatusImage.setVisibility(View.VISIBLE);
                        forgotPwdStatusImage.setImageResource(R.mipmap.success_icon);
                        isPhoneForgotPwdValid = true;
                    } else {
                        forgotPwdStatusImage.setVisibility(View.VISIBLE);
                        forgotPwdStatusImage.setImageResource(R.mipmap.failed_icon);
                        isPhoneForgotPwdValid = false;
                    }
                } else {
                    forgotPwdStatusImage.setVisibility(View.VISIBLE);
                    forgotPwdStatusImage.setImageResource(R.mipmap.failed_icon);
                    isPhoneForgotPwdValid = false;
                }
            }
            else{
                Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
                number.setNationalNumber(Long.parseLong(strTemp));
                number.setCountryCode(Integer.parseInt(mobileCodeForgotPassword.substring(1)));

                boolean isValid = phoneUtil.isValidNumber(number);

                if (isValid) {
                    forgotPwdStatusImage.setVisibility(View.VISIBLE);
                    forgotPwdStatusImage.setImageResource(R.mipmap.success_icon);
                    isPhoneForgotPwdValid = true;
                } else {
                    forgotPwdStatusImage.setVisibility(View.VISIBLE);
                    forgotPwdStatusImage.setImageResource(R.mipmap.failed_icon);
                    isPhoneForgotPwdValid = false;
                }
            }

        }

        if(isPhoneForgotPwdValid) {
            forgotPwdProceedBtn.setColorFilter(ContextCompat.getColor(weakReference.get(), R.color.colorText));
            forgotPwdProceedBtn.setClickable(true);
        }
        else
        {
            forgotPwdProceedBtn.setColorFilter(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            forgotPwdProceedBtn.setClickable(false);
        }
    }




    /**
     * Submits the PIN change only while both reset PIN fields are complete and equal; the
     * temporary password is trimmed, the new PIN and its confirmation are sent as typed, and the
     * presenter answers through changePwdSuccess or changePwdFailure.
     */
    @OnClick(R.id.forget_pwd_success_proceed_signup_details)
    public void forgotPwdChangePwdFunc(){
        if(isForgotpwdPinSame)
            {
                tempPassword = forgotPwdTempPasswordEt.getText().toString();
                tempPassword = tempPassword.trim();
                newPassword = forgotPwdSuccessEnterPin.getText().toString();
                String newConfimPassword = forgotPwdSuccessReEnterPin.getText().toString();
                    loginSignupPresenter.changePassword(phoneNumberForReset,tempPassword,newPassword,newConfimPassword);
            }
        }

    @Override
    public final void onStop() {
        super.onStop();
    }


    /**
     * Pending handler work is dropped and the SMS receiver registered in onCreate is removed, so
     * neither can reach this activity after it is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (smsVerificationReceiver != null) {
            unregisterReceiver(smsVerificationReceiver);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    /**
     * Two-step exit: the first press shows a hint and arms the flag, and a second press within
     * 3000 ms finishes the activity with a slide-out transition. A press after the delay has
     * cleared the flag only shows the hint again.
     */
    public final void backPressFunctionality() {
        if (backPressedToExitOnce) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            this.backPressedToExitOnce = true;
            Toast.makeText(this, weakReference.get().getResources().getString(R.string.press_back_to_exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> backPressedToExitOnce = false, 3000);
        }
    }

}
