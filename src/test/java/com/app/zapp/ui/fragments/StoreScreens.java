package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.app.zapp.AppHost;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.models.Category;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.SplashActivity;
import com.app.zapp.utils.FrontEngine;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Logs in through SplashActivity and opens Burger Hub's "Burgers" products, as a store's category tap does. */
abstract class StoreScreens {
    AppHost host;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        FrontEngine.ourInstance = (FrontEngine) RuntimeEnvironment.getApplication();
        FrontEngine.ourInstance.user = null;
        ApiResponsesSingelton.ourInstance = new ApiResponsesSingelton();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        host.close();
    }

    FragmentProducts burgers() throws Exception {
        home();
        main.openFragmentProducts(new Category(new JSONObject("{\"id\": 11, \"query_id\": \"cat-11\", \"name\": \"Burgers\"}")));
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentProducts && ((FragmentProducts) current()).products != null, 10000));
        return (FragmentProducts) current();
    }

    /** Logs in as Ali Khan and waits for the home screen. */
    void home() {
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", true);
        AppHost.storeAccount("03001234567", "123456");
        AppHost.start(SplashActivity.class, new Intent(AppHost.context(), SplashActivity.class));
        controller = Robolectric.buildActivity(MainActivity.class, AppHost.nextStarted(10000)).setup();
        main = controller.get();
        AppHost.onTop(main);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main.getWindow().getDecorView()).contains("Stores Near You"), 10000));
    }

    Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    static void assertKeys(String expected, Iterable<String> keys) {
        assertEquals(expected, String.join(",", keys));
    }
}
