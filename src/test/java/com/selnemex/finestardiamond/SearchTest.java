/*
 * Checks the stone search screens against direct SELECTs on the service's STOCK table. Each test
 * logs in, opens Stone Search or Quick Search from the drawer, sets criteria by tapping shape,
 * colour, clarity and stage entries, typing packet numbers, or picking a grid cell, then presses
 * search and reads the result list in the next NavigationActivity. Tapped labels become stock
 * codes in the expected queries, for example Round as shape BR.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.StockScreens.assertShows;
import static com.selnemex.finestardiamond.StockScreens.packetsOf;
import static com.selnemex.finestardiamond.StockScreens.results;
import static com.selnemex.finestardiamond.StockScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class SearchTest extends AppTest {
    /** Stone Search, pick shape, colours and clarities: the result lists just the matching stones. */
    @Test
    public void searchByCriteriaListsTheMatchingStones() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Stone_Search));
        // Round is stored as shape code BR.
        tap(home, R.id.listShape, "Round");
        tap(home, R.id.listColor, "D");
        // Picking D and F also finds E, as the expected query's colour range shows.
        tap(home, R.id.listColor, "F");
        tap(home, R.id.listClarity, "VVS1");
        click(home, R.id.loutBtnStoneSearch);

        NavigationActivity result = next(NavigationActivity.class);
        ListView list = results(result);
        List<String> expected = packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE STATUS = 1 AND SHAPE = 'BR'"
                + " AND COLOR IN ('D', 'E', 'F') AND PURITY = 'VVS1' ORDER BY PACKET_NO");
        // More than two matches, so the check covers a real list rather than one or two stones.
        assertTrue(expected.size() > 2);
        assertShows(result, list, expected);
    }

    /** A search that nothing matches shows the empty message. */
    @Test
    public void searchWithoutMatchSaysSo() {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Stone_Search));
        // No in-stock stone is a Baguette, so the search finds nothing.
        tap(home, R.id.listShape, "Baguette");
        click(home, R.id.loutBtnStoneSearch);

        NavigationActivity result = next(NavigationActivity.class);
        ListView list = results(result);
        // With no match the list is hidden and the empty message shown instead.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.txtEmptyMessage).getVisibility());
    }

    /** A packet number of a new arrival is looked up among the new arrivals. */
    @Test
    public void packetNumberOfNewArrivalFindsIt() {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Stone_Search));
        // 10020001 is a new arrival, not among the STATUS 1 stones.
        type(home, R.id.edtPacketReportNo, "10020001");
        click(home, R.id.loutBtnStoneSearch);

        NavigationActivity result = next(NavigationActivity.class);
        assertShows(result, results(result), List.of("10020001"));
    }

    /** A quote typed by mistake into one of several packet numbers stays in that number; the others are found. */
    @Test
    public void packetNumbersWithAStrayQuoteFindTheOthers() {
        // Only 10010001 is listed: the token with the stray quote matches no packet and does not
        // stop the search.
        NavigationActivity result = ActionScreens.searchPackets(logIn("customer", "cust123"), "10010001 1001'0002");
        assertShows(result, results(result), List.of("10010001"));
    }

    /** A salesman's stage filter Int. Memo and Off finds the stones in those stages. */
    @Test
    public void salesmanStageFilterFindsIntMemoAndOffStones() throws Exception {
        service.update("UPDATE STOCK SET INT_STAGE = 'I' WHERE PACKET_NO = '20000001'");
        service.update("UPDATE STOCK SET INT_STAGE = 'O' WHERE PACKET_NO = '20000002'");
        NavigationActivity home = logIn("salesman", "sales123");
        openDrawerRow(home, home.getString(R.string.Stone_Search));
        click(home, R.id.edtStage);
        // Both entries are chosen in the stage picker before searching.
        ActionScreens.pick("Int. Memo", "Off");
        click(home, R.id.loutBtnStoneSearch);

        NavigationActivity result = next(NavigationActivity.class);
        assertShows(result, results(result), List.of("20000001", "20000002"));
    }

    /** Quick Search, tap a grid cell, search: its stones are listed. */
    @Test
    public void quickSearchCellListsItsStones() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Quick_Search));
        ViewGroup grid = home.findViewById(R.id.loutInfData);
        // The grid's cells arrive after the counts load, so the test waits for its first row.
        waitUntil(() -> grid.getChildCount() > 0);
        // Cell tags join the colour range, clarity range and carat range with colons.
        TextView cell = cell(grid, "D-F:IF-VVS:1.00-1.49");
        // The cell's ranges become SQL: D to F, FL through VVS2, and 1.00 to 1.49 carats as CTS
        // from 1 up to below 1.5.
        List<String> expected = packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE STATUS = 1 AND SHAPE = 'BR'"
                + " AND COLOR IN ('D', 'E', 'F') AND PURITY IN ('FL', 'IF', 'VVS1', 'VVS2') AND CTS >= 1 AND CTS < 1.5"
                + " ORDER BY PACKET_NO");
        // The cell shows how many stones it holds.
        assertEquals(String.valueOf(expected.size()), cell.getText().toString());

        cell.performClick();
        // Tapping the cell opens a breakdown dialog, recognised by its btnQuickSearch button.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnQuickSearch) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TableLayout table = dialog.findViewById(R.id.TableLout);
        // the clarity header, then one row a colour of the cell's stones
        assertEquals(1 + service.query("SELECT DISTINCT COLOR FROM STOCK WHERE PACKET_NO IN ('"
                + String.join("','", expected) + "')").size(), table.getChildCount());
        dialog.findViewById(R.id.btnQuickSearch).performClick();
        // Runs the posted work on the main looper so the result activity is started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        NavigationActivity result = next(NavigationActivity.class);
        assertShows(result, results(result), expected);
    }

    /**
     * Looks in each grid row for the child with the given tag; fails naming the tag when no row
     * holds it.
     */
    private static TextView cell(ViewGroup grid, String tag) {
        for (int r = 0; r < grid.getChildCount(); r++) {
            View found = grid.getChildAt(r).findViewWithTag(tag);
            if (found != null) {
                return (TextView) found;
            }
        }
        throw new AssertionError("no cell " + tag);
    }
}
