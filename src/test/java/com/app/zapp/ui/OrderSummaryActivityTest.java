/*
 * Follows orders that host.server places and advances, as they appear on OrderSummaryActivity.
 * summary(order, tab) logs in once per test and keeps MainActivity in a field. It reopens the
 * Orders tab so the list is requested again, taps the row labelled with the order's short number,
 * and builds the summary activity from the intent that was started, destroying any previous one
 * first. clock advances the main looper so the screen's timers fire. The tests check status texts,
 * the bill, the map and rider, the cancel dialog, reordering into the cart, reviews written to
 * Firestore and read back, and the call and e-mail intents.
 */
package com.app.zapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.models.Item;
import com.app.zapp.ui.fragments.FragmentOrders;
import com.app.zapp.ui.fragments.FragmentOrdersListCancelled;
import com.app.zapp.utils.FrontEngine;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * An order opened from the Orders tab is followed on OrderSummaryActivity as the
 * stand-in moves it on, cancelled with a reason, reordered into the cart and rated.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSummaryActivityTest {
    /**
     * A fresh host per test; its server holds the orders that the tests place and advance.
     */
    private AppHost host;
    /**
     * Holds MainActivity's controller, created by the first summary() call and reused by later
     * calls in the same test.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Null until the first summary() call; that call logs in, and later calls reuse the same
     * activity.
     */
    private MainActivity main;
    /**
     * Only one summary activity is kept: summary() destroys the previous one before building the
     * next, and tests that leave it set it to null here.
     */
    private ActivityController<OrderSummaryActivity> summary;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // The summary is destroyed before MainActivity because it was started on top of it.
        if (summary != null) summary.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy();
        host.close();
    }

    /** Logs in as Ali Khan, opens the Orders tab (0 active, 1 past, 2 cancelled) and taps the order's row. */
    private OrderSummaryActivity summary(String order, int tab) throws Exception {
        // Logs in only once per test; later calls reuse the same home screen and session.
        if (main == null) {
            controller = AppHost.home("03001234567", "123456");
            main = controller.get();
        }
        // If the Orders fragment is already shown, tapping its tab again would not bring up a
        // fresh one.
        if (orders() != null) {
            // back home first, so that the Orders tab opens afresh and asks for the orders again
            main.findViewById(R.id.home_ll).performClick();
            assertTrue(AppHost.waitFor(() -> orders() == null, 5000));
        }
        main.findViewById(R.id.me_ll).performClick();
        assertTrue(AppHost.waitFor(() -> orders() != null, 5000));
        // 0 is active, 1 past and 2 cancelled; the tab must exist once the fragment has appeared,
        // or getTabAt returns null.
        orders().binding.tabs.getTabAt(tab).select();
        // The row shows "Z" followed by the order id with its first four characters dropped: an id
        // "abcd42" would be listed as "Z42".
        String row = "Z" + order.substring(4);
        // tap is retried until the row appears, since the list loads after the tab is selected.
        assertTrue(AppHost.waitFor(() -> tap(main.getWindow().getDecorView(), row), 10000));
        Intent started = AppHost.nextStarted(5000);
        assertEquals(OrderSummaryActivity.class.getName(), started.getComponent().getClassName());
        // Destroys any earlier summary, so that only one screen's timers run while the clock is
        // advanced.
        if (summary != null) summary.pause().stop().destroy();
        summary = Robolectric.buildActivity(OrderSummaryActivity.class, started).setup();
        OrderSummaryActivity activity = summary.get();
        AppHost.onTop(activity);
        // The order number appearing on the summary shows that this order's data has arrived.
        assertTrue(AppHost.waitFor(() -> row.equals(text(activity.binding.orderOrderIdValue)), 5000));
        return activity;
    }

    /** An order of Ali Khan's for this product, placed and moved on to delivered in the stand-in. */
    private String delivered(String product, int quantity) {
        // Steps through every status in order up to delivered, so the order is listed under past
        // orders and can be reordered and reviewed.
        String order = host.server.placeOrder("usr-1001", product, quantity);
        host.server.setOrderStatus(order, "order_confirmed");
        host.server.setOrderStatus(order, "order_dispatched");
        host.server.setOrderStatus(order, "order_delivered");
        return order;
    }

    private FragmentOrders orders() {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        // Null whenever another fragment is in the container; summary() and the waits rely on that
        // to tell whether the Orders screen is showing.
        return f instanceof FragmentOrders ? (FragmentOrders) f : null;
    }

    /** Taps the clickable view that holds this text, as a person's tap on it does. */
    private static boolean tap(View v, String text) {
        // Matches only visible TextViews whose whole text equals the given text; contentEquals
        // compares the CharSequence without turning it into a String first.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
            return true;
        }
        // Searches depth-first, and the first match stops the search, so at most one view is
        // clicked.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (tap(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static List<String> texts(View v) {
        return AppHost.texts(v);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static boolean shown(View v) {
        return v.isShown();
    }

    private static List<String> dialogTexts() {
        Dialog d = AppHost.latestDialog();
        // Returns an empty list when no dialog is showing, so contains checks fail without
        // throwing.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : List.of();
    }

    /** Lets the screen's clock run on, so that its timers (the refresh every 10 s, the rider every 10 s from 5 s) fire. */
    private static void clock(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs each task that becomes
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void orderMovesFromPlacedToDeliveredOnTheSummary() throws Exception {
        host.server.setOrderStepSeconds(0); // each refresh of the order moves it one step on
        // Two of the product, which gives the line and bill figures checked below.
        String order = host.server.placeOrder("usr-1001", "p-1002", 2);
        OrderSummaryActivity s = summary(order, 0);
        View root = s.binding.rootView;
        assertEquals("Waiting for Burger Hub to confirm your order", text(s.binding.orderOnTheway));
        assertTrue(text(s.binding.storeArrivalTime).startsWith("Order placed at "));
        assertEquals("Burger Hub", text(s.binding.orderMerName));
        assertEquals("Cash", text(s.binding.orderPaymentMethodValue));
        assertTrue(text(s.binding.orderAddressValue).contains("Khayaban-e-Ittehad"));
        // the order's own lines and bill: 2 x Rs 550 less 10%, and Burger Hub's Rs 80 delivery
        assertTrue(texts(s.binding.invoiceItemsRv).containsAll(List.of("2x", "Crispy Chicken Burger", "550.00", "495.00")));
        assertEquals("1,100.00", text(s.binding.storeTotalAmount));
        assertEquals("-110.00", text(s.binding.storeDiscountAmount));
        assertEquals("80.00", text(s.binding.taxationAmount));
        // 2 × 550 = 1,100; 10% of that is 110; 1,100 − 110 + 80 delivery = 1,070.
        assertEquals("1,070.00", text(s.binding.totalAmount));
        // No tip row is shown while the order is only placed.
        assertFalse(shown(s.binding.orderTipRl));

        // Ten seconds reach the screen's refresh, and with a zero step time the order moves on to
        // confirmed.
        clock(10);
        assertTrue(AppHost.waitFor(() -> text(s.binding.orderOnTheway).equals("Your order is being prepared"), 5000));
        assertTrue(text(s.binding.storeArrivalTime).startsWith("Confirmed at "));
        // Either the progress bar or the time text proves that the preparation countdown has
        // started.
        assertTrue(AppHost.waitFor(() -> s.binding.deliverRemainingTime.getProgress() > 0 || !text(s.binding.timeValue).isEmpty(), 5000));

        // The next refresh moves the order to dispatched, which shows the tip row, the rider's
        // name and the locate icon.
        clock(10);
        assertTrue(AppHost.waitFor(() -> text(s.binding.orderOnTheway).equals("Your order is on the way"), 5000));
        assertTrue(text(s.binding.storeArrivalTime).startsWith("Dispatched at "));
        assertTrue(shown(s.binding.orderTipRl));
        assertEquals("Bilal Rider", text(s.binding.orderDriverNameLabel));
        assertTrue(shown(s.binding.icLocate));
        // a tap on the time panel shows the map, with the customer's marker
        s.binding.topRl.performClick();
        // The map has loaded once the activity holds a non-null map object.
        assertTrue(AppHost.waitFor(() -> s.getMMap() != null, 5000));
        assertTrue(shown(s.binding.mapRl));
        // the rider's location (order_location) 5 s on: a quarter of the 0.86 km ridden, about 3 minutes left
        clock(5);
        assertTrue(AppHost.waitFor(() -> text(s.binding.timeValue).equals("3m"), 5000));
        clock(1); // and stays so: the preparation countdown from the confirmed order has stopped
        assertEquals("3m", text(s.binding.timeValue));
        // Locating the rider adds a rider marker on the map.
        s.binding.icLocate.performClick();
        assertTrue(s.getRiderMarker() != null);

        // The clock has now run 5 + 1 + 5 = 11 s since the dispatch refresh, past the next 10 s
        // refresh, which delivers the order.
        clock(5);
        assertTrue(AppHost.waitFor(() -> text(s.binding.orderStatus).equals("Order delivered"), 5000));
        assertEquals("Order Delivered At", text(s.binding.orderPlacedLabel));
        assertTrue(shown(s.binding.feedbackRl));
        assertEquals("Write a Review", text(s.binding.reviewBtn));
        assertEquals("Reorder", text(s.binding.doneBtn));
        // The help button is hidden once the order is delivered.
        assertFalse(shown(s.binding.orderHelpTbn));
    }

    @Test
    public void cancelWithAReasonShowsTheOrderUnderCancelledOrders() throws Exception {
        String order = host.server.placeOrder("usr-1001", "p-1002", 1);
        OrderSummaryActivity s = summary(order, 0);
        // the summary hides its cancel button in every status; its listener is still the one the code sets
        s.binding.cancelBtn.performClick();
        // The reasons dialog is the newest dialog once the cancel click has run.
        Dialog reasons = AppHost.latestDialog();
        assertTrue(texts(reasons.getWindow().getDecorView()).toString(), AppHost.waitFor(() -> texts(reasons.getWindow().getDecorView())
                .containsAll(List.of("Cancel order", "Would you like to cancel this order?", "Delivery took too much time")), 2000));
        ListView list = reasons.findViewById(R.id.reason_list);
        // Position 2 is the third reason; the list must already be laid out, or getChildAt(2)
        // returns null.
        list.performItemClick(list.getChildAt(2), 2, 2);
        // The chosen reason is copied into the dialog's text field, and that text is what gets
        // submitted.
        assertEquals("Delivery took too much time", text(reasons.findViewById(R.id.dialog_forgot_password_email)));
        reasons.findViewById(R.id.dialog_forgot_password_btn).performClick();
        // The result dialog repeats the submitted reason, which shows that the server accepted the
        // cancellation.
        assertTrue(AppHost.waitFor(() -> dialogTexts().contains("Delivery took too much time"), 5000));
        assertTrue(dialogTexts().contains("Order cancelled"));
        assertEquals("Order cancelled", text(s.binding.orderStatus));
        assertEquals("Delivery took too much time", text(s.binding.orderCancelledValue));
        // Closes the result dialog through its order-detail button.
        AppHost.latestDialog().findViewById(R.id.view_order_detail).performClick();

        // the Orders tab lists it under cancelled orders
        summary.pause().stop().destroy();
        // Cleared so that neither tearDown nor the next summary() call destroys this activity a
        // second time.
        summary = null;
        AppHost.onTop(main);
        main.findViewById(R.id.me_ll).performClick();
        assertTrue(AppHost.waitFor(() -> orders() != null, 5000));
        // Tab 2 holds cancelled orders; the list lives in a child fragment of the Orders screen.
        orders().binding.tabs.getTabAt(2).select();
        assertTrue(AppHost.waitFor(() -> {
            // Searches the Orders screen's child fragments for the cancelled list, since the tabs
            // may hold several lists at once.
            for (Fragment f : orders().getChildFragmentManager().getFragments()) {
                if (f instanceof FragmentOrdersListCancelled && f.getView() != null && texts(f.getView()).contains("Z" + order.substring(4))) return true;
            }
            return false;
        }, 10000));

        // an order that has left the store can't be cancelled: the stand-in refuses and the screen says so
        String late = host.server.placeOrder("usr-1001", "p-1001", 1);
        // The Orders fragment is showing at this point, so summary() goes home first and the list
        // is requested again.
        OrderSummaryActivity other = summary(late, 0);
        // The status advances after the screen has opened, so the screen still offers cancelling
        // and the refusal comes from the server.
        host.server.setOrderStatus(late, "order_confirmed");
        host.server.setOrderStatus(late, "order_dispatched");
        other.binding.cancelBtn.performClick();
        AppHost.latestDialog().findViewById(R.id.dialog_forgot_password_btn).performClick();
        assertTrue(AppHost.waitFor(() -> dialogTexts().contains(other.getString(R.string.alert_network_error)), 5000));
        // The cancelled section stays hidden because the server refused the cancellation.
        assertFalse(shown(other.binding.orderCancelledLl));
    }

    @Test
    public void reorderPutsTheOrderItemsBackIntoTheCart() throws Exception {
        String order = delivered("p-1002", 2);
        OrderSummaryActivity s = summary(order, 1);
        // On a delivered order this button reads Reorder.
        s.binding.doneBtn.performClick();
        assertTrue(AppHost.waitFor(() -> dialogTexts().contains(s.getString(R.string.reordder_checkout_order)), 10000));
        // The cart is keyed by product id and holds only the reordered product.
        Map<String, Item> cart = FrontEngine.ourInstance.itemCart.getItemArrayList();
        assertEquals(List.of("p-1002"), List.copyOf(cart.keySet()));
        // The cart quantity matches the original order's quantity of 2.
        assertEquals(2, cart.get("p-1002").cartQuantity);
        // Confirming returns to MainActivity with the cart as the screen to open.
        AppHost.latestDialog().findViewById(R.id.yes_btn).performClick();
        Intent next = AppHost.nextStarted(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cart", next.getStringExtra("MAIN_NAV_TYPE"));
    }

    @Test
    public void ratingADeliveredOrderIsShownOnItsSummary() throws Exception {
        String order = delivered("p-1002", 1);
        OrderSummaryActivity s = summary(order, 1);
        s.binding.reviewBtn.performClick();
        Intent next = AppHost.nextStarted(5000);
        assertEquals(ReviewActivity.class.getName(), next.getComponent().getClassName());
        // Paused and stopped but not destroyed, so the summary can be resumed after the review.
        summary.pause().stop();
        ReviewActivity review = (ReviewActivity) AppHost.follow(next);
        assertEquals("How was Burger Hub", text(review.ratingBinding.merchantName));
        // Gives merchant stars, a review text and rider stars.
        review.ratingBinding.merchantRating.setRating(4);
        review.ratingBinding.merchantFeedback.setText("Hot and quick");
        review.ratingBinding.riderRating.setRating(5);
        review.ratingBinding.submitBtn.performClick();
        assertTrue(AppHost.waitFor(() -> dialogTexts().contains("Your review has been submitted."), 5000));
        // Three seconds let the screen's delayed finish run after the success dialog.
        clock(3);
        assertTrue(review.isFinishing());

        // back on the summary, which fetches the order again: the rating is given, the review button gone
        summary.start().resume();
        // The resumed summary fetches the order again and shows that the review has been
        // submitted.
        assertTrue(AppHost.waitFor(() -> shown(s.binding.reviewSubmitted), 5000));
        assertFalse(shown(s.binding.reviewBtn));
    }

    @Test
    public void ratingsActivityWantsStarsAndWritesTheReviewThatTheSummaryReads() throws Exception {
        String order = delivered("p-1001", 1);
        OrderSummaryActivity s = summary(order, 1);
        assertEquals("Write a Review", text(s.binding.reviewBtn));
        // Built by hand with the summary's invoice and TYPE New, as the screen would pass them.
        Intent intent = new Intent(s, RatingsActivity.class).putExtra("MODEL", s.invoice).putExtra("TYPE", "New");
        summary.pause().stop();
        RatingsActivity ratings = AppHost.start(RatingsActivity.class, intent);
        ratings.ratingBinding.submitBtn.performClick();
        // The merchant stars are checked first; no review is written while they are empty.
        assertTrue(dialogTexts().contains("Merchant stars cannot be empty."));
        AppHost.latestDialog().dismiss();
        // Lets the dismissal's queued tasks run before the next submit.
        clock(1);
        ratings.ratingBinding.merchantRating.setRating(5);
        ratings.ratingBinding.submitBtn.performClick();
        // With merchant stars given, the rider stars are checked next.
        assertTrue(dialogTexts().contains("Rider stars cannot be empty."));
        AppHost.latestDialog().dismiss();
        clock(1);
        ratings.ratingBinding.riderRating.setRating(4);
        ratings.ratingBinding.merchantFeedback.setText("Great burgers");
        ratings.ratingBinding.submitBtn.performClick();
        assertTrue(AppHost.waitFor(() -> dialogTexts().contains("Your review has been submitted."), 5000));

        // The review document id is the user id, an underscore and the order's short number shown
        // on its row.
        String id = "usr-1001_Z" + order.substring(4);
        Map<String, Object> written = FirebaseFirestore.getInstance().collection("merchants").document("m-101").collection("reviews").document(id).get().getResult().getData();
        assertNotNull(written);
        assertEquals("Great burgers", written.get("reviewText"));
        // The stored stars equal the merchant rating of 5, not the rider's 4.
        assertEquals(5.0, ((Number) written.get("reviewStars")).doubleValue(), 0);
        // The same document id is also written under the rider's reviews.
        assertNotNull(FirebaseFirestore.getInstance().collection("riders").document("+923009876543").collection("reviews").document(id).get().getResult().getData());

        // back on the summary, which reads the review where RatingsActivity wrote it
        summary.start().resume();
        // Once a review exists, the button offers to update it.
        assertTrue(AppHost.waitFor(() -> text(s.binding.reviewBtn).equals("Update Review"), 5000));
    }

    @Test
    public void helpAndCallOpenTheirIntents() throws Exception {
        // With the permission already granted, the call icon starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        String order = host.server.placeOrder("usr-1001", "p-1002", 1);
        // The order is moved to dispatched before the screen opens, so it loads with a rider to
        // call.
        host.server.setOrderStatus(order, "order_confirmed");
        host.server.setOrderStatus(order, "order_dispatched");
        OrderSummaryActivity s = summary(order, 0);

        s.binding.orderCallIcon.performClick();
        Intent call = AppHost.nextStarted(2000);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the rider's phone from the order.
        assertEquals("tel:+923009876543", call.getDataString());

        s.binding.orderHelpTbn.performClick();
        Dialog help = AppHost.latestDialog();
        assertTrue(texts(help.getWindow().getDecorView()).containsAll(List.of("Call Zapp support", "E-mail Zapp support")));
        help.findViewById(R.id.help_call_ll).performClick();
        // The help dialog's call option dials the support number, not the rider.
        assertEquals("tel:+920000000000", AppHost.nextStarted(2000).getDataString());
        // with an e-mail app on the device, e-mail support opens it
        Intent mail = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"));
        android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "com.example.mail";
        app.activityInfo.name = "Compose";
        // Registers an activity for mailto intents, so the e-mail intent resolves and is started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(mail, app);
        help.findViewById(R.id.help_email_ll).performClick();
        Intent sent = AppHost.nextStarted(2000);
        assertEquals("mailto:", sent.getDataString());
        // The support address is passed as the first EXTRA_EMAIL recipient.
        assertEquals("support@mail.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
