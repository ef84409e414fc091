package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.QuoteScreens.row;
import static com.selnemex.finestardiamond.QuoteScreens.rows;
import static com.selnemex.finestardiamond.QuoteScreens.tap;
import static com.selnemex.finestardiamond.QuoteScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuoteApprovalTest extends AppTest {
    private ListView openApproval(String user, String password) {
        NavigationActivity home = logIn(user, password);
        openDrawerRow(home, home.getString(R.string.Approve_Quote));
        return home.findViewById(R.id.listAdminQuote);
    }

    private Object status(String packet) {
        try {
            return service.query("SELECT ORDER_STATUS FROM quotes WHERE PACKET_NO = ?", packet).get(0).get("ORDER_STATUS");
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    /** The notice of pending quotes over the dashboard, once its counts have come, or null. */
    private static String notice(NavigationActivity home) {
        ViewGroup circle = home.findViewById(R.id.loutCircle);
        waitUntil(() -> circle.getChildCount() == 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.txtReportNo);
        return text == null ? null : text.getText().toString();
    }

    /** Whether the list, as it reloads after an answer, shows the text in that view of the packet's row. */
    private static boolean shows(ListView list, String packet, int id, String expected) {
        return rows(list).stream().anyMatch(row -> text(row, R.id.txtTitle).startsWith(packet) && expected.equals(text(row, id)));
    }

    /**
     * Approver 151 is told of the one pending quote, answers Yes (noted beside the quote), approver 124139 rejects
     * it; the customer sees it rejected, and the approver is told of nothing more.
     */
    @Test
    public void approversAnswerAndRejectAQuote() throws Exception {
        service.update("UPDATE quotes SET ORDER_STATUS = 'SOLD' WHERE PACKET_NO <> '10010001' AND ORDER_STATUS = 'PENDING'");
        NavigationActivity approver = logIn("approver", "appr151");
        assertEquals(approver.getString(R.string.Quote_Approval_Pending) + " : 1", notice(approver));
        openDrawerRow(approver, approver.getString(R.string.Approve_Quote));
        ListView list = approver.findViewById(R.id.listAdminQuote);
        View quote = row(list, R.id.txtTitle, "10010001");
        assertEquals(View.GONE, quote.findViewById(R.id.imgAdminReject).getVisibility());
        tap(quote, R.id.btnYes);
        waitUntil(() -> "SUCCESS".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Yes", service.query("SELECT ANSWER FROM quote_answers WHERE USER_ID = 151").get(0).get("ANSWER"));
        ListView first = list;
        waitUntil(() -> shows(first, "10010001", R.id.txtKapilComment, "Yes"));
        assertEquals("PENDING", status("10010001"));

        list = openApproval("approver2", "appr139");
        tap(row(list, R.id.txtTitle, "10010001"), R.id.imgAdminReject);
        ListView approvals = list;
        waitUntil(() -> "REJECT".equals(status("10010001")));
        waitUntil(() -> shows(approvals, "10010001", R.id.txtTimer, "Quote Rejected"));

        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.My_Quote_List));
        ListView mine = home.findViewById(R.id.listMyQuote);
        assertEquals("Quote Rejected", text(row(mine, R.id.txtStoneInfo, "10010001"), R.id.txtQuoteExpired));
        ShadowDialog.reset();
        assertNull(notice(logIn("approver", "appr151")));
    }

    /** Approving a stone that is not at stage A asks for the salesman and a comment first, then confirms. */
    @Test
    public void confirmingAStoneOnHoldNeedsSalesmanAndComment() throws Exception {
        ListView list = openApproval("approver2", "appr139");
        tap(row(list, R.id.txtTitle, "10010002"), R.id.imgAdminApprove);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select salesman.", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtSalesman)).setText("Ravi Mehta");
        ((EditText) dialog.findViewById(R.id.edtComments)).setText("Client collects Friday");
        dialog.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> "SUCCESS".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SOLD", status("10010002"));
        assertEquals("Ravi Mehta Client collects Friday",
                service.query("SELECT NARRATION FROM quotes WHERE PACKET_NO = '10010002'").get(0).get("NARRATION"));
    }

    /** When a pending quote's countdown runs out the list reloads once, and not again for the expired quote. */
    @Test
    public void runOutQuoteReloadsTheListOnce() throws Exception {
        service.update("UPDATE quotes SET END_QUOTE = DATEADD('SECOND', 8, CURRENT_TIMESTAMP) WHERE PACKET_NO = '10010001'");
        ListView list = openApproval("approver", "appr151");
        row(list, R.id.txtTitle, "10010001");
        ListAdapter first = list.getAdapter();
        waitUntil(() -> list.getAdapter() != first);
        ListAdapter reloaded = list.getAdapter();
        long until = System.currentTimeMillis() + 2500;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertSame(reloaded, list.getAdapter());
    }

    /** A quote on a stone on memo (stage M) offers no approval, nor does a list for an approver without a fixed id. */
    @Test
    public void approvalStripOnlyWhereTheCodeAllowsIt() {
        ListView list = openApproval("approver", "appr151");
        assertEquals(View.GONE, row(list, R.id.txtTitle, "10010003").findViewById(R.id.loutApproveQuoteRaw).getVisibility());

        list = openApproval("salesman", "sales123");
        assertEquals(View.GONE, row(list, R.id.txtTitle, "10010001").findViewById(R.id.loutApproveQuoteRaw).getVisibility());
    }
}
