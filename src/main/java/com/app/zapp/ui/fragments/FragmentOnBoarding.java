/*
 * Runs a profile setup screen that collects an optional email and date of birth, checks them, and
 * sends them to the presenter through updateUser. The Next button's label doubles as the screen's
 * state, and nextBtn picks its action by comparing that label with string resources. The presenter
 * answers through onSuccessResponse or onErrorResponse. Success and the Skip button both fade the
 * screen out and post OnBoardingCloseRunnable on handlerAftertime after 500 ms. The handler is
 * made in onCreate and cleared in onDestroy, so no queued close runs after the fragment is
 * destroyed.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.airbnb.lottie.LottieAnimationView;
import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.dobPickerView.popwindow.DatePickerPopWin;
import com.app.zapp.models.User;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.onBoardVP.onBoardPresenterImpl;
import com.app.zapp.ui.onBoardVP.onBoardView;
import com.app.zapp.utils.Animations;
import com.app.zapp.utils.FrontEngine;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class FragmentOnBoarding extends BaseFragment implements onBoardView {

    public View rootView;
    /**
     * Date string handed to the picker as its start date. It stays empty until
     * setdateofBirthDialog first fills in a default.
     */
    public String selectedDate = "";

    @BindView(R.id.zapp_logo)
    ImageView zappLogo;

    @BindView(R.id.hi_user_text)
    TextView userNameHiMessage;

    @BindView(R.id.welcome_message)
    TextView welcomeMessage;

    @BindView(R.id.enter_nickname)
    EditText nickNameEt;

    @BindView(R.id.dob_et)
    TextView dobTv;

    @BindView(R.id.next_btn)
    TextView nextBtn;

    @BindView(R.id.skip_btn)
    TextView skipBtn;

    @BindView(R.id.nickname_text_ll)
    LinearLayout nickNamell;

    @BindView(R.id.email_ll)
    LinearLayout emailLl;

    @BindView(R.id.email_et)
    EditText emailTv;

    @BindView(R.id.dob_ll)
    LinearLayout dobLl;

    @BindView(R.id.onboarding_rl)
    RelativeLayout onBoardingView;

    @BindView(R.id.onboard_initial)
    RelativeLayout onBoardingInitial;

    @BindView(R.id.success_zapp_app)
    RelativeLayout successZappApp;

    @BindView(R.id.main_rl)
    RelativeLayout mainRl;

    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;

    /**
     * Set in onCreateView and read when the date picker is set up, to derive the 18-year cutoff
     * and the default date.
     */
    public Calendar cal;

    public WeakReference<Context> weakReference;

    public onBoardPresenterImpl onBoardPresenter;

    /**
     * Created in onCreate with the no-argument Handler constructor, so delayed closes run on that
     * thread's looper. SkipBtn and onSuccessResponse clear its queue before posting, which keeps
     * at most one close pending.
     */
    public Handler handlerAftertime = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerAftertime = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_onboarding, container, false);
        // Binding must happen before any bound view is touched below.
        ButterKnife.bind(this, rootView);
        weakReference = new WeakReference<>(getActivity());
        cal = Calendar.getInstance();
        onBoardPresenter = new onBoardPresenterImpl(this, weakReference.get());
        userNameHiMessage.setText("Hi, " + FrontEngine.ourInstance.user.fullName);


        Animation zappAnimation =
                AnimationUtils.loadAnimation(weakReference.get(), R.anim.slide_down_walkthrough);
        zappLogo.startAnimation(zappAnimation);

        // These steps put the screen straight into its profile setup state, the same state the
        // Next branch of nextBtn sets: nickname hidden, email and date of birth shown, Skip
        // visible and the button labelled Confirm.
        welcomeMessage.setVisibility(View.GONE);
        nickNamell.setVisibility(View.GONE);
        userNameHiMessage.setText(weakReference.get().getString(R.string.profile_setup));
        nextBtn.setText(R.string.confirm);
        nextBtn.setText(R.string.confirm);
        skipBtn.setVisibility(View.VISIBLE);
        emailLl.setVisibility(View.VISIBLE);
        dobLl.setVisibility(View.VISIBLE);

        // A clickable root consumes touches, so they do not reach views under this fragment.
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops a queued OnBoardingCloseRunnable from running once
        // the fragment is destroyed.
        if (handlerAftertime != null) {
            handlerAftertime.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnTextChanged(value = R.id.enter_nickname, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void enterNickname(Editable text) {
        // Any typed nickname turns the button into a filled Update button. Clearing the text
        // restores a flat Skip button.
        if (!TextUtils.isEmpty(text.toString())) {
            nextBtn.setText(R.string.update);
            nextBtn.setBackground(ContextCompat.getDrawable(weakReference.get(), R.drawable.gradient_primary_splash));
            nextBtn.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorWhite));
        } else {
            nextBtn.setText(R.string.skip);
            nextBtn.setBackground(ContextCompat.getDrawable(weakReference.get(), R.drawable.corners_white_flat_login));
            nextBtn.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorText));
        }
    }

    @OnClick(R.id.skip_btn)
    public void SkipBtn() {

        // Both views start fading out, and the close runs 500 ms later.
        Animations.fadeOutAnimation(onBoardingInitial);
        Animations.fadeOutAnimation(zappLogo);


        // Clearing the queue first means repeated taps still leave only one close pending.
        if (handlerAftertime != null) {
            handlerAftertime.removeCallbacksAndMessages(null);
        }
        handlerAftertime.postDelayed(new OnBoardingCloseRunnable(this), 500);
    }

    @OnClick(R.id.next_btn)
    public void nextBtn() {
        // The label works as the state: Next moves to the profile setup step, Confirm submits it,
        // and any other label does nothing.
        if (nextBtn.getText().toString().equals(getString(R.string.next))) {
            welcomeMessage.setVisibility(View.GONE);
            nickNamell.setVisibility(View.GONE);
            userNameHiMessage.setText(weakReference.get().getString(R.string.profile_setup));
            nextBtn.setText(R.string.confirm);
            nextBtn.setText(R.string.confirm);
            skipBtn.setVisibility(View.VISIBLE);
            emailLl.setVisibility(View.VISIBLE);
            dobLl.setVisibility(View.VISIBLE);
        } else if (nextBtn.getText().toString().equals(getString(R.string.confirm))) {
            // Submission rules: both fields empty shows an alert. An email, alone or with a date,
            // must pass isEmailValidCheck. A date alone is sent without checks. A blank field is
            // passed as an empty string, so a date alone gives updateUser(date, "").
            if (TextUtils.isEmpty(dobTv.getText().toString()) && TextUtils.isEmpty(emailTv.getText().toString())) {
                new CustomDialog(weakReference.get(), getString(R.string.ok), getString(R.string.close_), "", "Please add a value in any of the text fields to proceed").show();
            } else if (!TextUtils.isEmpty(emailTv.getText().toString()) && TextUtils.isEmpty(dobTv.getText().toString())) {
                if (helper.isEmailValidCheck(emailTv.getText().toString())) {
                    // updateUser takes the date of birth first and the email second.
                    onBoardPresenter.updateUser("", emailTv.getText().toString());
                } else {
                    new CustomDialog(weakReference.get(), getString(R.string.ok), getString(R.string.close_), "", "Please enter valid email.").show();
                }
            } else if (TextUtils.isEmpty(emailTv.getText().toString()) && !TextUtils.isEmpty(dobTv.getText().toString())) {
                onBoardPresenter.updateUser(dobTv.getText().toString(), "");
            } else if (!TextUtils.isEmpty(emailTv.getText().toString()) && !TextUtils.isEmpty(dobTv.getText().toString())) {
                if (helper.isEmailValidCheck(emailTv.getText().toString())) {
                    onBoardPresenter.updateUser(dobTv.getText().toString(), emailTv.getText().toString());
                } else {
                    new CustomDialog(weakReference.get(), getString(R.string.ok), getString(R.string.close_), "", "Please enter valid email.").show();
                }
            }
        }
    }

    /**
     * Shows the presenter's error text in an alert. The screen stays open, so Confirm can be
     * pressed again.
     */
    public void onErrorResponse(String error) {
        new CustomDialog(weakReference.get(), getString(R.string.ok), getString(R.string.close_), "", error).show();
    }

    /**
     * Same fade-and-close sequence as SkipBtn, run once the presenter reports success.
     */
    public void onSuccessResponse(User user) {
        Animations.fadeOutAnimation(onBoardingInitial);
        Animations.fadeOutAnimation(zappLogo);

        if (handlerAftertime != null) {
            handlerAftertime.removeCallbacksAndMessages(null);
        }
        handlerAftertime.postDelayed(new OnBoardingCloseRunnable(this), 500);
    }

    @OnClick(R.id.dob_et)
    public void setdateofBirthDialog(View view) {
        // Hide keyboard when DOB tapped
        InputMethodManager imm = (InputMethodManager) (weakReference.get()).getSystemService(Context.INPUT_METHOD_SERVICE);
        // The date comes from a popup, so any open soft keyboard is hidden first.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // The latest allowed birth year is 18 years before the current year. If the current year
        // is Y, the picker spans Y − 128 to Y − 18.
        int previousYear = cal.get(Calendar.YEAR) - 18;
        // Only an empty selectedDate gets a default, so a value already stored there becomes the
        // picker's starting date. Calendar.MONTH is zero-based, so the month part of this default
        // is one less than the calendar month number.
        if (selectedDate.equals("")) {
            selectedDate = previousYear + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);
        }

        // The picker is built with an OnBoardingDatePickedListener that receives this fragment and
        // the tapped view, and it opens on selectedDate.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(weakReference.get(),
                new OnBoardingDatePickedListener(this, view)).textConfirm(getString(R.string.done))
                .textCancel(getString(R.string.cancel))
                .btnTextSize(16)
                .colorCancel(ContextCompat.getColor(weakReference.get(), R.color.colorTextPrimary))//color of cancel button
                .colorConfirm(ContextCompat.getColor(weakReference.get(), R.color.colorTextPrimary))//color of confirm button
                .minYear(previousYear - 110)
                .maxYear(previousYear)
                .dateChose(selectedDate)//date chose when init popwindow
                .build();
        // The popup is shown over the host activity.
        pickerPopWin.showPopWin(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

}
