/*
 * Exercises the confirm flow for a customer and a salesman, checking both what the device shows
 * and what the service stores. Each test searches a packet, selects it, opens the confirm dialog
 * and fills it through the ActionScreens helpers. The toast text on submit is compared with an
 * order number read back as the highest TRANS_NO in confirmations, so that query has to run after
 * the submit. Rows of STOCK and confirmations are then read through the service to check the saved
 * fields, and the confirm list is opened to find the packet there.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.ActionScreens.answer;
import static com.selnemex.finestardiamond.ActionScreens.message;
import static com.selnemex.finestardiamond.ActionScreens.openList;
import static com.selnemex.finestardiamond.ActionScreens.pick;
import static com.selnemex.finestardiamond.ActionScreens.row;
import static com.selnemex.finestardiamond.ActionScreens.searchPackets;
import static com.selnemex.finestardiamond.ActionScreens.select;
import static com.selnemex.finestardiamond.ActionScreens.text;
import static com.selnemex.finestardiamond.ActionScreens.toast;
import static com.selnemex.finestardiamond.StockScreens.packets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConfirmTest extends AppTest {
    /**
     * Fixed once when the class loads, in the same MM/dd/yyyy form that SHIP_DATE is compared in.
     */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

    /** Customer confirms a stone in Belgium, agrees to the location notice, invoice today: it is sold to him. */
    @Test
    public void customerConfirmsStone() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010004");
        select(result, "10010004");
        click(result, R.id.loutConfirm);
        // For this stone a location notice comes first; its message must name the packet and its
        // country before the positive answer lets the confirm dialog go on.
        answerLocation("10010004 (BELGIUM)");
        Dialog confirm = ActionScreens.waitForDialog(R.id.edtInvoiceDate);
        ActionScreens.click(confirm, R.id.edtInvoiceDate);
        // Choosing Today fills the invoice date, which is compared with TODAY once the row is
        // saved.
        pick(home.getString(R.string.Today));
        // The text of the toast raised by the submit must carry the newest order number and the
        // packet.
        String done = toast(() -> ActionScreens.click(confirm, R.id.btnSubmit));
        assertEquals("Order no. " + lastOrder() + ": 10010004\n" + home.getString(R.string.PacketNo_Confirmed), done);

        Map<String, Object> stone = row(service, "SELECT STATUS, CONFIRMED_BY FROM STOCK WHERE PACKET_NO = '10010004'");
        assertEquals(0, stone.get("STATUS"));
        assertEquals(3, stone.get("CONFIRMED_BY"));
        assertEquals(TODAY, row(service, "SELECT SHIP_DATE FROM confirmations WHERE PACKET_NO = '10010004'").get("SHIP_DATE"));
        // Waits for the result screen's empty message to show before opening the confirm list from
        // home.
        waitUntil(() -> result.findViewById(R.id.txtEmptyMessage).getVisibility() == View.VISIBLE);
        assertTrue(packets(openList(home, R.string.My_Confirm_List)).contains("10010004"));
    }

    /** Without an invoice date the customer's confirm is refused on the device. */
    @Test
    public void customerConfirmNeedsInvoiceDate() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        click(result, R.id.loutConfirm);
        // Submitting with the date left blank must raise the invoice-date message, and the
        // unchanged STATUS of 1 shows the stone was not confirmed in the service.
        assertEquals(home.getString(R.string.Msg_Edt_InvoiceDate), toast(() -> ActionScreens.click(ActionScreens.waitForDialog(R.id.edtInvoiceDate), R.id.btnSubmit)));
        assertEquals(1, row(service, "SELECT STATUS FROM STOCK WHERE PACKET_NO = '10010006'").get("STATUS"));
    }

    /** Salesman confirms for a client with broker, India, Advance (bank rate fetched), bill type, source of sale and invoice date. */
    @Test
    public void salesmanConfirmsForClient() throws Exception {
        NavigationActivity home = logIn("salesman", "sales123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        click(result, R.id.loutConfirm);
        Dialog confirm = ActionScreens.waitForDialog(R.id.autoTxtCountry);
        // Typing waits until both suggestion adapters are set on the broker and company boxes.
        waitUntil(() -> ((AutoCompleteTextView) confirm.findViewById(R.id.autoTxtBroker)).getAdapter() != null
                && ((AutoCompleteTextView) confirm.findViewById(R.id.autoTxtCompany)).getAdapter() != null);
        ActionScreens.type(confirm, R.id.autoTxtCompany, "Shah Gems");
        ActionScreens.type(confirm, R.id.autoTxtBroker, "Mehul Shah");
        ActionScreens.type(confirm, R.id.autoTxtCountry, "INDIA");
        ActionScreens.click(confirm, R.id.edtTerms);
        // Picking Advance is followed by a bank-rate fetch that arrives later, so the rate field
        // is polled until it reads the expected 83.25.
        pick(home.getString(R.string.Advance));
        waitUntil(() -> text(confirm, R.id.edtTermsWithBankRate).equals("83.25"));
        ActionScreens.click(confirm, R.id.edtBillType);
        pick("Rupee Bill");
        ActionScreens.click(confirm, R.id.edtSourceOfSale);
        pick("RAPNET OK");
        ActionScreens.click(confirm, R.id.edtInvoiceDate);
        pick(home.getString(R.string.Tomorrow));
        String done = toast(() -> ActionScreens.click(confirm, R.id.btnSubmit));
        assertEquals("Order no. " + lastOrder() + ": 10010006\n" + home.getString(R.string.PacketNo_Confirmed), done);

        // The typed company and country are stored as text, while the broker is stored as its
        // sequence "502" and not as the typed name.
        Map<String, Object> saved = row(service, "SELECT * FROM confirmations WHERE PACKET_NO = '10010006'");
        assertEquals(1, saved.get("USER_ID"));
        assertEquals("Shah Gems", saved.get("COMPANY_NAME"));
        assertEquals("502", saved.get("BROKER_SEQ"));
        assertEquals("INDIA", saved.get("COUNTRY_NAME"));
        assertEquals("Advance", saved.get("TERMS"));
        assertEquals("83.25", saved.get("BANK_RATE"));
        assertEquals("Rupee Bill", saved.get("BILL_TYPE"));
        assertEquals("RAPNET OK", saved.get("SOURCE_OF_SALE"));
        // Values are compared as the strings the service stores, including this flag.
        assertEquals("true", saved.get("SHIP_DIRECT"));
        // The expected date is today plus one calendar day, formatted like TODAY; adding to
        // DAY_OF_MONTH rolls over month and year ends.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(tomorrow.getTime()), saved.get("SHIP_DATE"));
        assertEquals(0, row(service, "SELECT STATUS FROM STOCK WHERE PACKET_NO = '10010006'").get("STATUS"));
        // List.of makes this an exact match: the confirm list must hold this packet and nothing
        // else.
        assertEquals(List.of("10010006"), packets(openList(home, R.string.My_Confirm_List)));
    }

    /** Picking an Indian client from the suggestions fetches the bank rate for the Advance terms the form starts with. */
    @Test
    public void salesmanPickingIndianClientGetsBankRate() {
        NavigationActivity home = logIn("salesman", "sales123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        click(result, R.id.loutConfirm);
        Dialog confirm = ActionScreens.waitForDialog(R.id.autoTxtCountry);
        AutoCompleteTextView company = confirm.findViewById(R.id.autoTxtCompany);
        waitUntil(() -> company.getAdapter() != null);
        // The suggestion's position is found by scanning the adapter from 0, so the pick below
        // matches the real list order.
        int shahGems = 0;
        while (!"Shah Gems".equals(company.getAdapter().getItem(shahGems))) {
            shahGems++;
        }
        // The drop-down is shown and the looper idled first, so that setListSelection and
        // performCompletion act on the chosen row as a tap would.
        company.showDropDown();
        ActionScreens.idle();
        company.setListSelection(shahGems);
        company.performCompletion();
        ActionScreens.idle();

        // Completing the company also fills in its country, and with the form's starting terms of
        // Advance the rate is fetched without the terms field being touched.
        assertEquals("Shah Gems", text(confirm, R.id.autoTxtCompany));
        assertEquals("INDIA", text(confirm, R.id.autoTxtCountry));
        waitUntil(() -> text(confirm, R.id.edtTermsWithBankRate).equals("83.25"));
    }

    /**
     * Returned as Object and only ever concatenated into text, so its numeric type does not
     * matter.
     */
    private Object lastOrder() throws Exception {
        return row(service, "SELECT MAX(TRANS_NO) AS N FROM confirmations").get("N");
    }

    /**
     * Waits for an AppCompat AlertDialog to be the latest dialog, checks that its message names
     * the stone, then answers yes; the message doubles as the assertion text, so a mismatch prints
     * it.
     */
    private static void answerLocation(String stone) {
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(message(), message().contains(stone));
        answer(true);
    }
}
