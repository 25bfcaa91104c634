/*
 * Checks the Stores tab of MainActivity against the test server, in three stages. The footer's
 * promotions_ll opens FragmentStores, whose adapter must list three stores. Tapping Pizza Point's
 * heart must put key m-102 into ApiResponsesSingelton's favouriteStores. Tapping the Food industry
 * in the category strip must narrow the stores to two and fill the favourites row. The test keeps
 * its own AppHost and activity controller instead of extending StoreScreens. Each stage waits on
 * adapter state before reading it.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.AppHost;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The footer's Stores tab lists the stand-in's stores; a store marked favourite is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class FragmentStoresTest {
    /**
     * A new AppHost is made in setUp and closed in tearDown.
     */
    private AppHost host;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // The controller stays null if a test fails before logging in; otherwise the activity is
        // taken down before host.close().
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        host.close();
    }

    /**
     * This is re-read on every poll because navigation replaces the fragment held in
     * R.id.fragment_main, so a reference taken earlier would not follow it.
     */
    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    @Test
    public void storesTabListsTheStoresAndAFavouriteGoesThroughTheServer() throws Exception {
        controller = AppHost.home("03001234567", "123456");
        MainActivity main = controller.get();
        main.findViewById(R.id.promotions_ll).performClick();
        // The count of 3 is part of the wait, so the test moves on only once the full store list
        // is in the adapter, not merely once the adapter exists.
        assertTrue(AppHost.waitFor(() -> current(main) instanceof FragmentStores
                && ((FragmentStores) current(main)).storesAdapter != null && ((FragmentStores) current(main)).storesAdapter.getItemCount() == 3, 10000));
        FragmentStores stores = (FragmentStores) current(main);
        List<String> names = new ArrayList<>();
        for (CompanyModel m : stores.storesAdapter.data) {
            names.add(m.name);
        }
        assertTrue(names.toString(), names.containsAll(List.of("Burger Hub", "Pizza Point", "Fresh Mart")));

        // the heart on Pizza Point's tile marks it favourite on the server
        RecyclerView rv = stores.binding.storesRv;
        // The position is looked up by name because the order of the stores is not asserted.
        int at = names.indexOf("Pizza Point");
        // RecyclerView binds only rows near the visible range, so the row is scrolled to and its
        // view holder awaited before its view is touched.
        rv.scrollToPosition(at);
        assertTrue(AppHost.waitFor(() -> rv.findViewHolderForAdapterPosition(at) != null, 5000));
        View pizza = rv.findViewHolderForAdapterPosition(at).itemView;
        assertTrue(AppHost.texts(pizza).contains("Pizza Point"));
        // The favourite is confirmed through shared state: the wait below passes only once
        // favouriteStores holds the key m-102.
        pizza.findViewById(R.id.detail_favorite).performClick();
        assertTrue(AppHost.waitFor(() -> ApiResponsesSingelton.getInstance().favoriteStores != null
                && ApiResponsesSingelton.getInstance().favoriteStores.containsKey("m-102"), 10000));

        // the Food industry in the strip lists its stores and asks the server for its favourites: both show
        RecyclerView strip = stores.binding.categoriesListing;
        // If several industries share the name, the last match wins; food stays -1 when none is
        // named Food.
        int food = -1;
        for (int k = 0; k < stores.categoriesIndusturyAdapter.mData.size(); k++) {
            if ("Food".equals(stores.categoriesIndusturyAdapter.mData.get(k).name)) food = k;
        }
        // This is copied into an effectively final local so the waitFor lambdas can capture it.
        int foodAt = food;
        strip.scrollToPosition(foodAt);
        assertTrue(AppHost.waitFor(() -> strip.findViewHolderForAdapterPosition(foodAt) != null, 5000));
        strip.findViewHolderForAdapterPosition(foodAt).itemView.performClick();
        // After the Food filter the store list drops from 3 to 2, and the separately loaded
        // favourites adapter must hold 2. Both conditions are waited on together.
        assertTrue(AppHost.waitFor(() -> stores.storesAdapter.getItemCount() == 2
                && stores.favouritesAdapter != null && stores.favouritesAdapter.getItemCount() == 2, 10000));
        List<String> favourites = new ArrayList<>();
        for (CompanyModel m : stores.favouritesAdapter.mData) {
            favourites.add(m.name);
        }
        // The comparison is against an ordered list, so the order of the favourites is part of the
        // check.
        assertEquals(List.of("Burger Hub", "Pizza Point"), favourites);
        assertEquals(View.VISIBLE, stores.binding.favouritesLl.getVisibility());
    }
}
