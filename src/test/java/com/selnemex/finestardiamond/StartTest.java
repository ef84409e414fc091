/*
 * Covers the way into the app: the splash screen's version check, log-in validation and outcome,
 * and the Remember me start that logs in again without the form. tokenOf reads the service's users
 * table so that the token the app saves can be tied to the server's. restart rebuilds the splash
 * screen and advances the main looper three seconds so that its delayed start runs.
 */
package com.selnemex.finestardiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Activity.LoginActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Activity.SplashScreenActivity;
import com.selnemex.finestardiamond.Fragment.Home_Fragment;
import com.selnemex.finestardiamond.Global.Global_Class;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTest {
    @Test
    public void customerLogsInToTheDashboard() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        assertTrue(home.getFragmentManager().findFragmentById(R.id.loutFrame) instanceof Home_Fragment);
        // The token kept in Global_Class.savedData must equal the one the service stored for user
        // 3, the customer who just logged in.
        assertEquals(tokenOf(3), Global_Class.savedData.TOKEN);
    }

    /** The service needs a newer app than 4.9: the start stops at the update dialog, which leads to the store. */
    @Test
    public void olderAppMustBeUpdated() throws Exception {
        // Raising the Android row of app_versions to 5.0 is what makes the running app count as
        // too old.
        service.update("UPDATE app_versions SET VERSION = ? WHERE DEVICE = ?", "5.0", "Android");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advancing the main looper three seconds lets the splash screen's delayed step run before
        // the dialog is looked for.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.Update_Dialog_Txt), ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // No activity has started, so the start stops at the dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.selnemex.finestardiamond",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void logInShowsWhatIsMissingOrWrong() {
        LoginActivity login = startApp();
        // Empty fields are rejected in order, user name first and then password, each with its own
        // toast.
        click(login, R.id.btnLogin);
        assertEquals("Enter username.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edtUserName, "customer");
        click(login, R.id.btnLogin);
        assertEquals("Enter password.", ShadowToast.getTextOfLatestToast());

        // cust12 lacks the last character of the real password, so the refusal comes from the
        // service. The wait covers that round trip, and afterwards nothing has started and the
        // screen stays open.
        type(login, R.id.edtPassword, "cust12");
        click(login, R.id.btnLogin);
        waitUntil(() -> "Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /**
     * Without "Remember me" the next start shows the log-in screen; with it the next start logs in silently
     * (a new Login1) to the dashboard, until the saved password stops working.
     */
    @Test
    public void rememberMeDecidesWhetherTheNextStartLogsIn() throws Exception {
        // The first log-in is made without Remember me, so this start shows the log-in form again.
        logIn("customer", "cust123");
        LoginActivity login = startApp();

        type(login, R.id.edtUserName, "customer");
        type(login, R.id.edtPassword, "cust123");
        click(login, R.id.chkRememberMe);
        click(login, R.id.btnLogin);
        next(NavigationActivity.class);
        // The token from this log-in is kept so that it can be compared with the one the silent
        // log-in produces.
        String firstToken = tokenOf(3);

        restart();
        NavigationActivity home = next(NavigationActivity.class);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.loutFrame) instanceof Home_Fragment);
        // A different token shows that the restart made a fresh log-in rather than reusing the
        // saved token, and the app now holds the new one.
        assertNotEquals(firstToken, tokenOf(3));
        assertEquals(tokenOf(3), Global_Class.savedData.TOKEN);

        // Changing user 3's password on the service makes the saved password fail, so the next
        // start falls back to the log-in screen with the refusal toast.
        service.update("UPDATE users SET PASSWORD = ? WHERE USER_ID = 3", "changed1");
        restart();
        next(LoginActivity.class);
        assertEquals("Invalid username or password.", ShadowToast.getTextOfLatestToast());
    }

    private static void restart() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private String tokenOf(int userId) throws Exception {
        // get(0) fails if no user has this id, so the row must exist.
        return (String) service.query("SELECT TOKEN FROM users WHERE USER_ID = ?", userId).get(0).get("TOKEN");
    }
}
