/*
 * Checks the fee list for logged-in students against the sample data. It covers the row and pay
 * status of each invoice and which taps open the invoice screen. It also covers the toast and the
 * return home when a student has no fees.
 */
package hari.app.safases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class P_View_Fee1Test extends ServerTest {

    /**
     * The wait is needed because the adapter is set only once the background fetch returns.
     */
    private P_View_Fee1 openFees() throws Exception {
        login("1");
        P_View_Fee1 screen = Robolectric.setupActivity(P_View_Fee1.class);
        waitFor(() -> screen.lv_fee_type.getAdapter() != null);
        return screen;
    }

    /**
     * Builds the row view itself and passes it to performItemClick with the position as the id, as
     * a real tap on that row would.
     */
    private View tap(P_View_Fee1 screen, int position) {
        ListView list = screen.lv_fee_type;
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return row;
    }

    @Test
    public void feeListShowsEachInvoiceWithItsPayStatus() throws Exception {
        P_View_Fee1 screen = openFees();
        // Position 0 is a header, so three invoices give four rows.
        assertEquals(1 + 3, screen.lv_fee_type.getAdapter().getCount());
        String[] status = {"Paid", "Partially Paid", "Not Paid"};
        for (int i = 0; i < status.length; i++) {
            // Invoice i+1 sits at list position i+1, after the header: INV1 is Paid, INV2
            // Partially Paid and INV3 Not Paid.
            View row = screen.lv_fee_type.getAdapter().getView(i + 1, null, screen.lv_fee_type);
            assertEquals("INV" + (i + 1), ((TextView) row.findViewById(R.id.tv_invo_id)).getText().toString());
            assertEquals(status[i], ((TextView) row.findViewById(R.id.tv_invo_pay_stat)).getText().toString());
        }
    }

    @Test
    public void paidInvoiceOpensItsDetails() throws Exception {
        P_View_Fee1 screen = openFees();
        tap(screen, 1);
        // The started intent is handed to a real P_view_fee2, so what the invoice screen receives
        // is checked, not just the target class.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(P_view_fee2.class.getName(), details.getComponent().getClassName());
        P_view_fee2 invoice = Robolectric.buildActivity(P_view_fee2.class, details).setup().get();
        assertEquals("Invoice : INV1", ((TextView) invoice.findViewById(R.id.tv_invoice)).getText().toString());
        assertEquals("Status : Paid", ((TextView) invoice.findViewById(R.id.tv_status)).getText().toString());
        // 5000 is INV1's amount in the sample data.
        assertEquals("Amount : 5000", ((TextView) invoice.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void notPaidInvoiceOnlyToastsAndTheHeaderDoesNothing() throws Exception {
        P_View_Fee1 screen = openFees();
        // Position 3 is INV3, which is Not Paid.
        tap(screen, 3);
        assertEquals("Fee not paid fully or partially", ShadowToast.getTextOfLatestToast());
        tap(screen, 0);
        // Neither tap started an activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // The only toast is the not-paid one, so the header tap showed nothing.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void studentWithoutFeesGoesBackHome() throws Exception {
        // User 9 has no fees in the sample data.
        login("9");
        P_View_Fee1 screen = Robolectric.setupActivity(P_View_Fee1.class);
        // The screen finishes itself; the home screen is then expected as the next started
        // activity.
        waitFor(screen::isFinishing);
        assertEquals("Fee Not Fetched", ShadowToast.getTextOfLatestToast());
        assertEquals(P_homeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
