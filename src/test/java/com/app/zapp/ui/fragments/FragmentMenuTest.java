/*
 * Checks the Menu screen opened through AccountScreens' menu() and its two account-ending rows.
 * row() finds a menu entry by the position of its key in menuModelMap, scrolls it into view and
 * returns its bound item view. The logout test checks the drawer header, the confirmation dialog,
 * the LoginSignupActivity intent, a finishing main activity, a null FrontEngine user and no stored
 * account. The delete test first declines and confirms that nothing starts and the login still
 * works. It then accepts and expects the same login to be refused.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity;
import com.app.zapp.utils.FrontEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The footer's Menu tab shows the user's menu; Logout, once confirmed, returns to login with
 * the account removed; Delete account, once confirmed, has the stand-in remove the user as well.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentMenuTest extends AccountScreens {

    /** The menu row of the given key, scrolled into view. */
    static View row(FragmentMenu menu, String key) {
        // Positions are taken from menuModelMap's key iteration order, which must match the
        // adapter's row order. A missing key gives indexOf -1, no view holder is found and the
        // wait below fails.
        RecyclerView list = menu.binding.leftDrawerList;
        int position = new java.util.ArrayList<Object>(menu.menuModelMap.keySet()).indexOf(key);
        // A view holder exists only for rows that are laid out, so the row is scrolled to first
        // and then polled until it is bound.
        list.scrollToPosition(position);
        assertTrue(AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void menuShowsTheUserAndLogoutReturnsToLoginWithoutTheAccount() throws Exception {
        FragmentMenu menu = menu();
        // The header shows the signed-in account's name and email.
        assertEquals("Ali Khan", ((TextView) menu.binding.nameDrawer).getText().toString());
        assertEquals("ali@example.com", ((TextView) menu.binding.emailDrawer).getText().toString());

        row(menu, "Logout").performClick();
        assertTrue(AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).contains(main.getString(R.string.are_you_sure_want_to_logout)));
        AppHost.latestDialog().findViewById(R.id.yes_btn).performClick();

        // nextStarted waits up to 5 s for the next activity the app starts.
        Intent next = AppHost.nextStarted(5000);
        assertEquals(LoginSignupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(null, FrontEngine.ourInstance.user);
        // Logout also removed the stored account of the app's account type.
        assertEquals(0, AccountManager.get(AppHost.context()).getAccountsByType(main.getString(R.string.account_type)).length);
    }

    @Test
    public void deleteAccountAsksFirstThenTheStandInRemovesTheUserAndTheAppReturnsToLogin() throws Exception {
        FragmentMenu menu = menu();
        row(menu, "DeleteAccount").performClick();
        assertTrue(dialogSays(main.getString(R.string.are_you_sure_want_to_delete_your_account)));
        // Declining starts nothing: within half a second no intent appears.
        AppHost.latestDialog().findViewById(R.id.no_btn).performClick();
        assertNull(AppHost.nextStarted(500));
        // A 200 status shows the user still exists on the server after the refusal.
        assertEquals(200, login("03001234567", "123456"));

        row(menu, "DeleteAccount").performClick();
        AppHost.latestDialog().findViewById(R.id.yes_btn).performClick();
        Intent next = AppHost.nextStarted(5000);
        assertEquals(LoginSignupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, FrontEngine.ourInstance.user);
        assertEquals(0, AccountManager.get(AppHost.context()).getAccountsByType(main.getString(R.string.account_type)).length);
        // After deletion, the same phone and PIN get 401.
        assertEquals(401, login("03001234567", "123456"));
    }
}
