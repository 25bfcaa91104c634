/*
 * Pays a store's QR invoice from the wallet and checks that bad scans are refused, using screen
 * helpers inherited from WalletScreens. Each test logs in with an account whose home screen must
 * show the given balance, opens a ScannerActivity, feeds it a scanned text with scan and confirms
 * with proceed. On success, PaymentActivity is followed from its started intent and the shared
 * FrontEngine wallet is checked. Refusals are checked through the single dialog each one shows.
 * Camera permission prompts are checked both from the menu's Scan row and from the Topup scanner.
 */
package com.app.zapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A scanned store QR code is paid from the wallet (ScannerActivity, its summary, PaymentActivity). */
@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest extends WalletScreens {

    @Test
    public void scannedStoreQrCodeIsPaidFromTheWallet() throws Exception {
        // The third argument is the balance the home screen must show once logged in.
        home("03001234567", "123456", "Rs 5,000.00");
        // without the camera the menu's Scan asks for it first and opens nothing
        scanRow().performClick();
        // Accepting the prompt only requests the permission; no scanner is opened.
        AppHost.latestDialog().findViewById(R.id.yes_btn).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", AppHost.nextStarted(1000).getAction());
        // Within 300 ms nothing further is started, so no scanner follows the permission request.
        assertEquals(null, AppHost.nextStarted(300));

        ScannerActivity scanner = payScanner();
        // The pay scanner's type tells ScannerActivity to treat a scan as a wallet payment.
        assertEquals("ScanQR_PayByWallet", scanner.type);
        scan(scanner, "QR5001");
        proceed(scanner);

        Intent next = AppHost.nextStarted(10000);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        PaymentActivity payment = (PaymentActivity) AppHost.follow(next);
        List<String> texts = AppHost.texts(payment.getWindow().getDecorView());
        // Each expected text is checked separately, and the failure message lists all the texts on
        // the screen.
        for (String t : new String[]{"Payment successful", "Success", "Wallet", "PKR 250.00", "Fresh Mart", "201"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // 5,000 − 250 = 4,750 left in the wallet.
        assertEquals(4750.0, FrontEngine.ourInstance.user.getWalletModel().amount, 0);

        // the store's QR invoice is paid now: scanned again, it is refused
        scanner = payScanner();
        scan(scanner, "QR5001");
        proceed(scanner);
        // A second payment of the same invoice is refused, and the balance stays at 4,750.
        assertOneDialog("This invoice is already paid.");
        assertEquals(4750.0, FrontEngine.ourInstance.user.getWalletModel().amount, 0);
    }

    @Test
    public void textsThatArentAPaymentAndAmountsAboveTheBalanceAreRefused() throws Exception {
        home("03331234567", "654321", "Rs 150.00");
        // the home card's Topup scanner reads a voucher code; it asks for the camera first on a
        // device where the app may not write system settings (Robolectric allows every app-op)
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), main.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Topup opens a dialog that chooses which kind of top-up scanner to open.
        main.findViewById(R.id.topup).performClick();
        AppHost.latestDialog().findViewById(R.id.select_type_ktb).performClick();
        ScannerActivity scanner = (ScannerActivity) AppHost.follow(AppHost.nextStarted(5000));
        assertEquals("TopUp", scanner.type);
        // Accepts the scanner's own camera prompt, which leads to the permission request.
        AppHost.latestDialog().findViewById(R.id.yes_btn).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", AppHost.nextStarted(1000).getAction());
        String[] asked = shadowOf(scanner).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Calls the result handler directly; a new int array is all zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED, so every permission counts as granted.
        scanner.onRequestPermissionsResult(35, asked, new int[asked.length]);
        scan(scanner, "NOSUCHCODE");
        // An unknown voucher code is refused with a single dialog.
        assertOneDialog("This voucher code is not valid.");

        scanner = payScanner();
        // A text that is not a payment code is refused before anything else happens.
        scan(scanner, "hello");
        assertOneDialog(scanner.getString(R.string.please_scan_valid_qr_code));

        // the store's Rs 250 invoice with Rs 150 in the wallet
        scanner = payScanner();
        scan(scanner, "QR5001");
        proceed(scanner);
        // 250 is more than the 150 in the wallet, so the payment is refused and the balance is
        // unchanged.
        assertOneDialog("Your wallet balance is not enough for this payment.");
        assertEquals(150.0, FrontEngine.ourInstance.user.getWalletModel().amount, 0);
    }
}
