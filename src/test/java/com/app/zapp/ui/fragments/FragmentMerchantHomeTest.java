/*
 * Opens a store from the home screen and then its details. Unlike the other screen tests, it
 * builds its own AppHost per test and drives MainActivity through a controller from AppHost.home.
 * The test taps the first store of the first home section and waits until FragmentMerchantHome is
 * current. Because the page fills in from the server asynchronously, it then polls the window's
 * texts until the store heading, two categories and a product all appear. Finally it taps the info
 * layout and follows the resulting intent into ActivityMerchantDetails.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.ui.ActivityMerchantDetails;
import com.app.zapp.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A tapped store opens its home with the stand-in's categories and products; the info button opens its details. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMerchantHomeTest {
    /**
     * Created fresh in setUp and closed in tearDown, so no server or app state carries between
     * tests.
     */
    private AppHost host;
    /**
     * Stays null if the test fails before logging in, hence the check in tearDown.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the activity down in Android's lifecycle order before the host is closed.
            controller.pause().stop().destroy();
        }
        host.close();
    }

    @Test
    public void aTappedStoreShowsItsCategoriesAndProductsAndItsDetails() throws Exception {
        controller = AppHost.home("03001234567", "123456");
        MainActivity main = controller.get();
        // The first child of dynamic_rv is a section whose own rv_section holds the store cards.
        // getChildAt(0) returns null if nothing has been laid out yet.
        RecyclerView rows = (RecyclerView) ((RecyclerView) main.findViewById(R.id.dynamic_rv)).getChildAt(0).findViewById(R.id.rv_section);
        rows.getChildAt(0).findViewById(R.id.store_rl).performClick();
        assertTrue(AppHost.waitFor(() -> FragmentStoresTest.current(main) instanceof FragmentMerchantHome, 10000));
        // All four texts are required together, so a partly loaded page keeps the wait polling.
        boolean loaded = AppHost.waitFor(() -> {
            List<String> t = AppHost.texts(main.getWindow().getDecorView());
            return t.contains("Burger Hub - Open") && t.contains("Burgers") && t.contains("Drinks") && t.contains("Classic Beef Burger");
        }, 10000);
        // The failure message is the full text list, showing what was on screen instead.
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).toString(), loaded);

        main.findViewById(R.id.infoDetails_layout).performClick();
        Intent details = AppHost.nextStarted(5000);
        assertEquals(ActivityMerchantDetails.class.getName(), details.getComponent().getClassName());
        // follow starts the activity named by the intent and returns it, so its window can be
        // read.
        Activity shown = AppHost.follow(details);
        assertTrue(AppHost.texts(shown.getWindow().getDecorView()).toString(), AppHost.texts(shown.getWindow().getDecorView()).contains("Burger Hub"));
    }
}
