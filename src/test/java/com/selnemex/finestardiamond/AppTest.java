package com.selnemex.finestardiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Activity.LoginActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Activity.SplashScreenActivity;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.SaveData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import standin.webservice.StandInService;

/**
 * Each test gets a fresh stand-in web service, and the app is pointed at it. Activities that the app starts are
 * run as Android would run them, one by one, with {@link #next}.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected StandInService service;

    @Before
    public void startService() throws Exception {
        service = StandInService.start(0);
        Global_Class.BASE_URL = service.baseUrl();
        // the app keeps its session in static fields; a new test is a new process
        Global_Class.savedData = new SaveData();
        Global_Class.Notification_Flag = false;
        Global_Class.mapPassingSearchParam = new HashMap<>();
        Global_Class.arrWatchSelectedList = new ArrayList<>();
        Global_Class.arrDetailItem = new Element();
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Runs the main looper, and lets the clock go on, until the condition holds (calls to the service take real time). */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity that the app starts, checks its class, and runs it to the resumed state. */
    public static <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The start: the splash screen checks the version and opens the log-in screen. */
    protected LoginActivity startApp() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return next(LoginActivity.class);
    }

    /** From the start to the dashboard, logged in as the given seed user. */
    protected NavigationActivity logIn(String user, String password) {
        LoginActivity login = startApp();
        type(login, R.id.edtUserName, user);
        type(login, R.id.edtPassword, password);
        click(login, R.id.btnLogin);
        return next(NavigationActivity.class);
    }

    /** Opens the drawer and taps its row titled title, as a user does; returns the row. */
    public static View openDrawerRow(NavigationActivity activity, String title) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        RecyclerView list = activity.findViewById(R.id.listNavigation);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (((TextView) row.itemView.findViewById(R.id.txtTitle)).getText().toString().equals(title)) {
                row.itemView.findViewById(R.id.loutNavRaw).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return row.itemView;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
