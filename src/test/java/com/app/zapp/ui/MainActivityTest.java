/*
 * Drives the home screen under Robolectric, starting from a logged-in launch. Each test gets a
 * fresh AppHost and calls home(), which stores an account, runs SplashActivity, builds
 * MainActivity from the intent the splash screen started, and waits until the wallet amount and a
 * store section have rendered. The tests then read FragmentMainTop's adapter and views, click
 * store cards, footer tabs and bottom sheets, and check both what is shown and the headers
 * host.server recorded on later requests. home() leaves the activity's controller in a field, and
 * tearDown destroys it before the host is closed.
 */
package com.app.zapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.CompanyModelsWithHeader;
import com.app.zapp.ui.fragments.FragmentMainTop;
import com.app.zapp.ui.fragments.FragmentMenu;
import com.app.zapp.ui.fragments.FragmentMerchantHome;
import com.app.zapp.ui.fragments.FragmentOrders;
import com.app.zapp.ui.fragments.FragmentSearchStore;
import com.app.zapp.ui.fragments.FragmentStores;
import com.app.zapp.utils.FrontEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The home screen, MainActivity with FragmentMainTop, against the backend and Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Created anew in setUp and closed in tearDown, so no server state or recorded request carries
     * over from one test to the next.
     */
    private AppHost host;
    /**
     * Stays null until home() runs, which is why tearDown checks it: a test that fails before
     * reaching home() has no activity to destroy.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // destroyed, so that its receivers don't hear the next test's broadcasts
        if (controller != null) {
            // ActivityController applies the steps in the order they are chained, so the activity
            // passes through pause and stop before destroy, as it would on a device.
            controller.pause().stop().destroy();
        }
        // Closed only after the activity is destroyed, so the activity's own teardown still runs
        // while the host exists.
        host.close();
    }

    /** Logs in with a stored account through SplashActivity and follows the app into its home screen. */
    private MainActivity home() throws Exception {
        // With onboarding marked as shown and an account stored, the splash screen is expected to
        // go straight to MainActivity, which the assertion below checks.
        AppHost.setFlag("ONBOARDING_SCREEN_SHOWN", true);
        AppHost.storeAccount("03001234567", "123456");
        AppHost.start(SplashActivity.class, new Intent(AppHost.context(), SplashActivity.class));
        // Waits up to 10 s for the next activity start; if none comes, next.getComponent() throws
        // and the test fails there.
        Intent next = AppHost.nextStarted(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its fragments and
        // network loads begin at this point.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        AppHost.onTop(main);
        // Both texts must be present, the section header from the store data and the wallet
        // formatted as rupees; the lambda is polled for up to 10 s, and a timeout makes assertTrue
        // fail.
        assertTrue(AppHost.waitFor(() -> texts(main).contains("Stores Near You") && texts(main).contains("Rs 5,000.00"), 10000));
        return main;
    }

    private static List<String> texts(MainActivity main) {
        // Collects text from the whole decor view, so the action bar and the current fragment are
        // searched together.
        return AppHost.texts(main.getWindow().getDecorView());
    }

    private static Fragment current(MainActivity main) {
        // Footer tabs and store taps replace the fragment in this container, so the result
        // reflects whichever screen is shown now.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    private static String text(View root, int id) {
        // The id must name a TextView on the screen; a missing view gives a NullPointerException
        // and any other view type a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInLaunchShowsTheHomeScreenWithTheStandInsDataAndOpensATappedStore() throws Exception {
        MainActivity main = home();
        // The cast holds because home() returns only after the home fragment's content has
        // appeared.
        FragmentMainTop top = (FragmentMainTop) current(main);
        // wallet (ewallet/profile), selected address (users/{id}/addresses), banners (users/banner_promotions)
        assertEquals("Rs 5,000.00", text(main.getWindow().getDecorView(), R.id.top_wallet_total));
        // The action bar repeats the figure on the top wallet card, so both views must show the
        // same formatted amount.
        assertEquals("Rs 5,000.00", text(main.getWindow().getDecorView(), R.id.action_bar_wallet_amount));
        assertEquals("Home", text(main.getWindow().getDecorView(), R.id.address_title));
        assertTrue(texts(main).contains("Burger week"));
        // the home sections of Firestore's design document, each filled from companies
        Map<String, List<String>> sections = new HashMap<>();
        // Maps each section's name to its store names in adapter order; if two sections shared a
        // name, the later one would replace the earlier.
        for (CompanyModelsWithHeader section : top.sectionedAdapter.data) {
            List<String> names = new ArrayList<>();
            for (CompanyModel c : section.companyModels) {
                names.add(c.name);
            }
            sections.put(section.name, names);
        }
        // Burger Hub appears here and under Stores Near You as well, so one store can fill more
        // than one section.
        assertEquals(List.of("Burger Hub"), sections.get("Favourites"));
        assertEquals(List.of("Burger Hub", "Pizza Point"), sections.get("Stores Near You"));
        assertEquals(List.of("Fresh Mart"), sections.get("Late Night"));

        // a tap on a store card opens that store
        RecyclerView rows = (RecyclerView) ((RecyclerView) main.findViewById(R.id.dynamic_rv)).getChildAt(0).findViewById(R.id.rv_section);
        // Takes the first card of the first section's inner list; it relies on layout having run,
        // or getChildAt(0) would return null.
        rows.getChildAt(0).findViewById(R.id.store_rl).performClick();
        assertTrue(AppHost.waitFor(() -> current(main) instanceof FragmentMerchantHome, 10000));
        // The store fragment receives the merchant id as its MODEL argument, so this checks which
        // store was opened, not only that a store was.
        assertEquals("m-101", current(main).getArguments().getSerializable("MODEL"));
    }

    @Test
    public void footerTabsOpenTheirScreens() throws Exception {
        MainActivity main = home();
        // Parallel arrays: the tab at index i must bring up the screen class at the same index,
        // and ending on home_ll also checks the way back to FragmentMainTop.
        int[] tabs = {R.id.search_ll, R.id.me_ll, R.id.promotions_ll, R.id.more_ll, R.id.home_ll};
        Class<?>[] screens = {FragmentSearchStore.class, FragmentOrders.class, FragmentStores.class, FragmentMenu.class, FragmentMainTop.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Copied into a local because the lambda below needs a variable that does not change,
            // and i does.
            Class<?> screen = screens[i];
            // The class name is the failure message, so a failing assertion names the tab that
            // broke.
            assertTrue(screen.getSimpleName(), AppHost.waitFor(() -> screen.isInstance(current(main)), 10000));
        }
    }

    @Test
    public void pickupAndAddressChoicesReachTheLaterRequests() throws Exception {
        MainActivity main = home();
        FragmentMainTop top = (FragmentMainTop) current(main);
        // Before any choice, the orders request sent while the home screen loaded carried the
        // delivery checkout type.
        assertEquals("delivery", host.server.lastHeader("users/orders", "X_CHECKOUT_TYPE"));

        main.findViewById(R.id.action_bar_welcome_text).performClick();
        // The selector sheet is kept in a static field on MainActivity, so it can be reached here
        // without going through the activity instance.
        assertTrue(MainActivity.behaviorSelecter.isShowing());
        MainActivity.behaviorSelecter.findViewById(R.id.btn_pickup).performClick();
        // The choice is written to the shared FrontEngine user at once, before any request is
        // sent.
        assertEquals(FrontEngine.INSTOREPICKUP, FrontEngine.ourInstance.user.checkOutType);
        assertEquals(main.getString(R.string.in_store), text(main.getWindow().getDecorView(), R.id.action_bar_welcome_text));
        // what the swipe-to-refresh gesture runs: every part is asked for again, favourites too
        top.loadHome(false);
        // Waits for both signs together: the reloaded orders request with the new header, and the
        // favourites row becoming visible.
        assertTrue(AppHost.waitFor(() -> "in-store".equals(host.server.lastHeader("users/orders", "X_CHECKOUT_TYPE"))
                && main.findViewById(R.id.favourites_ll).getVisibility() == View.VISIBLE, 10000));
        assertEquals("in-store", host.server.lastHeader("users/usr-1001/get_favorites", "X_CHECKOUT_TYPE"));
        // One favourite store was returned, which matches the single entry in the Favourites
        // section above.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.favourites_rv)).getAdapter().getItemCount());

        // the address sheet: choosing the office makes it the selected address, on the server too
        main.findViewById(R.id.address_spinner).performClick();
        assertTrue(MainActivity.behavior.isShowing());
        // The address list lives inside the sheet, not in the activity's layout, so it is looked
        // up through the sheet.
        RecyclerView addresses = MainActivity.behavior.findViewById(R.id.address_recycler);
        // The addresses load after the sheet opens, so the test waits until both rows exist.
        assertTrue(AppHost.waitFor(() -> addresses.getChildCount() == 2, 5000));
        // The row order is not assumed: whichever row contains the text Office is the one tapped.
        View office = AppHost.texts(addresses.getChildAt(0)).contains("Office") ? addresses.getChildAt(0) : addresses.getChildAt(1);
        office.performClick();
        assertEquals("Office", text(main.getWindow().getDecorView(), R.id.address_title));
        // The status change comes back asynchronously, so the test waits until the two addresses
        // have swapped active and inactive.
        assertTrue(AppHost.waitFor(() -> "active".equals(FrontEngine.ourInstance.user.workAddress.status)
                && "inactive".equals(FrontEngine.ourInstance.user.homeAddress.status), 5000));
        // The selected address now carries the office's query id.
        assertEquals("adr-2", FrontEngine.ourInstance.user.selectedAddress.queryID);
    }
}
