/*
 * Drives a phone-number login screen and its forgot-password flow, handing validated input to a
 * LoginPresenterImpl and showing the results that come back through LoginView callbacks.
 * onCreateView inflates the binding and wires the click handlers. onViewCreated then creates the
 * activity reference, the nav controller and the presenter that those handlers rely on. Login,
 * forgot-password and reset all build the full number the same way: the selected country code plus
 * the typed digits. A forgot-password success swaps the login panel for the reset panel and starts
 * a resend countdown, and a reset success swaps back.
 */
package com.app.zapp.ui.LoginSignupFragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.adapters.CountryListAdapter;
import com.app.zapp.databinding.FragmentLoginBinding;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.LoginSignupFragments.LoginVP.LoginPresenterImpl;
import com.app.zapp.ui.LoginSignupFragments.LoginVP.LoginView;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.Animations;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.JsonObject;
import com.hbb20.CCPCountry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LoginFragment extends BaseFragment implements LoginView  {

    /**
     * View binding for the fragment layout, set in onCreateView; every handler and callback
     * reaches its views through it.
     */
    public FragmentLoginBinding binding;

    public NavController navController;

    /**
     * Presenter built in onViewCreated with this fragment as its view; it receives login, OTP and
     * reset requests and answers through the LoginView methods below.
     */
    public LoginPresenterImpl loginPresenter;

    /**
     * Holds the host activity, which several methods cast to LoginSignupActivity for analytics and
     * preferences, so this fragment assumes that host.
     */
    public WeakReference<Context> weakReference;
    /**
     * Country dialling code put in front of every number sent to the presenter; onClickSignupFlag
     * replaces it when a country is picked.
     */
    public String mobileCodeLogin = "+92";
    /**
     * Last full number built by a login, forgot-password or reset action, code included.
     */
    public String mobileNumber;

    /**
     * The single live resend countdown, kept so a new one can cancel the previous one.
     */
    public CountDownTimer countDownTimer;

    /**
     * Typed length at which a leading 0 is dropped before the country code is added.
     */
    public final int countryTotalLengthInc = 11;

    /**
     * Number of resend taps since the last forgot-password success; resetforgotPwdOtpTimer shows
     * the resend timer only while it is below 2.
     */
    public int forgotPwdOtpCounter = 0;

    /**
     * Whether the temporary password field currently shows plain text; flipped by the eye button.
     */
    public boolean IsShow = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Listeners are wired here, but weakReference, navController and loginPresenter are only
        // set in onViewCreated, which runs before any click can arrive.
        binding = FragmentLoginBinding.inflate(inflater,container,false);

        binding.backBtn.setOnClickListener(v -> {
            // Back first leaves the reset panel if it is showing; only from the login panel does
            // it pop the navigation stack.
            if (binding.forgetPwdView.getVisibility() == View.VISIBLE){
                Animations.fadeOutAnimation(binding.forgetPwdView);
                Animations.fadeInAnimation(binding.loginView);
            }
            else{
                navController.popBackStack();
            }
        });

        binding.forgetPwdSuccessCancelBtn.setOnClickListener(v -> {
            Animations.fadeOutAnimation(binding.forgetPwdView);
            Animations.fadeInAnimation(binding.loginView);
        });

        binding.proceedLogin.setOnClickListener(v -> loginFuncion());
        binding.loginFlagCode.setOnClickListener(v -> onClickSignupFlag());
        binding.flagCodeArrow.setOnClickListener(v -> onClickSignupFlag());
        binding.telephoneCode.setOnClickListener(v -> onClickSignupFlag());
        binding.forgotPassword.setOnClickListener(v -> {
            // The number must be typed before a temporary password can be requested, because the
            // request is keyed on it.
            if (TextUtils.isEmpty(binding.signupPhoneEdittext.getText().toString())) {
                showUsernameError("Please enter phone number to proceed");
            } else {
                // Same as the login and reset paths: an 11-digit entry loses its leading digit
                // before the code is added.
                String number = binding.signupPhoneEdittext.getText().toString();
                if (number.length() == countryTotalLengthInc && number.startsWith("0")) {
                    number = number.substring(1);
                }
                mobileNumber = mobileCodeLogin + number;
                loginPresenter.requestForgotPwdOTP(mobileNumber);
            }
        });
        binding.forgetPwdSuccessProceed.setOnClickListener(view -> voidOnPwdUpdateBtnClick());

        binding.loginShowOtp.setOnClickListener(view -> {
            // The text is read before the input type changes so it can be written back afterwards.
            final String pwd = binding.forgetPwdTempPwd.getText().toString();
            if (!IsShow) {

                IsShow = true;
                binding.loginShowOtp.setImageResource(R.mipmap.eye_show);
                binding.forgetPwdTempPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                binding.forgetPwdTempPwd.setTextAppearance(weakReference.get(), R.style.EditText_Normal_Primary);

            } else {
                IsShow = false;
                binding.loginShowOtp.setImageResource(R.mipmap.eye_hidden);
                binding.forgetPwdTempPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.forgetPwdTempPwd.setTextAppearance(weakReference.get(), R.style.EditText_Normal_Primary);
            }
            // Writing the text back and setting the selection to its length keeps the cursor at
            // the end after the input type is swapped.
            binding.forgetPwdTempPwd.setText(pwd);
            binding.forgetPwdTempPwd.setSelection(binding.forgetPwdTempPwd.getText().length());
        });

        return binding.getRoot();
    }

    /**
     * The resend countdown lasts 30 seconds and ticks once a second.
     */
    public final long RESEND_TIME_MILLISECONDS = 30000;
    public void resetforgotPwdOtpTimer(String mobNo) {
        // The timer runs for counter values 0 and 1. From 2 on, the resend text is hidden, so
        // after a success at most two resends can be offered.
        if (forgotPwdOtpCounter < 2) {
            binding.forgotPwdOtpTimerTxt.setVisibility(View.VISIBLE);
            binding.forgotPwdOtpTimerTxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            binding.forgotPwdOtpTimerTxt.setClickable(false);
            binding.forgotPwdOtpTimerTxt.setEnabled(false);
            binding.forgotPwdOtpTimerTxt.setOnClickListener(null);

            // Cancelling first stops an older timer from still writing into the same text view.
            if (countDownTimer != null)
                countDownTimer.cancel();

            countDownTimer = new CountDownTimer(RESEND_TIME_MILLISECONDS, 1000) {
                public void onTick(long millisUntilFinished) {
                    binding.forgotPwdOtpTimerTxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorHintDark));
                    binding.forgotPwdOtpTimerTxt.setBackground(null);
                    // Integer division turns the remaining milliseconds into whole seconds, for
                    // example 29500 becomes 29.
                    binding.forgotPwdOtpTimerTxt.setText("Resend OTP" + " in " + millisUntilFinished / 1000 + " Second(s)");
                }
                // When time is up, the text becomes an enabled, highlighted "Resend OTP" button;
                // the listener is attached only here, so taps during the countdown do nothing.
                public void onFinish() {
                    final String underlineText = "Resend OTP";
                    binding.forgotPwdOtpTimerTxt.setClickable(true);
                    binding.forgotPwdOtpTimerTxt.setEnabled(true);
                    SpannableString spannableString = new SpannableString(underlineText);
                    binding.forgotPwdOtpTimerTxt.setText(spannableString);
                    binding.forgotPwdOtpTimerTxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorWhite));
                    binding.forgotPwdOtpTimerTxt.setBackground(ContextCompat.getDrawable(weakReference.get(),R.drawable.rounded_gradient_singular_primary));

                    binding.forgotPwdOtpTimerTxt.setOnClickListener(view -> {
                        // The counter goes up before the request, so whether another countdown can
                        // start depends on how many resends have already been made.
                        forgotPwdOtpCounter++;
                        showProgress();

                        ((LoginSignupActivity) weakReference.get()).logAnalyticEvent("AccountPinResendRequest");
                        ((LoginSignupActivity) weakReference.get()).logFbEvent("AccountPinResendRequest");

                        loginPresenter.resendForgotPwdOTP(mobNo);
                    });
                }
            }.start();
        }
        else {
            binding.forgotPwdOtpTimerTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Each error callback below shows a one-button OK dialog with the given message.
     */
    @Override
    public void showUsernameError(String msg) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", msg);
        customDialog.show();
    }

    @Override
    public void showPasswordError(String msg) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", msg);
        customDialog.show();
    }

    /**
     * Shows a two-button dialog (update and close). Only the confirm button has a handler, which
     * opens the app's store listing.
     */
    @Override
    public void oldVersionError(String msg) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.update),
                weakReference.get().getResources().getString(R.string.close_),
                "", msg);
        customDialog.mConfirmClickListener = (dialog) -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.app.zapp"));
            // Fixing the package sends the view intent to the store app and not to a browser
            // chooser.
            intent.setPackage("com.android.vending");
            startActivity(intent);
        };
        customDialog.show();
    }

    @Override
    public void loginError(String msg) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", msg);
        customDialog.show();
    }

    @Override
    public void loginSucces() {
        ((LoginSignupActivity)weakReference.get()).logAnalyticEvent("AccountLogin");
        ((LoginSignupActivity)weakReference.get()).logFbEvent("AccountLogin");

        // This global flag is set before MainActivity starts so that it can read the flag on
        // launch.
        FrontEngine.showAddressFromLogin = true;
        Intent mainActivityIntent = new Intent(weakReference.get(), MainActivity.class);
        mainActivityIntent.putExtra("FAVOURITES_FETCHED_FROM_LOGIN", false);
        // Promotions are requested only when a current location is already known.
        if (FrontEngine.currLatLng != null)
            mainActivityIntent.putExtra("SHOW_PROMOTIONS_ON_LOGIN", true);
        else
            mainActivityIntent.putExtra("SHOW_PROMOTIONS_ON_LOGIN", false);
        mainActivityIntent.putExtra("MAIN_NAV_TYPE", "main");
        // The host activity is finished after the transition so that Back from the main screen
        // does not return to login.
        startActivity(mainActivityIntent);
        ((Activity) weakReference.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        ((Activity) weakReference.get()).finish();
    }

    @Override
    public void forgotPwdFailure(String msg) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", msg);
        customDialog.show();
    }

    /**
     * Moves to the reset panel with empty fields, restarts the resend allowance at 0 and starts
     * the countdown for the same number.
     */
    @Override
    public void forgotPwdSuccess(String msg, String mobNo) {
        Animations.fadeOutAnimation(binding.loginView);
        Animations.fadeInAnimation(binding.forgetPwdView);
        binding.forgetPwdTempPwd.setText("");
        binding.newPasswordEt.setText("");
        forgotPwdOtpCounter = 0;
        resetforgotPwdOtpTimer(mobNo);
        ((LoginSignupActivity) weakReference.get()).logAnalyticEvent("AccountPinResendRequest");
        ((LoginSignupActivity) weakReference.get()).logFbEvent("AccountPinResendRequest");
        // Focus, a click and the keyboard are applied so the user can type the temporary password
        // at once.
        binding.forgetPwdTempPwd.requestFocus();
        binding.forgetPwdTempPwd.performClick();
        helper.showKeyboard(weakReference.get(), binding.forgetPwdTempPwd);
    }

    /**
     * After a reset, the old login password field is cleared, a success dialog is shown and the
     * login panel returns; the phone number stays filled in.
     */
    @Override
    public void changePwdSuccess() {
        ((LoginSignupActivity) weakReference.get()).logAnalyticEvent("AccountPinReset");
        ((LoginSignupActivity)weakReference.get()).logFbEvent("AccountPinReset");
        binding.passwordEt.setText("");
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", weakReference.get().getString(R.string.success), weakReference.get().getResources().getString(R.string.txt_forgetSuccessDone));
        customDialog.show();
        Animations.fadeOutAnimation(binding.forgetPwdView);
        Animations.fadeInAnimation(binding.loginView);
    }

    @Override
    public void changePwdFailure(String msg) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", msg);
        customDialog.show();
    }

    /**
     * Progress is shown and hidden through the base class helper with the show and dismiss
     * commands.
     */
    @Override
    public void showProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The nav controller is taken from the created view, so it exists only from here on; the
        // back button depends on it.
        navController = Navigation.findNavController(view);
        super.onViewCreated(view, savedInstanceState);
        weakReference = new WeakReference<>(getActivity());
        // The presenter receives the activity itself, not the weak reference.
        loginPresenter = new LoginPresenterImpl( this , weakReference.get());

        binding.passwordEt.setOnEditorActionListener((v, actionId, event) -> {
            // Either a hardware Enter key event or the keyboard Done action submits the login.
            if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                loginFuncion();
            }
            // Returning true marks every editor action as handled, including ones that do not
            // trigger a login.
            return true;
        });

        binding.newPasswordEt.setOnEditorActionListener((v, actionId, event) -> {
            if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                voidOnPwdUpdateBtnClick();
            }
            return true;
        });

        binding.signupPhoneEdittext.requestFocus();

        // Opens an environment dialog for editing the server root URL; the button is hidden at the
        // end of this method.
        binding.envBtn.setOnClickListener(view1 -> {
            final Dialog alertDialog  = new Dialog(weakReference.get(), android.R.style.Theme_Light_NoTitleBar);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationNew;
            alertDialog.setContentView(R.layout.enviornment_setup_dialog);

            final TextView close = (TextView) alertDialog.findViewById(R.id.countryCloseBtn);
            final Button applyBtn = (Button) alertDialog.findViewById(R.id.save_btn);
            final EditText rootUrlEt = (EditText) alertDialog.findViewById(R.id.countryListview);

            ArrayList<CCPCountry> countryList = Constants.getCountryList();
            CountryListAdapter carMakeAdapter = new CountryListAdapter(countryList);
            carMakeAdapter.notifyDataSetChanged();

            rootUrlEt.setText(FrontEngine.RootUrl);

            close.setOnClickListener(view2 -> alertDialog.dismiss());

            applyBtn.setOnClickListener(view2 -> {
                // The API bases are the root with a fixed path appended, so a root R gives R +
                // "api/p3_mwallet/v1/" and R + "api/p3_mwallet/v2/". The root therefore needs its
                // trailing slash.
                FrontEngine.RootUrl = rootUrlEt.getText().toString();
                FrontEngine.ApiUrl = FrontEngine.RootUrl + "api/p3_mwallet/"+"v1/";
                FrontEngine.ApiUrlV2 = FrontEngine.RootUrl + "api/p3_mwallet/"+"v2/";
                ((LoginSignupActivity)getActivity()).recreate();
                // The host activity is recreated first so its screens are rebuilt after the global
                // URLs change.
                alertDialog.dismiss();
            });

            alertDialog.show();
        });

        helper.showKeyboard(weakReference.get(), binding.signupPhoneEdittext);

        FrontEngine ourInstance = FrontEngine.ourInstance;
        binding.envBtn.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the full number from the code and the typed digits and sends it to the presenter
     * together with the typed password and the activity's preferences.
     */
    public void loginFuncion() {
        String pwd =  binding.passwordEt.getText().toString();
        mobileNumber = binding.signupPhoneEdittext.getText().toString();
        // An 11-digit entry starting with 0 is taken to have a leading trunk digit and loses it.
        // For example, with the default code "+92", the entry "03001234567" becomes "3001234567"
        // and then "+923001234567". Anything else is kept as typed.
        if (mobileNumber.length() == countryTotalLengthInc && mobileNumber.startsWith("0")){
            mobileNumber = mobileNumber.substring(1);
        }

        // With a code other than the default, such as "+44", an 11-digit entry like "07700900123"
        // still loses its 0, giving "+447700900123".
        mobileNumber = mobileCodeLogin + mobileNumber;

        loginPresenter.passInfoToLogin(mobileNumber, pwd, ((LoginSignupActivity)weakReference.get()).pref);
    }

    /**
     * Shows the country picker. It cannot be cancelled by back or an outside tap, so it closes
     * only through a selection or the close button.
     */
    public void onClickSignupFlag(){
        final Dialog alertDialog  = new Dialog(weakReference.get(), android.R.style.Theme_Light_NoTitleBar);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationNew;
        alertDialog.setContentView(R.layout.country_selector_dialog);

        final ListView lv = (ListView) alertDialog.findViewById(R.id.countryListview);
        final TextView close = (TextView) alertDialog.findViewById(R.id.countryCloseBtn);

        ArrayList<CCPCountry> countryList = Constants.getCountryList();
        CountryListAdapter carMakeAdapter = new CountryListAdapter(countryList);
        carMakeAdapter.notifyDataSetChanged();
        lv.setAdapter(carMakeAdapter);
        // The clicked position indexes the same list the adapter was built from.
        lv.setOnItemClickListener((parent, view, position1, id) -> {
            alertDialog.dismiss();
            CCPCountry selectedCountry = countryList.get(position1);
            mobileCodeLogin = selectedCountry.getPhoneCode();
            binding.loginFlagCode.setImageResource(selectedCountry.getFlagID());
            binding.telephoneCode.setText(mobileCodeLogin);
            // The typed number is cleared because it was entered for the previous country code.
            binding.signupPhoneEdittext.setText("");
        });

        close.setOnClickListener(view -> alertDialog.dismiss());

        alertDialog.setOnDismissListener(dialog -> { });

        alertDialog.show();
    }

    /**
     * Checks are made in order (temporary password present, new password present, new password at
     * least 6 characters) and only the first failure is shown.
     */
    public void voidOnPwdUpdateBtnClick() {
        if (TextUtils.isEmpty(binding.forgetPwdTempPwd.getText().toString())) {
            showUsernameError("Temporary password cannot be empty");
        } else if (TextUtils.isEmpty(binding.newPasswordEt.getText().toString())) {
            showUsernameError("Please enter new password to proceed.");
        } else if (binding.newPasswordEt.getText().toString().length() < 6) {
            showUsernameError("New password length should be at least 6");
        } else {
            // Only the temporary password is trimmed; the new password is sent exactly as typed.
            String tempPwd  = binding.forgetPwdTempPwd.getText().toString().trim();
            String newPwd   = binding.newPasswordEt.getText().toString();
            // Like loginFuncion, an 11-digit entry loses its leading digit before the country
            // code is added.
            String number = binding.signupPhoneEdittext.getText().toString();
            if (number.length() == countryTotalLengthInc && number.startsWith("0")) {
                number = number.substring(1);
            }
            mobileNumber = mobileCodeLogin + number;

            // The number is rebuilt from the phone field as it is now, so edits made after the OTP
            // request change which account is reset.
            loginPresenter.resetForgotPwd(mobileNumber, tempPwd, newPwd);
        }
    }
}
