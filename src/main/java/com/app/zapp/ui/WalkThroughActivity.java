/*
 * Onboarding screen built from a six-page ViewPager of intro fragments with a page indicator. A
 * Next link advances one page, while Skip and Get Started both end onboarding. Ending it records
 * ONBOARDING_SCREEN_SHOWN in OAUTH_PREF and replaces this activity with LoginSignupActivity. The
 * bottom controls start hidden and slide in 850 ms after creation. changeDetails fades in a new
 * title and description. showGetStarted hides the indicator and skip row and reveals the Get
 * Started button.
 */
package com.app.zapp.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.zapp.R;
import com.app.zapp.databinding.ActivityWalkThroughBinding;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity;
import com.app.zapp.ui.fragments.FragmentInstanceUpdate;
import com.app.zapp.ui.fragments.FragmentSmartSearch;
import com.app.zapp.ui.fragments.FragmentStoreAndIndustry;
import com.app.zapp.ui.fragments.FragmentTracking;
import com.app.zapp.ui.fragments.FragmentZappWallet;
import com.app.zapp.ui.fragments.FragmentZappWelcome;

import org.jetbrains.annotations.NotNull;

public class WalkThroughActivity extends BaseActivity {

    public ActivityWalkThroughBinding binding;
    public Animation slideUpBottom, slideUp, fadeIn;
    public SharedPreferences.Editor editor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(),
            R.layout.activity_walk_through, null, false);
        setContentView(binding.getRoot());

        slideUpBottom = AnimationUtils.loadAnimation(this, R.anim.slide_up_bottom);
        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        editor = getSharedPreferences("OAUTH_PREF", MODE_PRIVATE).edit();


        // The two-argument getColor with a theme exists from API 23; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorZappWhiteBG, getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkLighter));
        }

        // Kept hidden so the delayed runnable below can reveal it with a slide-up animation.
        binding.linearLayout.setVisibility(View.GONE);
        binding.viewPager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager()));
        binding.viewPager.setCurrentItem(0);
        // The indicator reads the pager's adapter, so it is attached only after setAdapter.
        binding.detailIndicator.setViewPager(binding.viewPager);
        // The no-argument Handler binds to this thread's looper, so the runnable runs on the UI
        // thread 850 ms later.
        new Handler().postDelayed(() -> {
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.linearLayout.startAnimation(slideUpBottom);
        }, 850);

        binding.btnGetStarted.setOnClickListener(v -> setGetStarted());
        binding.txtViewSkip.setOnClickListener(v -> setGetStarted());
        // ViewPager clamps the index, so on the last page (5) a request for page 6 leaves the
        // pager on page 5.
        binding.txtViewNext.setOnClickListener( v -> binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true));

    }

    public final void setGetStarted() {
        // commit() writes synchronously, so the flag is saved before the activity finishes.
        editor.putBoolean("ONBOARDING_SCREEN_SHOWN", true).commit();
        startActivity(new Intent(WalkThroughActivity.this, LoginSignupActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    public final void changeDetails(String title, String description) {
        binding.txtViewTitle.setText(title);
        binding.txtViewDescription.setText(description);
        binding.txtViewTitle.startAnimation(fadeIn);
        binding.txtViewDescription.startAnimation(fadeIn);
    }

    public final void showGetStarted(){
        binding.detailIndicator.startAnimation(slideUp);
        binding.detailIndicator.setVisibility(View.GONE);
        binding.relativeLayoutSkipOption.setVisibility(View.GONE);
        binding.btnGetStarted.setVisibility(View.VISIBLE);
        binding.btnGetStarted.startAnimation(slideUpBottom);
    }

    public final class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(@NonNull FragmentManager fm) {
            // With this behaviour only the visible page fragment reaches RESUMED; off-screen pages
            // stay at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NotNull
        @Override
        public final Fragment getItem(int position) {
            // Positions 0 to 5 map to the intro pages in display order; since getCount returns 6,
            // the default branch is not reached by the pager.
            switch (position) {
                case 0:
                    return new FragmentZappWelcome();
                case 1:
                    return new FragmentZappWallet();
                case 2:
                    return new FragmentStoreAndIndustry();
                case 3:
                    return new FragmentTracking();
                case 4:
                    return new FragmentSmartSearch();
                case 5:
                    return new FragmentInstanceUpdate();
                default:
                    return null;
            }
        }

        @Override
        public final int getCount() {
            // Must equal the number of cases in getItem, or the pager would request a position
            // that returns null.
            return 6;
        }

    }
}
