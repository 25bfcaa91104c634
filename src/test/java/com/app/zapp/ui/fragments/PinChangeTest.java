/*
 * Walks both PIN-changing screens opened from the menu, trying each wrong step before the right
 * one. Change password verifies the current PIN and rejects a new PIN equal to the old one. It
 * then saves the new PIN to the AccountManager account and the server. Reset PIN verifies the
 * current PIN once six digits are typed and refuses to send while the two new entries differ. Each
 * test ends by logging in with the new and the old PIN, expecting 200 and 401.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.ui.ChangePasswordActivity;
import com.app.zapp.ui.ResetPinActivity;
import com.app.zapp.ui.ThankYouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * From the menu, Change password (the current PIN, then the new one) and Reset PIN (the
 * current PIN, then a new 4-digit PIN twice) change Ali's PIN in the stand-in: logging in works with
 * the new PIN and is refused with the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class PinChangeTest extends AccountScreens {

    /**
     * setText fires the field's text watchers as typing would, which is what lets a six-digit
     * entry on Reset PIN act without a tap.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps a button, then lets the main looper run (its listener ignores a second tap before that). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This polls because the section appears after an asynchronous step; false after 5 seconds
     * means it never appeared.
     */
    private static boolean shows(Activity screen, int id) {
        return AppHost.waitFor(() -> screen.findViewById(id).getVisibility() == View.VISIBLE, 5000);
    }

    private static void assertThankYouNext() {
        assertEquals(ThankYouActivity.class.getName(), AppHost.nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void changePasswordVerifiesTheCurrentPinThenSavesTheNewOne() throws Exception {
        Activity screen = openFromMenu("ChangePassword");
        assertTrue(screen instanceof ChangePasswordActivity);
        // Advances the main looper by one second before the first input, so anything the screen
        // posts with a delay on opening has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        type(screen, R.id.otp_edit_text, "111111");
        tap(screen, R.id.proceed_verify);
        assertTrue(dialogSays("The PIN you entered is incorrect."));
        shownDialog("The PIN you entered is incorrect.").dismiss();
        // After a wrong current PIN the verify section is still showing rather than moving on to
        // the new-PIN step.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.current_pwd_ll).getVisibility());

        type(screen, R.id.otp_edit_text, "123456");
        tap(screen, R.id.proceed_verify);
        assertTrue(shows(screen, R.id.new_pwd_ll));
        type(screen, R.id.otp_new_pwd_text, "123456");
        tap(screen, R.id.proceed_change);
        // A new PIN equal to the current one is refused with a dialog before anything is saved.
        assertTrue(dialogSays(screen.getString(R.string.old_pwd_new_pwd_error)));
        shownDialog(screen.getString(R.string.old_pwd_new_pwd_error)).dismiss();

        type(screen, R.id.otp_new_pwd_text, "246810");
        tap(screen, R.id.proceed_change);
        assertThankYouNext();
        AccountManager accounts = AccountManager.get(AppHost.context());
        // Index 0 is the account the login created; its stored password must now be the new PIN.
        assertEquals("246810", accounts.getPassword(accounts.getAccountsByType(screen.getString(R.string.account_type))[0]));
        // Logging in directly shows the server changed the PIN too, not only the device's account.
        assertEquals(200, login("03001234567", "246810"));
        assertEquals(401, login("03001234567", "123456"));
    }

    @Test
    public void resetPinChecksTheCurrentPinThenTakesANewPinOnlyWhenBothEntriesMatch() throws Exception {
        Activity screen = openFromMenu("Pin");
        assertTrue(screen instanceof ResetPinActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        type(screen, R.id.otp_edit_text, "111111"); // six digits are sent at once
        assertTrue(dialogSays("The PIN you entered is incorrect."));
        shownDialog("The PIN you entered is incorrect.").dismiss();
        type(screen, R.id.otp_edit_text, "123456");
        assertTrue(shows(screen, R.id.pin_verification_rl));
        assertEquals(screen.getString(R.string.reset_pin), ((TextView) screen.findViewById(R.id.title_resetpin)).getText().toString());

        type(screen, R.id.enter_pin_et, "1357");
        type(screen, R.id.re_enter_pin_et, "1358");
        tap(screen, R.id.proceed_pin_setup);
        // No ThankYou screen within 500 ms and no X-UDID header for users/usr-1001 together show
        // that mismatched entries are rejected before any request is made.
        assertNull(AppHost.nextStarted(500));
        assertNull(host.server.lastHeader("users/usr-1001", "X-UDID")); // nothing sent

        type(screen, R.id.re_enter_pin_et, "1357");
        // Because the second field was set first, this checks that the two entries are compared at
        // tap time, when they are 1350 and 1357.
        type(screen, R.id.enter_pin_et, "1350"); // the first entry changed after both matched
        tap(screen, R.id.proceed_pin_setup);
        assertNull(AppHost.nextStarted(500));
        assertNull(host.server.lastHeader("users/usr-1001", "X-UDID"));

        type(screen, R.id.enter_pin_et, "1357");
        tap(screen, R.id.proceed_pin_setup);
        // Only with both fields at 1357 is the reset sent and the ThankYou screen started.
        assertThankYouNext();
        assertEquals(200, login("03001234567", "1357"));
        // The new four-digit PIN logs in, and the old six-digit PIN now gets 401.
        assertEquals(401, login("03001234567", "123456"));
    }
}
