/*
 * Robolectric tests of the account screens: forgot password, edit profile, change password and log
 * out. Each drives the real activities through AppTest's helpers, then checks toasts, dialogs and
 * the users table that service.query reads back. Replies from the service arrive asynchronously,
 * so results that depend on them are awaited with waitUntil, while local validation messages are
 * asserted at once. The queries take the customer login to be USER_ID 3.
 */
package com.selnemex.finestardiamond;

import static com.selnemex.finestardiamond.SignUpTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Activity.LoginActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Fragment.EditProfileFragment;
import com.selnemex.finestardiamond.Global.LoginSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AccountTest extends AppTest {
    /** Forgot password: the address must look right, and only a known one gets the mail. */
    @Test
    public void forgotPasswordMailsOnlyAKnownAddress() {
        LoginActivity login = startApp();
        click(login, R.id.txtForgotPassword);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmailId)).setText("john.smith");
        dialog.findViewById(R.id.btnSendEmail).performClick();
        assertEquals(login.getString(R.string.Msg_Txt_Email_Valid), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edtEmailId)).setText("nobody@buyer.example");
        dialog.findViewById(R.id.btnSendEmail).performClick();
        // A well-formed address closes the dialog at once; the service's answer comes later as a
        // toast.
        assertFalse(dialog.isShowing());
        waitUntil(() -> "Email id is not registered.".equals(ShadowToast.getTextOfLatestToast()));

        // The dialog is opened again because the previous send closed it.
        click(login, R.id.txtForgotPassword);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmailId)).setText("john.smith@buyer.example");
        dialog.findViewById(R.id.btnSendEmail).performClick();
        waitUntil(() -> login.getString(R.string.Msg_Suc_Email).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Edit profile: the form shows the service's profile; a new state, city and company are kept, the password too. */
    @Test
    public void customerEditsTheProfile() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.edit_profile));
        assertTrue(home.getFragmentManager().findFragmentById(R.id.loutFrame) instanceof EditProfileFragment);
        // The email field filling in marks the profile as loaded.
        waitUntil(() -> text(home, R.id.edtEmailId).equals("john.smith@buyer.example"));
        assertEquals("Ravi Mehta", text(home, R.id.edtSalesPerson));
        assertEquals("NEW YORK", text(home, R.id.edtState));

        // Tapping the state opens a picker; choosing a state is followed by a city choice, and
        // both are answered with SignUpTest.pick.
        click(home, R.id.edtState);
        pick("CALIFORNIA");
        pick("LOS ANGELES");
        type(home, R.id.edtCompanyName, "Smith Jewels West");
        // On this form btnLogin is the save button.
        click(home, R.id.btnLogin);
        waitUntil(() -> "SUCCESS".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> user = service.query("SELECT STATE, CITY, COMPANY_NAME, PASSWORD FROM users WHERE USER_ID = 3").get(0);
        assertEquals("CALIFORNIA", user.get("STATE"));
        assertEquals("LOS ANGELES", user.get("CITY"));
        assertEquals("Smith Jewels West", user.get("COMPANY_NAME"));
        // Saving the profile leaves the password as it was.
        assertEquals("cust123", user.get("PASSWORD"));

        // Reopening the form loads it from the service again, so the new values show they were
        // stored.
        openDrawerRow(home, home.getString(R.string.edit_profile));
        waitUntil(() -> text(home, R.id.edtCity).equals("LOS ANGELES"));
        assertEquals("Smith Jewels West", text(home, R.id.edtCompanyName));
    }

    /** Change password: the new password and its confirmation must match, the old one must be right; then only the new one logs in. */
    @Test
    public void customerChangesThePassword() throws Exception {
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Change_Password));
        // Both the old password and the confirmation are wrong. The mismatch is reported first and
        // without waiting, so it is checked on the device first.
        type(home, R.id.edtOldPassword, "cust12");
        type(home, R.id.edtNewPassword, "gems2024");
        type(home, R.id.edtConfirmPassword, "gems2025");
        click(home, R.id.btnSubmit);
        assertEquals(home.getString(R.string.Msg_Txt_New_Confirm_Password), ShadowToast.getTextOfLatestToast());
        type(home, R.id.edtConfirmPassword, "gems2024");
        click(home, R.id.btnSubmit);
        // With the confirmation fixed, the wrong old password is refused by the service.
        waitUntil(() -> "Old password is wrong.".equals(ShadowToast.getTextOfLatestToast()));

        type(home, R.id.edtOldPassword, "cust123");
        click(home, R.id.btnSubmit);
        waitUntil(() -> home.getString(R.string.Msg_Suc_Password).equals(ShadowToast.getTextOfLatestToast()));
        // A successful change clears the form.
        assertEquals("", text(home, R.id.edtNewPassword));
        assertEquals("gems2024", service.query("SELECT PASSWORD FROM users WHERE USER_ID = 3").get(0).get("PASSWORD"));

        // On a fresh log-in screen the old password is now refused, and the new one reaches
        // NavigationActivity.
        LoginActivity login = startApp();
        type(login, R.id.edtUserName, "customer");
        type(login, R.id.edtPassword, "cust123");
        click(login, R.id.btnLogin);
        waitUntil(() -> "Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.edtPassword, "gems2024");
        click(login, R.id.btnLogin);
        next(NavigationActivity.class);
    }

    /** Log out, confirmed: back to the log-in screen, no user name or password kept, and no log-in at the next start. */
    @Test
    public void logOutForgetsTheRememberedLogin() {
        LoginActivity login = startApp();
        type(login, R.id.edtUserName, "customer");
        type(login, R.id.edtPassword, "cust123");
        // Remember me is ticked, so the login data would otherwise survive a restart.
        click(login, R.id.chkRememberMe);
        click(login, R.id.btnLogin);
        NavigationActivity home = next(NavigationActivity.class);

        openDrawerRow(home, home.getString(R.string.Logout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.Msg_Que_Logout), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity again = next(LoginActivity.class);
        // CLEAR_TASK, together with the home activity finishing, leaves no screen behind the
        // log-in one.
        assertTrue((again.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
        LoginSession session = new LoginSession(again);
        // Concatenating the two checks that both are empty in one assertion.
        assertEquals("", session.getUserName() + session.getPassword());

        startApp();
    }

    /**
     * Reads a field's text; EditText extends TextView, so this works for input fields too.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
