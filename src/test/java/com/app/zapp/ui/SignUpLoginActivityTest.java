/*
 * Drives the add-account path into SignUpLoginActivity under Robolectric. setUp follows the intent
 * that AppHost builds for adding an account, then advances the main looper until the mobile number
 * step is visible. The first test uses a registered number. A wrong PIN gives an error dialog and
 * stores no account, while the right PIN starts MainActivity, saves the PIN as the account
 * password, and lets a fresh SplashActivity launch log in from it. The second test takes a new
 * number through the SMS OTP, the name, a mismatched and then a matching PIN pair, and the terms,
 * and expects MainActivity with the onboarding extra.
 */
package com.app.zapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Android's "Add account" for the app's type asks the Authenticator, through its service's
 * binder, for SignUpLoginActivity; logging in or signing up there stores the account, so that the
 * next launch logs in by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpLoginActivityTest {
    /**
     * A new AppHost per test, closed in tearDown, so no account or flag carries over between
     * tests.
     */
    private AppHost host;
    /**
     * The activity that the add-account intent resolved to; the tests reach its views through its
     * fields.
     */
    private SignUpLoginActivity screen;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The onboarding flag is set as if the walkthrough had already been seen, before the
        // intent is built and followed.
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", true);
        Intent intent = AppHost.addAccountIntent();
        // The intent is checked before it is followed: it must name SignUpLoginActivity and carry
        // ARG_IS_ADDING_NEW_ACCOUNT as true.
        assertEquals(SignUpLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("ARG_IS_ADDING_NEW_ACCOUNT", false));
        screen = (SignUpLoginActivity) AppHost.follow(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the mobile number step slides in after a second
        assertEquals(View.VISIBLE, screen.signupPhoneRl.getVisibility());
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A person taps the field, then types. */
    private void type(TextView field, String text) {
        // Focus comes before the text, so the screen's reactions run in the order they would for a
        // person tapping and then typing.
        AppHost.focus(screen, field);
        field.setText(text);
    }

    private boolean shows(View step) {
        // True once the step is visible, false if the 5000 limit passes first.
        return AppHost.waitFor(() -> step.getVisibility() == View.VISIBLE, 5000);
    }

    /**
     * Looks only at the latest dialog; it must still be showing and hold the text somewhere in its
     * view tree.
     */
    private static boolean dialogSays(String text) {
        return AppHost.waitFor(() -> {
            Dialog d = AppHost.latestDialog();
            return d != null && d.isShowing() && AppHost.texts(d.getWindow().getDecorView()).contains(text);
        }, 5000);
    }

    private static Account[] accounts() {
        // Accounts of the app's own account type, read from the resource string; the array is
        // empty when none is stored.
        return AccountManager.get(AppHost.context()).getAccountsByType(AppHost.context().getString(R.string.account_type));
    }

    @Test
    public void loggingInWithThePinStoresTheAccountAndTheNextLaunchLogsInByItself() {
        type(screen.phoneEditTextSignUp, "03001234567");
        screen.proceedSignup.performClick();
        assertTrue(shows(screen.otpEnterRl)); // a registered number: its PIN next

        // Six digits in the PIN field are enough to submit, since no button is clicked; 111111 is
        // refused by the server.
        type(screen.loginOtpEditText, "111111");
        assertTrue(dialogSays("The mobile number or PIN is incorrect."));
        // After a refusal the field is emptied and nothing is stored, so the next attempt starts
        // clean.
        assertEquals("", screen.loginOtpEditText.getText().toString());
        assertEquals(0, accounts().length);
        // The error dialog is dismissed so it is not the latest showing dialog when the right PIN
        // goes in.
        AppHost.latestDialog().dismiss();

        type(screen.loginOtpEditText, "123456");
        Intent main = AppHost.nextStarted(10000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A login, not a sign-up, so the onboarding extra must be absent.
        assertFalse(main.hasExtra("SHOW_ONBOARD_FLOW"));
        // The password on the stored account is exactly the PIN typed, 123456; index 0 assumes the
        // login stored an account.
        assertEquals("123456", AccountManager.get(AppHost.context()).getPassword(accounts()[0]));

        // the next launch logs in with the stored account
        FrontEngine.ourInstance.user = null;
        // The user was cleared on the line above, so the name checked below can only come from a
        // fresh login with the stored account.
        AppHost.start(SplashActivity.class, new Intent(AppHost.context(), SplashActivity.class));
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(10000).getComponent().getClassName());
        assertEquals("Ali Khan", FrontEngine.ourInstance.user.fullName);
    }

    @Test
    public void signingUpTakesTheSmsOtpANameThePinTwiceAndTheTermsThenOpensTheOnboarding() throws Exception {
        type(screen.phoneEditTextSignUp, "03211234567");
        screen.proceedSignup.performClick();
        assertTrue(shows(screen.otpEnterRelativeLayout)); // a new number: the OTP sent by SMS
        // The OTP screen shows the number in international form: 03211234567 drops its leading 0
        // and gains +92, giving +923211234567.
        assertTrue(screen.verificationTxt.getText().toString().contains("+923211234567"));
        // The OTP is the one the test server last recorded for this number, so it matches what the
        // screen expects.
        type(screen.signupOtpEditText, host.server.lastOtp("03211234567"));
        assertTrue(shows(screen.signUpDetailRL));

        type(screen.name, "Sara Malik");
        type(screen.pinEt, "135790"); // six digits move on to the second PIN
        assertEquals(View.VISIBLE, screen.llSignupConfirmPin.getVisibility());
        // 135791 differs from 135790, so a toast shows the PIN error, the first PIN is cleared and
        // its row comes back, and both PINs must be typed again.
        type(screen.reEnterPinEt, "135791");
        assertEquals(screen.getString(R.string.er_pin_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.pinEt.getText().toString());
        assertEquals(View.VISIBLE, screen.llSignupPin.getVisibility());

        type(screen.pinEt, "135790");
        type(screen.reEnterPinEt, "135790");
        assertTrue(shows(screen.signup_terms));
        // The terms page is loaded from the app's assets, and the asset itself is opened to check
        // that it holds the heading.
        String terms = shadowOf(screen.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/terms_conditions.html", terms);
        try (InputStream page = screen.getAssets().open("terms_conditions.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Terms and conditions</h1>"));
        }

        screen.llDone.performClick(); // the boxes are not ticked yet
        assertEquals(screen.getString(R.string.txt_confirmation_required_checkbox), ShadowToast.getTextOfLatestToast());
        // A 500 wait that returns null shows that nothing was started while the boxes were
        // unticked.
        assertNull(AppHost.nextStarted(500));
        // Both checkboxes must be ticked before Done proceeds.
        screen.checkBox.setChecked(true);
        screen.checkBox18.setChecked(true);
        screen.llDone.performClick();
        Intent main = AppHost.nextStarted(10000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A new sign-up, unlike a login, opens MainActivity with SHOW_ONBOARD_FLOW set to true.
        assertTrue(main.getBooleanExtra("SHOW_ONBOARD_FLOW", false));
        assertEquals("Sara Malik", FrontEngine.ourInstance.user.fullName);
        assertEquals("135790", AccountManager.get(AppHost.context()).getPassword(accounts()[0]));
    }
}
