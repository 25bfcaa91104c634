/*
 * Exercises forgot-PIN on LoginFragment for the number entered in setUp. Requesting a temporary
 * PIN swaps loginView for forgetPwdView and starts a resend countdown; the temporary PIN is read
 * back with host.server.lastOtp, and reset submits it together with a new PIN. Each test starts
 * from a new AppHost, which is closed after it. Local field checks show their dialog at once,
 * while server answers are polled with waitFor.
 */
package com.app.zapp.ui.LoginSignupFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Forgot PIN from LoginFragment, a temporary PIN by SMS, the reset, then logging in with the new PIN. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPinTest {
    private AppHost host;
    private LoginFragment login;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        LoginSignupActivity activity = AppHost.start(LoginSignupActivity.class, new Intent(AppHost.context(), LoginSignupActivity.class));
        activity.findViewById(R.id.lognBtn).performClick();
        // The fragment is only in place after the navigation, so the lambda assigns login while
        // polling; the result is not asserted, so a timeout leaves login null and the next line
        // fails.
        AppHost.waitFor(() -> (login = (LoginFragment) activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment()) != null, 2000);
        login.binding.signupPhoneEdittext.setText("03001234567");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * The dialog must be showing, and it is dismissed after its text is read, so the next call
     * cannot pass on the same dialog.
     */
    private String dialogText() {
        Dialog dialog = AppHost.latestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        String text = AppHost.texts(dialog.getWindow().getDecorView()).toString();
        dialog.dismiss();
        return text;
    }

    private void requestTemporaryPin() {
        login.binding.forgotPassword.performClick();
        // Both views are checked because the flow hides one and shows the other.
        assertTrue(AppHost.waitFor(() -> login.binding.forgetPwdView.getVisibility() == View.VISIBLE
                && login.binding.loginView.getVisibility() == View.GONE, 5000));
    }

    private void reset(String temporary, String pin) {
        login.binding.forgetPwdTempPwd.setText(temporary);
        login.binding.newPasswordEt.setText(pin);
        login.binding.forgetPwdSuccessProceed.performClick();
    }

    private String logIn(String pin) {
        login.binding.passwordEt.setText(pin);
        login.binding.proceedLogin.performClick();
        Intent next = AppHost.nextStarted(5000);
        // If no activity starts within the wait, the login was refused, and the dialog's text is
        // returned instead, so callers get either a class name or an error message.
        return next == null ? dialogText() : next.getComponent().getClassName();
    }

    @Test
    public void temporaryPinResetsThePinAndOnlyTheNewPinLogsIn() {
        requestTemporaryPin();
        String temporary = host.server.lastOtp("03001234567");
        assertNotNull(temporary);
        // The countdown text shows that a resend is not offered yet.
        assertTrue(login.binding.forgotPwdOtpTimerTxt.getText().toString().startsWith("Resend OTP in"));

        reset(temporary, "246810");
        assertTrue(AppHost.waitFor(() -> login.binding.loginView.getVisibility() == View.VISIBLE
                && login.binding.forgetPwdView.getVisibility() == View.GONE, 5000));
        assertTrue(dialogText().contains(AppHost.context().getString(R.string.txt_forgetSuccessDone)));

        // The old PIN is tried first because a successful login starts MainActivity; 123456 is now
        // refused and only 246810 logs in.
        assertTrue(logIn("123456").contains("The mobile number or PIN is incorrect."));
        assertEquals(MainActivity.class.getName(), logIn("246810"));
    }

    @Test
    public void resetChecksItsFieldsAndTheServerRefusesAWrongTemporaryPin() {
        requestTemporaryPin();
        // Local checks run in order: an empty temporary PIN, an empty new PIN, then "2468", which
        // has four digits, fewer than six.
        reset("", "246810");
        assertTrue(dialogText().contains("Temporary password cannot be empty"));
        reset("11112222", "");
        assertTrue(dialogText().contains("Please enter new password to proceed."));
        reset("11112222", "2468");
        assertTrue(dialogText().contains("New password length should be at least 6"));

        // "11112222" passes the local checks and is refused only by the server, so its message is
        // polled for and the reset form stays visible.
        reset("11112222", "246810");
        assertTrue(AppHost.waitFor(() -> AppHost.latestDialog() != null && AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).toString().contains("temporary PIN is incorrect"), 5000));
        assertEquals(View.VISIBLE, login.binding.forgetPwdView.getVisibility());
    }

    @Test
    public void forgotNeedsARegisteredNumber() {
        // An empty number is caught before any request.
        login.binding.signupPhoneEdittext.setText("");
        login.binding.forgotPassword.performClick();
        assertTrue(dialogText().contains("Please enter phone number to proceed"));

        // 03219999999 has no account, so the server refuses it and the reset form never appears.
        login.binding.signupPhoneEdittext.setText("03219999999");
        login.binding.forgotPassword.performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.latestDialog() != null && AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).toString().contains("No account is registered"), 5000));
        assertNotEquals(View.VISIBLE, login.binding.forgetPwdView.getVisibility());
    }

    @Test
    public void resendIsOfferedAfterTheCountdownTwiceAndEachSendsANewTemporaryPin() {
        requestTemporaryPin();
        String first = host.server.lastOtp("03001234567");
        for (int resend = 1; resend <= 2; resend++) {
            // Advancing the main looper by 31 s runs the countdown out so that the resend text
            // appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertEquals("Resend OTP", login.binding.forgotPwdOtpTimerTxt.getText().toString());
            // The latest OTP is captured in each round, so the wait detects a newly sent one
            // rather than the previous resend.
            String before = host.server.lastOtp("03001234567");
            login.binding.forgotPwdOtpTimerTxt.performClick();
            assertTrue(AppHost.waitFor(() -> !before.equals(host.server.lastOtp("03001234567")), 5000));
        }
        // After the second resend the resend text is hidden, so only two resends are offered.
        assertTrue(AppHost.waitFor(() -> login.binding.forgotPwdOtpTimerTxt.getVisibility() == View.GONE, 5000));
        assertNotEquals(first, host.server.lastOtp("03001234567"));

        // The first temporary PIN is refused after the resends, and only the latest one completes
        // the reset.
        reset(first, "246810");
        assertTrue(AppHost.waitFor(() -> AppHost.latestDialog() != null && AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).toString().contains("temporary PIN is incorrect"), 5000));
        reset(host.server.lastOtp("03001234567"), "246810");
        assertTrue(AppHost.waitFor(() -> login.binding.loginView.getVisibility() == View.VISIBLE, 5000));
    }
}
