/*
 * Checks the office view, its removal and adding a stone to a show through the screens, then reads
 * the STOCK, office_views and show_stones tables through `service`. The office view tests log in
 * as the customer and the show test as the salesman. Values are picked from pickers or
 * bottom-sheet lists, and pressOk accepts whatever date or time picker is showing with its preset
 * value, which is why the expected appointment uses today's date and the time read back from the
 * field.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.ActionScreens.dialogWith;
import static com.selnemex.finestardiamond.ActionScreens.menu;
import static com.selnemex.finestardiamond.ActionScreens.openList;
import static com.selnemex.finestardiamond.ActionScreens.pick;
import static com.selnemex.finestardiamond.ActionScreens.row;
import static com.selnemex.finestardiamond.ActionScreens.searchPackets;
import static com.selnemex.finestardiamond.ActionScreens.select;
import static com.selnemex.finestardiamond.ActionScreens.text;
import static com.selnemex.finestardiamond.ActionScreens.toast;
import static com.selnemex.finestardiamond.StockScreens.packets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OfficeShowTest extends AppTest {
    /** Customer selects a stone, Office, picks date, time and salesman: it is in the office view list. */
    @Test
    public void officeViewWithDateAndTime() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        click(result, R.id.loutOffice);
        Dialog office = dialogWith(R.id.edtAppointmentDate);
        // The company is filled in from the logged-in customer.
        assertEquals("Smith Jewels LLC", text(office, R.id.autoTxtCompany));
        ActionScreens.click(office, R.id.edtAppointmentDate);
        // Accepts the picker's preset date.
        pressOk();
        ActionScreens.click(office, R.id.edtAppointmentTime);
        // Accepts the picker's preset time.
        pressOk();
        ActionScreens.click(office, R.id.edtSalesman);
        // The salesman list opens as a bottom sheet, and pick works only once it is showing.
        ActionScreens.waitForDialog(R.id.listBottomSheet);
        pick("Ravi Mehta");
        ActionScreens.type(office, R.id.edtRoomNo, "3");
        // The toast is captured before the expected text is built, because that text depends on
        // the time the picker filled in.
        String shown = toast(() -> ActionScreens.click(office, R.id.btnSubmit));
        // Today's date in the yyyy/MM/dd form that the toast uses; the US locale keeps digits and
        // separators fixed.
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
        String time = text(office, R.id.edtAppointmentTime);
        // The time must be one or two hour digits, two minute digits and AM or PM, for example
        // 3:07 PM.
        assertTrue(time, time.matches("\\d{1,2}:\\d{2} (AM|PM)"));
        assertEquals("Appointment " + today + " " + time + ": 10010006\n" + home.getString(R.string.Msg_Suc_Add_To_Office), shown);

        Map<String, Object> view = row(service, "SELECT * FROM office_views WHERE PACKET_NO = '10010006'");
        // The salesman is stored as the picked name and 1, joined by a comma.
        assertEquals("Ravi Mehta,1", view.get("SALESMAN"));
        assertEquals("Smith Jewels LLC", view.get("CLIENT_NAME"));
        // 10010009 was already on the office view list.
        assertEquals(List.of("10010006", "10010009"), packets(openList(home, R.string.Office_View_List)));
    }

    /** Without an appointment date the dialog says so. */
    @Test
    public void officeViewNeedsDate() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        click(result, R.id.loutOffice);
        // Submitting the fresh dialog, with no date set, raises the date prompt.
        assertEquals(home.getString(R.string.Msg_Edt_AppointmentDate), toast(() -> ActionScreens.click(dialogWith(R.id.edtAppointmentDate), R.id.btnSubmit)));
        // OFFICE_BY still null shows nothing was stored.
        assertNull(row(service, "SELECT OFFICE_BY FROM STOCK WHERE PACKET_NO = '10010006'").get("OFFICE_BY"));
    }

    /** Office View List, select, More → Remove Office (no question asked): the list is empty. */
    @Test
    public void removeFromOfficeView() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openList(home, R.string.Office_View_List);
        select(home, "10010009");
        // The menu action removes the stone at once and raises its toast without asking, so toast
        // wraps the menu call itself.
        assertEquals(home.getString(R.string.Msg_Suc_Remove_OfficeList), toast(() -> menu(home, "Remove Office")));
        assertNull(row(service, "SELECT OFFICE_BY FROM STOCK WHERE PACKET_NO = '10010009'").get("OFFICE_BY"));
        // The empty message shows that 10010009 was the only row.
        waitUntil(() -> home.findViewById(R.id.txtEmptyMessage).getVisibility() == View.VISIBLE);
    }

    /** More → Add To Show: the active show is filled in; reference and comment given, the stone is in the show. */
    @Test
    public void addToActiveShow() throws Exception {
        NavigationActivity home = logIn("salesman", "sales123");
        NavigationActivity result = searchPackets(home, "10010006");
        select(result, "10010006");
        menu(result, "Add To Show");
        Dialog show = dialogWith(R.id.edtShowName);
        // The active show's name is filled in after the dialog opens, so the test waits for it.
        waitUntil(() -> text(show, R.id.edtShowName).equals("HONG KONG SEPTEMBER"));
        ActionScreens.click(show, R.id.edtReferenceBy);
        // Selection is the reference chosen from the list the field opens, and it is stored as
        // SHOW_ACTION.
        pick("Selection");
        ActionScreens.type(show, R.id.edtComments, "Front window");
        assertEquals(home.getString(R.string.Msg_Suc_Add_To_Show), toast(() -> ActionScreens.click(show, R.id.btnSubmit)));

        Map<String, Object> stone = row(service, "SELECT SHOW_NAME, INT_STAGE FROM STOCK WHERE PACKET_NO = '10010006'");
        assertEquals("HONG KONG SEPTEMBER", stone.get("SHOW_NAME"));
        // Adding a stone to a show sets its stage to S.
        assertEquals("S", stone.get("INT_STAGE"));
        assertEquals("Selection", row(service, "SELECT SHOW_ACTION FROM show_stones WHERE PACKET_NO = '10010006'").get("SHOW_ACTION"));
    }

    /** The date or time picker's Ok. */
    private static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by Ok run, so the picked value is in the field before the next
        // step.
        ActionScreens.idle();
    }
}
