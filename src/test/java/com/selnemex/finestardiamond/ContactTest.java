/*
 * Checks the Contact Us page opened from the drawer. Only salesmen with a Skype id are listed, the
 * Skype icon toggles that list, and each row's chat and call buttons start Skype intents. Whether
 * Skype is present is set through Robolectric's package-manager shadow, so the same button is
 * clicked both before and after the package is installed.
 */
package com.selnemex.finestardiamond;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Fragment.ContactUsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ContactTest extends AppTest {
    /** Contact Us lists the salesmen on Skype; chat and call open Skype, or its store page when it is missing. */
    @Test
    public void contactUsListsSalesmenOnSkype() throws Exception {
        // Blanking the second salesman's Skype id must leave exactly one row, which shows that
        // salesmen without an id are left out.
        service.update("UPDATE users SET SKYPE_ID = '' WHERE USER_NAME = 'salesman2'");
        NavigationActivity home = logIn("customer", "cust123");
        openDrawerRow(home, home.getString(R.string.Contact_Us));
        View page = ((ContactUsFragment) home.getFragmentManager().findFragmentById(R.id.loutFrame)).getView();
        LinearLayout contacts = page.findViewById(R.id.loutSkypeMain);
        // Rows are added only once the data arrives, so the test waits for any child before
        // checking that the count is one.
        waitUntil(() -> contacts.getChildCount() > 0);
        assertEquals(1, contacts.getChildCount());
        View ravi = contacts.getChildAt(0);
        assertEquals("Ravi Mehta", ((TextView) ravi.findViewById(R.id.txtSalesPersonName)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.imgSkype).getVisibility());

        // The visibility before the click is recorded, so the toggle is checked whichever way the
        // page starts.
        int shown = contacts.getVisibility();
        page.findViewById(R.id.imgSkype).performClick();
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, contacts.getVisibility());

        ravi.findViewById(R.id.imgChatskype).performClick();
        // With no Skype package installed, chat falls back to the store page for it.
        assertEquals("market://details?id=com.skype.raider", shadowOf(home).getNextStartedActivity().getDataString());

        // Installing a package under Skype's name makes the next clicks start the skype: chat and
        // call URIs instead.
        PackageInfo skype = new PackageInfo();
        skype.packageName = "com.skype.raider";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(skype);
        ravi.findViewById(R.id.imgChatskype).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("skype:ravi.mehta.fsd?chat", chat.getDataString());
        ravi.findViewById(R.id.imgCallSkype).performClick();
        assertEquals("skype:ravi.mehta.fsd?call", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
