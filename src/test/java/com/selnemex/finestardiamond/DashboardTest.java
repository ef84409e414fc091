/*
 * Covers the customer dashboard: list counts checked against the service's STOCK table, the tiles
 * and circle items that open lists, the salesman card, updates, banners, announcements, contact
 * buttons and the dollar-rate dialog. Expected counts are computed by querying the service with
 * the conditions given, so most checks follow the seed data rather than fixed numbers. Activity
 * starts are read from Robolectric's shadows after idling the main looper. Dashboard texts are
 * looked up inside the fragment in loutFrame, to avoid the drawer header's views that share their
 * ids.
 */
package com.selnemex.finestardiamond;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnemex.finestardiamond.Activity.FullScreenImageActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Fragment.DiamondSearchFragment;
import com.selnemex.finestardiamond.Global.Enum_FineStar.NavigationType;
import com.selnemex.finestardiamond.Global.Global_Class;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class DashboardTest extends AppTest {
    /** The counts are the stones of each list in the service; the circle shows them too. */
    @Test
    public void countsComeFromTheStock() throws Exception {
        // The stone is changed before logging in, so the counts the dashboard loads must already
        // include it; the new-arrival count is then pinned at 3.
        service.update("UPDATE STOCK SET STATUS = 2, NEW_STOCK = 'Y' WHERE PACKET_NO = '20000001'");
        NavigationActivity home = logIn("customer", "cust123");
        ViewGroup circle = home.findViewById(R.id.loutCircle);
        // The circle is filled asynchronously, and five children is the number it is expected to
        // reach.
        waitUntil(() -> circle.getChildCount() == 5);

        // Each expected count is a COUNT(*) over STOCK with the stated condition, compared as text
        // with the dashboard's label.
        String newArrivals = count("STATUS = 2 AND IS_UPCOMING = 'N'");
        assertEquals("3", newArrivals);
        assertEquals(newArrivals, text(home, R.id.txtnewArrivalCount));
        assertEquals(count("PAIR_SEQ IS NOT NULL AND STATUS = 1"), text(home, R.id.txtnewMatchPairCount));
        assertEquals(count("STATUS = 2 AND IS_UPCOMING = 'Y'"), text(home, R.id.txtUpcomigCount));
        assertEquals(count("STATUS = 1"), text(home, R.id.txtStockSCount));
        assertEquals(count("STATUS = 1 AND IS_CANADA_MARK = 'Y'"), text(home, R.id.txtCanedaMarkListCount));
        assertEquals(count("STATUS = 1 AND FSD_SHAPE = 'EM' AND FM_NO IS NULL"), text(home, R.id.txtFSDExclusionCount));

        // The first circle item must be New Arrival and repeat that count.
        View first = circle.getChildAt(0);
        assertEquals(home.getString(R.string.New_Arrival), ((TextView) first.findViewById(R.id.txtHomeTitle)).getText().toString());
        assertEquals(newArrivals, ((TextView) first.findViewById(R.id.txtHomeCount)).getText().toString());
    }

    /** Each tile and circle item opens its list (a new screen with a back arrow); Search Stone opens in place. */
    @Test
    public void tilesAndCircleOpenTheirLists() {
        NavigationActivity home = logIn("customer", "cust123");
        ViewGroup circle = home.findViewById(R.id.loutCircle);
        waitUntil(() -> circle.getChildCount() == 5);

        // Tiles and expected list types are parallel arrays: the tile at index i must start the
        // list lists[i].
        int[] tiles = {R.id.lout_NewArrival, R.id.lout_MatchPair, R.id.loutUpComing, R.id.loutCanadaMarkList,
                R.id.loutFSDExclusivetone, R.id.loutCartList, R.id.loutWatchList, R.id.loutViewList, R.id.loutBidLIst,
                R.id.loutNonCertiStone, R.id.loutMyQuoteList};
        NavigationType[] lists = {NavigationType.NEW_ARRIVAL, NavigationType.MATCH_PAIR, NavigationType.UPCOMING,
                NavigationType.CANADAMARK_LIST, NavigationType.FSD_EMERALD, NavigationType.CART_LIST, NavigationType.WATCH_LIST,
                NavigationType.OFFICE_VIEW_LIST, NavigationType.MY_BID, NavigationType.NON_CERTIFIED_STONE, NavigationType.MY_QUOTELIST};
        List<NavigationType> opened = new ArrayList<>();
        for (int tile : tiles) {
            click(home, tile);
            opened.add(startedList());
        }
        assertArrayEquals(lists, opened.toArray());

        opened.clear();
        // The circle holds five items in its own order, with Upcoming last.
        for (int i = 0; i < circle.getChildCount(); i++) {
            circle.getChildAt(i).findViewById(R.id.loutHome).performClick();
            opened.add(startedList());
        }
        assertArrayEquals(new NavigationType[]{NavigationType.NEW_ARRIVAL, NavigationType.MATCH_PAIR,
                NavigationType.CANADAMARK_LIST, NavigationType.FSD_EMERALD, NavigationType.UPCOMING}, opened.toArray());
        // Upcoming was the last item clicked, so the shared search map must still hold its type
        // marker.
        assertEquals("UPCOM", Global_Class.mapPassingSearchParam.get("Type"));

        // Search Stone swaps the fragment in place instead of starting an activity.
        click(home, R.id.loutSearchStoke);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.loutFrame) instanceof DiamondSearchFragment);
    }

    /** The customer's dashboard shows their salesman, the updates, announcements and banners. */
    @Test
    public void customerSeesSalesmanUpdatesAndBanners() throws Exception {
        // With every announcement deactivated, the announcement title must be hidden; updates and
        // banners are expected to number two each.
        service.update("UPDATE announcements SET ACTIVE = '0'");
        NavigationActivity home = logIn("customer", "cust123");
        RecyclerView updates = home.findViewById(R.id.listUpdatesNotification);
        ViewPager banners = home.findViewById(R.id.pvAutoBannerViewPager);
        waitUntil(() -> banners.getAdapter() != null);

        assertEquals("Ravi Mehta", text(home, R.id.txtName));
        assertEquals("ravi.mehta@finestar.example", text(home, R.id.txtEmail));
        assertEquals(2, updates.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.loutBtnUpdates).getVisibility());
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.txtAnnouncementTitle).getVisibility());
    }

    /** The active announcements show under their title. */
    @Test
    public void customerSeesAnnouncements() {
        NavigationActivity home = logIn("customer", "cust123");
        ViewPager announcements = home.findViewById(R.id.pvAutoAnnouncementViewPager);
        waitUntil(() -> announcements.getAdapter() != null);

        assertEquals(View.VISIBLE, home.findViewById(R.id.txtAnnouncementTitle).getVisibility());
        assertEquals(View.VISIBLE, announcements.getVisibility());
        assertEquals(2, announcements.getAdapter().getCount());
    }

    /** The contact buttons call, write to, WhatsApp and Skype the customer's salesman; the photo opens full screen. */
    @Test
    public void contactButtonsReachTheSalesman() {
        NavigationActivity home = logIn("customer", "cust123");
        // CALL_PHONE is granted first, so the call button is expected to start ACTION_CALL
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        click(home, R.id.imgCall);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919800000001", call.getDataString());

        click(home, R.id.imgWhatsApp);
        // The WhatsApp link carries the salesman's number and an empty text parameter.
        assertEquals("http://api.whatsapp.com/send?phone=+919800000001&text=", shadowOf(home).getNextStartedActivity().getDataString());

        click(home, R.id.imgEmail);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"ravi.mehta@finestar.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Without Skype installed the button only raises a toast. After installing it, the button
        // starts an intent aimed at the Skype package whose data is the bare id, unlike the skype:
        // URIs on the Contact Us page.
        click(home, R.id.imgSkype);
        assertEquals(home.getString(R.string.Msg_Na_Skype), ShadowToast.getTextOfLatestToast());
        PackageInfo skype = new PackageInfo();
        skype.packageName = "com.skype.raider";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(skype);
        click(home, R.id.imgSkype);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("com.skype.raider", chat.getComponent().getPackageName());
        assertEquals("ravi.mehta.fsd", chat.getDataString());

        // The photo opens full screen, with the salesman's name as title and the image URL in the
        // IMAGEPATH extra.
        click(home, R.id.imgUser);
        FullScreenImageActivity photo = next(FullScreenImageActivity.class);
        assertEquals("Ravi Mehta", ((TextView) photo.findViewById(R.id.txtActionBarTitle)).getText().toString());
        assertEquals("http://media.example/salesman/ravi.jpg", photo.getIntent().getStringExtra("IMAGEPATH"));
    }

    /** The dollar sign shows the rate of each payment term as the service holds it now. */
    @Test
    public void dollarRatesShowTheCurrentRates() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        assertEquals(List.of("COD : 83.50", "7 DAYS : 83.75", "ADVANCE PAYMENT : 83.25"), openRates(home));
        // Submit closes the dialog; the rate is then changed in the service and the dialog
        // reopened, to show the rates are read again each time.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        service.update("UPDATE bank_rates SET EXCH_RATE = 84.10 WHERE TERMS = 'COD'");
        assertEquals("COD : 84.10", openRates(home).get(0));
    }

    /**
     * Clicks the dollar icon in the action bar's custom view, then waits for a new, showing dialog
     * that has the rate rows. Comparing against the dialog from before the click keeps an earlier,
     * closed rate dialog from satisfying the wait. Returns each row's text in order.
     */
    private static List<String> openRates(NavigationActivity home) {
        Dialog before = ShadowDialog.getLatestDialog();
        home.getSupportActionBar().getCustomView().findViewById(R.id.imgDollar).performClick();
        waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before && latest.isShowing() && latest.findViewById(R.id.loutDollarRate) != null;
        });
        LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.loutDollarRate);
        List<String> rates = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            rates.add(((TextView) rows.getChildAt(i).findViewById(R.id.txtDollarRate)).getText().toString());
        }
        return rates;
    }

    /**
     * Idles the main looper so the click's start is recorded, then takes the next started
     * activity, which also consumes it, so each call sees only the latest click. Each list must be
     * a NavigationActivity with the NAV_BACK button type, and its NavigationType extra is
     * returned.
     */
    private NavigationType startedList() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("NAV_BACK", started.getSerializableExtra("NavigationBtnType").toString());
        return (NavigationType) started.getSerializableExtra("NavigationType");
    }

    private String count(String where) throws Exception {
        // The condition is appended to the query as given, and the count is turned into text to
        // match the labels.
        return service.query("SELECT COUNT(*) AS N FROM STOCK WHERE " + where).get(0).get("N").toString();
    }

    /** A text of the dashboard itself (the drawer header has a txtName and txtEmail too). */
    private static String text(NavigationActivity home, int id) {
        // The fragment in loutFrame is used, so this reads correctly only while the dashboard is
        // the current fragment.
        View dashboard = home.getFragmentManager().findFragmentById(R.id.loutFrame).getView();
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }
}
