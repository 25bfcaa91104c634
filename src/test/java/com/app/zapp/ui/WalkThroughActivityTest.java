/*
 * Starts WalkThroughActivity and steps through its six pages with the Next button, checking each
 * page's title. On the last page it expects the get-started button to be shown and the skip row
 * hidden. Tapping get started must start LoginSignupActivity, finish the walkthrough and write
 * ONBOARDING_SCREEN_SHOWN as true into the OAUTH_PREF preferences.
 */
package com.app.zapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The walkthrough's six pages, then login/sign-up with the flag saved. */
@RunWith(RobolectricTestRunner.class)
public class WalkThroughActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void sixPagesThenGetStartedOpensLoginAndSavesTheFlag() {
        WalkThroughActivity activity = AppHost.start(WalkThroughActivity.class, new Intent(AppHost.context(), WalkThroughActivity.class));
        int[] titles = {R.string.welcome_to_zapp, R.string.zapp_wallet, R.string.multi_stores,
                R.string.experience_real_time, R.string.smart_search, R.string.instant_update};
        // The first page shows without a click, so Next is pressed only before pages two to six:
        // five clicks for six titles.
        for (int i = 0; i < titles.length; i++) {
            if (i > 0) {
                activity.binding.txtViewNext.performClick();
            }
            String title = activity.getString(titles[i]);
            // The title is the assertion's message, so a failure names the page that never
            // appeared within 3000.
            assertTrue(title, AppHost.waitFor(() -> title.contentEquals(activity.binding.txtViewTitle.getText()), 3000));
        }
        // The last page swaps the skip row for the get-started button.
        assertEquals(View.VISIBLE, activity.binding.btnGetStarted.getVisibility());
        assertEquals(View.GONE, activity.binding.relativeLayoutSkipOption.getVisibility());

        activity.binding.btnGetStarted.performClick();
        Intent next = AppHost.nextStarted(3000);
        assertEquals(LoginSignupActivity.class.getName(), next.getComponent().getClassName());
        // The walkthrough finishes itself, so back does not return to it.
        assertTrue(activity.isFinishing());
        // Read with a default of false, so only a true value actually written passes.
        assertTrue(AppHost.context().getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE).getBoolean("ONBOARDING_SCREEN_SHOWN", false));
    }
}
