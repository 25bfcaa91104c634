/*
 * Binds the onboarding fragment's layout to it: each required view is looked up by ID in the
 * inflated root, cast to its widget type and stored in a field of the fragment. The next, skip and
 * date-of-birth views also get click listeners that call back into the fragment, and the nickname
 * field gets a text watcher. All binding happens in the constructor, so the fragment's fields are
 * usable only after it has run on the fragment's root view.
 */
package com.app.zapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.zapp.R;

public class FragmentOnBoarding_ViewBinding implements Unbinder {
    /**
     * Runs on the UI thread with the root view already inflated, because it reads and attaches
     * listeners to live views.
     */
    @UiThread
    public FragmentOnBoarding_ViewBinding(FragmentOnBoarding fragmentOnBoarding, View view) {
        View view2 = view;
        // findRequiredView throws if the ID is absent, and castView throws if the view is not the
        // given class, so a layout change that drops or retypes one of these views fails here at
        // binding time rather than later.
        fragmentOnBoarding.onBoardingView = Utils.castView(Utils.findRequiredView(view2, R.id.onboarding_rl, "field 'onBoardingView'"), R.id.onboarding_rl, "field 'onBoardingView'", RelativeLayout.class);
        fragmentOnBoarding.mainRl = Utils.castView(Utils.findRequiredView(view2, R.id.main_rl, "field 'mainRl'"), R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
        fragmentOnBoarding.lottieAnimationView = Utils.castView(Utils.findRequiredView(view2, R.id.animation_view, "field 'lottieAnimationView'"), R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
        fragmentOnBoarding.zappLogo = Utils.castView(Utils.findRequiredView(view2, R.id.zapp_logo, "field 'zappLogo'"), R.id.zapp_logo, "field 'zappLogo'", ImageView.class);
        // The view is looked up once and used for both the field and the listener, and the
        // description names both so a lookup failure mentions the field and the method.
        View findRequiredView = Utils.findRequiredView(view2, R.id.next_btn, "field 'nextBtn' and method 'nextBtn'");
        fragmentOnBoarding.nextBtn = Utils.castView(findRequiredView, R.id.next_btn, "field 'nextBtn'", TextView.class);
        // DebouncingOnClickListener drops taps that come in quick succession, so a double tap
        // calls nextBtn once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragmentOnBoarding.nextBtn();
            }
        });
        // The skip view is bound the same way as next but calls SkipBtn.
        View findRequiredView2 = Utils.findRequiredView(view2, R.id.skip_btn, "field 'skipBtn' and method 'SkipBtn'");
        fragmentOnBoarding.skipBtn = Utils.castView(findRequiredView2, R.id.skip_btn, "field 'skipBtn'", TextView.class);
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragmentOnBoarding.SkipBtn();
            }
        });
        fragmentOnBoarding.userNameHiMessage = Utils.castView(Utils.findRequiredView(view2, R.id.hi_user_text, "field 'userNameHiMessage'"), R.id.hi_user_text, "field 'userNameHiMessage'", TextView.class);
        fragmentOnBoarding.nickNamell = Utils.castView(Utils.findRequiredView(view2, R.id.nickname_text_ll, "field 'nickNamell'"), R.id.nickname_text_ll, "field 'nickNamell'", LinearLayout.class);
        // The nickname view is stored as an EditText and watched as a TextView, which it extends.
        View findRequiredView3 = Utils.findRequiredView(view2, R.id.enter_nickname, "field 'nickNameEt' and method 'enterNickname'");
        fragmentOnBoarding.nickNameEt = Utils.castView(findRequiredView3, R.id.enter_nickname, "field 'nickNameEt'", EditText.class);
        ((TextView) findRequiredView3).addTextChangedListener(new TextWatcher() {
            // Left empty; only the after-change callback is forwarded.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Called after every edit, including text set by code, with the field's live Editable
            // rather than a copy.
            public void afterTextChanged(Editable editable) {
                fragmentOnBoarding.enterNickname(editable);
            }
        });
        fragmentOnBoarding.welcomeMessage = Utils.castView(Utils.findRequiredView(view2, R.id.welcome_message, "field 'welcomeMessage'"), R.id.welcome_message, "field 'welcomeMessage'", TextView.class);
        fragmentOnBoarding.onBoardingInitial = Utils.castView(Utils.findRequiredView(view2, R.id.onboard_initial, "field 'onBoardingInitial'"), R.id.onboard_initial, "field 'onBoardingInitial'", RelativeLayout.class);
        fragmentOnBoarding.successZappApp = Utils.castView(Utils.findRequiredView(view2, R.id.success_zapp_app, "field 'successZappApp'"), R.id.success_zapp_app, "field 'successZappApp'", RelativeLayout.class);
        fragmentOnBoarding.emailLl = Utils.castView(Utils.findRequiredView(view2, R.id.email_ll, "field 'emailLl'"), R.id.email_ll, "field 'emailLl'", LinearLayout.class);
        fragmentOnBoarding.dobLl = Utils.castView(Utils.findRequiredView(view2, R.id.dob_ll, "field 'dobLl'"), R.id.dob_ll, "field 'dobLl'", LinearLayout.class);
        // Bound as a TextView and opened by a click, not by typing; the clicked view is passed on
        // to the dialog method.
        View findRequiredView4 = Utils.findRequiredView(view2, R.id.dob_et, "field 'dobTv' and method 'setdateofBirthDialog'");
        fragmentOnBoarding.dobTv = Utils.castView(findRequiredView4, R.id.dob_et, "field 'dobTv'", TextView.class);
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragmentOnBoarding.setdateofBirthDialog(view);
            }
        });
        // Bound as a field only, with no listener, so the fragment reads it itself.
        fragmentOnBoarding.emailTv = Utils.castView(Utils.findRequiredView(view2, R.id.email_et, "field 'emailTv'"), R.id.email_et, "field 'emailTv'", EditText.class);
    }

    /**
     * Resets no fields and removes no listeners.
     */
    public void unbind() {
    }
}
