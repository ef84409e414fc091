/*
 * Drives the customer's quote flow through the app's screens and then checks what reached the
 * quotes table through `service`. Each test logs in, finds stones by packet search or the new
 * arrivals tile, selects them and opens AddToQuoteActivity, where a quote is chosen per stone and
 * sent through a confirmation dialog. The order matters: the quote screen only lists stones
 * selected on the result list, and its totals and per-stone quotes must be set before the send
 * button is pressed. Database rows are read back by the customer's USER_ID 3 and the packet
 * number.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.ActionScreens.answer;
import static com.selnemex.finestardiamond.ActionScreens.message;
import static com.selnemex.finestardiamond.ActionScreens.row;
import static com.selnemex.finestardiamond.ActionScreens.searchPackets;
import static com.selnemex.finestardiamond.ActionScreens.select;
import static com.selnemex.finestardiamond.ActionScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.selnemex.finestardiamond.Activity.AddToQuoteActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Map;

public class QuoteRequestTest extends AppTest {
    /**
     * Customer quotes a stone in India (no location question) 0.50 below its discount: the quote is pending
     * for his company, priced at the quoted discount.
     */
    @Test
    public void quoteStone() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        click(result, R.id.loutQuoteAdd);
        AddToQuoteActivity quote = next(AddToQuoteActivity.class);
        click(quote, R.id.chkSelectAll);
        ListView stones = quote.findViewById(R.id.listResult);
        ((Spinner) stones.getChildAt(0).findViewById(R.id.spQuote)).setSelection(1);
        // Lets the spinner's selection reach the screen on the main looper before the send button
        // reads it.
        ActionScreens.idle();
        click(quote, R.id.btnAddToQuoteList);
        // The confirmation appears only after the send, so the test waits for a dialog holding
        // btnQuoteStone.
        Dialog dialog = ActionScreens.waitForDialog(R.id.btnQuoteStone);
        ActionScreens.type(dialog, R.id.edtComments, "Best price please");
        // The success toast is the one raised by pressing the dialog's quote button, with the
        // comment already typed in.
        assertEquals(quote.getString(R.string.Msg_Suc_Add_To_Quote), toast(() -> ActionScreens.click(dialog, R.id.btnQuoteStone)));
        // RESULT_OK is what the quote screen hands back once the quote is saved.
        assertEquals(Activity.RESULT_OK, shadowOf(quote).getResultCode());

        // Newest first by SRNO, so the row just written for customer 3 wins over any older quote
        // of this stone.
        Map<String, Object> saved = row(service, "SELECT * FROM quotes WHERE PACKET_NO = '10010006' AND USER_ID = 3 ORDER BY SRNO DESC");
        // BigDecimal.equals compares scale too, so the stored quote and price must carry exactly
        // two decimals.
        assertEquals(new BigDecimal("-30.50"), saved.get("QUOTE"));
        assertEquals(new BigDecimal("7992.50"), saved.get("QUOTE_PRICE_CTS"));
        assertTrue(saved.get("QDAY").equals(24) || saved.get("QDAY").equals(4));
        assertEquals("PENDING", saved.get("ORDER_STATUS"));
        assertEquals("Smith Jewels LLC", saved.get("COMPANY_NAME"));
    }

    /**
     * From the new arrivals, for a customer without a final discount: the summary counts every stone, shown or not;
     * with all quoted 1 % lower, the title names the arrivals' extra 1 %, the final amount is the quoted total less
     * it, and each stage badge, on a recycled row too, has its stage's colour.
     */
    @Test
    public void quoteFromNewArrivals() throws Exception {
        // An empty FINAL_DISC makes this customer one without a final discount.
        service.update("UPDATE users SET FINAL_DISC = '' WHERE USER_NAME = 'customer'");
        // Moving the second stone to stage B gives the two stones different stage badges to tell
        // apart.
        service.update("UPDATE STOCK SET INT_STAGE = 'B' WHERE PACKET_NO = '10020002'");
        NavigationActivity home = logIn("customer", "cust123");
        click(home, R.id.lout_NewArrival);
        NavigationActivity arrivals = next(NavigationActivity.class);
        // Waits for the arrivals list to load before its rows are selected.
        StockScreens.results(arrivals);
        select(arrivals, "10020001", "10020002");
        click(arrivals, R.id.loutQuoteAdd);
        AddToQuoteActivity quote = next(AddToQuoteActivity.class);
        View screen = quote.getWindow().getDecorView();
        // Before any quote is chosen the summary already counts both selected stones and their
        // amount.
        assertEquals("2", QuoteScreens.text(screen, R.id.txtTotalPcs));
        assertEquals("Amount : 14,976.00", QuoteScreens.text(screen, R.id.txtTotalAmount));
        click(quote, R.id.chkSelectAll);
        ActionScreens.idle();
        // Choosing quotes for all stones fills the final-discount title with the extra arrivals
        // text.
        assertTrue(QuoteScreens.text(screen, R.id.txtFinalDiscountTitle).contains(quote.getString(R.string.and_also_the_additional0_5)));
        assertEquals("Amount : 14,629.33", QuoteScreens.text(screen, R.id.txtFinalTotalAmount));

        ListView stones = quote.findViewById(R.id.listResult);
        // Starts with no view so the first call inflates a fresh row.
        View row = null;
        for (int i = 0; i < 2; i++) {
            // Feeding the previous row back as the convert view makes the adapter rebind it for
            // the second stone, so a badge colour left over from the first row would show here.
            row = stones.getAdapter().getView(i, row, stones);
            // 10020001 keeps stage A; the other stone was set to B above.
            int stage = "10020001".equals(QuoteScreens.text(row, R.id.txtPacketNo)) ? R.color.A : R.color.B;
            assertEquals(quote.getColor(stage), ((GradientDrawable) row.findViewById(R.id.txtStage).getBackground()).getColor().getDefaultColor());
        }
    }

    /** Without a quote chosen for a stone nothing is sent. */
    @Test
    public void quoteNeedsDiscount() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        click(result, R.id.loutQuoteAdd);
        AddToQuoteActivity quote = next(AddToQuoteActivity.class);
        // No spinner was touched, so pressing send gives the Msg_Raw_Quote toast instead of the
        // dialog.
        assertEquals(quote.getString(R.string.Msg_Raw_Quote), toast(() -> click(quote, R.id.btnAddToQuoteList)));
        // No quotes row for customer 3 and this packet proves nothing was sent.
        assertTrue(service.query("SELECT SRNO FROM quotes WHERE USER_ID = 3 AND PACKET_NO = ?", "10010006").isEmpty());
    }

    /** A stone outside India asks first; Quit stops the quote. */
    @Test
    public void quitAtLocationQuestionStopsQuote() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010002");
        select(result, "10010002");
        click(result, R.id.loutQuoteAdd);
        AddToQuoteActivity quote = next(AddToQuoteActivity.class);
        click(quote, R.id.chkSelectAll);
        click(quote, R.id.btnAddToQuoteList);
        // The location question is an AlertDialog shown after the send, so the test waits for it.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // The question names each packet with its location in parentheses.
        assertTrue(message(), message().contains("10010002 (HONGKONG)"));
        // The negative answer is the Quit choice.
        answer(false);
        assertTrue(service.query("SELECT SRNO FROM quotes WHERE USER_ID = 3 AND PACKET_NO = ?", "10010002").isEmpty());
        // No showing dialog holds btnQuoteStone, so the confirmation step never opened.
        assertEquals(0, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.btnQuoteStone) != null).count());
    }
}
