package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.app.zapp.AppHost;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The home screen's Menu tab and the account screens that its rows open, as Ali Khan. */
abstract class AccountScreens extends StoreScreens {

    /** Opens the home screen, then the footer's Menu tab. */
    FragmentMenu menu() throws Exception {
        home();
        main.findViewById(R.id.more_ll).performClick();
        // The tap only starts the switch. Wait up to 10 s for the Menu fragment to become current.
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentMenu, 10000));
        return (FragmentMenu) current();
    }

    /** Taps a menu row that opens an activity, and starts it. */
    Activity openFromMenu(String key) throws Exception {
        FragmentMenuTest.row(menu(), key).performClick();
        return AppHost.follow(AppHost.nextStarted(5000));
    }

    /** A dialog on screen that shows this text, or null. */
    static Dialog shownDialog(String text) {
        // Every dialog shown so far is searched, not only the latest. Dismissed ones are skipped,
        // so an older dialog still on screen is found.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppHost.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    static boolean dialogSays(String text) {
        // False when no such dialog shows within 5 s; callers assert it.
        return AppHost.waitFor(() -> shownDialog(text) != null, 5000);
    }

    /** The HTTP status with which the stand-in answers a log-in through the app's API client. */
    static int login(String phone, String pin) throws IOException {
        // This calls the API directly rather than through the screens, to learn whether the server
        // still accepts these credentials. execute() is synchronous, and only the status code is
        // read.
        return RetrofitClient.getAPIService(FrontEngine.ApiUrl)
                .login(HttpResponses.userLoginJson(phone, pin, "1"), FrontEngine.ourInstance.getHeaders(AppHost.context(), true))
                .execute().code();
    }
}
