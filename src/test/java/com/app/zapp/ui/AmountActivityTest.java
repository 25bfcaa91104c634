/*
 * Drives voucher top-up end to end using helpers inherited from WalletScreens: home sets up the
 * main screen, voucherTopUp opens AmountActivity and submit enters a code. The first test follows
 * each started intent by hand, from AmountActivity to ThankYouActivity and back to a rebuilt
 * MainActivity. The second test checks the three refusals and that a voucher credits the wallet
 * only once.
 */
package com.app.zapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** Top-up by voucher code, AmountActivity then ThankYouActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AmountActivityTest extends WalletScreens {

    @Test
    public void voucherTopUpRaisesTheBalanceAndTheHomeScreenFollows() throws Exception {
        home("03001234567", "123456", "Rs 5,000.00");
        AmountActivity amount = voucherTopUp();
        assertEquals(amount.getString(R.string.voucher_code), amount.binding.pinVerNameTxt.getText().toString());
        submit(amount, "TOPUP500");

        // The top-up answer comes back asynchronously, so the test waits for the next started
        // intent rather than reading it at once.
        Intent next = AppHost.nextStarted(10000);
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Rs 500 has been added to your wallet.", next.getStringExtra("message"));
        ThankYouActivity thanks = (ThankYouActivity) AppHost.follow(next);
        // The starting 5,000.00 plus the 500 voucher gives the 5,500.00 shown in the Amount row.
        assertEquals(List.of("Top up", "Amount\nRs 5,500.00", "Completed"), AppHost.texts(thanks.binding.getRoot()));

        // after 1.7 s the thank-you screen returns home, where the new balance shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        Intent home = AppHost.nextStarted(1000);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Robolectric records started intents without launching them, so the old MainActivity is
        // torn down and a new one is built from the recorded intent.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        main = controller.get();
        AppHost.onTop(main);
        // Both the top total and the action bar amount must reach 5,500.00; the balance can arrive
        // after setup, hence the polling.
        assertTrue(AppHost.waitFor(() -> "Rs 5,500.00".equals(text(main, R.id.top_wallet_total))
                && "Rs 5,500.00".equals(text(main, R.id.action_bar_wallet_amount)), 10000));
    }

    @Test
    public void emptyUnknownAndUsedVoucherCodesAreRefusedWithTheirMessage() throws Exception {
        home("03001234567", "123456", "Rs 5,000.00");
        AmountActivity amount = voucherTopUp();
        String topUpPath = "ewallet/profile/wal-1001/topup_by_voucher";

        submit(amount, "");
        assertOneDialog(amount.getString(R.string.please_enter_voucher_code));
        // An empty code is refused in the app itself, so no request reaches the top-up path and no
        // session header is recorded for it.
        assertNull(host.server.lastHeader(topUpPath, "X-P3-mWallet-Session-Token"));

        submit(amount, "NOSUCHCODE");
        assertOneDialog("This voucher code is not valid.");

        // a voucher credits the wallet once
        submit(amount, "TOPUP500");
        assertEquals(ThankYouActivity.class.getName(), AppHost.nextStarted(10000).getComponent().getClassName());
        // The repeated code reaches the server this time and is refused, and the balance stays at
        // 5,500 rather than 6,000.
        submit(amount, "TOPUP500");
        assertOneDialog("This voucher has already been used.");
        assertEquals(5500.0, FrontEngine.ourInstance.user.getWalletModel().amount, 0);
    }
}
