/*
 * Runs the onboarding overlay for a freshly signed-up account and checks that its answers reach
 * the profile. The test stores an account, launches SplashActivity and takes the intent it starts
 * for MainActivity. It adds SHOW_ONBOARD_FLOW to that intent and builds the activity itself, so
 * FragmentOnBoarding appears in fragment_onboard. The overlay's validation dialogs are checked
 * first. Then an email and a date picked from the popup picker are submitted. FrontEngine's user
 * is polled until the saved values arrive. Last, My profile is opened through the Menu and must
 * show the same two values.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.SplashActivity;
import com.app.zapp.utils.FrontEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * After sign-up, MainActivity (SHOW_ONBOARD_FLOW) lays FragmentOnBoarding over the home
 * screen; the email and the date of birth picked in DatePickerPopWin are saved through
 * update_avatar, and My profile then shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentOnBoardingTest extends AccountScreens {

    /** Taps, then lets the main looper run (the fragment's listeners ignore a second tap before that). */
    private static void tap(View view) {
        // The click only queues work on the main looper.
        view.performClick();
        // Idling runs the queued work, so the next tap counts as a new one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth-first and clicks every TextView whose text equals the given text,
     * not just the first. Other views are skipped.
     */
    private static void tapText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                tapText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void theEmailAndDateOfBirthAreSavedAndMyProfileShowsThem() throws Exception {
        // Sara Ahmed, as if just signed up
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", true);
        // Stores the account locally, so the splash screen logs in without the login form.
        AppHost.storeAccount("03331234567", "654321");
        AppHost.start(SplashActivity.class, new Intent(AppHost.context(), SplashActivity.class));
        // The splash screen's next intent is reused with the onboarding flag added, instead of
        // letting it start MainActivity without the flag.
        Intent intent = AppHost.nextStarted(10000).putExtra("SHOW_ONBOARD_FLOW", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        AppHost.onTop(main);
        assertTrue(AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_onboard) instanceof FragmentOnBoarding, 5000));
        FragmentOnBoarding onBoarding = (FragmentOnBoarding) main.getSupportFragmentManager().findFragmentById(R.id.fragment_onboard);
        assertEquals(main.getString(R.string.profile_setup), onBoarding.userNameHiMessage.getText().toString());

        // With both fields empty, Next only shows the dialog asking for a value.
        tap(onBoarding.nextBtn);
        assertTrue(dialogSays("Please add a value in any of the text fields to proceed"));
        shownDialog("Please add a value in any of the text fields to proceed").dismiss();
        // An address with nothing after the at sign is rejected as invalid.
        onBoarding.emailTv.setText("sara.ahmed@");
        tap(onBoarding.nextBtn);
        assertTrue(dialogSays("Please enter valid email."));
        shownDialog("Please enter valid email.").dismiss();

        onBoarding.emailTv.setText("sara.ahmed@example.org");
        tap(onBoarding.dobTv);
        // The date picker is a PopupWindow, taken as the latest popup the application showed.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        // Accepts the picker's preset date through its Done text.
        tapText(picker.getContentView(), main.getString(R.string.done));
        String dob = onBoarding.dobTv.getText().toString();
        // The date is written as a two-digit day, a three-letter month, a comma and a four-digit
        // year.
        assertTrue(dob, dob.matches("\\d{2} \\w{3}, \\d{4}"));
        tap(onBoarding.nextBtn);
        // The user object changes only after the server's reply, so it is polled.
        assertTrue(AppHost.waitFor(() -> "sara.ahmed@example.org".equals(FrontEngine.ourInstance.user.userEmail), 5000));
        assertEquals(dob, FrontEngine.ourInstance.user.dob);
        // Advancing the clock by one second lets the fade animation finish before its end
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the overlay fades out
        assertEquals(View.GONE, onBoarding.mainRl.getVisibility());
        // Finishing onboarding leaves MainActivity open.
        assertFalse(main.isFinishing());

        main.findViewById(R.id.more_ll).performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentMenu, 10000));
        FragmentMenuTest.row((FragmentMenu) current(), "Profile").performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentProfile, 10000));
        FragmentProfile profile = (FragmentProfile) current();
        // The profile reads the values saved during onboarding.
        assertEquals("sara.ahmed@example.org", profile.binding.wuserEmailTxt.getText().toString());
        assertEquals(dob, profile.binding.dobEt.getText().toString());
    }
}
