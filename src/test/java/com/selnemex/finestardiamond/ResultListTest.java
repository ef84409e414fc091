/*
 * Checks that the stock result lists show exactly the stones a direct SELECT on STOCK gives for
 * the same criteria. Dashboard tiles, the customer's and the salesman's drawer rows, and the
 * client watch list are each opened and their rows compared with packetsOf over the service's
 * database through assertShows. Other tests cover paging by 50 on scrolling to the end, pull to
 * refresh, the status filter popup and the sums shown for selected rows. Some tests change STOCK,
 * CART_STONE or users through `service` before logging in, so the app loads the changed data.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.StockScreens.assertShows;
import static com.selnemex.finestardiamond.StockScreens.packets;
import static com.selnemex.finestardiamond.StockScreens.packetsOf;
import static com.selnemex.finestardiamond.StockScreens.results;
import static com.selnemex.finestardiamond.StockScreens.subtitle;
import static com.selnemex.finestardiamond.StockScreens.tap;
import static com.selnemex.finestardiamond.StockScreens.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ResultListTest extends AppTest {
    /** Each dashboard tile opens its list with the stones of its set. */
    @Test
    public void dashboardTilesListTheirStones() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        // LinkedHashMap keeps the tiles in the order they are put, so each is opened and checked
        // in turn and a failure names its condition.
        Map<Integer, String> tiles = new LinkedHashMap<>();
        tiles.put(R.id.lout_NewArrival, "STATUS = 2 AND IS_UPCOMING = 'N'");
        tiles.put(R.id.loutUpComing, "STATUS = 2 AND IS_UPCOMING = 'Y'");
        tiles.put(R.id.loutCanadaMarkList, "STATUS = 1 AND IS_CANADA_MARK = 'Y'");
        tiles.put(R.id.loutNonCertiStone, "STATUS = 9");
        tiles.put(R.id.lout_MatchPair, "STATUS = 1 AND PAIR_SEQ IS NOT NULL");
        tiles.put(R.id.loutFSDExclusivetone, "STATUS = 1 AND FSD_SHAPE = 'EM' AND FM_NO IS NULL");
        // User 3 is the logged-in customer, the same id the quote tests read back.
        tiles.put(R.id.loutCartList, "PACKET_NO IN (SELECT PACKET_NO FROM CART_STONE WHERE USER_ID = 3 AND TYPE = 'CART')");
        for (Map.Entry<Integer, String> tile : tiles.entrySet()) {
            click(home, tile.getKey());
            NavigationActivity list = next(NavigationActivity.class);
            // Each tile's condition is spliced into the same SELECT on STOCK, ordered by packet
            // number.
            List<String> expected = packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE " + tile.getValue() + " ORDER BY PACKET_NO");
            // A condition matching no stone would let an empty list pass; the message names the
            // failing condition.
            assertFalse(tile.getValue(), expected.isEmpty());
            assertShows(list, results(list), expected);
            // Closing the tile's list brings back the home screen for the next click.
            list.finish();
        }
    }

    /** The drawer's lists show the logged-in user's own stones. */
    @Test
    public void drawerListsShowTheUsersStones() throws Exception {
        NavigationActivity customer = logIn("customer", "cust123");
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.string.Cart_List, "PACKET_NO IN (SELECT PACKET_NO FROM CART_STONE WHERE USER_ID = 3 AND TYPE = 'CART')");
        rows.put(R.string.Watch_List, "PACKET_NO IN (SELECT PACKET_NO FROM CART_STONE WHERE USER_ID = 3 AND TYPE = 'WATCH')");
        // Office views and confirmations are tied to the customer by user id 3.
        rows.put(R.string.Office_View_List, "OFFICE_BY = 3");
        rows.put(R.string.My_Confirm_List, "CONFIRMED_BY = 3");
        // The DOR lists read from the stone's M2M fields: IS_M2M set to YES for the inventory, an
        // M2M_NO for the eligible list.
        rows.put(R.string.DOR_Inventory_List, "STATUS = 1 AND IS_M2M = 'YES'");
        rows.put(R.string.DOR_Eligible_List, "STATUS = 1 AND M2M_NO IS NOT NULL");
        assertListsShow(customer, rows);
    }

    /**
     * The salesman's drawer lists keep to his stones: holds and memos by user 1, consignments in
     * stages C1 to C5, T and T1, and his own consignments by salesman code 1001.
     */
    @Test
    public void salesmanDrawerListsShowHisStones() throws Exception {
        NavigationActivity salesman = logIn("salesman", "sales123");
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.string.Hold_List, "HOLD_BY = 1");
        rows.put(R.string.Show_Memo_List, "MEMO_TYPE = 'SM' AND MEMO_BY = 1");
        rows.put(R.string.Ext_Memo_List, "MEMO_TYPE = 'EM' AND MEMO_BY = 1");
        rows.put(R.string.Consignment_List, "STATUS = 1 AND INT_STAGE IN ('C1', 'C2', 'C3', 'C4', 'C5', 'T', 'T1')");
        rows.put(R.string.My_Consignment_List, "STATUS = 1 AND INT_STAGE IN ('C1', 'C2', 'C3', 'C4', 'C5', 'T', 'T1') AND SALESMAN_CODE = '1001'");
        rows.put(R.string.Price_Revise_List, "STATUS = 1 AND PRICE_REV_DATE IS NOT NULL");
        assertListsShow(salesman, rows);
    }

    /**
     * Drawer lists show inside the home activity itself, so results are read from home and nothing
     * is finished between rows.
     */
    private void assertListsShow(NavigationActivity home, Map<Integer, String> rows) throws Exception {
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            openDrawerRow(home, home.getString(row.getKey()));
            List<String> expected = packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE " + row.getValue() + " ORDER BY PACKET_NO");
            assertFalse(row.getValue(), expected.isEmpty());
            assertShows(home, results(home), expected);
        }
    }

    /** A search over the whole stock loads 50 stones, and the rest when the list is scrolled to its end. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Stone_Search));
        click(home, R.id.loutBtnStoneSearch);
        NavigationActivity result = next(NavigationActivity.class);
        ListView list = results(result);
        // Every in-stock stone, STATUS 1, is what the unfiltered search can reach.
        int all = packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE STATUS = 1").size();
        // With 50 or fewer stones there would be no second page to load.
        assertTrue(all > 50);
        assertEquals(50, list.getAdapter().getCount());
        // The subtitle shows how many stones are loaded out of how many match, built by total.
        assertEquals(total(result, 50, all), subtitle(result));

        // Selecting the 50th row, index 49, scrolls to the list's end, which asks for the next
        // page.
        list.setSelection(49);
        // The list keeps loading until the adapter holds every stone.
        waitUntil(() -> list.getAdapter().getCount() == all);
        assertEquals(total(result, all, all), subtitle(result));
        // Comparing with the full ordered list shows the pages join without gaps or repeats.
        assertEquals(packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE STATUS = 1 ORDER BY PACKET_NO"), packets(list));
    }

    /** Pulling the list down loads it again from the service. */
    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Cart_List));
        // The customer's cart starts with these two stones.
        assertShows(home, results(home), List.of("10010001", "10010004"));

        // The stone leaves the cart in the database only, so just a reload can show the change.
        service.update("DELETE FROM CART_STONE WHERE USER_ID = 3 AND PACKET_NO = '10010004'");
        pull(home.findViewById(R.id.pullToRefresh));
        assertShows(home, results(home), List.of("10010001"));
    }

    /** The salesman's client watch lists: each client's watched stone with its discounts. */
    @Test
    public void clientWatchListShowsTheClientsWatchedStones() throws Exception {
        NavigationActivity home = logIn("salesman", "sales123");
        openDrawerRow(home, home.getString(R.string.My_Client_WatchList));
        ListView list = results(home);
        // Each client's watched stone appears once, in packet order.
        assertEquals(List.of("10010003", "10010006"), packets(list));
        assertEquals(total(home, 2, 2), subtitle(home));
    }

    /** What a pull down does when it is let go: the layout's refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // mListener is the private field of SwipeRefreshLayout that holds the refresh listener the
        // app set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The status filter on the result bar keeps just the stones of the tapped stage. */
    @Test
    public void statusFilterKeepsTheStonesOfThatStage() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Stone_Search));
        // Oval covers several shape codes, as the expected query's list shows.
        tap(home, R.id.listShape, "Oval");
        click(home, R.id.loutBtnStoneSearch);
        NavigationActivity result = next(NavigationActivity.class);
        results(result);

        filter(result, "M");
        // The filtered list keeps the oval search's criteria and adds stage M.
        assertShows(result, results(result), packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE STATUS = 1"
                + " AND SHAPE IN ('ORC', 'RO', 'OL', 'OV', 'OVM') AND INT_STAGE = 'M' ORDER BY PACKET_NO"));
    }

    /** The status filter on the new arrivals keeps to the new arrivals. */
    @Test
    public void statusFilterOnNewArrivalsKeepsToThem() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        click(home, R.id.lout_NewArrival);
        NavigationActivity result = next(NavigationActivity.class);
        results(result);

        filter(result, "A");
        // Filtering the new arrivals keeps STATUS 2 and IS_UPCOMING 'N' besides stage A.
        assertShows(result, results(result), packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE STATUS = 2"
                + " AND IS_UPCOMING = 'N' AND INT_STAGE = 'A' ORDER BY PACKET_NO"));
    }

    /** Filtering a list already scrolled to its second page starts again at its first stone, and pages on. */
    @Test
    public void statusFilterAfterPagingStartsAtTheFirstPage() throws Exception {
        NavigationActivity home = logIn("salesman", "sales123");
        openDrawerRow(home, home.getString(R.string.Stone_Search));
        click(home, R.id.loutBtnStoneSearch);
        NavigationActivity result = next(NavigationActivity.class);
        ListView list = results(result);
        // Every page is loaded first, so the filter starts from a list past its first page.
        list.setSelection(49);
        int all = packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE STATUS = 1").size();
        waitUntil(() -> list.getAdapter().getCount() == all);

        filter(result, "A");
        int available = packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE STATUS = 1 AND INT_STAGE = 'A'").size();
        // More than 50 stage A stones are needed so the filtered list is paged again.
        assertTrue(available > 50);
        // The reload is asynchronous; the cleared subtitle only matches once the filtered first
        // page has written its count.
        waitUntil(() -> subtitle(result).equals(total(result, 50, available)));
        // FETCH FIRST 50 ROWS gives the first page from the start, not from where the unfiltered
        // list had reached.
        assertEquals(packetsOf(service, "SELECT PACKET_NO FROM STOCK WHERE STATUS = 1 AND INT_STAGE = 'A'"
                + " ORDER BY PACKET_NO FETCH FIRST 50 ROWS ONLY"), packets(list));
        // Scrolling the filtered list to its end loads its remaining stones.
        list.setSelection(49);
        waitUntil(() -> list.getAdapter().getCount() == available);
    }

    /** Taps the status icon on the result bar, then the stage code in its popup. */
    private static void filter(NavigationActivity result, String code) {
        result.findViewById(R.id.imgStatusIndicator).performClick();
        // Robolectric's shadow of the application keeps the latest popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((TextView) result.findViewById(R.id.txtActionBarSubTitle)).setText("");
        tap((RecyclerView) popup.getContentView().findViewById(R.id.listMenu), code);
        // The popup closes once a stage is chosen.
        assertFalse(popup.isShowing());
    }

    /** Selected rows give the summary: pieces, carats, final discount and amounts after the user's discount. */
    @Test
    public void selectedStonesAreSummedUp() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Cart_List));
        ListView list = results(home);
        // With no row selected the summary bar stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.loutSummaryCalculation).getVisibility());
        // Tapping a row's layout selects it; the first two cart rows are 10010001 and 10010004.
        StockScreens.row(list, 0).findViewById(R.id.loutListRaw).performClick();
        StockScreens.row(list, 1).findViewById(R.id.loutListRaw).performClick();

        assertEquals(View.VISIBLE, home.findViewById(R.id.loutSummaryCalculation).getVisibility());
        // The customer's final discount is applied as 0.98 times the net value, that is 2 % off.
        Map<String, Object> sum = service.query("SELECT COUNT(*) AS PCS, SUM(CTS) AS CTS, SUM(CTS * RATE) AS GROSS,"
                + " SUM(HIDE_NET_VALUE) * 0.98 AS FINAL FROM STOCK WHERE PACKET_NO IN ('10010001', '10010004')").get(0);
        double gross = ((Number) sum.get("GROSS")).doubleValue(), fin = ((Number) sum.get("FINAL")).doubleValue();
        assertEquals("2", text(home, R.id.txtTotalPcs));
        assertEquals(String.format(Locale.US, "%.2f", ((Number) sum.get("CTS")).doubleValue()), text(home, R.id.txtTotalCts));
        // The discount is the final amount's change against the gross; e.g. gross 10000 and final
        // 8820 give -11.80 %.
        assertEquals(String.format(Locale.US, "%.2f %%", (fin - gross) / gross * 100), text(home, R.id.txtTotalDiscount));
        // Amounts are shown with thousands commas, which are stripped before matching.
        assertTrue(text(home, R.id.txtTotalAmount).replace(",", "").contains(String.format(Locale.US, "%.2f", fin)));
        // Price per carat is the final amount over the carats; e.g. 8820 over 1.50 carats is
        // 5880.00.
        assertTrue(text(home, R.id.txtTotalPricePerCts).replace(",", "")
                .contains(String.format(Locale.US, "%.2f", fin / ((Number) sum.get("CTS")).doubleValue())));
    }

    /** For a customer without a final discount the summary's amount is the selected stones' net total. */
    @Test
    public void summaryWithoutFinalDiscountIsTheNetTotal() throws Exception {
        // An empty FINAL_DISC removes the 0.98 factor from the amount.
        service.update("UPDATE users SET FINAL_DISC = '' WHERE USER_NAME = 'customer'");
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Cart_List));
        ListView list = results(home);
        StockScreens.row(list, 0).findViewById(R.id.loutListRaw).performClick();
        StockScreens.row(list, 1).findViewById(R.id.loutListRaw).performClick();
        Number net = (Number) service.query("SELECT SUM(HIDE_NET_VALUE) AS NET FROM STOCK"
                + " WHERE PACKET_NO IN ('10010001', '10010004')").get(0).get("NET");
        // A contains match, since the amount label carries text before the number.
        assertTrue(text(home, R.id.txtTotalAmount).replace(",", "").contains(String.format(Locale.US, "%.2f", net.doubleValue())));
    }

    private static String text(NavigationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
