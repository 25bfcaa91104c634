/*
 * Builds a wallet history through the app and checks the Transactions list against it. After
 * logging in with Rs 5,000.00, the test makes a voucher top-up and a scanned QR payment. The home
 * card then opens FragmentTransactions, whose rows are compared newest first. Rows are reached
 * through row(), which scrolls each one into view, and read through texts(), which drops the date.
 * Taps then show that only a row with an invoice starts OrderSummaryActivity, which carries that
 * Invoice.
 */
package com.app.zapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.AppHost;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.ui.PaymentActivity;
import com.app.zapp.ui.ScannerActivity;
import com.app.zapp.ui.ThankYouActivity;
import com.app.zapp.ui.WalletScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home card's Transactions lists the wallet's history from the backend stand-in; a tapped order opens its summary. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTransactionsTest extends WalletScreens {

    @Test
    public void theTopUpAndPaymentJustMadeAreListedAndATappedOrderOpensItsSummary() throws Exception {
        home("03001234567", "123456", "Rs 5,000.00");
        submit(voucherTopUp(), "TOPUP500");
        // Started activities are taken from AppHost.nextStarted in order; the ThankYou screen
        // confirms the top-up finished before the payment begins.
        assertEquals(ThankYouActivity.class.getName(), AppHost.nextStarted(10000).getComponent().getClassName());
        ScannerActivity scanner = payScanner();
        scan(scanner, "QR5001");
        proceed(scanner);
        assertEquals(PaymentActivity.class.getName(), AppHost.nextStarted(10000).getComponent().getClassName());

        // This returns to the home tab so the card's main_top_rl2 is on screen to tap.
        homeTab();
        main.findViewById(R.id.main_top_rl2).performClick();
        assertTrue(AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof FragmentTransactions, 10000));
        FragmentTransactions transactions = (FragmentTransactions) main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        RecyclerView list = transactions.binding.transactionListview;
        // Three rows are expected: the opening top-up plus the two made above. Waiting on the
        // count keeps the reads below from seeing a partly loaded list.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000));
        // newest first: the payment (money out), the voucher top-up, the opening top-up by amount
        assertEquals(List.of("Paid with Wallet", "Order ID: Z5001", "-Rs 250.00", "SUCCESS"), texts(row(list, 0)));
        assertEquals(List.of("TopUP", "Order ID: Z5002", "+Rs 500.00", "SUCCESS"), texts(row(list, 1)));
        // The opening top-up's row shows the label with no id after it, which matches the missing
        // invoice checked below.
        assertEquals(List.of("TopUP", "Order ID:", "+Rs 5,000.00", "SUCCESS"), texts(row(list, 2)));

        // the opening top-up has no invoice, so a tap asks for none
        row(list, 2).findViewById(R.id.main_view).performClick();
        // A null after 500 ms means the tap started no activity.
        assertNull(AppHost.nextStarted(500));
        row(list, 0).findViewById(R.id.main_view).performClick();
        Intent summary = AppHost.nextStarted(10000);
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The summary receives the whole Invoice as a Serializable extra under MODEL; its
        // shortOrderId ties it back to the tapped row, Z5001.
        assertEquals("Z5001", ((Invoice) summary.getSerializableExtra("MODEL")).shortOrderId);
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Only rows near the visible range have view holders, so the list is scrolled first and
        // the holder awaited; the assert fails if the position is not bound within 5 seconds.
        list.scrollToPosition(position);
        assertTrue(AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row's texts without its date. */
    private static List<String> texts(View row) {
        List<String> texts = AppHost.texts(row);
        // List.remove(Object) drops only the first text equal to the date, which leaves the rest
        // of the row in order for the equality checks.
        texts.remove(((android.widget.TextView) row.findViewById(R.id.tv_trans_date)).getText().toString());
        return texts;
    }
}
