package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.zapp.AppHost;
import com.app.zapp.MessagingHost;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Notification;
import com.app.zapp.stubserver.StubServer;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupActivity;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.utils.FrontEngine;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The menu's Notifications lists the user's notifications from the backend stand-in and
 * marks them read; push messages reach MyFirebaseMessagingService and, through BaseActivity's
 * receiver, the dialog of their type.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentNotificationsTest extends StoreScreens {

    /**
     * A new process starts with no local receivers, but Robolectric keeps LocalBroadcastManager's
     * instance between tests: earlier tests' screens, left resumed, would hear this test's pushes.
     */
    @Before
    public void freshLocalBroadcasts() throws Exception {
        // Clearing the static instance makes the next getInstance build a new manager with no
        // receivers. This depends on the private field keeping the name mInstance.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // orders stay where a test puts them, however slowly a busy machine runs it
        host.server.setOrderStepSeconds(3600);
    }

    /** Opens Notifications from the footer's Menu tab and waits for its first page. */
    FragmentNotifications notifications() throws Exception {
        // more_ll is the footer's Menu tab.
        main.findViewById(R.id.more_ll).performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentMenu, 10000));
        View row = FragmentMenuTest.row((FragmentMenu) current(), "Notifications");
        // The menu row's count is checked here, before the list opens, because loading the list
        // marks everything read.
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains(unread() + " unread"));
        row.performClick();
        // The fragment appears before its first page arrives, so this waits for at least one item.
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentNotifications
                && ((FragmentNotifications) current()).adapter.getItemCount() > 0, 10000));
        return (FragmentNotifications) current();
    }

    static int unread() {
        // Pushes and the list load both update this count on the user model, and the badges read
        // it.
        return FrontEngine.ourInstance.user.unReadNotificationCount;
    }

    static List<String> titles(FragmentNotifications screen) {
        List<String> out = new ArrayList<>();
        for (Notification n : screen.adapter.contentList) out.add(n.title);
        return out;
    }

    /** The texts of the dialog on screen, or an empty list. */
    static List<String> dialog() {
        Dialog d = AppHost.latestDialog();
        // Returns an empty list when no dialog is showing, so assertEquals against an expected
        // list fails with both lists in the message instead of a NullPointerException.
        return d != null && d.isShowing() ? AppHost.texts(d.getWindow().getDecorView()) : List.of();
    }

    static void push(String... keyValues) {
        Map<String, String> keys = new LinkedHashMap<>();
        // Arguments are key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key. LinkedHashMap keeps the keys in the order given.
        for (int i = 0; i < keyValues.length; i += 2) keys.put(keyValues[i], keyValues[i + 1]);
        MessagingHost.push(keys);
        // The condition is never true, so this just runs the app for 200 ms, letting the service,
        // the broadcast and the dialog go through before the test asserts.
        AppHost.waitFor(() -> false, 200);
    }

    @Test
    public void listShowsTheUsersNotificationsMarksThemReadAndATapOpensTheOrder() throws Exception {
        // The order is placed and confirmed before home() so that its notification is in the first
        // load.
        String order = host.server.placeOrder("usr-1001", "p-1002", 1);
        host.server.setOrderStatus(order, "order_confirmed");
        home();
        // the seeded welcome and this order's confirmation are unread: the footer badge and the menu row say so
        assertEquals(2, unread());
        assertEquals("2", ((TextView) main.findViewById(R.id.notification_count_txt)).getText().toString());
        FragmentNotifications screen = notifications();
        // The app shows an order as "Z" followed by its query id with the first four characters
        // dropped.
        String orderTitle = "Order Z" + order.substring(4);
        // The list is newest first, so the seeded welcome is last.
        assertEquals(List.of(orderTitle, "Wallet topped up", "Welcome to Zapp"), titles(screen));
        View first = screen.binding.notificationRecyclyer.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(AppHost.texts(first).containsAll(List.of(orderTitle, "Your order is now confirmed.", "New")));
        // Only unread rows carry "New".
        assertFalse(AppHost.texts(screen.binding.notificationRecyclyer.findViewHolderForAdapterPosition(1).itemView).contains("New"));
        // loading the list marks everything read
        assertTrue(AppHost.waitFor(() -> unread() == 0, 5000));

        // a push while the list is open counts as unread again and shows its dialog without a heading
        push("title", "Burger Hub", "body", "Your order is on its way", "module_code", "9014", "query_id", order);
        // While the list is open the dialog has no "Alert" heading, unlike on the home screen.
        assertEquals(List.of("Your order is on its way", "Close", "View order"), dialog());
        assertEquals(1, unread());
        AppHost.latestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertFalse(AppHost.latestDialog().isShowing());

        // a tap on an order's notification marks it read and opens that order's summary
        assertEquals(null, host.server.lastHeader("notifications/mark_as_read", StubServer.SESSION_HEADER));
        first.performClick();
        Intent summary = AppHost.nextStarted(10000);
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(order, ((Invoice) summary.getSerializableExtra("MODEL")).queryId);
        assertEquals("orders", summary.getStringExtra("TYPE"));
        assertNotNull(host.server.lastHeader("notifications/mark_as_read", StubServer.SESSION_HEADER));

        // back on the menu, the footer badge and the row (checked on the way in) show the one unread push;
        // the server kept every notification read, and opening the list again clears the count
        main.onBackPressed();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentMenu, 5000));
        // The count is 1 because the push arrived after the list had marked everything read.
        assertEquals("1", ((TextView) main.findViewById(R.id.notification_count_txt_2)).getText().toString());
        FragmentNotifications again = notifications();
        // Every notification came back read, including the pushed one, while the local count still
        // held 1.
        for (Notification n : again.adapter.contentList) assertTrue(n.title, n.isRead);
        assertTrue(AppHost.waitFor(() -> unread() == 0, 5000));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        String order = host.server.placeOrder("usr-1001", "p-1002", 1);
        // Each confirmation adds a notification. With the two seeded ones that makes 22.
        for (int i = 0; i < 20; i++) host.server.setOrderStatus(order, "order_confirmed");
        home();
        FragmentNotifications screen = notifications();
        // 22 notifications: a page of 20, then a loading row
        assertEquals(21, screen.adapter.getItemCount());
        assertEquals(2, screen.totalPage);
        // Scrolling to the loading row, position 20, asks for page 2.
        screen.binding.notificationRecyclyer.scrollToPosition(20);
        assertTrue(AppHost.waitFor(() -> screen.isLastPage, 10000));
        // The loading row gives way to the last two notifications: 20 + 2 = 22 items.
        assertEquals(22, screen.adapter.getItemCount());
        assertEquals("Welcome to Zapp", screen.adapter.contentList.get(21).title);
    }

    @Test
    public void aPushOfEachTypeShowsItsNotificationAndItsDialogOnTheHomeScreen() throws Exception {
        String order = host.server.placeOrder("usr-1001", "p-1002", 1);
        home();
        // the launch sent the token that the Firebase stand-in made; a new token goes with the next requests
        Context app = AppHost.context();
        // getResult throws IllegalStateException on a task that has not completed, so the token
        // must already exist by now.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, app.getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE).getString("REG_TOKEN", ""));
        assertEquals(token, host.server.lastHeader("users/authenticate", "X-FIREBASE-TOKEN"));
        // newToken goes through the service's token callback, which rewrites REG_TOKEN.
        MessagingHost.newToken("rotated-token");
        assertEquals("rotated-token", app.getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE).getString("REG_TOKEN", ""));

        // Each push in the loop adds one to this count.
        int count = unread();
        String[][] cases = {
                // module_code, heading, buttons
                {"9014", "Alert", "Close", "View order"}, {"9015", "Alert", "Close", "View order"},
                {"9016", "Alert", "Close", "View order"}, {"9018", "Alert", "Close", "View order"},
                {"9021", "Alert", "Close", "View order"}, {"9022", "Alert", "Close", "View order"},
                {"9003", "Alert", "OK"}, {"9004", "Log out", "OK"}, {"9010", "Log out", "OK"}, {"1234", "Alert", "OK"}};
        for (String[] c : cases) {
            // Both query ids are set so that every code finds the one it reads.
            push("title", "Zapp " + c[0], "body", "Message " + c[0], "module_code", c[0], "query_id", order, "invoice_query_id", order);
            // lastNotification records the posted notification as "title | body".
            assertEquals("Zapp " + c[0] + " | Message " + c[0], MessagingHost.lastNotification());
            List<String> expected = new ArrayList<>(List.of(c[1], "Message " + c[0]));
            // The expected texts are the heading, the body, then the buttons from the third entry
            // of the case on.
            expected.addAll(List.of(c).subList(2, c.length));
            assertEquals(expected, dialog());
            assertEquals(++count, unread());
            assertEquals(String.valueOf(count), ((TextView) main.findViewById(R.id.notification_count_txt)).getText().toString());
            // Dismissing instead of tapping a button keeps any push from opening an order.
            AppHost.latestDialog().dismiss();
        }
        // a message without module_code takes the service's other branch: FORCE_LOGOUT_GP, and a plain alert
        push("title", "Zapp", "body", "Please log in again");
        assertEquals(List.of("Alert", "Please log in again", "OK"), dialog());
        assertTrue(app.getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE).getBoolean("FORCE_LOGOUT_GP", false));
        AppHost.latestDialog().dismiss();
        // a data-only message, with no notification part, is shown with its message as the text
        push("module_code", "1234", "message", "Your wallet was updated");
        // A data-only message has no title, and the recorded title shows as "null".
        assertEquals("null | Your wallet was updated", MessagingHost.lastNotification());
        assertEquals(List.of("Alert", "Your wallet was updated", "OK"), dialog());
        AppHost.latestDialog().dismiss();

        // "View order" opens the order: 9016 names it by query_id, 9021 by invoice_query_id
        push("title", "Zapp", "body", "Confirmed", "module_code", "9016", "query_id", order, "invoice_query_id", "");
        AppHost.latestDialog().findViewById(R.id.dialog_ok).performClick();
        Intent summary = AppHost.nextStarted(10000);
        assertEquals(order, ((Invoice) summary.getSerializableExtra("MODEL")).queryId);
        // The rotated token goes with the invoice request made after the rotation.
        assertEquals("rotated-token", host.server.lastHeader("invoices/" + order + "/fetch_invoice", "X-FIREBASE-TOKEN"));
        push("title", "Zapp", "body", "Your Zappman is here", "module_code", "9021", "query_id", "", "invoice_query_id", order);
        AppHost.latestDialog().findViewById(R.id.dialog_ok).performClick();
        summary = AppHost.nextStarted(10000);
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(order, ((Invoice) summary.getSerializableExtra("MODEL")).queryId);

        // on that order's summary, 9016, 9014 and 9021 show its confirmed, dispatched and rider-arrived dialogs;
        // another order's news shows the alert
        controller.pause().stop();
        ActivityController<OrderSummaryActivity> open = Robolectric.buildActivity(OrderSummaryActivity.class, summary).setup();
        AppHost.onTop(open.get());
        String shortId = "Z" + order.substring(4);
        // The summary's dialogs compare the push's id with the loaded order, so this waits until
        // the order id is shown.
        assertTrue(AppHost.waitFor(() -> shortId.equals(open.get().binding.orderOrderIdValue.getText().toString()), 5000));
        String[][] own = {{"9016", "query_id", "Your order has been confirmed."}, {"9014", "query_id", "Your order is on the way"},
                {"9021", "invoice_query_id", "Your rider has arrived with your order."}};
        for (String[] c : own) {
            push("title", "Zapp", "body", "News", "module_code", c[0], c[1], order);
            assertTrue(dialog().toString(), dialog().containsAll(List.of("Hey Ali Khan!", c[2], "Order #" + shortId)));
            AppHost.latestDialog().findViewById(R.id.close_btn).performClick();
            assertFalse(AppHost.latestDialog().isShowing());
        }
        // This query id does not match the order on screen, so the summary falls back to the
        // generic alert.
        push("title", "Zapp", "body", "Another order", "module_code", "9014", "query_id", "inv-1");
        assertEquals(List.of("Alert", "Another order", "Close", "View order"), dialog());
        open.pause().stop().destroy();
        // Main resumes before the log-out push so its receiver shows the dialog.
        controller.restart().resume();
        AppHost.onTop(main);

        // a log-out message's OK logs out
        push("title", "Zapp", "body", "You were logged out", "module_code", "9004");
        AppHost.latestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(LoginSignupActivity.class.getName(), AppHost.nextStarted(5000).getComponent().getClassName());
        // Logging out clears the user from FrontEngine.
        assertEquals(null, FrontEngine.ourInstance.user);
    }
}
