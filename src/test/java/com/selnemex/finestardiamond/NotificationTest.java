/*
 * Simulates push messages by handing a data map straight to the app's messaging service, then
 * follows what the app does with them: the notification it posts and its channel, the badge
 * broadcast, the static Global_Class state that carries the request through the splash, log-in and
 * list screens, and the activity each tap opens. Global_Class fields are shared across these steps
 * and read after them, so each test checks them in the order the app sets and clears them. Seq
 * numbers come from the service's notifications table and also serve as the Android notification
 * ids.
 */
package com.selnemex.finestardiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.selnemex.finestardiamond.Activity.LoginActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Activity.SplashScreenActivity;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Notification.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationTest extends AppTest {
    /** A push for a logged-in user posts a notification and the badge; a tap opens the list it names. */
    @Test
    public void pushOpensItsListFromTheNotification() throws Exception {
        logIn("customer", "cust123");
        // The seq number is parsed as an int below, because it is also the notification's id.
        String seqNo = seqNo("New arrivals");
        // Names screen 1 and a badge count of 4.
        receivePush(seqNo, "1", "New stones have arrived.", "4");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(Integer.parseInt(seqNo));
        assertNotNull(notification);
        // Android 8+ shows a notification only on a channel the app created
        assertNotNull(notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The title comes from the payload's title key and the text from its alert key.
        assertEquals("FSD", shadowOf(notification).getContentTitle().toString());
        assertEquals("New stones have arrived.", shadowOf(notification).getContentText().toString());
        // The flag is set when a push arrives for a logged-in user; the back step below clears it.
        assertTrue(Global_Class.Notification_Flag);
        Intent badge = lastBroadcast("android.intent.action.BADGE_COUNT_UPDATE");
        // badge_count defaults to 0 here, so a broadcast without the extra fails.
        assertEquals(4, badge.getIntExtra("badge_count", 0));

        // The tap's PendingIntent is unwrapped to the intent it would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        // Starting the splash with that intent leads on to the list that the push named.
        Robolectric.buildActivity(SplashScreenActivity.class, tap).setup();
        NavigationActivity list = next(NavigationActivity.class);
        assertEquals(Enum_FineStar.NavigationType.NEW_ARRIVAL, list.getIntent().getSerializableExtra("NavigationType"));
        assertEquals(Enum_FineStar.NavigationBtnType.NAV_BACK, list.getIntent().getSerializableExtra("NavigationBtnType"));
        // Screen 1 maps to the new arrivals search: type NEWA with STATUS=2.
        assertEquals("NEWA", Global_Class.mapPassingSearchParam.get("Type"));
        assertEquals(" AND STATUS=2", Global_Class.mapPassingSearchParam.get("WhereCond"));
        // Once the notification is served, its id is cleared; in the last test, where it is not
        // served, the id stays.
        assertEquals("", Global_Class.Notification_ID);

        // back from the list goes to the dashboard, once
        list.onBackPressed();
        // Going back from a list opened by a notification starts the dashboard.
        NavigationActivity home = next(NavigationActivity.class);
        assertEquals(Enum_FineStar.NavigationType.HOME, home.getIntent().getSerializableExtra("NavigationType"));
        assertFalse(Global_Class.Notification_Flag);
    }

    /** A push that names no screen still posts its notification; a tap opens the app. */
    @Test
    public void pushWithoutScreenOpensTheApp() throws Exception {
        // There is no log-in here, yet the notification is still posted.
        String seqNo = seqNo("New arrivals");
        // The screen number is empty.
        receivePush(seqNo, "", "Prices were updated.", "1");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(Integer.parseInt(seqNo));
        assertNotNull(notification);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        // With no screen named, the tap carries no ScreenNo extra, so the splash only opens the
        // app.
        assertFalse(tap.hasExtra("ScreenNo"));
    }

    /** A push that arrives before the user has logged in opens its list right after the log-in. */
    @Test
    public void pushBeforeLogInOpensItsListAfterLogIn() throws Exception {
        // The push arrives first, and its request is kept until after the log-in.
        receivePush(seqNo("Canadamark stones"), "2", "Canadamark stones for you.", "1");
        // startApp returns the log-in screen because no one is logged in.
        LoginActivity login = startApp();
        type(login, R.id.edtUserName, "customer");
        type(login, R.id.edtPassword, "cust123");
        click(login, R.id.btnLogin);
        NavigationActivity list = next(NavigationActivity.class);
        assertEquals(Enum_FineStar.NavigationType.SEARCH_RESULT, list.getIntent().getSerializableExtra("NavigationType"));
        assertEquals("FULL", Global_Class.mapPassingSearchParam.get("Type"));
        // Screen 2 opens a full search of Canadamark stones; the doubled single quotes are part of
        // the stored condition.
        assertEquals(" AND STATUS=1 AND IS_CANADA_MARK=''Y''", Global_Class.mapPassingSearchParam.get("WhereCond"));
    }

    /** The dashboard lists the user's updates, newest first; tapping one opens its list. */
    @Test
    public void dashboardUpdateOpensItsList() {
        NavigationActivity home = logIn("salesman", "sales123");
        RecyclerView updates = home.findViewById(R.id.listUpdatesNotification);
        waitUntil(() -> updates.getAdapter() != null);
        // The salesman has two updates, and position 0 is the newest.
        assertEquals(2, updates.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = updates.getAdapter().createViewHolder(updates, 0);
        updates.getAdapter().bindViewHolder(row, 0);
        assertEquals("Round stones", ((TextView) row.itemView.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("04 May 2024", ((TextView) row.itemView.findViewById(R.id.txtDate)).getText().toString());

        // Tapping the row's layout opens the search it names, here round shapes.
        row.itemView.findViewById(R.id.loutUpdateData).performClick();
        NavigationActivity list = next(NavigationActivity.class);
        assertEquals(Enum_FineStar.NavigationType.SEARCH_RESULT, list.getIntent().getSerializableExtra("NavigationType"));
        assertEquals(" AND STATUS=1 AND SHAPE IN (''BR'')", Global_Class.mapPassingSearchParam.get("WhereCond"));
    }

    /** A push naming another user's notification: the service doesn't serve it, so its tap opens nothing and the id stays. */
    @Test
    public void notificationOfAnotherUserOpensNothing() throws Exception {
        logIn("customer", "cust123");
        String seqNo = seqNo("Round stones");
        // The seq number belongs to a notification shown on the salesman's dashboard, while the
        // customer is the one logged in.
        receivePush(seqNo, "2", "Round stones for you.", "1");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildActivity(SplashScreenActivity.class,
                shadowOf(shadowOf(manager).getNotification(Integer.parseInt(seqNo)).contentIntent).getSavedIntent()).setup();
        // The splash shows a progress dialog while it asks the service, and the dialog closing
        // marks the end of that request.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
        // No activity starts, and the id is kept instead of cleared.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(seqNo, Global_Class.Notification_ID);
    }

    private String seqNo(String title) throws Exception {
        // Looks the seq number up by title; get(0) fails the test if no such notification exists.
        return service.query("SELECT SEQ_NO FROM notifications WHERE TITLE = ?", title).get(0).get("SEQ_NO").toString();
    }

    /** FCM hands the data payload to the app's messaging service; a launcher that shows badges is installed. */
    private static void receivePush(String seqNo, String screenNo, String alert, String badge) {
        // Registers a receiver for the badge action so the app finds a launcher to send the badge
        // count to.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.BadgeReceiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
        Map<String, String> data = new HashMap<>();
        data.put("alert", alert);
        data.put("title", "FSD");
        data.put("ScreenNo", screenNo);
        // Customer_Id is always 3 and Counter always 1; only the seq number, screen, text and
        // badge vary between tests.
        data.put("Customer_Id", "3");
        data.put("Notification_id", seqNo);
        data.put("badge", badge);
        data.put("Counter", "1");
        data.put("StoneNoList", "");
        // setupService creates the service and runs its onCreate before the message is delivered.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Searches from the newest broadcast backwards, so the latest one with the action wins; throws
     * an AssertionError if none was sent.
     */
    private static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }
}
