/*
 * Runs the phone-number OTP verification screen. It reads the flow type and password from the
 * fragment arguments, passes a completed code to the sign-up presenter, and holds back a resend
 * option behind a 30-second countdown. The presenter answers through the view callbacks, which
 * show dialogs, toggle the progress indicator or restart the countdown. On success it marks the
 * shared FrontEngine user as no longer a guest, registers an Android account with the password and
 * session token, and then either resets the main UI or opens the order screen, depending on the
 * flow type.
 */
package com.app.zapp.ui.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.databinding.FragmentOtpVerificationBinding;
import com.app.zapp.models.User;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.LoginSignupFragments.SignupVP.SignUpPresenterImpl;
import com.app.zapp.ui.LoginSignupFragments.SignupVP.SignUpView;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

public class FragmentOtpVerification extends BaseFragment implements SignUpView {
    public FragmentOtpVerificationBinding binding;
    public WeakReference<Context> weakReference;
    public SignUpPresenterImpl signUpPresenter;
    /**
     * Starts empty and is filled from the current user in onCreateView, then replaced by the id
     * each resend response returns. Resend requests use this field, while code verification reads
     * the id straight from the user.
     */
    public String userQueryID="";
    /**
     * Counts resend taps. A new countdown starts only while this is below 2, and a resend response
     * with success 0 sets it back to 0.
     */
    public int otpButtonCcounter = 0;
    public CountDownTimer countDownTimer;
    /**
     * 30000 ms at one tick per 1000 ms gives about 30 countdown updates before the resend button
     * appears.
     */
    public final long RESEND_TIME_MILLISECONDS = 30000;
    /**
     * Only the exact value "ProfileScreen" makes back, cancel and success return along the profile
     * path. Any other TYPE argument leads to FragmentPlaceOrder instead.
     */
    public String type = "ProfileScreen";
    public String pwd="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOtpVerificationBinding.inflate(inflater, container, false);
        // Keeps the activity only weakly. Every later use calls get() and casts the result to
        // MainActivity.
        weakReference = new WeakReference<Context>(getActivity());
        signUpPresenter = new SignUpPresenterImpl(this, weakReference.get());
        // Both argument keys are optional; when a key is absent, the field's default stays in
        // place.
        if(getArguments().containsKey("TYPE"))
            type = getArguments().getString("TYPE");
        if(getArguments().containsKey("PASSWORD"))
            pwd = getArguments().getString("PASSWORD");
        User user = FrontEngine.ourInstance.user;
        if(user != null)
            userQueryID = user.getQueryId();

        binding.backBtn.setOnClickListener(view -> {
            if(type.equals("ProfileScreen")){
                if(getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    // The pop is skipped once the fragment manager has saved its state, because a
                    // back-stack change after that point throws an IllegalStateException.
                    if(getActivity() != null && getActivity().getSupportFragmentManager() != null && !getActivity().getSupportFragmentManager().isStateSaved())
                        getActivity().getSupportFragmentManager().popBackStack();
                }
            }else{
                ((MainActivity) weakReference.get()).replaceFragment(FragmentPlaceOrder.newInstance(), false, R.id.fragment_main, 1, true);
            }

        });

        // Cancel behaves exactly like the back button.
        binding.signupCancelOtpScreen.setOnClickListener(view -> {
            if(type.equals("ProfileScreen")){
                if(getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    if(getActivity() != null && getActivity().getSupportFragmentManager() != null && !getActivity().getSupportFragmentManager().isStateSaved())
                        getActivity().getSupportFragmentManager().popBackStack();
                }
            }else{
                ((MainActivity) weakReference.get()).replaceFragment(FragmentPlaceOrder.newInstance(), false, R.id.fragment_main, 1, true);
            }

        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fires when the OTP field reports that it is complete. The result comes back through
        // signUpOtpPhoneSuccess or signUpOtpError.
        binding.signupOtpEditText.setOnCompleteListener(otp -> signUpPresenter.otpMobileVerify(FrontEngine.ourInstance.user.getQueryId(), otp));
        showOTPScreen();
    }

    public void showOTPScreen() {
        // This assumes FrontEngine.ourInstance.user is non-null here, even though onCreateView checks it
        // for null.
        binding.enterOtpMsg.setText("Please enter OTP sent to " + FrontEngine.ourInstance.user.getUserMobileNumber());
        resetResentOtpTimer();
    }

    /**
     * Trace: the counter is 0 and a countdown runs. The first tap makes it 1, and a response with
     * a nonzero success calls this again, so a new countdown runs because 1 < 2. The second tap
     * makes it 2, and the next call hides the resend text.
     */
    public void resetResentOtpTimer() {
        if (otpButtonCcounter < 2) {
            binding.otpTimerTxt.setVisibility(View.VISIBLE);
            // Grey text with clicks disabled and no listener keeps the label inert while the
            // countdown is running.
            binding.otpTimerTxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            binding.otpTimerTxt.setClickable(false);
            binding.otpTimerTxt.setEnabled(false);
            binding.otpTimerTxt.setOnClickListener(null);
            // Cancels any earlier timer so two countdowns never write to the same label.
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new CountDownTimer(RESEND_TIME_MILLISECONDS, 1000) {
                public void onTick(long millisUntilFinished) {
                    binding.otpTimerTxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorHintDark));
                    binding.otpTimerTxt.setBackground(null);
                    // Integer division floors the remaining time, so 29500 ms shows as 29 seconds.
                    binding.otpTimerTxt.setText("Resend OTP in " + millisUntilFinished / 1000 + " Second(s)");
                }

                // When the countdown ends, the label becomes a clickable, styled "Resend OTP"
                // button.
                public void onFinish() {
                    binding.otpTimerTxt.setClickable(true);
                    binding.otpTimerTxt.setEnabled(true);
                    SpannableString content = new SpannableString("Resend OTP");
                    binding.otpTimerTxt.setText(content);
                    binding.otpTimerTxt.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorWhite));
                    binding.otpTimerTxt.setBackground(ContextCompat.getDrawable(weakReference.get(), R.drawable.rounded_gradient_singular_primary));
                    binding.otpTimerTxt.setOnClickListener(v -> {
                        otpButtonCcounter++;
                        // With a null sender argument, the SMS User Consent API listens for a
                        // one-time-code message from any sender.
                        Task<Void> task = SmsRetriever.getClient(weakReference.get()).startSmsUserConsent(null);
                        task.addOnSuccessListener(v1 -> {
                        });

                        task.addOnFailureListener(e -> {
                        });
                        // Asks the presenter to send a new code for the stored query id. The
                        // outcome arrives in onSuccessRessendOtp.
                        signUpPresenter.resendOTP(1,userQueryID);
                    });
                }
            }.start();

        } else {
            binding.otpTimerTxt.setVisibility(View.GONE);
        }

    }

    @Override
    public void showUsernameError(String error) {
        // The error argument is not used here; the dialog always shows the fixed
        // empty-mobile-number message.
        CustomDialog customDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok),
                "",
                "",
                "Mobile number cannot be empty");
        customDialog.show();
    }

    @Override
    public void showPasswordError(String error) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok),
                "",
                "",
                error);
        customDialog.show();
    }

    @Override
    public void signUpPhoneSuccess(User user) {

    }

    /**
     * Runs after the presenter confirms the code. It logs the event to both analytics services
     * before changing any account state.
     */
    @Override
    public void signUpOtpPhoneSuccess() {
        ((MainActivity) weakReference.get()).logAnalyticEvent("GuestLoginVerified");
        ((MainActivity) weakReference.get()).logFbEvent("GuestLoginVerified");
        User user = FrontEngine.ourInstance.user;
        user.setGuestLogin(false);
        String userMob = user.getUserMobileNumber();
        String userPwd= pwd;
        String authToken = FrontEngine.getSessionKtbToken();

        // The account name comes from the app-name resource and its type from the account_type
        // resource. The phone number travels as user data under ARG_ACCOUNT_PHONE.
        Account account = new Account(weakReference.get().getResources().getString(R.string.app_name), weakReference.get().getString(R.string.account_type));
        final AccountManager am = AccountManager.get(weakReference.get());
        Bundle bundle = new Bundle();
        bundle.putString("ARG_ACCOUNT_PHONE", userMob);
        // The account is added with the supplied password first, and then the current session
        // token is stored against it under the auth_token_type resource.
        am.addAccountExplicitly(account, userPwd, bundle);
        am.setAuthToken(account, weakReference.get().getString(R.string.auth_token_type), authToken);

        // editor comes from BaseFragment. commit writes synchronously, so the non-guest flag is
        // stored before the dialog appears.
        editor.putBoolean("GUEST_LOGIN", false).commit();

        CustomDialog customDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok),
                "",
                weakReference.get().getResources().getString(R.string.success),
                getString(R.string.number_verified_success));
        // Navigation waits until the user confirms the success dialog, and it follows the same
        // type rule as the back button.
        customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
            @Override
            public void onClick(CustomDialog dialog) {
                dialog.dismiss();
                if(type.equals("ProfileScreen")){
                    ((MainActivity) weakReference.get()).resetUI();
                }else{
                    ((MainActivity) weakReference.get()).replaceFragment(FragmentPlaceOrder.newInstance(), false, R.id.fragment_main, 1, true);
                }

            }
        };
        customDialog.show();
    }

    @Override
    public void signUpError(String error) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok),
                "",
                "",
                error);
        customDialog.show();
    }

    @Override
    public void signUpPhoneNumberError(String error) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok),
                "",
                "",
                error);
        customDialog.show();
    }

    @Override
    public void signUpOtpError(String error) {
        // Clears the entered code so the user can type it again after a rejection.
        binding.signupOtpEditText.setText("");
        CustomDialog customDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok),
                "",
                "",
                error);
        customDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) weakReference.get()).toolbarVisibility(false);
    }

    @Override
    public void showProgress() {
        // helper comes from BaseFragment and switches the shared progress dialog with the "show"
        // and "dismiss" commands.
        helper.AlertProgressDialogue(weakReference.get(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");

    }

    @Override
    public void onSuccessRessendOtp(int success, String userQueryId) {
        // Takes the query id returned by the resend request, so later resends use it.
        userQueryID=userQueryId;
        ((MainActivity) weakReference.get()).logAnalyticEvent("SignupOTPResendRequest");
        ((MainActivity) weakReference.get()).logFbEvent("SignupOTPResendRequest");
        // A success of 0 resets the resend counter and shows the screen again, which restarts the
        // countdown. Any other value restarts the countdown with the counter unchanged, which
        // hides the resend option once two taps have been used.
        if (success == 0) {
            otpButtonCcounter = 0;
            showOTPScreen();
        } else {
            resetResentOtpTimer();
        }

    }

    @Override
    public void loginSucces() {

    }

    @Override
    public void oldVersionError(String errorMessage) {

    }
}
