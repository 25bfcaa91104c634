/*
 * Robolectric tests that drive the place-order screen through its real views and check the results
 * both on screen and on the test server behind host.server (wallet balances, stored order fields,
 * sent OTPs, maintenance mode). Most tests reach the screen through checkout() or guestCheckout(),
 * which both end in fromCart(); that call caches the screen in the order field, so shown() and
 * place() only work after it. place() taps the button and then reads the outcome from the invoice
 * held by the FrontEngine.ourInstance singleton, while alert() reads the message of the newest
 * dialog. Repeated taps on one control need later() between them, and lists or sheets need
 * settle() so the main looper runs long enough to lay them out.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.AppHost;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.AddressPickerActivity;
import com.app.zapp.ui.DeliveryAnimActivity;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.utils.FrontEngine;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** From the cart to a placed order: the invoice and what a person changes on it, paying, the refusals, and a guest verifying at checkout. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPlaceOrderTest extends StoreScreens {
    /**
     * Set only by fromCart(); shown() and place() dereference it, so calling them first fails with
     * a NullPointerException.
     */
    private FragmentPlaceOrder order;

    /** Puts a Crispy Chicken Burger in the cart, checks out and waits for the place-order screen. */
    private FragmentPlaceOrder checkout() throws Exception {
        // The product is found by the query id that add() compares with each row's tag.
        add(burgers(), "p-1002");
        return fromCart();
    }

    /**
     * Only rows currently attached to the RecyclerView are scanned, and nothing is asserted, so an
     * id with no laid-out row adds nothing and the failure shows up later; every matching row is
     * clicked.
     */
    private static void add(FragmentProducts products, String queryId) {
        RecyclerView rows = products.binding.productsRv;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (queryId.equals(rows.getChildAt(i).getTag())) rows.getChildAt(i).findViewById(R.id.products_add_to_cart).performClick();
        }
    }

    /**
     * Waits up to 5 s for the cart and then up to 10 s for a place-order screen that has a view,
     * because its binding is read right after; the result is also stored in order for the other
     * helpers.
     */
    private FragmentPlaceOrder fromCart() {
        main.openCartFragment();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentCart, 5000));
        current().getView().findViewById(R.id.checkout_btn).performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentPlaceOrder && current().getView() != null, 10000));
        order = (FragmentPlaceOrder) current();
        return order;
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * id is not in the screen's view.
     */
    private String shown(int id) {
        return ((TextView) order.getView().findViewById(id)).getText().toString();
    }

    /** Places the order and waits for the answer: the order's query id, or null when the app showed an error. */
    private String place() {
        order.binding.placeOrderBtn.performClick();
        // The wait ends once the invoice status no longer starts with "cart" or an alert is
        // showing; its result is ignored, so a timeout still falls through to the status check
        // below.
        AppHost.waitFor(() -> !FrontEngine.ourInstance.getInvoice().status.startsWith("cart") || alert() != null, 10000);
        // Only the exact status "order_pending" counts as placed; any other status, including a
        // refusal that left the cart status, gives null.
        return FrontEngine.ourInstance.getInvoice().status.equals("order_pending") ? FrontEngine.ourInstance.getInvoice().queryId : null;
    }

    /** The message of the alert the app shows, or null. */
    private static String alert() {
        // A dismissed dialog is ignored, which is why the tests dismiss each alert before
        // expecting the next one.
        Dialog d = AppHost.latestDialog();
        if (d == null || !d.isShowing()) return null;
        List<String> texts = AppHost.texts(d.getWindow().getDecorView());
        // The message is taken as the text right after the "Alert" title, so if the dialog's texts
        // were [Alert, msg, OK] the result would be msg.
        return texts.contains("Alert") && texts.size() > 1 ? texts.get(texts.indexOf("Alert") + 1) : null;
    }

    /** A second tap on the same control counts only after a second (SingleClickListener). */
    private static void later() {
        // Advances the main looper's clock by one second without real waiting, so the single-click
        // guard accepts the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits while the screen's clock runs on, so that lists lay out their rows and sheets settle. */
    private static boolean settle(java.util.function.BooleanSupplier condition) {
        // Each poll first runs 50 ms of main-thread time and only then evaluates the condition, so
        // layout passes triggered by the last step have a chance to happen.
        return AppHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, 5000);
    }

    @Test
    public void placesAnOrderPaidFromTheWalletThatIsThenActive() throws Exception {
        checkout();
        assertTrue(shown(R.id.actionbarAddress).contains("Khayaban-e-Ittehad"));
        assertEquals("Zamzama Boulevard, DHA Phase 5", shown(R.id.fromVal));
        assertTrue(AppHost.texts(order.binding.invoiceItemsRv).contains("Crispy Chicken Burger"));
        assertEquals("550.00", shown(R.id.store_total_amount));
        assertEquals("-55.00", shown(R.id.store_discount_amount)); // the burger's 10% off
        assertEquals("80.00", shown(R.id.taxation_amount));
        assertEquals("0.00", shown(R.id.service_fee_amount));
        // 550 for the burger, minus its 55 discount, plus 80 taxation and a zero service fee gives
        // 575.
        assertEquals("575.00", shown(R.id.total_amount));

        order.binding.deliveryPayMethodZappPay.performClick();
        assertEquals("Your balance Rs 5,000.00", shown(R.id.current_balance_txt));
        String placed = place();
        assertEquals("success", FrontEngine.ourInstance.getInvoice().payment.status);
        // The wallet started at 5000, so 5000 − 575 = 4425 shows the full total was debited.
        assertEquals(4425.0, host.server.balance("usr-1001"), 0.001);
        assertEquals("1", host.server.orderField(placed, "address_id"));
        assertEquals("delivery", FrontEngine.ourInstance.getInvoice().checkoutType); // what the order screens read
        // Without this the delayed move to the order summary would not have run, and the cart
        // would not yet be emptied.
        later(); // the app shows "order placed" for a moment, then the order
        assertTrue(FrontEngine.ourInstance.itemCart.getItemArrayList().isEmpty());
        Intent next = AppHost.nextStarted(5000);
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("place_order", next.getStringExtra("TYPE"));

        // the order is now among the active ones: on the home screen and in the Orders tab
        String shortId = FrontEngine.ourInstance.getInvoice().shortOrderId;
        // The short order id is read before resetUI, since leaving the screen is followed by
        // checks that need it.
        main.resetUI();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentMainTop && ((FragmentMainTop) current()).activeOrdersRl.isShown(), 10000));
        assertTrue(AppHost.texts(((FragmentMainTop) current()).activeOrdersRl).contains("Burger Hub"));
        main.findViewById(R.id.me_ll).performClick();
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentOrders, 5000));
        // Polled for up to 10 s because the active list fills only after its own request answers.
        assertTrue(AppHost.waitFor(() -> activeOrders().contains(shortId), 10000));
    }

    /**
     * Returns an empty list while the active-orders child fragment is absent or has no view yet,
     * so the caller's wait keeps polling instead of failing.
     */
    private List<String> activeOrders() {
        for (Fragment f : current().getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentOrdersListActive && f.getView() != null) return AppHost.texts(f.getView());
        }
        return List.of();
    }

    @Test
    public void tipAndVoucherChangeTheTotalAndACashOrderCarriesThem() throws Exception {
        checkout();
        // The 50 tip is added on top of the 575 total, giving 625.
        order.binding.deliveryTip50.performClick();
        assertEquals("50.00", shown(R.id.driver_tip_amount));
        assertEquals("625.00", shown(R.id.total_amount));
        // A typed tip replaces the preset one rather than adding to it: 575 + 75 = 650.
        order.binding.deliveryEnterTip.setText("75");
        assertEquals("650.00", shown(R.id.total_amount));

        // the available vouchers for this store: a tap applies one
        order.binding.deliveryEnterVoucher.performClick();
        // settle() is needed because the voucher list gets rows only after layout passes on the
        // main looper.
        assertTrue(settle(() -> order.binding.vouchersList.getChildCount() > 0));
        List<String> vouchers = AppHost.texts(order.binding.vouchersList);
        assertTrue(vouchers.contains("WELCOME50"));
        assertFalse(vouchers.contains("FRESH10")); // Fresh Mart's own voucher
        tap(order.binding.vouchersList, "WELCOME50");
        assertTrue(AppHost.waitFor(() -> order.binding.voucherLL.isShown(), 5000));
        assertEquals("WELCOME50", shown(R.id.voucher_value));
        // The 50 voucher takes 650 down to 600.
        assertEquals("600.00", shown(R.id.total_amount));
        order.binding.voucherRemoveIcon.performClick();
        assertEquals("650.00", shown(R.id.total_amount));
        // or a typed code
        order.binding.voucherNumber.setText("welcome50");
        // The code is typed in lower case yet still applies, bringing the total back to 600.
        order.binding.applyVoucher.performClick();
        assertTrue(AppHost.waitFor(() -> order.binding.voucherLL.isShown(), 5000));
        assertEquals("600.00", shown(R.id.total_amount));

        order.binding.deliveryEnterInstructions.setText("Ring the bell twice");
        order.binding.nameEt.setText("Bilal Khan");
        order.binding.phoneEt.setText("03007654321");
        order.binding.deliveryPayMethodCash.performClick();
        String placed = place();
        Invoice invoice = FrontEngine.ourInstance.getInvoice();
        assertEquals(600.0, invoice.paybleAmount, 0.001);
        assertEquals(50.0, invoice.voucherDiscount, 0.001);
        // The tip comes back as a string, hence the parse before comparing.
        assertEquals(75.0, Double.parseDouble(invoice.driverTip), 0.001);
        assertEquals("pending", invoice.payment.status); // paid in cash on delivery
        // A cash order leaves the wallet untouched at 5000.
        assertEquals(5000.0, host.server.balance("usr-1001"), 0.001);
        assertEquals("Ring the bell twice", host.server.orderField(placed, "invoice_note"));
        assertEquals("Bilal Khan", host.server.orderField(placed, "recipient_name"));
        assertEquals("03007654321", host.server.orderField(placed, "recipient_phone_number"));
    }

    @Test
    public void anUnknownVoucherAndAnOrderBelowTheMinimumAreRefusedAndAFailedInvoiceUpdateIsShown() throws Exception {
        // A category for the Drinks products is built from JSON here instead of being picked on
        // the home screen.
        home();
        main.openFragmentProducts(new com.app.zapp.models.Category(new org.json.JSONObject("{\"id\": 12, \"query_id\": \"cat-12\", \"name\": \"Drinks\"}")));
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentProducts && ((FragmentProducts) current()).products != null, 10000));
        add((FragmentProducts) current(), "p-1003"); // a Rs 120 cola, below Burger Hub's Rs 300
        fromCart();

        order.binding.voucherNumber.setText("NOPE123");
        order.binding.applyVoucher.performClick();
        assertTrue(AppHost.waitFor(() -> alert() != null, 5000));
        assertEquals("This voucher code is not valid.", alert());
        // The refused voucher leaves the voucher amount at zero.
        assertEquals("0.00", shown(R.id.voucher_amount));
        // Dismissed so that the next alert() check cannot pick up this already shown dialog.
        AppHost.latestDialog().dismiss();

        order.binding.deliveryPayMethodCash.performClick();
        assertEquals(null, place());
        assertEquals("The minimum order at Burger Hub is Rs 300.", alert());
        // A refused order keeps the user on the same screen instance.
        assertTrue(current() == order);
        AppHost.latestDialog().dismiss();

        // another address chosen on the home sheet (MainActivity's broadcast) while the server can't update the invoice
        host.server.setMaintenance(true);
        // The broadcast action is written as the app spells it; with maintenance on, the invoice
        // update it triggers fails and its error message is shown.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("ADRESS_UPDATED"));
        assertTrue(AppHost.waitFor(() -> alert() != null, 5000));
        assertEquals("We are down for maintenance. Please try again later.", alert());
    }

    @Test
    public void aWalletBelowTheTotalIsRefusedAndAVoucherRemovedAfterwardsStaysOff() throws Exception {
        // These base-class fields pick another account for this test; they must be set before
        // checkout() runs.
        phone = "03331234567"; // Sara Ahmed, Rs 150 in her wallet
        pin = "654321";
        checkout();
        order.binding.voucherNumber.setText("WELCOME50");
        order.binding.applyVoucher.performClick();
        assertTrue(AppHost.waitFor(() -> order.binding.voucherLL.isShown(), 5000));
        order.binding.deliveryPayMethodZappPay.performClick();
        assertEquals("Your balance Rs 150.00", shown(R.id.current_balance_txt));
        // The balance turns red because 150 is below the discounted total of 575 − 50 = 525.
        assertEquals(ContextCompat.getColor(main, R.color.colorRed), order.binding.currentBalanceTxt.getCurrentTextColor());
        assertEquals(null, place());
        assertEquals("Your wallet balance is not enough for this payment.", alert());
        // The refused payment leaves the wallet at 150.
        assertEquals(150.0, host.server.balance("usr-1002"), 0.001);
        AppHost.latestDialog().dismiss();

        // without the voucher, in cash: the order goes at the full price
        order.binding.voucherRemoveIcon.performClick();
        order.binding.deliveryPayMethodCash.performClick();
        // The place button was already tapped once, so a second without later() would be swallowed
        // by the single-click guard.
        later();
        String placed = place();
        // With the voucher removed the payable amount is back to the full 575.
        assertEquals(575.0, FrontEngine.ourInstance.getInvoice().paybleAmount, 0.001);
        assertEquals("", host.server.orderField(placed, "voucher_query_id"));
    }

    @Test
    public void aCardAddedThroughTheCardFormIsChosenAndPaidWith() throws Exception {
        checkout();
        order.binding.deliveryPayMethodCreditDebit.performClick();
        // Choosing card payment opens a dialog of saved cards; the wait is on the existing card's
        // masked number appearing.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).contains("4242 XXXX XXXX 4242"), 5000));
        Dialog cards = AppHost.latestDialog();
        cards.findViewById(R.id.addNewCardMainRL).performClick();
        AppHost.latestDialog().findViewById(R.id.yes_btn).performClick();
        assertTrue(AppHost.waitFor(() -> order.getWebViewDialog() != null && order.getWebViewDialog().isShowing(), 5000));
        WebView web = order.getWebViewDialog().findViewById(R.id.webView);
        String form = shadowOf(web).getLastLoadedUrl();
        // The add-card form is loaded into the dialog's WebView from the host's "cards/new/" path.
        assertTrue(form, form.startsWith(host.rootUrl + "cards/new/"));

        // Robolectric's WebView shows no page: send the form as the page would, and hand the
        // gateway's redirect to the app's web client, as the WebView does
        HttpURLConnection post = (HttpURLConnection) new URL(form).openConnection();
        // Redirects are not followed, so the 302 and its Location header stay readable.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write("name_on_card=Ali+Khan&number=5555444433331111&expire_month=8&expire_year=2031&cvv=123".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        // The redirect target is handed to the app's own WebViewClient, which is what returns
        // control to the app.
        order.new MyBrowser().shouldOverrideUrlLoading(web, post.getHeaderField("Location"));

        // back in the app: the saved cards now include the new one, which is chosen and paid with
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).contains("5555 XXXX XXXX 1111"), 5000));
        tap(AppHost.latestDialog().getWindow().getDecorView(), "5555 XXXX XXXX 1111");
        // Tapping the new card makes it the chosen one, shown masked with its network name.
        assertEquals("5555 XXXX XXXX 1111", shown(R.id.cardNo));
        assertEquals("Mastercard", shown(R.id.cardTitle));
        String placed = place();
        assertEquals("success", FrontEngine.ourInstance.getInvoice().payment.status);
        // Paying by card leaves the wallet at 5000.
        assertEquals(5000.0, host.server.balance("usr-1001"), 0.001);
        assertTrue(placed != null);
    }

    @Test
    public void thePickedAddressIsWhereItGoesAndAPickUpHasNoDeliveryCosts() throws Exception {
        checkout();
        order.binding.addressDeliverLl.performClick();
        Intent picker = AppHost.nextStarted(5000);
        assertEquals(AddressPickerActivity.class.getName(), picker.getComponent().getClassName());
        // AppHost.follow starts the picker so its views can be tapped.
        Activity pick = AppHost.follow(picker);
        assertTrue(settle(() -> AppHost.texts(pick.getWindow().getDecorView()).contains("Office")));
        tap(pick.getWindow().getDecorView(), "Office");
        ShadowActivity shadow = shadowOf(pick);
        assertTrue(pick.isFinishing());
        // The picker's result code and intent are passed back to main by hand, which is what
        // updates the selected address.
        shadowOf(main).receiveResult(picker, shadow.getResultCode(), shadow.getResultIntent());
        AppHost.onTop(main);
        assertEquals("adr-2", FrontEngine.ourInstance.user.selectedAddress.queryID);
        assertTrue(shown(R.id.actionbarAddress).contains("Khayaban-e-Iqbal"));

        // the arrow beside the address plays the delivery animation over it and returns home
        order.deliverToPlaceorderLayoutBinding.actionbarForwardIcon.performClick();
        Intent anim = AppHost.nextStarted(5000);
        assertEquals(DeliveryAnimActivity.class.getName(), anim.getComponent().getClassName());
        // The animation receives the newly picked address, not the default one.
        assertEquals("adr-2", ((AddressModel) anim.getSerializableExtra("PASSED_MODEL")).queryID);
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentMainTop, 5000));

        // a pick-up (chosen on the home screen) from the same cart: no delivery fee or tip
        FrontEngine.ourInstance.user.checkOutType = 2;
        // checkOutType was set to 2 just before, so the rebuilt place-order screen is built for
        // pick-up.
        fromCart();
        // This first dialog must be dismissed or later alert() checks would read it.
        AppHost.latestDialog().dismiss(); // the pick-up reminder
        assertFalse(order.binding.taxationLl.isShown());
        assertFalse(order.binding.deliveryTipContainerRl.isShown());
        // Without the hidden 80 taxation row the total is 550 − 55 = 495.
        assertEquals("495.00", shown(R.id.total_amount));
        order.binding.deliveryPayMethodCash.performClick();
        String placed = place();
        assertEquals(495.0, FrontEngine.ourInstance.getInvoice().paybleAmount, 0.001);
        assertEquals("pickup", FrontEngine.ourInstance.getInvoice().checkoutType);
    }

    /** A returning guest, whose first address (Home, in Clifton) the place picker saved, checks out a Crispy Chicken Burger. */
    private void guestCheckout() throws Exception {
        AppHost.setFlag("GUEST_LOGIN", true);
        Intent next = AppHost.splash();
        // The address is created synchronously through the API before home is built, so the guest
        // already has an address when checkout starts.
        RetrofitClient.getAPIService(FrontEngine.ApiUrl).createAddress(HttpResponses.createAddress("Home", "", "", "Clifton", "", "3", "",
                24.8607, 67.0011, "", "others", ""), FrontEngine.ourInstance.getHeaders(AppHost.context(), true)).execute();
        controller = AppHost.home(next);
        main = controller.get();
        add(products(), "p-1002");
        fromCart();
    }

    /** Fills the guest's form at checkout and taps Verify. */
    private void verify(String name, String mobile, String pin) {
        order.binding.fullnameText.setText(name);
        order.binding.wuserMobileTxt.setText(mobile);
        order.binding.passwordEt.setText(pin);
        order.binding.verifyBtn.performClick();
    }

    @Test
    public void aGuestVerifiesWithTheSmsCodeAndOrdersFromTheCheckoutAgain() throws Exception {
        guestCheckout();
        assertTrue(order.binding.guestVerificationView.isShown());
        verify("Omar Farooq", "03121234567", "123456");
        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentOtpVerification && current().getView() != null, 10000));
        FragmentOtpVerification otp = (FragmentOtpVerification) current();
        // The local number 03121234567 is shown in its +92 form.
        assertEquals("Please enter OTP sent to +923121234567", otp.binding.enterOtpMsg.getText().toString());
        // Typing the code sent by the server is enough to trigger verification; no button is
        // tapped.
        otp.binding.signupOtpEditText.setText(host.server.lastOtp("+923121234567"));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.latestDialog().getWindow().getDecorView()).contains("Your number is verified"), 5000));
        AppHost.latestDialog().findViewById(R.id.yes_btn).performClick();

        assertTrue(AppHost.waitFor(() -> current() instanceof FragmentPlaceOrder && current().getView() != null, 10000));
        order = (FragmentPlaceOrder) current();
        // After verification the session is no longer a guest one, and the name typed in the guest
        // form fills the recipient name.
        assertFalse(FrontEngine.ourInstance.user.isGuestLogin);
        assertFalse(order.binding.guestVerificationView.isShown());
        assertEquals("Omar Farooq", order.binding.nameEt.getText().toString());
        order.binding.deliveryPayMethodCash.performClick();
        String placed = place();
        // The order keeps the phone number in its +92 form.
        assertEquals("+923121234567", host.server.orderField(placed, "recipient_phone_number"));
    }

    @Test
    public void aGuestsShortPinOrNameIsRefusedAndNothingIsSent() throws Exception {
        guestCheckout();
        // A 5-character PIN is refused by the form before anything is sent.
        verify("Omar Farooq", "03121234567", "12345");
        assertEquals("Password must be at least 6 characters.", alert());
        AppHost.latestDialog().dismiss();
        // Lets one second pass so the single-click guard accepts the second tap on Verify.
        later();
        verify("Om", "03121234567", "123456");
        assertEquals("Name must have at least 3 characters.", alert());
        // A wait that never succeeds, used only to give any request 500 ms to reach the server
        // before checking that no OTP was sent.
        AppHost.waitFor(() -> false, 500);
        assertEquals(null, host.server.lastOtp("+923121234567"));
        assertTrue(current() == order);
    }
}
