/*
 * Seeds three orders for the same user on the server, sets two of them to delivered and cancelled,
 * then opens the Orders tab from the footer. shown() reads the texts of the child list fragment of
 * a given class. It returns an empty list until that fragment has a view, so the waits poll it.
 * The active list must show exactly one card. The past order must appear without its tab being
 * selected. The cancelled order appears after selecting the third tab.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.app.zapp.AppHost;
import com.app.zapp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The footer's Orders tab lists the user's active, past and cancelled orders. */
@RunWith(RobolectricTestRunner.class)
public class FragmentOrdersTest extends StoreScreens {

    @Test
    public void ordersTabListsActivePastAndCancelledOrders() throws Exception {
        // Quantities 1, 2 and 3 keep the three orders apart. This one keeps the status it was
        // placed with.
        String active = host.server.placeOrder("usr-1001", "p-1002", 1);
        String past = host.server.placeOrder("usr-1001", "p-1002", 2);
        host.server.setOrderStatus(past, "order_delivered");
        String cancelled = host.server.placeOrder("usr-1001", "p-1002", 3);
        host.server.setOrderStatus(cancelled, "order_cancelled");
        home();
        // me_ll is the footer entry that opens FragmentOrders.
        main.findViewById(R.id.me_ll).performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentOrders, 5000));
        FragmentOrders orders = (FragmentOrders) current();
        assertTrue(AppHost.waitFor(() -> shown(orders, FragmentOrdersListActive.class).size() > 0, 10000));
        // The card's order ID is "Z" followed by the query id from its fifth character on.
        assertEquals(List.of("Burger Hub", "Order ID", "Z" + active.substring(4), "1 item(s):Rs 575.00", "Pending confirmation"), shown(orders, FragmentOrdersListActive.class));
        assertTrue(shown(orders, FragmentOrdersListPast.class).contains("Z" + past.substring(4)));

        // Selecting tab index 2 is what creates the cancelled list's view.
        orders.binding.tabs.getTabAt(2).select();
        assertTrue(AppHost.waitFor(() -> shown(orders, FragmentOrdersListCancelled.class).size() > 0, 10000));
        assertTrue(shown(orders, FragmentOrdersListCancelled.class).contains("Z" + cancelled.substring(4)));
    }

    /**
     * Only the first fragment of the class that has a view is read. Fragments without a view are
     * skipped.
     */
    private static List<String> shown(FragmentOrders orders, Class<?> list) {
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (list.isInstance(f) && f.getView() != null) return AppHost.texts(f.getView());
        }
        return List.of();
    }
}
