/*
 * Drives the hold, unhold, memo, show memo and external memo actions through the app's screens as
 * a salesman, then checks what the service stored by reading rows from `service` with SQL and
 * packet lists from the list screens. Each test follows the same order: log in, find or open the
 * stone, select it, start the action, fill the dialog, and capture the toast that the submit
 * raises. The expected data rests on seeded stock: 10010006 starts with no hold, 10010002 starts
 * on the hold list, 20000010 on the show memo list and 20000020 on the external memo list.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.ActionScreens.answer;
import static com.selnemex.finestardiamond.ActionScreens.dialogWith;
import static com.selnemex.finestardiamond.ActionScreens.menu;
import static com.selnemex.finestardiamond.ActionScreens.openList;
import static com.selnemex.finestardiamond.ActionScreens.pick;
import static com.selnemex.finestardiamond.ActionScreens.row;
import static com.selnemex.finestardiamond.ActionScreens.searchPackets;
import static com.selnemex.finestardiamond.ActionScreens.select;
import static com.selnemex.finestardiamond.ActionScreens.toast;
import static com.selnemex.finestardiamond.StockScreens.packets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class HoldMemoTest extends AppTest {
    /** Salesman selects a stone, Hold, names the client and a narration: it is on his hold list. */
    @Test
    public void holdStoneForClient() throws Exception {
        NavigationActivity home = logIn("salesman", "sales123");
        // Actions on the stone go through the result screen that this returns; home is kept for
        // string lookups and for opening the lists afterwards.
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        click(result, R.id.loutHoldView);
        // The dialog is found by a view that only it holds, so it can be fetched only after the
        // hold click has opened it.
        Dialog hold = dialogWith(R.id.autoTxtClientName);
        ActionScreens.type(hold, R.id.autoTxtClientName, "Smith Jewels LLC");
        ActionScreens.type(hold, R.id.edtNarration, "Client sees it tomorrow");
        // toast runs the submit and yields the text of the toast it raises; the expected message
        // joins the hold time and packet with the resource text on a second line.
        assertEquals("On hold for 5 minutes: 10010006\n" + home.getString(R.string.PacketNo_Hold), toast(() -> ActionScreens.click(hold, R.id.btnSubmit)));

        Map<String, Object> stone = row(service, "SELECT HOLD_BY, HOLD_SALESMAN, INT_STAGE FROM STOCK WHERE PACKET_NO = '10010006'");
        // Compared with the Integer 1, so HOLD_BY must come back as an Integer; a Long or String
        // with the same value would fail.
        assertEquals(1, stone.get("HOLD_BY"));
        // The hold sets the stage to H; the unhold test below expects A once the stone is
        // released.
        assertEquals("H", stone.get("INT_STAGE"));
        // The narration is stored in the separate holds table, not in STOCK.
        assertEquals("Client sees it tomorrow", row(service, "SELECT NARRATION FROM holds WHERE PACKET_NO = '10010006'").get("NARRATION"));
        // 10010002 is already held before this test, so the Hold List shows both packets in this
        // order.
        assertEquals(List.of("10010002", "10010006"), packets(openList(home, R.string.Hold_List)));
    }

    /** A hold without narration is refused on the device. */
    @Test
    public void holdNeedsNarration() throws Exception {
        NavigationActivity home = logIn("salesman", "sales123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        click(result, R.id.loutHoldView);
        Dialog hold = dialogWith(R.id.autoTxtClientName);
        ActionScreens.type(hold, R.id.autoTxtClientName, "Smith Jewels LLC");
        // With only the client filled in, the submit raises the narration prompt instead of
        // saving.
        assertEquals(home.getString(R.string.Msg_Txt_Narration), toast(() -> ActionScreens.click(hold, R.id.btnSubmit)));
        // HOLD_BY still null shows the refusal stored nothing.
        assertNull(row(service, "SELECT HOLD_BY FROM STOCK WHERE PACKET_NO = '10010006'").get("HOLD_BY"));
    }

    /** Hold List, select, UnHold, Yes: the stone is available again and the list is empty. */
    @Test
    public void unholdFromHoldList() throws Exception {
        NavigationActivity home = logIn("salesman", "sales123");
        openList(home, R.string.Hold_List);
        // Selection is made on home, which openList leaves showing the Hold List.
        select(home, "10010002");
        // On the Hold List the same hold control starts an unhold, which asks for confirmation.
        click(home, R.id.loutHoldView);
        // answer(true) says Yes to that question; the toast it leads to is the unhold success
        // message.
        assertEquals(home.getString(R.string.Msg_Suc_UnHold), toast(() -> answer(true)));

        Map<String, Object> stone = row(service, "SELECT HOLD_BY, INT_STAGE FROM STOCK WHERE PACKET_NO = '10010002'");
        assertNull(stone.get("HOLD_BY"));
        // Once released, the stone's stage is A again.
        assertEquals("A", stone.get("INT_STAGE"));
        // The list reloads after the unhold, and the empty message becoming visible shows that
        // 10010002 was its only row.
        waitUntil(() -> home.findViewById(R.id.txtEmptyMessage).getVisibility() == View.VISIBLE);
    }

    /** More → Add To Memo, party and broker from their lists, stage C1: the memo names their ids. */
    @Test
    public void memoToParty() throws Exception {
        NavigationActivity home = logIn("salesman", "sales123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        // Add To Memo sits in the More menu and is found by its displayed title.
        menu(result, home.getString(R.string.Add_To_Memo));
        Dialog memo = dialogWith(R.id.autoTxtParty);
        // Waits until both the party and the broker suggestion lists are attached, so the typed
        // names can be matched against them.
        waitUntil(() -> ((AutoCompleteTextView) memo.findViewById(R.id.autoTxtParty)).getAdapter() != null
                && ((AutoCompleteTextView) memo.findViewById(R.id.autoTxtBroker)).getAdapter() != null);
        ActionScreens.type(memo, R.id.autoTxtParty, "Smith Jewels LLC");
        ActionScreens.type(memo, R.id.autoTxtBroker, "Mehul Shah");
        ActionScreens.click(memo, R.id.edtStage);
        // Clicking the stage field opens a list; pick chooses C1 from it.
        pick("C1");
        // The success toast starts with the new memo's number, 1.
        assertEquals("Memo no. 1\n" + home.getString(R.string.Msg_Suc_MEMO), toast(() -> ActionScreens.click(memo, R.id.btnSave)));

        Map<String, Object> saved = row(service, "SELECT * FROM memos WHERE PACKET_NO = '10010006'");
        // The memo stores the ids of the picked entries as strings, not the typed names, while
        // SALESMAN comes back as the Integer 1.
        assertEquals("1003", saved.get("PARTY_SEQ"));
        assertEquals("502", saved.get("BROKER_SEQ"));
        assertEquals(1, saved.get("SALESMAN"));
        Map<String, Object> stone = row(service, "SELECT MEMO_TYPE, INT_STAGE FROM STOCK WHERE PACKET_NO = '10010006'");
        // A party memo sets MEMO_TYPE to M and the stage to the C1 chosen in the dialog.
        assertEquals("M", stone.get("MEMO_TYPE"));
        assertEquals("C1", stone.get("INT_STAGE"));
    }

    /** More → Show Memo, pick the salesman from the list: the stone is on his show memo list. */
    @Test
    public void showMemoToSalesman() throws Exception {
        NavigationActivity home = logIn("salesman", "sales123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        menu(result, home.getString(R.string.Show_Memo));
        Dialog memo = dialogWith(R.id.edtSalesman);
        ActionScreens.click(memo, R.id.edtSalesman);
        // The salesman list opens as a bottom sheet, and pick works only once it is showing.
        ActionScreens.waitForDialog(R.id.listBottomSheet);
        pick("Ravi Mehta");
        ActionScreens.type(memo, R.id.edtComments, "For the Hong Kong show");
        assertEquals("Show memo: 10010006\n" + home.getString(R.string.Msg_Suc_MEMO), toast(() -> ActionScreens.click(memo, R.id.btnSubmit)));

        // A show memo is marked SM, against M for the party memo above.
        assertEquals("SM", row(service, "SELECT MEMO_TYPE FROM STOCK WHERE PACKET_NO = '10010006'").get("MEMO_TYPE"));
        // 20000010 was already on the show memo list.
        assertEquals(List.of("10010006", "20000010"), packets(openList(home, R.string.Show_Memo_List)));
    }

    /** Ext Memo List, select, More → Un Ext Memo, Yes: released, the list is empty. */
    @Test
    public void releaseExternalMemo() throws Exception {
        NavigationActivity home = logIn("salesman", "sales123");
        openList(home, R.string.Ext_Memo_List);
        select(home, "20000020");
        // Un Ext Memo is reached through the More menu and is followed by a Yes/No question.
        menu(home, home.getString(R.string.Un_ExtMemo));
        // The release reuses the unhold success message.
        assertEquals(home.getString(R.string.Msg_Suc_UnHold), toast(() -> answer(true)));

        // Clearing MEMO_TYPE takes the stone off the external memo.
        assertNull(row(service, "SELECT MEMO_TYPE FROM STOCK WHERE PACKET_NO = '20000020'").get("MEMO_TYPE"));
        waitUntil(() -> home.findViewById(R.id.txtEmptyMessage).getVisibility() == View.VISIBLE);
    }
}
