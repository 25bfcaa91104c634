/*
 * Runs the phone-based signup screen: it collects name, mobile number and password, checks them
 * locally, then moves through phone registration, OTP entry and final account creation. One layout
 * holds both a details panel and an OTP panel, and the fragment fades between them instead of
 * navigating. OnConfirmBtnClick builds the full number and calls signUpPresenter.signUpPhone. The
 * SignUpView callbacks then store the returned query ID and show the OTP panel. A completed OTP
 * goes to otpMobileVerify, and after verification userSignUp is called with the stored fields. The
 * fields name, mobileNumber, password and userQueryID carry state between these steps, and
 * otpButtonCcounter with countDownTimer governs resending.
 */
package com.app.zapp.ui.LoginSignupFragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import com.app.zapp.databinding.FragmentSignupDetailsBinding;
import com.app.zapp.models.User;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.LoginSignupFragments.SignupVP.SignUpPresenterImpl;
import com.app.zapp.ui.LoginSignupFragments.SignupVP.SignUpView;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.Animations;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.OtpEditText.OnCompleteListener;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.hbb20.CCPCountry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SignupDetailsFragment extends BaseFragment implements SignUpView {
    /**
     * Holds the hosting activity. Every UI callback dereferences it with get(), and several cast
     * the referent to LoginSignupActivity, so the fragment relies on being hosted by that
     * activity.
     */
    public WeakReference<Context> weakReference;
    public FragmentSignupDetailsBinding binding;
    public NavController navController;
    public SignUpPresenterImpl signUpPresenter;
    /**
     * name, password and mobileNumber are overwritten on each confirm. They are kept so that
     * signUpOtpPhoneSuccess can send them to userSignUp after the OTP step.
     */
    public String name = "";
    public String password = "";
    public String mobileNumber = "";
    /**
     * Country dialling code prefixed to the typed number. It starts at the default shown and is
     * replaced when a country is picked in onClickSignupFlag.
     */
    public String mobileCodeLogin = "+92";
    /**
     * Server query ID set by signUpPhoneSuccess and replaced by onSuccessRessendOtp. Each of OTP
     * verification, resend and final signup passes the current value.
     */
    public String userQueryID = "";
    /**
     * Set back to 0 whenever a fresh OTP panel is opened by signUpPhoneSuccess or a mode-0 resend.
     */
    public int otpButtonCcounter = 0; // resend option is hidden once the resend button has been clicked twice
    public final int countryTotalLengthInc = 11; // Pakistan 10 digits plus a leading 0 => 11 : if user adds the 0 remove it
    /**
     * At most one live countdown is kept here. resetResentOtpTimer cancels the previous one before
     * starting another, so two timers never write to the same text view.
     */
    public CountDownTimer countDownTimer;
    public final long RESEND_TIME_MILLISECONDS = 30000L;

    /**
     * Inflates the layout, creates the presenter with the host activity and wires the click
     * handlers. Each handler either swaps panels or calls into the methods below.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_details, container, false);
        binding = FragmentSignupDetailsBinding.bind(view);

        // The reference is taken once at view creation, so later callbacks use whatever activity
        // hosted the fragment at that moment.
        weakReference = new WeakReference<>(getActivity());

        signUpPresenter = new SignUpPresenterImpl(this, weakReference.get());


        // Back behaves as a step back inside the screen. While the OTP panel is visible it returns
        // to the details panel, and only otherwise pops the navigation stack through the
        // controller set in onViewCreated.
        binding.backBtn.setOnClickListener(view1 -> {
            if (binding.signupOtpEnterRl.getVisibility() == View.VISIBLE) {
                Animations.fadeOutAnimation(binding.signupOtpEnterRl);
                Animations.fadeInAnimation(binding.signupDetailsRl);
            } else {
                navController.popBackStack();
            }

        });

        // The arrow, the flag image and the dialling code text all open the same country picker.
        binding.signupFlagCodeArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSignupFlag();
            }
        });

        binding.signupFlagCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSignupFlag();
            }
        });

        binding.signupTelephoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSignupFlag();
            }
        });

        binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnConfirmBtnClick();
            }
        });

        // Only swaps the panels back. The running countdown and userQueryID are left untouched,
        // and confirming again requests a new query ID through signUpPhone.
        binding.signupCancelOtpScreen.setOnClickListener(v -> {
            Animations.fadeOutAnimation(binding.signupOtpEnterRl);
            Animations.fadeInAnimation(binding.signupDetailsRl);

        });


        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The controller is looked up from the inflated view here. The back-button listener set in
        // onCreateView depends on it being assigned.
        navController = Navigation.findNavController(view);
        super.onViewCreated(view, savedInstanceState);

        // Fires once the OTP field is filled and sends the code together with the query ID from
        // the latest signup or resend response.
        binding.signupOtpEditText.setOnCompleteListener((OnCompleteListener) s -> {
            signUpPresenter.otpMobileVerify(userQueryID, s);
        });

        // Enter or the Done action submits the form like the confirm button. Returning true marks
        // every editor action as handled, including actions that do not submit.
        binding.passwordEt.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                OnConfirmBtnClick();
            }
            return true;
        });


        // The consent line is built from four spans: grey text, a clickable privacy-policy link,
        // grey connecting text and a clickable terms link.
        String firstText = weakReference.get().getString(R.string.by_confirming_you_are_agreeing_to_the_) + " ";
        String secondText = weakReference.get().getString(R.string.privacy_policy);


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();


        SpannableString ss = new SpannableString(firstText);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(weakReference.get(),
                R.color.colorBlackMediumDark)), 0, ss.length(), 0);
        spannableStringBuilder.append(ss);


        SpannableString ss1 = new SpannableString(secondText);
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(weakReference.get(), R.color.linkColor)),
                0, ss1.length(), 0);
        // The default ClickableSpan drawing underlines the text and applies the paint's link
        // colour. Calling super keeps the underline, and the next line forces linkColor.
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getResources().getColor(R.color.linkColor));
            }

            @Override
            public void onClick(@NonNull View view) {
                // Opens the privacy-policy address with ACTION_VIEW, so whichever app handles the
                // URI shows it.
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(FrontEngine.privacyPolicyUrl));
                startActivity(i);
            }
        }, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(ss1);


        // This segment and the terms label are literal English strings, unlike the first two
        // segments, which come from resources.
        String nextText = " and to the ";
        SpannableString nextTextSpan = new SpannableString(nextText);
        nextTextSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(weakReference.get(),
                R.color.colorBlackMediumDark)), 0, nextTextSpan.length(), 0);
        spannableStringBuilder.append(nextTextSpan);

        String termsOfUseText = "Term of use.";
        SpannableString termsOfUseTextSpan = new SpannableString(termsOfUseText);
        termsOfUseTextSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(weakReference.get(),
                        R.color.linkColor)),
                0, termsOfUseTextSpan.length(), 0);
        termsOfUseTextSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getResources().getColor(R.color.linkColor));
            }

            @Override
            public void onClick(@NonNull View view) {
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(FrontEngine.termsAndConditionUrl));
                startActivity(i);
            }
        }, 0, termsOfUseTextSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(termsOfUseTextSpan);


        binding.webTermsCondition.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the ClickableSpans draw as links but never receive taps.
        binding.webTermsCondition.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * Controls the resend text. While fewer than two resends have been tapped, it shows a disabled
     * 30-second countdown that turns into a resend button on finish; otherwise it hides the text.
     * Trace: a fresh panel has counter 0 and starts a timer. The first tap makes it 1, and a
     * mode-1 success restarts the timer. The second tap makes it 2, and the next call hides the
     * text.
     */
    public void resetResentOtpTimer() {
        if (otpButtonCcounter < 2) {

            binding.otpTimerTxt.setVisibility(View.VISIBLE);
            binding.otpTimerTxt.setTextColor(
                    ContextCompat.getColor(weakReference.get(), R.color.colorGrey));

            binding.otpTimerTxt.setClickable(false);
            binding.otpTimerTxt.setEnabled(false);
            // Removing the listener stops the resend handler attached by a previous onFinish from
            // firing while a countdown is running.
            binding.otpTimerTxt.setOnClickListener(null);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            countDownTimer = new CountDownTimer(RESEND_TIME_MILLISECONDS, 1000) {

                public void onTick(long millisUntilFinished) {
                    binding.otpTimerTxt.setTextColor(
                            ContextCompat.getColor(weakReference.get(), R.color.colorHintDark));
                    binding.otpTimerTxt.setBackground(null);
                    // Integer division truncates the seconds, so 29400 ms remaining shows as 29.
                    binding.otpTimerTxt.setText("Resend OTP in " + millisUntilFinished / 1000 + " Second(s)");
                }

                // On finish the text becomes an enabled, styled button whose tap both prepares SMS
                // consent and requests a resend.
                public void onFinish() {
                    binding.otpTimerTxt.setClickable(true);
                    binding.otpTimerTxt.setEnabled(true);

                    SpannableString spannableText = new SpannableString("Resend OTP");
                    binding.otpTimerTxt.setText(spannableText);
                    binding.otpTimerTxt.setTextColor(
                            ContextCompat.getColor(weakReference.get(), R.color.colorWhite));
                    binding.otpTimerTxt.setBackground(
                            ContextCompat.getDrawable(weakReference.get(), R.drawable.rounded_gradient_singular_primary));
                    binding.otpTimerTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The count goes up on the tap itself, before the resend result is
                            // known, so failed requests also use up an attempt.
                            otpButtonCcounter++;
                            // Passing null as the sender to startSmsUserConsent lets the consent
                            // prompt match an incoming message from any number.
                            Task<Void> task = SmsRetriever.getClient(weakReference.get()).startSmsUserConsent(null);
                            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    // retriever started, nothing else to do here
                                }
                            });
                            task.addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {

                                }
                            });
                            // Mode 1 is passed here. onSuccessRessendOtp treats any non-zero mode
                            // as a resend from the OTP panel and restarts the countdown instead of
                            // reopening the panel.
                            signUpPresenter.resendOTP(1, userQueryID);
                        }
                    });
                }
            }.start();
        } else {
            // The third and later calls take this branch, so no further resend is offered on this
            // panel.
            binding.otpTimerTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a full-screen country list in a non-cancelable dialog. Back presses and outside taps
     * do not close it; only the close button or picking a country does.
     */
    public void onClickSignupFlag() {
        final ListView countryListView;
        TextView countryCloseBtn;
        CountryListAdapter mAdapter;

        final Dialog materialDesignDialog = new Dialog(weakReference.get(), android.R.style.Theme_Light_NoTitleBar);
        // Window features must be requested before setContentView below, or the dialog throws when
        // the content is set.
        materialDesignDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with value 0 is fully transparent, so only the dialog layout's own
        // background shows.
        materialDesignDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        materialDesignDialog.setCancelable(false);


        materialDesignDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationNew;

        materialDesignDialog.setContentView(R.layout.country_selector_dialog);

        countryListView = materialDesignDialog.findViewById(R.id.countryListview);
        countryCloseBtn = materialDesignDialog.findViewById(R.id.countryCloseBtn);
        // The same list feeds the adapter and the click lookup, so a tapped position maps straight
        // to its country.
        final ArrayList<CCPCountry> countryList = Constants.getCountryList();

        mAdapter = new CountryListAdapter(countryList);
        mAdapter.notifyDataSetChanged();
        countryListView.setAdapter(mAdapter);

        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                materialDesignDialog.dismiss();


                CCPCountry c = countryList.get(position);
                mobileCodeLogin = c.getPhoneCode();

                binding.signupFlagCode.setImageResource(c.getFlagID());
                binding.signupTelephoneCode.setText(mobileCodeLogin);
                // The typed number is cleared because it was entered for the previous country
                // code.
                binding.signupPhoneEdittext.setText("");


            }
        });
        countryCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialDesignDialog.dismiss();
            }
        });
        materialDesignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        materialDesignDialog.show();

    }


    @Override
    public void showUsernameError(String error) {
        CustomDialog mDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok), "", "", error);
        mDialog.show();
    }

    @Override
    public void showPasswordError(String error) {
        CustomDialog mDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok), "", "", error);
        mDialog.show();


    }

    @Override
    public void signUpError(String message) {
        CustomDialog mDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok), "", "", message);
        mDialog.show();
    }

    @Override
    public void signUpPhoneNumberError(String message) {
        CustomDialog mDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok), "", "", message);
        mDialog.show();
    }

    @Override
    public void signUpPhoneSuccess(User user) {
        // Keeps the query ID returned for this phone registration. OTP verification and resends
        // refer to it.
        userQueryID = user.queryId;

        // mobileNumber already carries the country code here, as built in OnConfirmBtnClick.
        binding.enterOtpMsg.setText("Please enter OTP sent to " + mobileNumber);
        ((LoginSignupActivity) weakReference.get()).logAnalyticEvent("SignupInitiated");
        ((LoginSignupActivity) weakReference.get()).logFbEvent("SignupInitiated");

        otpButtonCcounter = 0;

        showOTPScreen();
    }

    @Override
    public void signUpOtpError(String message) {
        // Clears the wrong code so the user can type the OTP again from the start.
        binding.signupOtpEditText.setText("");
        CustomDialog mDialog = new CustomDialog(weakReference.get(),
                weakReference.get().getResources().getString(R.string.ok), "", "", message);
        mDialog.show();
    }

    @Override
    public void signUpOtpPhoneSuccess() {

        ((LoginSignupActivity) weakReference.get()).logAnalyticEvent("SignupCompleted");
        ((LoginSignupActivity) weakReference.get()).logAnalyticEvent("SignupOTPVerified");
        ((LoginSignupActivity) weakReference.get()).logFbEvent("SignupCompleted");
        ((LoginSignupActivity) weakReference.get()).logFbEvent("SignupOTPVerified");

        // Runs the final signup with the values captured at confirm time and the query ID verified
        // by the OTP. It also passes the host activity's preferences object.
        signUpPresenter.userSignUp(userQueryID, mobileNumber, password, name, ((LoginSignupActivity) weakReference.get()).pref);

    }

    @Override
    public void onSuccessRessendOtp(int otpMode, String message) {
        // The resend response's message is stored as the new query ID, so later verification uses
        // it instead of the earlier one.
        userQueryID = message;

        binding.enterOtpMsg.setText("Please enter OTP sent to " + mobileNumber);
        ((LoginSignupActivity) weakReference.get()).logAnalyticEvent("SignupOTPResendRequest");
        ((LoginSignupActivity) weakReference.get()).logFbEvent("SignupOTPResendRequest");

        // Mode 0 treats the response like a first send: the counter resets and the OTP panel opens
        // afresh.
        if (otpMode == 0) {

            otpButtonCcounter = 0;
            showOTPScreen();
        } else {
            resetResentOtpTimer();
        }
    }

    /**
     * Switches to the OTP panel, focuses the code field, raises the keyboard and starts the resend
     * countdown.
     */
    public void showOTPScreen() {
        Animations.fadeOutAnimation(binding.signupDetailsRl);
        Animations.fadeInAnimation(binding.signupOtpEnterRl);

        binding.signupOtpEditText.requestFocus();
        helper.showKeyboard(weakReference.get(), binding.signupOtpEditText);
        binding.signupOtpEditText.performClick();
        resetResentOtpTimer();
    }

    @Override
    public void showProgress() {
        // The inherited helper toggles one shared progress dialog by the command strings "show"
        // and "dismiss".
        helper.AlertProgressDialogue(weakReference.get(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    @Override
    public void oldVersionError(String message) {

    }

    @Override
    public void loginSucces() {
        // Opens the main screen with onboarding flags and then finishes the host activity, so back
        // does not return to signup.
        Intent intent = new Intent(weakReference.get(), MainActivity.class);
        intent.putExtra("SHOW_ONBOARD_FLOW", true);
        intent.putExtra("FAVOURITES_FETCHED_FROM_LOGIN", true);
        // Promotions are flagged only when a current location is already known in FrontEngine.
        if (FrontEngine.currLatLng != null) {
            intent.putExtra("SHOW_PROMOTIONS_ON_LOGIN", true);
        } else {
            intent.putExtra("SHOW_PROMOTIONS_ON_LOGIN", false);
        }
        intent.putExtra("MAIN_NAV_TYPE", "main");
        startActivity(intent);
        ((Activity) weakReference.get()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        ((Activity) weakReference.get()).finish();
    }

    /**
     * Reads the form into the fields and builds the full number, then checks name, phone and
     * password in that order. The first failing check shows a dialog and stops. Only when every
     * check passes does it call signUpPhone.
     */
    public void OnConfirmBtnClick() {
        name = binding.name.getText().toString();
        mobileNumber = binding.signupPhoneEdittext.getText().toString();
        // Exactly 11 characters starting with 0 is read as a local number with a leading trunk
        // digit, so the first character is dropped. For example, "03001234567" becomes "3001234567", and with the
        // default code it becomes "+923001234567". Anything else is kept as typed.
        if (mobileNumber.length() == countryTotalLengthInc && mobileNumber.startsWith("0")) {
            mobileNumber = mobileNumber.substring(1); // remove zero
        } else {
            mobileNumber = mobileNumber;
        }
        // Example: with code "+92", an input of "03001234567" ends up as "+923001234567".
        mobileNumber = mobileCodeLogin + "" + mobileNumber;
        password = binding.passwordEt.getText().toString();





        if (TextUtils.isEmpty(name)) {
            showUsernameError("Please enter Name to proceed.");
        } else if (name.length() < 3) {
            showUsernameError("Name must have at least 3 characters");
        } else if (TextUtils.isEmpty(binding.signupPhoneEdittext.getText().toString())) {
            showUsernameError("Please enter Mobile number to proceed");
        }else if (TextUtils.isEmpty(password)) {
            showPasswordError("Please enter Password to proceed");
        } else if (password.length() < 6) {
            showPasswordError("Password must have at least 6 characters");
        }

        else {
            // Only the number is sent at this stage. name and password stay in their fields until
            // OTP verification succeeds.
            signUpPresenter.signUpPhone(mobileNumber);
        }
    }
}
