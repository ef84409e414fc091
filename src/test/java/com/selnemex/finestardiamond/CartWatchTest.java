/*
 * Checks the cart and watch-list actions as a user does them, against the service's CART_STONE
 * table. Each test logs in as customer, opens a search result or a drawer list with the
 * ActionScreens helpers, and selects rows. It then runs a More-menu action or a row icon. Toasts
 * are read through toast, which counts toasts before the action so that only a new one is
 * accepted. Stored state is checked with SQL, and the on-screen list is checked after its reload.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.ActionScreens.answer;
import static com.selnemex.finestardiamond.ActionScreens.menu;
import static com.selnemex.finestardiamond.ActionScreens.openList;
import static com.selnemex.finestardiamond.ActionScreens.searchPackets;
import static com.selnemex.finestardiamond.ActionScreens.select;
import static com.selnemex.finestardiamond.ActionScreens.toast;
import static com.selnemex.finestardiamond.StockScreens.packets;
import static com.selnemex.finestardiamond.StockScreens.packetsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.selnemex.finestardiamond.Activity.AddToActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class CartWatchTest extends AppTest {
    /**
     * The customer's cart packets, sorted so they compare equal to the expected lists regardless
     * of insertion order.
     */
    private static final String CART = "SELECT PACKET_NO FROM CART_STONE WHERE USER_ID = 3 AND TYPE = 'CART' ORDER BY PACKET_NO";

    /** Select stones of a search, More → Add To Cart: the cart list then holds them. */
    @Test
    public void addToCartFromSearchResult() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010006,10010009");
        select(result, "10010006", "10010009");
        // The menu tap runs inside toast, so the toast count is taken before the action and the
        // "added" toast must be a new one.
        assertEquals("2 stone(s) added to your cart.", toast(() -> menu(result, "Add To Cart")));

        // Before the add, the cart holds 10010001 and 10010004. The two selected stones join them,
        // and the list screen shows the same four.
        assertEquals(List.of("10010001", "10010004", "10010006", "10010009"), packetsOf(service, CART));
        assertEquals(List.of("10010001", "10010004", "10010006", "10010009"), packets(openList(home, R.string.Cart_List)));
    }

    /** Cart List, select a stone, More → Remove Cart, Yes: the list reloads without it. */
    @Test
    public void removeFromCartList() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openList(home, R.string.Cart_List);
        select(home, "10010001");
        menu(home, "Remove Cart");
        // Yes is pressed inside toast, because the removal and its toast only happen after the
        // confirmation.
        assertEquals("1 stone(s) removed from your cart.", toast(() -> answer(true)));

        assertEquals(List.of("10010004"), packetsOf(service, CART));
        // The list reloads from the service after the toast, so the test waits for it rather than
        // reading it at once.
        waitUntil(() -> packets(home.findViewById(R.id.listResult)).equals(List.of("10010004")));
    }

    /** With no row selected an action only says so. */
    @Test
    public void actionWithoutSelectionAsksForStones() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010006");
        menu(result, "Add To Cart");
        // The toast is read without waiting, and the cart is left at its two packets: the action
        // ends before any call to the service.
        assertEquals("Please select packet(s).", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("10010001", "10010004"), packetsOf(service, CART));
    }

    /** A row's watch icon, keep the offered discount, Add: the watch list holds it with that expected discount. */
    @Test
    public void addToWatchListWithExpectedDiscount() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        NavigationActivity result = searchPackets(home, "10010001");
        ListView list = result.findViewById(R.id.listResult);
        StockScreens.row(list, 0).findViewById(R.id.imgAddWatchList).performClick();
        AddToActivity add = next(AddToActivity.class);
        ListView rows = add.findViewById(R.id.listAddToWatchList);
        // Builds the first row as the screen would, with the offered discount left as it is,
        // before Add is tapped.
        rows.getAdapter().getView(0, null, rows);
        assertEquals(add.getString(R.string.Msg_Suc_Add_To_WatchList), toast(() -> click(add, R.id.btnAddToWatchList)));
        // RESULT_OK is the result the add screen leaves for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        Map<String, Object> watch = ActionScreens.row(service, "SELECT W_DISCOUNT, EXPECTED_DISC FROM CART_STONE"
                + " WHERE USER_ID = 3 AND TYPE = 'WATCH' AND PACKET_NO = '10010001'");
        // The stored row keeps both the stone's discount, -25.5, and the expected discount taken
        // from the row, -26.5.
        assertEquals(-25.5, ((Number) watch.get("W_DISCOUNT")).doubleValue(), 0.001);
        assertEquals(-26.5, ((Number) watch.get("EXPECTED_DISC")).doubleValue(), 0.001);
        assertTrue(packets(openList(home, R.string.Watch_List)).contains("10010001"));
    }

    /** Watch List, select, More → Remove WatchList, Yes: it is gone from the list. */
    @Test
    public void removeFromWatchList() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openList(home, R.string.Watch_List);
        select(home, "10010003");
        menu(home, "Remove WatchList");
        assertEquals(home.getString(R.string.Msg_Suc_Remove_WatchList), toast(() -> answer(true)));

        // Of the two watched stones, only 10010006 remains after 10010003 is removed.
        assertEquals(List.of("10010006"), packetsOf(service,
                "SELECT PACKET_NO FROM CART_STONE WHERE USER_ID = 3 AND TYPE = 'WATCH' ORDER BY PACKET_NO"));
        waitUntil(() -> packets(home.findViewById(R.id.listResult)).equals(List.of("10010006")));
    }
}
