/*
 * Checks the My Quote List as a customer and as a salesman. openMyQuotes logs in and opens the
 * list from the drawer, the QuoteScreens helpers find rows by stone info and read or tap their
 * views, and quote reads the stored row so each screen action can be checked against what the
 * service saved. The customer test changes a quote and then deletes it, waiting after each step
 * for the toast and for the list to show the new state.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.QuoteScreens.row;
import static com.selnemex.finestardiamond.QuoteScreens.rows;
import static com.selnemex.finestardiamond.QuoteScreens.tap;
import static com.selnemex.finestardiamond.QuoteScreens.text;
import static com.selnemex.finestardiamond.QuoteScreens.yes;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

public class MyQuotesTest extends AppTest {
    private ListView openMyQuotes(String user, String password) {
        NavigationActivity home = logIn(user, password);
        openDrawerRow(home, home.getString(R.string.My_Quote_List));
        return home.findViewById(R.id.listMyQuote);
    }

    private Map<String, Object> quote(String packet, int userId) throws Exception {
        // Packet and user are bound as query parameters; get(0) throws if no quote matches, so a
        // missing quote fails the test here.
        return service.query("SELECT * FROM quotes WHERE PACKET_NO = ? AND USER_ID = ?", packet, userId).get(0);
    }

    /** The customer changes a pending quote to 1 below the stone's discount, then deletes it; the list shows each. */
    @Test
    public void customerChangesAndDeletesAPendingQuote() throws Exception {
        ListView list = openMyQuotes("customer", "cust123");
        // The customer has five quotes in the seeded data.
        assertEquals(5, rows(list).size());

        View pending = row(list, R.id.txtStoneInfo, "10010001");
        assertEquals("PENDING", text(pending, R.id.txtStatus));
        // The edit icon shows the spinner and save button that are used next.
        tap(pending, R.id.imgEdit);
        ((Spinner) pending.findViewById(R.id.spQuote)).setSelection(1);
        // Saving sends the spinner position chosen just before, position 1.
        tap(pending, R.id.btnEditSave);
        waitUntil(() -> "Quote Disc updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The saved row for user 3 keeps the previous value in OLD_QUOTE.
        Map<String, Object> changed = quote("10010001", 3);
        // BigDecimal.equals also compares scale, so the stored values must come back with two
        // decimals.
        assertEquals(new BigDecimal("-26.50"), changed.get("QUOTE"));
        assertEquals(new BigDecimal("-27.00"), changed.get("OLD_QUOTE"));
        // After one change the edit icon is hidden; waiting on it also waits for the row to be
        // rebuilt.
        waitUntil(() -> row(list, R.id.txtStoneInfo, "10010001").findViewById(R.id.imgEdit).getVisibility() == View.GONE);
        // The row shows the new discount without the trailing zero, then the price per carat with
        // grouping and two decimals.
        assertEquals("-26.5 | 8,820.00", text(row(list, R.id.txtStoneInfo, "10010001"), R.id.txtQuoteDiscPricePerCts));

        tap(row(list, R.id.txtStoneInfo, "10010001"), R.id.imgDelete);
        // yes() confirms the delete question.
        yes();
        waitUntil(() -> "Quote deleted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting marks the quote REMOVE instead of dropping its row, since quote still finds it.
        assertEquals("REMOVE", quote("10010001", 3).get("ORDER_STATUS"));
        waitUntil(() -> "REMOVE".equals(text(row(list, R.id.txtStoneInfo, "10010001"), R.id.txtStatus)));
        View removed = row(list, R.id.txtStoneInfo, "10010001");
        // A removed quote is labelled as cancelled by the customer and loses its delete icon.
        assertEquals("Quote Cancelled By Customer", text(removed, R.id.txtQuoteExpired));
        assertEquals(View.GONE, removed.findViewById(R.id.imgDelete).getVisibility());
    }

    /** Only a pending quote not yet changed can be changed; decided quotes carry their label and no actions. */
    @Test
    public void onlyUnchangedPendingQuotesOfferChanges() {
        ListView list = openMyQuotes("customer", "cust123");
        View changedOnce = row(list, R.id.txtStoneInfo, "10010004");
        // 10010004 was already changed once, so editing is hidden while deleting stays.
        assertEquals(View.GONE, changedOnce.findViewById(R.id.imgEdit).getVisibility());
        assertEquals(View.VISIBLE, changedOnce.findViewById(R.id.imgDelete).getVisibility());
        View sold = row(list, R.id.txtStoneInfo, "10010009");
        // A decided quote shows its outcome in the txtQuoteExpired view, and a confirmed one has
        // no delete icon.
        assertEquals("Quote Confirmed", text(sold, R.id.txtQuoteExpired));
        assertEquals(View.GONE, sold.findViewById(R.id.imgDelete).getVisibility());
        assertEquals("Quote Rejected", text(row(list, R.id.txtStoneInfo, "10010011"), R.id.txtQuoteExpired));
    }

    /** The salesman's list holds his customers' quotes, not those of another salesman's customer. */
    @Test
    public void salesmanSeesHisCustomersQuotes() {
        ListView list = openMyQuotes("salesman", "sales123");
        // The salesman sees five quotes, and each comes from the same customer company.
        assertEquals(5, rows(list).size());
        for (View row : rows(list)) {
            assertEquals("Smith Jewels LLC", text(row, R.id.txtCompany));
        }
    }
}
