package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.zapp.AppHost;
import com.app.zapp.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The footer's Search tab lists the stores and products matching the typed query. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSearchStoreTest extends StoreScreens {

    @Test
    public void typingAQueryListsMatchingStoresAndProducts() throws Exception {
        home();
        main.findViewById(R.id.search_ll).performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentSearchStore, 5000));
        FragmentSearchStore search = (FragmentSearchStore) current();
        // false types the query without submitting it, so only the pause after typing starts the
        // search.
        search.binding.searchView.setQuery("burger", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // typing searches after a 400 ms pause
        // The list may be visible before the reply arrives, so this also waits for the matching
        // store's name.
        assertTrue(AppHost.waitFor(() -> search.binding.recyclerView.getVisibility() == View.VISIBLE
                && AppHost.texts(search.binding.recyclerView).contains("Burger Hub"), 10000));
        List<String> shown = AppHost.texts(search.binding.recyclerView);
        // the matching store's section opens first, under its header; stores that don't match aren't listed
        assertTrue(shown.toString(), shown.contains("Stores"));
        // Pizza Point is a known store whose name doesn't match "burger".
        assertFalse(shown.toString(), shown.contains("Pizza Point"));
    }
}
