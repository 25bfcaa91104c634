/*
 * Opens the burger category's products through StoreScreens.burgers() and checks how the list
 * reacts to its two dialogs. Choosing a sort option reorders the product map from the server's
 * reply. Choosing a brand sets the brand label and brandID and replaces the map with a filtered
 * reply. products.products is the insertion-ordered product map the screen shows, and assertKeys
 * compares its keys as one comma-joined string.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.app.zapp.AppHost;
import com.app.zapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category's products, sorted and filtered by brand through the stand-in's products and brands endpoints. */
@RunWith(RobolectricTestRunner.class)
public class FragmentProductsTest extends StoreScreens {

    @Test
    public void categoryProductsAreListedSortedAndFilteredByBrand() throws Exception {
        FragmentProducts products = burgers();
        // Before sorting, the two products come in this order.
        assertKeys("p-1001,p-1002", products.products.keySet());
        assertEquals(2, products.binding.productsRv.getAdapter().getItemCount());

        // sort: "Lowest Item Price" asks the server for low_price
        products.binding.productsSortbyLl.performClick();
        ListView sorts = AppHost.latestDialog().findViewById(R.id.popularity_list_view);
        // Item position 2, the third entry, with id 2.
        sorts.performItemClick(null, 2, 2);
        // The server's reply reverses the order.
        assertTrue(AppHost.waitFor(() -> "p-1002,p-1001".equals(String.join(",", products.products.keySet())), 10000));

        // brands of the category come from the server; tapping one filters by it
        products.binding.productsFilterbyLl.performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.latestDialog().findViewById(R.id.brand_list_view) != null && AppHost.latestDialog().isShowing(), 10000));
        Dialog brands = AppHost.latestDialog();
        ListView list = brands.findViewById(R.id.brand_list_view);
        // The category has a single brand.
        assertEquals(1, list.getAdapter().getCount());
        // The old map reference is kept so that its replacement can be detected by identity.
        Object before = products.products;
        // Builds a fresh row view straight from the adapter and taps it, so the list's own layout
        // does not matter.
        list.getAdapter().getView(0, null, list).findViewById(R.id.main_ll).performClick();
        assertEquals("Burger Hub", products.binding.productsFilterbyVal.getText().toString());
        assertEquals(1, products.brandID);
        // The filtered reply replaces the map.
        assertTrue(AppHost.waitFor(() -> products.products != before, 10000));
        // The filtered list keeps the lowest-price order chosen earlier.
        assertKeys("p-1002,p-1001", products.products.keySet());
    }
}
