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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: a product's detail from the list (GET products/{id}), and adding it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends StoreScreens {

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
        assertEquals("2", ((TextView) root.findViewById(R.id.detailQuantity)).getText().toString());
        Item inCart = FrontEngine.ourInstance.itemCart.getItemArrayList().get("p-1002");
        assertEquals(2, inCart.cartQuantity);
        assertEquals(990.0, FrontEngine.ourInstance.itemCart.getTotalAmount(), 0.001);
    }
}
