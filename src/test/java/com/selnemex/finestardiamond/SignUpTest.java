/*
 * Walks the sign-up form opened from the log-in screen's link, filling text fields and choosing
 * salesman, country, state and city in a bottom-sheet picker. Each test then checks both the
 * service's users table and the app's reaction. The success path ends back on log-in and logs in
 * with the new address. The failure path checks the validation toasts in turn, then the server's
 * refusal, then a country without states. fill prepares the form for both tests, while the
 * package-visible choices and pick read and tap whatever picker is open.
 */
package com.selnemex.finestardiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.finestardiamond.Activity.LoginActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Activity.SignUpActivity;
import com.selnemex.finestardiamond.Custom.PVProgressDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SignUpTest extends AppTest {
    /** Sign up through the pickers; the service then holds the customer, who logs in with the e-mail address. */
    @Test
    public void newCustomerSignsUpAndLogsIn() throws Exception {
        SignUpActivity signUp = fill("mia.levi@buyer.example");
        // After fill has picked INDIA, the GST number field is visible and can be typed into.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.edtGSTNo).getVisibility());
        type(signUp, R.id.edtGSTNo, "24AAACL1234F1Z5");
        click(signUp, R.id.chkAcceptTerms);
        click(signUp, R.id.btnLogin);
        // Success leads back to LoginActivity, not into the app.
        LoginActivity login = next(LoginActivity.class);
        assertEquals("SUCCESS", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) signUp.findViewById(R.id.edtEmailId)).getText().toString());

        // Values are read back by USER_NAME, the address typed in fill. The expected SALESMAN_CODE
        // of 2 is the code that the picked salesman, Anna Peeters, has in the service's data.
        Map<String, Object> user = service.query("SELECT SALESMAN_CODE, COUNTRY, STATE, CITY, GST_NO, USER_TYPE FROM users"
                + " WHERE USER_NAME = ?", "mia.levi@buyer.example").get(0);
        assertEquals(2, user.get("SALESMAN_CODE"));
        assertEquals("INDIA", user.get("COUNTRY"));
        assertEquals("GUJARAT", user.get("STATE"));
        assertEquals("SURAT", user.get("CITY"));
        assertEquals("24AAACL1234F1Z5", user.get("GST_NO"));
        assertEquals("CUSTOMER", user.get("USER_TYPE"));

        // The e-mail serves as the user name and mia123 is the password from fill. Reaching
        // NavigationActivity shows that the stored credentials work.
        type(login, R.id.edtUserName, "mia.levi@buyer.example");
        type(login, R.id.edtPassword, "mia123");
        click(login, R.id.btnLogin);
        next(NavigationActivity.class);
    }

    /** The form asks for the terms, matching passwords and a state; the service refuses an address it knows. */
    @Test
    public void signUpNeedsTermsMatchingPasswordsAStateAndANewAddress() throws Exception {
        // This address already exists in users, so once the form passes its own checks the service
        // refuses it.
        SignUpActivity signUp = fill("john.smith@buyer.example");
        // With every field filled but the box unticked, the terms toast is the first to appear.
        click(signUp, R.id.btnLogin);
        assertEquals(signUp.getString(R.string.Msg_Edt_CheckTermsCondition), ShadowToast.getTextOfLatestToast());
        click(signUp, R.id.chkAcceptTerms);
        // mia124 differs from the mia123 typed in fill, so the password-match toast appears next.
        type(signUp, R.id.edtConfirmPassword, "mia124");
        click(signUp, R.id.btnLogin);
        assertEquals(signUp.getString(R.string.Msg_Txt_New_Confirm_Password), ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.edtConfirmPassword, "mia123");
        click(signUp, R.id.btnLogin);
        // The duplicate check is answered by the service, so the test waits for its toast. No
        // activity starts, and users still holds exactly one row for the address.
        waitUntil(() -> "Email id already registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, service.query("SELECT USER_ID FROM users WHERE EMAIL_ID = ?", "john.smith@buyer.example").size());

        // a country without states: no state to pick, so no sign-up from there
        click(signUp, R.id.edtCountry);
        // After HONG KONG is picked, the state toast appears and the GST field hides. Submitting
        // then stops at the missing-state toast, although terms and passwords now pass.
        pick("HONG KONG");
        assertEquals(signUp.getString(R.string.State_Not_Available), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signUp.findViewById(R.id.edtGSTNo).getVisibility());
        click(signUp, R.id.btnLogin);
        assertEquals(signUp.getString(R.string.Msg_Edt_State), ShadowToast.getTextOfLatestToast());
    }

    /** From the log-in screen's link, the sign-up form filled in, salesman and place picked. */
    private SignUpActivity fill(String email) {
        LoginActivity login = startApp();
        click(login, R.id.txtSignUp);
        SignUpActivity signUp = next(SignUpActivity.class);
        type(signUp, R.id.edtEmailId, email);
        type(signUp, R.id.edtFirstName, "Mia");
        type(signUp, R.id.edtLastName, "Levi");
        type(signUp, R.id.edtPassword, "mia123");
        type(signUp, R.id.edtConfirmPassword, "mia123");
        type(signUp, R.id.edtAddress, "Ring Road 7");
        type(signUp, R.id.edtMobileNo, "+919800000009");
        type(signUp, R.id.edtPhoneNo, "02612000009");
        type(signUp, R.id.edtCompanyName, "Levi Gems");
        click(signUp, R.id.edtSalesPerson);
        // choices waits for the salesman picker and reads its rows, so this also checks that a
        // salesman other than the one picked is offered.
        assertTrue(choices().contains("Ravi Mehta"));
        pick("Anna Peeters");
        // Country, state and city are picked in that order. pick waits out any progress dialog, so
        // each picker opens only after the previous pick's calls have finished.
        click(signUp, R.id.edtCountry);
        pick("INDIA");
        click(signUp, R.id.edtState);
        pick("GUJARAT");
        click(signUp, R.id.edtCity);
        pick("SURAT");
        assertEquals("Anna Peeters", ((TextView) signUp.findViewById(R.id.edtSalesPerson)).getText().toString());
        assertEquals("SURAT", ((TextView) signUp.findViewById(R.id.edtCity)).getText().toString());
        return signUp;
    }

    /** The titles that the open picker (Custom/PVSingleMultiSelectionDialog) offers, once it shows. */
    static List<String> choices() {
        // The latest dialog counts only once it is showing and holds listBottomSheet, so a
        // progress dialog shown first is not taken for the picker.
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.listBottomSheet) != null;
        });
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listBottomSheet);
        List<String> titles = new ArrayList<>();
        // Each title is read by rendering its adapter position into a fresh row, so rows that
        // would sit off screen are included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return titles;
    }

    /** Taps the open picker's row titled title, as a user does, and waits for the calls that the pick starts. */
    static void pick(String title) {
        // indexOf returns -1 when no title matches, and the assertion turns that into a failure
        // naming the choice. With duplicate titles, the first one is tapped.
        int position = choices().indexOf(title);
        assertTrue("no choice " + title, position >= 0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listBottomSheet);
        row(list, position).performClick();
        // Idling the main looper runs the work the click posted. The wait then ends once the
        // latest dialog is not a showing PVProgressDialog.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof PVProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row each time. The row is not attached
        // to the list, and performClick runs whatever click listener the adapter set on it.
        return list.getAdapter().getView(position, null, list);
    }
}
