package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.models.Category;
import com.app.zapp.ui.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

/** Logs in through SplashActivity and opens Burger Hub's "Burgers" products, as a store's category tap does. */
abstract class StoreScreens {
    AppHost host;
    ActivityController<MainActivity> controller;
    MainActivity main;
    String phone = "03001234567", pin = "123456"; // the account that home() logs in with

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        host.close();
    }

    FragmentProducts burgers() throws Exception {
        home();
        return products();
    }

    /** Opens the "Burgers" products on the home screen that is shown. */
    FragmentProducts products() throws Exception {
        main.openFragmentProducts(new Category(new JSONObject("{\"id\": 11, \"query_id\": \"cat-11\", \"name\": \"Burgers\"}")));
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentProducts && ((FragmentProducts) current()).products != null, 10000));
        return (FragmentProducts) current();
    }

    /** Logs in (as Ali Khan unless phone and pin say otherwise) and waits for the home screen. */
    void home() {
        controller = AppHost.home(phone, pin);
        main = controller.get();
    }

    Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** Taps the text as a person does: on the clickable view that holds it. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no \"" + text + "\" on the screen", v != null);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) { // a list's row: the list handles the tap
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    static void assertKeys(String expected, Iterable<String> keys) {
        assertEquals(expected, String.join(",", keys));
    }
}
