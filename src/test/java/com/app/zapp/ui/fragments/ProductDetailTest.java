/*
 * Opens product details from the Burgers list that StoreScreens.burgers() shows and checks the
 * cart that FrontEngine keeps. One test adds a plain product twice. The other picks a size, is
 * refused until an extra is also picked, then checks the price, the cart key and the invoice
 * subtotal after checkout. Each test first empties the cart because FrontEngine.ourInstance is
 * static and may still hold items from an earlier test.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.models.Item;
import com.app.zapp.utils.FrontEngine;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product's detail from the list (GET products/{id}), and adding it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends StoreScreens {

    /**
     * Clicks every laid-out row whose view tag equals queryId. Only rows that currently exist as
     * children are searched, so a product scrolled off screen is not clicked and the wait fails
     * after 10 seconds.
     */
    private FragmentProductDetailNoParalax open(FragmentProducts products, String queryId) {
        RecyclerView rows = products.binding.productsRv;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (queryId.equals(rows.getChildAt(i).getTag())) rows.getChildAt(i).performClick();
        }
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentProductDetailNoParalax, 10000));
        return (FragmentProductDetailNoParalax) current();
    }

    @Test
    public void aTappedProductOpensItsDetailAndAddsToTheCart() throws Exception {
        FrontEngine.ourInstance.itemCart.clearAllALertBefore();
        FragmentProducts products = burgers();
        FragmentProductDetailNoParalax detail = open(products, "p-1002");
        View root = detail.getView();
        assertTrue(AppHost.texts(root).contains("Crispy Chicken Burger"));

        root.findViewById(R.id.detail_add_item).performClick();
        root.findViewById(R.id.detail_add_item).performClick();
        // Two taps on add give one cart entry with quantity 2, not two entries.
        assertEquals("2", ((TextView) root.findViewById(R.id.detailQuantity)).getText().toString());
        Item inCart = FrontEngine.ourInstance.itemCart.getItemArrayList().get("p-1002");
        assertEquals(2, inCart.cartQuantity);
        // 990.0 for two of the same item means 495.00 each; the 0.001 tolerance absorbs
        // floating-point error.
        assertEquals(990.0, FrontEngine.ourInstance.itemCart.getTotalAmount(), 0.001);
    }

    @Test
    public void theChosenSizeAndExtraAreWhatTheAddAndTheInvoiceRead() throws Exception {
        FrontEngine.ourInstance.itemCart.clearAllALertBefore();
        FragmentProductDetailNoParalax detail = open(burgers(), "p-1001");
        View root = detail.getView();
        // tap() finds the visible text and clicks its nearest clickable ancestor, or routes the
        // click through the list that holds the text.
        tap(root, "Regular");
        root.findViewById(R.id.detail_add_item).performClick();
        // every variant group needs a pick: the extras are still open
        assertTrue(AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).contains("Please choose all options to add this item to your cart"));
        // Nothing is added while a group still lacks a pick, so the cart stays empty.
        assertTrue(FrontEngine.ourInstance.itemCart.getItemArrayList().isEmpty());
        AppHost.latestDialog().dismiss();

        tap(root, "Jalapenos");
        // With Regular and Jalapenos chosen, the shown price is 700.00 before the item is added.
        assertEquals("700.00", ((TextView) root.findViewById(R.id.detailDollarAmount)).getText().toString());
        root.findViewById(R.id.detail_add_item).performClick();
        // The cart key is the product id followed by the chosen variant ids: p-1001 with variants
        // 11 and 21 becomes p-1001-1121, so another pick of the same product gets a separate
        // entry.
        Item inCart = FrontEngine.ourInstance.itemCart.getItemArrayList().get("p-1001-1121");
        assertEquals(List.of(11, 21), inCart.selectedVariants);
        assertEquals(700.0, FrontEngine.ourInstance.itemCart.getTotalAmount(), 0.001);

        // the cart's invoice carries the chosen options, so the server prices them too
        main.openCartFragment();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentCart, 5000));
        // The invoice is read once FragmentPlaceOrder is showing; a subtotal of 700.0 matches the
        // cart, so the chosen options were carried into it.
        current().getView().findViewById(R.id.checkout_btn).performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentPlaceOrder, 10000));
        assertEquals(700.0, FrontEngine.ourInstance.getInvoice().subTotalAmount, 0.001);
    }
}
