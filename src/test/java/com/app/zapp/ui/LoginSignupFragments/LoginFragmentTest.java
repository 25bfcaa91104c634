/*
 * Covers LoginSignupActivity's two ways into MainActivity: phone and PIN through LoginFragment,
 * and guest access from the selection screen. Each test starts a fresh AppHost and activity and
 * reads the shown fragment from the navigation host. Success is judged by the started intent's
 * extras, FrontEngine's user and session token, and what was stored in AccountManager or shared
 * preferences. Failure is judged by the dialog shown, no started activity and no saved account.
 */
package com.app.zapp.ui.LoginSignupFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with phone and PIN, or continue as a guest, from LoginSignupActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private AppHost host;
    private LoginSignupActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        activity = AppHost.start(LoginSignupActivity.class, new Intent(AppHost.context(), LoginSignupActivity.class));
    }

    @After
    public void tearDown() {
        host.close();
    }

    private Fragment shown() {
        // The host is looked up on every call because the shown fragment changes after each
        // navigation.
        NavHostFragment nav = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private LoginFragment openLogin() {
        ((LoginSignupSelectionFragment) shown()).binding.lognBtn.performClick();
        // Navigation does not complete within the click, so the test polls until LoginFragment is
        // the primary fragment.
        assertTrue(AppHost.waitFor(() -> shown() instanceof LoginFragment, 3000));
        return (LoginFragment) shown();
    }

    private void logIn(LoginFragment login, String phone, String pin) {
        login.binding.signupPhoneEdittext.setText(phone);
        login.binding.passwordEt.setText(pin);
        login.binding.proceedLogin.performClick();
    }

    /** Whether a dialog showing this message comes up (the progress dialog comes and goes first). */
    private boolean dialogShows(String message) {
        // Polling for a showing dialog that contains the message lets the progress dialog pass, up
        // to 10000.
        return AppHost.waitFor(() -> {
            Dialog dialog = AppHost.latestDialog();
            return dialog != null && dialog.isShowing() && AppHost.texts(dialog.getWindow().getDecorView()).toString().contains(message);
        }, 10000);
    }

    private Account[] accounts() {
        // Only accounts of the app's own type count, so an empty array means the login saved
        // nothing.
        return AccountManager.get(AppHost.context()).getAccountsByType(AppHost.context().getString(R.string.account_type));
    }

    @Test
    public void phoneAndPinLogInSaveTheAccountAndOpenMain() {
        logIn(openLogin(), "03001234567", "123456");
        Intent next = AppHost.nextStarted(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A default of true is passed, so a false result shows the extra is present and set to
        // false.
        assertFalse(next.getBooleanExtra("FAVOURITES_FETCHED_FROM_LOGIN", true));
        assertFalse(next.getBooleanExtra("SHOW_PROMOTIONS_ON_LOGIN", true));
        assertEquals("main", next.getStringExtra("MAIN_NAV_TYPE"));
        // The login screen finishes once MainActivity is started.
        assertTrue(activity.isFinishing());

        assertEquals("usr-1001", FrontEngine.ourInstance.user.queryId);
        String session = FrontEngine.ourInstance.SESSION_KTB_TOKEN;
        assertTrue(session.length() > 0);
        AccountManager am = AccountManager.get(AppHost.context());
        Account[] accounts = accounts();
        assertEquals(1, accounts.length);
        // The number is saved in international form: 03001234567 loses its leading 0 and gains
        // +92, giving +923001234567.
        assertEquals("+923001234567", am.getUserData(accounts[0], "ARG_ACCOUNT_PHONE"));
        assertEquals("123456", am.getPassword(accounts[0]));
        // The token cached for the account must equal the session token FrontEngine holds.
        assertEquals(session, am.peekAuthToken(accounts[0], AppHost.context().getString(R.string.auth_token_type)));
    }

    @Test
    public void wrongPinShowsTheServersMessageAndStaysOnLogin() {
        logIn(openLogin(), "03001234567", "999999");
        assertTrue(dialogShows("The mobile number or PIN is incorrect."));
        // No activity is started within 500, so the refused login stays on the login screen.
        assertNull(AppHost.nextStarted(500));
        assertEquals(0, accounts().length);
    }

    @Test
    public void emptyFieldsAreCaught() {
        LoginFragment login = openLogin();
        // The presenter checks the PIN before any request.
        logIn(login, "03001234567", "");
        assertTrue(dialogShows("Password cannot be empty"));
        // Dismissing the first dialog leaves only the next one to be matched.
        AppHost.latestDialog().dismiss();
        // The phone reaches the presenter with the country code in front, so the server refuses it.
        logIn(login, "", "123456");
        assertTrue(dialogShows("The mobile number or PIN is incorrect."));
        // A null user shows that neither attempt logged in.
        assertNull(FrontEngine.ourInstance.user);
        assertEquals(0, accounts().length);
    }

    @Test
    public void guestFromTheSelectionScreenOpensMainAndIsRemembered() {
        ((LoginSignupSelectionFragment) shown()).binding.skipBtn.performClick();
        Intent next = AppHost.nextStarted(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Here the default is false, so a true result shows the guest path sets the extra.
        assertTrue(next.getBooleanExtra("FAVOURITES_FETCHED_FROM_LOGIN", false));
        assertFalse(next.getBooleanExtra("SHOW_PROMOTIONS_ON_LOGIN", true));
        assertEquals("main", next.getStringExtra("MAIN_NAV_TYPE"));
        assertTrue(FrontEngine.ourInstance.user.isGuestLogin);
        assertTrue(FrontEngine.ourInstance.SESSION_KTB_TOKEN.length() > 0);
        // The guest choice is kept in OAUTH_PREF under GUEST_LOGIN, with false as the default when
        // it is absent.
        assertTrue(AppHost.context().getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE).getBoolean("GUEST_LOGIN", false));
    }
}
