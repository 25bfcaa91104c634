/*
 * Drives the profile screen in Robolectric. It logs in through StoreScreens.home(), opens the menu
 * from the footer, picks the Profile row, checks the fields filled from the logged-in user, then
 * saves an edited name. Each step waits for the fragment in R.id.fragment_main before casting it.
 * The save is checked in FrontEngine's shared user and in the header the test server recorded.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My profile, opened from the menu, shows the stand-in's user and saves a changed name through update_avatar. */
@RunWith(RobolectricTestRunner.class)
public class FragmentProfileTest extends StoreScreens {

    @Test
    public void profileShowsTheUserAndSavesAChangedName() throws Exception {
        home();
        main.findViewById(R.id.more_ll).performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentMenu, 10000));
        FragmentMenuTest.row((FragmentMenu) current(), "Profile").performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentProfile, 10000));
        FragmentProfile profile = (FragmentProfile) current();

        assertEquals("Ali Khan", profile.binding.fullnameText.getText().toString());
        assertEquals("ali@example.com", profile.binding.wuserEmailTxt.getText().toString());
        // The mobile number is checked only by its ending, so any prefix before it still passes;
        // the shown text doubles as the failure message.
        assertTrue(profile.binding.wuserMobileTxt.getText().toString(), profile.binding.wuserMobileTxt.getText().toString().endsWith("3001234567"));

        profile.binding.fullnameText.setText("Ali Raza");
        profile.binding.wuserDetNextBtn.performClick();
        // Saving finishes off the test thread, so FrontEngine.ourInstance.user is polled for up to
        // 10 seconds instead of being read right after the click.
        assertTrue(AppHost.waitFor(() -> "Ali Raza".equals(FrontEngine.ourInstance.user.fullName), 10000));
        // A recorded X-UDID header shows the name change reached the server's update_avatar path
        // for usr-1001, not only the local user.
        assertNotNull(host.server.lastHeader("users/usr-1001/update_avatar", "X-UDID"));
    }
}
