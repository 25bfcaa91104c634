package com.app.zapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.ui.fragments.FragmentMenu;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Logs in through SplashActivity and reaches the wallet's screens the way a person does: the home
 * card's Topup (voucher code) and the menu's Scan (QR code), then the summary's "Proceed".
 */
public abstract class WalletScreens {
    protected AppHost host;
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // The controller is null when a test fails before home(). Pause, stop and destroy run in
        // lifecycle order so the activity is down before the host closes.
        if (controller != null) controller.pause().stop().destroy();
        host.close();
    }

    /** Logs in with this account and waits for the home screen's wallet balance. */
    protected void home(String phone, String pin, String balance) {
        controller = AppHost.home(phone, pin);
        main = controller.get();
        // waitFor returns false on timeout, and assertTrue turns that into a failure. The balance
        // must match the displayed text exactly.
        assertTrue(AppHost.waitFor(() -> balance.equals(text(main, R.id.top_wallet_total)), 10000));
    }

    protected static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The footer's Home tab, with the wallet card. */
    protected void homeTab() {
        main.findViewById(R.id.home_ll).performClick();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.topup) != null, 10000));
    }

    /** The home card's Topup, then "Enter voucher code" in its dialog. */
    protected AmountActivity voucherTopUp() throws Exception {
        main.findViewById(R.id.topup).performClick();
        AppHost.latestDialog().findViewById(R.id.select_type_voucher).performClick();
        // nextStarted waits up to 5 s for the activity the tap asked for. The cast fails if the
        // voucher choice started anything else.
        return (AmountActivity) AppHost.follow(AppHost.nextStarted(5000));
    }

    /** Types the code and taps Next; the shown dialog is counted from here. */
    protected static void submit(AmountActivity amount, String code) {
        amount.binding.pinVerNameInput.setText(code);
        amount.binding.pinVerNextBtn.performClick();
    }

    /** The menu's Scan row, with the camera allowed. */
    protected ScannerActivity payScanner() throws Exception {
        // The permission is granted before the tap, so the scanner opens with the camera already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanRow().performClick();
        return (ScannerActivity) AppHost.follow(AppHost.nextStarted(5000));
    }

    /** The menu's Scan row, scrolled into view. */
    protected View scanRow() {
        main.findViewById(R.id.more_ll).performClick();
        assertTrue(AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof FragmentMenu, 10000));
        FragmentMenu menu = (FragmentMenu) main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        RecyclerView list = menu.binding.leftDrawerList;
        // The row's adapter position comes from menuModelMap's key order, so that order must match
        // the list's. A missing key gives -1, no holder appears and the wait below fails.
        int position = new ArrayList<Object>(menu.menuModelMap.keySet()).indexOf("Scan");
        list.scrollToPosition(position);
        // A view holder exists only once the scrolled-to row has been laid out.
        assertTrue(AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the scanner view hands on once its camera has decoded a QR code. */
    protected static void scan(ScannerActivity scanner, String text) {
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    /** Waits for the scanned invoice's summary and taps "Proceed to payment". */
    protected static void proceed(ScannerActivity scanner) {
        assertTrue(AppHost.waitFor(() -> shownDialog(R.id.done_btn) != null, 10000));
        // The dialog found inside the wait isn't kept, so it is looked up again.
        Dialog summary = shownDialog(R.id.done_btn);
        assertTrue(AppHost.texts(summary.getWindow().getDecorView()).contains(scanner.getString(R.string.proceed_payment)));
        summary.findViewById(R.id.done_btn).performClick();
    }

    /** The showing dialog that has this view, or null. */
    protected static Dialog shownDialog(int id) {
        Dialog d = AppHost.latestDialog();
        // Only the latest dialog is considered. An older one still showing beneath it is never
        // returned.
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    /** Waits for the dialog with this message and checks that it came once. */
    protected static void assertOneDialog(String message) {
        assertTrue(message, AppHost.waitFor(() -> dialogsSaying(message) > 0, 10000));
        // A condition of false never holds, so this just lets 300 ms pass for a second copy of the
        // dialog to appear.
        AppHost.waitFor(() -> false, 300);
        assertEquals(message, 1, dialogsSaying(message));
    }

    private static long dialogsSaying(String message) {
        // getShownDialogs keeps every dialog shown in the test, dismissed or not, so a message
        // shown twice counts 2.
        return ShadowDialog.getShownDialogs().stream().filter(d -> AppHost.texts(d.getWindow().getDecorView()).contains(message)).count();
    }
}
