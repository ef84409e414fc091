/*
 * Drives the bid screens end to end through the UI against the per-test web service from AppTest.
 * Each test logs in, reaches the new arrivals or My Bid screen, and waits with next for
 * BidPlaceActivity or the list that a click starts. It then acts on the rows through the
 * QuoteScreens helpers. Results are checked three ways: in the toasts, in the screen texts and in
 * the service's bids table, which bids reads directly. This shows what was stored, not only what
 * was displayed.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.QuoteScreens.row;
import static com.selnemex.finestardiamond.QuoteScreens.rows;
import static com.selnemex.finestardiamond.QuoteScreens.tap;
import static com.selnemex.finestardiamond.QuoteScreens.text;
import static com.selnemex.finestardiamond.QuoteScreens.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selnemex.finestardiamond.Activity.BidPlaceActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BidTest extends AppTest {
    /** From the dashboard's new arrivals, the stone selected and "Bid" tapped: the bid screen (after LOCK_BLID). */
    private BidPlaceActivity bidOn(String user, String password, String packet) {
        NavigationActivity home = logIn(user, password);
        click(home, R.id.lout_NewArrival);
        NavigationActivity arrivals = next(NavigationActivity.class);
        ListView list = StockScreens.results(arrivals);
        // The row is picked by the packet number it shows, and tapping it selects the stone; only
        // then is Bid tapped.
        tap(row(list, R.id.txtPacketNo, packet), R.id.loutListRaw);
        click(arrivals, R.id.loutBidStone);
        return next(BidPlaceActivity.class);
    }

    private List<Map<String, Object>> bids(String packet) throws Exception {
        // Reads the rows under USER_ID 3, the user the tests log in as "customer". SRNO order puts
        // rows in the order they were stored, so the last placed bid is the later index.
        return service.query("SELECT * FROM bids WHERE USER_ID = 3 AND PACKET_NO = ? ORDER BY SRNO", packet);
    }

    /** The customer raises the price by one step (+20 $/ct) and places the bid; it is live in the service. */
    @Test
    public void customerPlacesABidOnANewArrival() throws Exception {
        BidPlaceActivity bid = bidOn("customer", "cust123", "10020001");
        ListView list = bid.findViewById(R.id.listResult);
        View stone = rows(list).get(0);
        // The price starts at the stone's price per carat. One plus step adds 20: 5,772.00 + 20 =
        // 5,792.00, with the discount recomputed to -25.74.
        assertEquals("5,772.00", text(stone, R.id.txtBidPricePerCts));
        tap(stone, R.id.btnPlus);
        stone = rows(list).get(0);
        assertEquals("5,792.00", text(stone, R.id.txtBidPricePerCts));
        assertEquals("-25.74", text(stone, R.id.txtBidDiscount));
        click(bid, R.id.btnAddToQuoteList);
        waitUntil(() -> "Bid placed successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bid.isFinishing());
        List<Map<String, Object>> rows = bids("10020001");
        // After placing, the packet holds two rows. The asserted price and discount sit in the
        // second row in SRNO order.
        assertEquals(2, rows.size());
        assertEquals(new BigDecimal("5792.00"), rows.get(1).get("BID_PRICE_CTS"));
        assertEquals(new BigDecimal("-25.74"), rows.get(1).get("BID_DISC"));
    }

    /** For a customer without a final discount the summary's final amount is the bid total less the new arrivals' 1 %. */
    @Test
    public void bidSummaryWithoutFinalDiscountStartsFromTheBidTotal() throws Exception {
        // The discount is cleared in the service before logging in, so the session fetched at
        // log-in has no final discount. The totals check the arithmetic: 0.9 ct × 5,772 =
        // 5,194.80, and less 1 % is 5,142.852, shown as 5,142.85.
        service.update("UPDATE users SET FINAL_DISC = '' WHERE USER_NAME = 'customer'");
        BidPlaceActivity bid = bidOn("customer", "cust123", "10020001");
        View screen = bid.getWindow().getDecorView();
        assertEquals("Amount : 5,194.80", text(screen, R.id.txtTotalAmount));
        assertEquals("Amount : 5,142.85", text(screen, R.id.txtFinalTotalAmount));
    }

    /** A step is taken on a device whose locale writes a decimal comma. */
    @Test
    public void bidStepsInACommaLocale() throws Exception {
        // The JVM default locale is shared by later tests, so it is saved here and restored in the
        // finally block, even when an assertion fails.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            BidPlaceActivity bid = bidOn("customer", "cust123", "10020001");
            tap(rows(bid.findViewById(R.id.listResult)).get(0), R.id.btnPlus);
            // The discount is the same -25.74 as in the plus-step test, written with a decimal
            // comma. This shows the step is computed and formatted under a German locale.
            assertEquals("-25,74", text(rows(bid.findViewById(R.id.listResult)).get(0), R.id.txtBidDiscount));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The price can't go below the stone's price per carat, and a user without bidding rights gets no bid screen. */
    @Test
    public void bidsBelowThePriceOrWithoutRightsAreRefused() throws Exception {
        BidPlaceActivity bid = bidOn("customer", "cust123", "10020001");
        tap(rows(bid.findViewById(R.id.listResult)).get(0), R.id.btnMinus);
        // The starting 5,772 is the floor, so a single minus step already goes below it and is
        // refused with this toast.
        assertEquals("Bid price/cts can not be less than 5772.0", ShadowToast.getTextOfLatestToast());

        NavigationActivity home = logIn("customer2", "cust234");
        click(home, R.id.lout_NewArrival);
        NavigationActivity arrivals = next(NavigationActivity.class);
        tap(row(StockScreens.results(arrivals), R.id.txtPacketNo, "10020001"), R.id.loutListRaw);
        click(arrivals, R.id.loutBidStone);
        waitUntil(() -> "You can not place bid on this stone.".equals(ShadowToast.getTextOfLatestToast()));
        // Null means no activity was started after the refusal, so no bid screen opened for
        // customer2.
        assertEquals(null, shadowOf(arrivals).getNextStartedActivity());
    }

    private NavigationActivity openMyBid() {
        NavigationActivity home = logIn("customer", "cust123");
        click(home, R.id.loutBidLIst);
        return next(NavigationActivity.class);
    }

    /** My Bid shows the live bid with the session countdown; editing it raises the bid, and the list reloads. */
    @Test
    public void customerEditsHisLiveBid() throws Exception {
        NavigationActivity myBid = openMyBid();
        ListView list = myBid.findViewById(R.id.listMyBid);
        assertEquals(1, rows(list).size());
        // The countdown may first read empty or "00" before the session time arrives. The wait
        // skips both cases before checking the hours.
        waitUntil(() -> !"00".equals(text(myBid.findViewById(R.id.loutTimer), R.id.txtHours))
                && !text(myBid.findViewById(R.id.loutTimer), R.id.txtHours).isEmpty());
        assertEquals("02", text(myBid.findViewById(R.id.loutTimer), R.id.txtHours));

        tap(row(list, R.id.txtStoneInfo, "10020002"), R.id.imgEdit);
        BidPlaceActivity bid = next(BidPlaceActivity.class);
        ListView stones = bid.findViewById(R.id.listResult);
        assertEquals("7,624.00", text(rows(stones).get(0), R.id.txtBidPricePerCts));
        tap(rows(stones).get(0), R.id.btnPlus);
        click(bid, R.id.btnAddToQuoteList);
        waitUntil(() -> "Bid placed successfully.".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> edited = bids("10020002").get(0);
        // Editing raises the existing row from 7,624 by one step to 7,644. HISTORYCNT 2 on the
        // same first row shows the edit was counted on it.
        assertEquals(new BigDecimal("7644.00"), edited.get("BID_PRICE_CTS"));
        assertEquals(2, edited.get("HISTORYCNT"));

        // Robolectric does not hand the finished bid screen's result back to My Bid by itself. The
        // test delivers RESULT_OK by hand, and that is what makes the list reload.
        shadowOf(myBid).receiveResult(new Intent(myBid, BidPlaceActivity.class), Activity.RESULT_OK, new Intent());
        waitUntil(() -> text(row(list, R.id.txtStoneInfo, "10020002"), R.id.txtBIDDiscPricePerCts).contains("7,644.00"));
    }

    /** History shows the bids of the last seven days; a wider range picked in the date dialog shows the older one too. */
    @Test
    public void bidHistoryFollowsTheDateRange() throws Exception {
        NavigationActivity myBid = openMyBid();
        ListView list = myBid.findViewById(R.id.listMyBid);
        assertEquals(1, rows(list).size());
        click(myBid, R.id.rbBidHistory);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // In the history view the rows show no delete icon.
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.imgDelete).getVisibility());

        EditText to = myBid.findViewById(R.id.edtBidToDate);
        click(myBid, R.id.edtBidFromDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd");
        // The From picker cannot go past the date shown in To; both are compared in the screen's
        // yyyy-MMM-dd form.
        assertEquals(to.getText().toString(), format.format(picker.getDatePicker().getMaxDate()));
        Calendar from = Calendar.getInstance();
        // Going 13 days back widens the range past seven days, enough to take in the older bid.
        // After the search the count goes from 2 to 3.
        from.add(Calendar.DAY_OF_YEAR, -13);
        picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(format.format(from.getTime()), ((EditText) myBid.findViewById(R.id.edtBidFromDate)).getText().toString());
        click(myBid, R.id.imgSearch);
        waitUntil(() -> list.getAdapter().getCount() == 3);
    }

    /** Deleting the live bid takes it out of the service and the list. */
    @Test
    public void customerDeletesHisLiveBid() throws Exception {
        NavigationActivity myBid = openMyBid();
        ListView list = myBid.findViewById(R.id.listMyBid);
        tap(row(list, R.id.txtStoneInfo, "10020002"), R.id.imgDelete);
        // Answers Yes in the confirmation that the delete icon opens; without it nothing is
        // deleted.
        yes();
        waitUntil(() -> "Bid deleted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bids("10020002").isEmpty());
        // This was the only live bid, so the emptied list is hidden rather than shown empty.
        waitUntil(() -> list.getVisibility() == View.GONE);
    }
}
