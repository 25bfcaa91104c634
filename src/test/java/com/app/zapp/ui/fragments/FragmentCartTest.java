/*
 * Walks one item from the product list through the cart to checkout, using the screens set up by
 * StoreScreens. burgers() opens the product list. The test taps add on the row tagged p-1002, then
 * opens the cart and checks its one row and its subtotal. It raises the quantity and checks out.
 * Cart and invoice state are read back from the shared FrontEngine.ourInstance. Each screen change
 * is polled with AppHost.waitFor up to a time limit, not awaited directly.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart lists what was added from the products list, with its totals; quantities change there and checkout posts the invoice. */
@RunWith(RobolectricTestRunner.class)
public class FragmentCartTest extends StoreScreens {

    /**
     * Casts whatever view has this id to TextView, so an id naming another kind of view throws
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cartShowsItemsAndTotalsChangesQuantityAndChecksOut() throws Exception {
        FragmentProducts products = burgers();
        RecyclerView rows = products.binding.productsRv;
        // Only rows currently attached to the RecyclerView are scanned, so p-1002 must be laid
        // out. If no row matches, nothing is clicked and the map lookup below yields null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("p-1002".equals(rows.getChildAt(i).getTag())) rows.getChildAt(i).findViewById(R.id.products_add_to_cart).performClick();
        }
        assertEquals(1, FrontEngine.ourInstance.itemCart.getItemArrayList().get("p-1002").cartQuantity);

        main.openCartFragment();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentCart, 5000));
        FragmentCart cart = (FragmentCart) current();
        View root = cart.getView();
        ListView list = root.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppHost.texts(list).contains("Crispy Chicken Burger"));
        // One unit of the burger gives this subtotal.
        assertEquals("Rs 495.00", text(root, R.id.cart_sub_amount_value));

        list.getChildAt(0).findViewById(R.id.cart_item_plus).performClick();
        assertEquals(2, FrontEngine.ourInstance.itemCart.getItemArrayList().get("p-1002").cartQuantity);
        // The subtotal follows the quantity: 2 × 495.00 = 990.00.
        assertEquals("Rs 990.00", text(root, R.id.cart_sub_amount_value));

        // checkout turns the cart into an invoice on the server, checks it out and opens the place-order screen
        root.findViewById(R.id.checkout_btn).performClick();
        // Checkout needs server round trips, so the wait here is 10 s rather than the 5 s used to
        // open the cart.
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentPlaceOrder, 10000));
        // The invoice's double subtotal must match the displayed 990.00 within 0.001.
        assertEquals(990.0, FrontEngine.ourInstance.getInvoice().subTotalAmount, 0.001);
    }
}
