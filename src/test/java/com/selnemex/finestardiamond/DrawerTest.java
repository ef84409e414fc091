/*
 * Walks the navigation drawer for a customer and a salesman, and checks the Touch ID row. Each
 * walk compares the drawer's titles with an ordered map from row title to expected fragment class,
 * plus a final Logout. It then opens every row in turn, checks the fragment in loutFrame and that
 * the drawer closed, and finally opens Logout and expects a confirm dialog. Rows are read by
 * binding fresh view holders from the list's adapter, so titles come from the adapter's data and
 * not from what is on screen.
 */
package com.selnemex.finestardiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Activity.LoginActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Fragment.AboutUsFragment;
import com.selnemex.finestardiamond.Fragment.ChangePasswordFragment;
import com.selnemex.finestardiamond.Fragment.ClientDirectoryFragment;
import com.selnemex.finestardiamond.Fragment.ContactUsFragment;
import com.selnemex.finestardiamond.Fragment.DiamondResultFragment;
import com.selnemex.finestardiamond.Fragment.DiamondSearchFragment;
import com.selnemex.finestardiamond.Fragment.EditProfileFragment;
import com.selnemex.finestardiamond.Fragment.Home_Fragment;
import com.selnemex.finestardiamond.Fragment.MyQuoteListFragment;
import com.selnemex.finestardiamond.Fragment.PorformaReportFragment;
import com.selnemex.finestardiamond.Fragment.QuickSearchFragment;
import com.selnemex.finestardiamond.Fragment.QuoteAdminFragment;
import com.selnemex.finestardiamond.Fragment.WebViewFragment;
import com.selnemex.finestardiamond.Global.Global_Class;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DrawerTest extends AppTest {
    @Test
    public void customerRowsOpenTheirScreens() {
        NavigationActivity home = logIn("customer", "cust123");
        // A LinkedHashMap keeps insertion order, which is the order the drawer must list its rows
        // in; one fragment class may serve many of the result lists.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.string.Dashboard, Home_Fragment.class);
        rows.put(R.string.Stone_Search, DiamondSearchFragment.class);
        rows.put(R.string.DOR_Inventory_List, DiamondResultFragment.class);
        rows.put(R.string.DOR_Eligible_List, DiamondResultFragment.class);
        rows.put(R.string.Quick_Search, QuickSearchFragment.class);
        rows.put(R.string.Cart_List, DiamondResultFragment.class);
        rows.put(R.string.Watch_List, DiamondResultFragment.class);
        rows.put(R.string.My_Quote_List, MyQuoteListFragment.class);
        rows.put(R.string.My_Confirm_List, DiamondResultFragment.class);
        rows.put(R.string.Office_View_List, DiamondResultFragment.class);
        rows.put(R.string.edit_profile, EditProfileFragment.class);
        rows.put(R.string.Change_Password, ChangePasswordFragment.class);
        rows.put(R.string.About_Us, AboutUsFragment.class);
        rows.put(R.string.Contact_Us, ContactUsFragment.class);
        walk(home, rows);
    }

    @Test
    public void salesmanRowsOpenTheirScreens() {
        NavigationActivity home = logIn("salesman", "sales123");
        // The salesman's drawer adds client, hold, memo, consignment, report and approval rows,
        // with Terms And Condition last before Logout.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.string.Dashboard, Home_Fragment.class);
        rows.put(R.string.Stone_Search, DiamondSearchFragment.class);
        rows.put(R.string.DOR_Inventory_List, DiamondResultFragment.class);
        rows.put(R.string.DOR_Eligible_List, DiamondResultFragment.class);
        rows.put(R.string.Quick_Search, QuickSearchFragment.class);
        rows.put(R.string.Cart_List, DiamondResultFragment.class);
        rows.put(R.string.Watch_List, DiamondResultFragment.class);
        rows.put(R.string.My_Client_WatchList, DiamondResultFragment.class);
        rows.put(R.string.My_Quote_List, MyQuoteListFragment.class);
        rows.put(R.string.My_Confirm_List, DiamondResultFragment.class);
        rows.put(R.string.Office_View_List, DiamondResultFragment.class);
        rows.put(R.string.Hold_List, DiamondResultFragment.class);
        rows.put(R.string.Show_Memo_List, DiamondResultFragment.class);
        rows.put(R.string.Ext_Memo_List, DiamondResultFragment.class);
        rows.put(R.string.Consignment_List, DiamondResultFragment.class);
        rows.put(R.string.My_Consignment_List, DiamondResultFragment.class);
        rows.put(R.string.Price_Revise_List, DiamondResultFragment.class);
        rows.put(R.string.Proforma_Report, PorformaReportFragment.class);
        rows.put(R.string.Client_Directory, ClientDirectoryFragment.class);
        rows.put(R.string.My_Stone_In_Show, PorformaReportFragment.class);
        rows.put(R.string.Approve_Quote, QuoteAdminFragment.class);
        rows.put(R.string.edit_profile, EditProfileFragment.class);
        rows.put(R.string.Change_Password, ChangePasswordFragment.class);
        rows.put(R.string.About_Us, AboutUsFragment.class);
        rows.put(R.string.Contact_Us, ContactUsFragment.class);
        rows.put(R.string.Terms_And_Condition, WebViewFragment.class);
        walk(home, rows);
    }

    /**
     * With a fingerprint enrolled, the drawer has the Enable Touch Id row; with its switch on, the log-in screen after
     * logging out offers Touch ID, and a recognised finger logs the same user in again.
     */
    @Test
    public void touchIdLogsInAgainAfterLoggingOut() {
        // The fingerprint shadow is given hardware and one enrolled print, and the permission is
        // granted, before logging in.
        FingerprintManager fingerprints = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager sensor = Shadow.extract(fingerprints);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        NavigationActivity home = logIn("salesman2", "sales234");
        List<String> titles = titles(home);
        // The Touch ID row must sit second from last, just above Logout.
        assertEquals(home.getString(R.string.Enable_Touch_Id), titles.get(titles.size() - 2));

        View row = openDrawerRow(home, home.getString(R.string.Enable_Touch_Id));
        // Opening that row leaves the dashboard in the frame instead of switching screens.
        assertTrue(current(home) instanceof Home_Fragment);
        SwitchCompat flag = row.findViewById(R.id.Switch_Finger_Enable);
        assertEquals(View.VISIBLE, flag.getVisibility());
        assertFalse(flag.isChecked());
        flag.performClick();
        // The switch writes SwitchFlag into the SwitchPref preferences, and rebinding the row
        // afterwards shows the adapter reads the new state.
        assertTrue(home.getSharedPreferences("SwitchPref", 0).getBoolean("SwitchFlag", false));
        assertTrue(((SwitchCompat) row(home, titles.size() - 2).findViewById(R.id.Switch_Finger_Enable)).isChecked());

        openDrawerRow(home, home.getString(R.string.Logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the logout dialog's positive button leads to the login screen, which must
        // offer Touch ID.
        LoginActivity login = next(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.Txt_Touch).getVisibility());
        // A recognised finger must log the same user in again, as the global saved data shows.
        sensor.authenticationSucceeds();
        next(NavigationActivity.class);
        assertEquals("salesman2", Global_Class.savedData.USER_NAME);
    }

    /** Each row, in order, opens its screen in the frame; the last one, Logout, asks to confirm. */
    private void walk(NavigationActivity home, Map<Integer, Class<?>> rows) {
        List<String> expected = new ArrayList<>();
        for (int title : rows.keySet()) {
            expected.add(home.getString(title));
        }
        // Logout is expected after all mapped rows even though it is not in the map, because
        // opening it shows a dialog rather than a screen.
        expected.add(home.getString(R.string.Logout));
        assertEquals(expected, titles(home));
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            openDrawerRow(home, home.getString(row.getKey()));
            // The row title is the assertion message, so a failure names the row.
            assertEquals(home.getString(row.getKey()), row.getValue(), current(home).getClass());
            assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        }
        openDrawerRow(home, home.getString(R.string.Logout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Idles the main looper first, so any pending fragment transaction is applied before the frame
     * is read.
     */
    private static Fragment current(NavigationActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getFragmentManager().findFragmentById(R.id.loutFrame);
    }

    /**
     * Reads every title by binding a new holder per position; an empty adapter gives an empty
     * list.
     */
    private static List<String> titles(NavigationActivity home) {
        RecyclerView list = home.findViewById(R.id.listNavigation);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(home, i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Creates a holder of the position's own view type and binds it, returning a detached view
     * that reflects the adapter's current data.
     */
    private static View row(NavigationActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.listNavigation);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }
}
