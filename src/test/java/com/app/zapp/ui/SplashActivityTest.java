/*
 * Launches SplashActivity from scratch in each test and checks which activity it starts next,
 * based on the flags set and the account stored beforehand. With no flags it opens the walkthrough
 * after loading the home design. With onboarding seen and no account it opens login. A stored
 * account with the right PIN opens MainActivity with a session token. A refused PIN shows a
 * dialog: its yes button goes to login and drops the account, and its no button retries with the
 * password stored at that moment. The guest flag opens MainActivity as a guest. launch() is the
 * shared step.
 */
package com.app.zapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity;
import com.app.zapp.utils.FrontEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The launch, through SplashActivity and SplashPresenterImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private Intent launch() {
        // Returns the first intent started after the splash, or whatever nextStarted gives if none
        // comes within 10000.
        AppHost.start(SplashActivity.class, new Intent(AppHost.context(), SplashActivity.class));
        return AppHost.nextStarted(10000);
    }

    @Test
    public void firstRunOpensTheWalkthroughWithTheHomeDesignRead() {
        Intent next = launch();
        assertEquals(WalkThroughActivity.class.getName(), next.getComponent().getClassName());
        // The first key, in the map's own iteration order, of the home design read during the
        // launch.
        assertEquals(new ArrayList<>(FrontEngine.ourInstance.homeDesignComponents.keySet()).get(0), "Favourites");
        assertTrue(FrontEngine.NOT_REG_TOKEN.length() > 0);
    }

    @Test
    public void returningUserWithoutAccountOpensLogin() {
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", true);
        Intent next = launch();
        assertEquals(LoginSignupActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedAccountLogsInAndOpensMain() {
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", true);
        // 03001234567 with 123456 is the account that the test server accepts.
        AppHost.storeAccount("03001234567", "123456");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SHOW_PROMOTIONS_ON_LOGIN", false));
        // usr-1001 is the server's id for 03001234567.
        assertEquals("usr-1001", FrontEngine.ourInstance.user.queryId);
        assertTrue(FrontEngine.ourInstance.SESSION_KTB_TOKEN.length() > 0);
    }

    @Test
    public void refusedPinShowsTheServersMessageAndLoginDropsTheAccount() {
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", true);
        // 999999 is a PIN the server refuses, so the launch stops at a dialog instead of starting
        // an activity.
        AppHost.storeAccount("03001234567", "999999");
        launch();
        Dialog dialog = AppHost.latestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Only checks that "PIN" appears in the dialog's text, not the server's exact wording.
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).toString().contains("PIN"));
        // The yes button leads to login and removes the stored account, so the account count below
        // is 0.
        dialog.findViewById(R.id.yes_btn).performClick();
        Intent next = AppHost.nextStarted(5000);
        assertEquals(LoginSignupActivity.class.getName(), next.getComponent().getClassName());
        String type = AppHost.context().getString(R.string.account_type);
        assertEquals(0, AccountManager.get(AppHost.context()).getAccountsByType(type).length);
    }

    @Test
    public void retryAfterARefusedPinLogsInAgain() {
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", true);
        AppHost.storeAccount("03001234567", "999999");
        launch();
        Dialog dialog = AppHost.latestDialog();
        AccountManager am = AccountManager.get(AppHost.context());
        // The password is changed to 123456 before no is tapped, so a successful retry shows that
        // it reads the stored password again instead of reusing 999999.
        am.setPassword(am.getAccountsByType(AppHost.context().getString(R.string.account_type))[0], "123456");
        dialog.findViewById(R.id.no_btn).performClick();
        Intent next = AppHost.nextStarted(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void returningGuestLogsInAnonymously() {
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", true);
        AppHost.setFlag("GUEST_LOGIN", true);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A guest launch asks MainActivity for the "main" navigation and marks the user as a
        // guest.
        assertEquals("main", next.getStringExtra("MAIN_NAV_TYPE"));
        assertTrue(FrontEngine.ourInstance.user.isGuestLogin);
    }
}
