/*
 * Drives sign-up on SignupDetailsFragment. fill enters a name, number and PIN and presses confirm.
 * Valid details swap signupDetailsRl for signupOtpEnterRl, and the OTP the server sent is read
 * back with host.server.lastOtp. Entering the right OTP logs in and starts MainActivity with the
 * onboarding flag. Wrong details or a wrong OTP show a dialog and send no further OTP.
 */
package com.app.zapp.ui.LoginSignupFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign up in SignupDetailsFragment, the SMS OTP, then the automatic login into MainActivity's onboarding. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {
    /**
     * An unregistered number; 03001234567 is already registered, as the last test shows.
     */
    private static final String PHONE = "03211234567";
    private AppHost host;
    private SignupDetailsFragment signup;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        LoginSignupActivity activity = AppHost.start(LoginSignupActivity.class, new Intent(AppHost.context(), LoginSignupActivity.class));
        activity.findViewById(R.id.signupBtn).performClick();
        // The fragment appears only after the navigation, so the lambda assigns signup while
        // polling.
        AppHost.waitFor(() -> (signup = (SignupDetailsFragment) activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment()) != null, 2000);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void fill(String name, String phone, String pin) {
        signup.binding.name.setText(name);
        signup.binding.signupPhoneEdittext.setText(phone);
        signup.binding.passwordEt.setText(pin);
        // Every fill call presses confirm, so each call is one complete submission.
        signup.binding.confirmBtn.performClick();
    }

    private boolean otpScreenShown() {
        return AppHost.waitFor(() -> signup.binding.signupOtpEnterRl.getVisibility() == View.VISIBLE
                && signup.binding.signupDetailsRl.getVisibility() == View.GONE, 5000);
    }

    private boolean dialogSays(String text) {
        return AppHost.waitFor(() -> {
            Dialog d = AppHost.latestDialog();
            return d != null && d.isShowing() && AppHost.texts(d.getWindow().getDecorView()).toString().contains(text);
        }, 5000);
    }

    @Test
    public void theSmsOtpCompletesTheSignUpAndOpensMainWithTheOnboardingFlow() {
        fill("Sara Ahmed", PHONE, "135790");
        assertTrue(otpScreenShown());
        // The OTP message shows the number in international form: 03211234567 becomes
        // +923211234567.
        assertTrue(signup.binding.enterOtpMsg.getText().toString().contains("+923211234567"));

        // No button is pressed; setting the OTP text alone triggers the check and the login.
        signup.binding.signupOtpEditText.setText(host.server.lastOtp(PHONE));
        Intent next = AppHost.nextStarted(10000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SHOW_ONBOARD_FLOW", false));
        assertEquals("Sara Ahmed", FrontEngine.ourInstance.user.getFullName());
        String type = AppHost.context().getString(R.string.account_type);
        // The sign-up PIN is saved as the password of the first account of the app's type.
        assertEquals("135790", AccountManager.get(AppHost.context()).getPassword(AccountManager.get(AppHost.context()).getAccountsByType(type)[0]));
    }

    @Test
    public void aWrongOtpShowsTheServersMessageAndSigningUpAgainResendsTheOtp() {
        fill("Sara Ahmed", PHONE, "135790");
        assertTrue(otpScreenShown());
        String first = host.server.lastOtp(PHONE);
        // A code that cannot match is chosen: if the real OTP happened to be 000000, 111111 is
        // entered instead.
        signup.binding.signupOtpEditText.setText(first.equals("000000") ? "111111" : "000000");
        assertTrue(dialogSays("The OTP you entered is incorrect."));
        // The OTP field is cleared after a wrong code.
        assertEquals("", signup.binding.signupOtpEditText.getText().toString());
        AppHost.latestDialog().dismiss();

        // the number is now pending: confirming again has the server send a new OTP
        signup.binding.signupCancelOtpScreen.performClick();
        assertTrue(AppHost.waitFor(() -> signup.binding.signupDetailsRl.getVisibility() == View.VISIBLE, 2000));
        signup.binding.confirmBtn.performClick();
        // A new OTP differing from the first shows that confirming the details again resent it.
        assertTrue(AppHost.waitFor(() -> !first.equals(host.server.lastOtp(PHONE)), 5000));
        assertTrue(otpScreenShown());
        signup.binding.signupOtpEditText.setText(host.server.lastOtp(PHONE));
        Intent next = AppHost.nextStarted(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void detailsAreCheckedBeforeAnOtpIsSent() {
        // Checks run before any OTP is sent: "Sa" has 2 characters, under 3; an empty number;
        // "1357" has 4 digits, under 6; then 03001234567 is refused by the server as already
        // registered.
        fill("Sa", PHONE, "135790");
        assertTrue(dialogSays("Name must have at least 3 characters"));
        fill("Sara Ahmed", "", "135790");
        assertTrue(dialogSays("Please enter Mobile number to proceed"));
        fill("Sara Ahmed", PHONE, "1357");
        assertTrue(dialogSays("Password must have at least 6 characters"));
        fill("Sara Ahmed", "03001234567", "135790");
        assertTrue(dialogSays("This mobile number is already registered. Please log in."));
        assertNotEquals(View.VISIBLE, signup.binding.signupOtpEnterRl.getVisibility());
        // No OTP was ever recorded for PHONE, since none of the attempts passed.
        assertEquals(null, host.server.lastOtp(PHONE));
    }
}
