/*
 * Maps a navigation choice to the screen it shows, and does the shared housekeeping around that
 * switch. goFragment first reads the stored user details. One switch then picks and builds a
 * fragment, fills the static Global_Class.mapPassingSearchParam for stone-list choices, and passes
 * the navigation type as a fragment argument where a screen is shared. It then replaces the
 * content of R.id.loutFrame, closes the navigation drawer and pops every back stack entry. Logout
 * shows a dialog instead of a fragment, after rewriting the saved login.
 */
package com.selnemex.finestardiamond.Global;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selnemex.finestardiamond.Dialog.Logout_Dialog;
import com.selnemex.finestardiamond.Fragment.AboutUsFragment;
import com.selnemex.finestardiamond.Fragment.ChangePasswordFragment;
import com.selnemex.finestardiamond.Fragment.ClientDirectoryFragment;
import com.selnemex.finestardiamond.Fragment.ContactUsFragment;
import com.selnemex.finestardiamond.Fragment.DiamondResultFragment;
import com.selnemex.finestardiamond.Fragment.DiamondSearchFragment;
import com.selnemex.finestardiamond.Fragment.EditProfileFragment;
import com.selnemex.finestardiamond.Fragment.Home_Fragment;
import com.selnemex.finestardiamond.Fragment.MyBidFragment;
import com.selnemex.finestardiamond.Fragment.MyQuoteListFragment;
import com.selnemex.finestardiamond.Fragment.PorformaReportFragment;
import com.selnemex.finestardiamond.Fragment.QuickSearchFragment;
import com.selnemex.finestardiamond.Fragment.QuoteAdminFragment;
import com.selnemex.finestardiamond.Fragment.WebViewFragment;
import com.selnemex.finestardiamond.R;

import java.util.HashMap;

public class GoToFragment {

    /**
     * Set up in the constructor; goFragment reads only its webServiceTag key names from it when
     * building search parameters.
     */
    private Global_Class globalClass = new Global_Class();
    /**
     * Both are replaced on every goFragment call, so they only reflect the activity and stored
     * user of the latest call.
     */
    LoginSession session;
    HashMap<String, String> detail = new HashMap<>();

    /**
     * Each instance runs globalClass.init() once, before any goFragment call reads its tags.
     */
    public GoToFragment() {
        globalClass.init();
    }

    /**
     * A type with no case below builds no fragment, but the drawer is still closed and the back
     * stack still cleared.
     */
    public void goFragment(Activity activity, Enum_FineStar.NavigationType navigationType) {

        // detail is a snapshot taken before the switch, so the LOGOUT branch still sees the old
        // user id, name and password when it writes the session again.
        session = new LoginSession(activity);
        detail = session.getUserDetails();

        // Both stay null unless a case sets them; only the result, report and terms cases create a
        // bundle, and each of those also sets a fragment.
        Fragment fragment = null;
        Bundle bundle = null;
        switch (navigationType) {
            case HOME:
                fragment = new Home_Fragment();
                break;

            case CLIENT_DIRECTORY:
                fragment = new ClientDirectoryFragment();
                break;

            case SEARCH_STONE:
                fragment = new DiamondSearchFragment();
                break;

            case QUICK_SEARCH:
                fragment = new QuickSearchFragment();
                break;

            // All these types open the same result screen, but the if chain below resets the
            // shared search map for only some of them. SEARCH_RESULT, NEW_ARRIVAL, UPCOMING and
            // the other types without a branch leave the map as an earlier caller left it.
            case SEARCH_RESULT:
            case NEW_ARRIVAL:
            case MATCH_PAIR:
            case UPCOMING:
            case CANADAMARK_LIST:
            case FSD_EXCLUSIVE:
            case FSD_EMERALD:
            case NON_CERTIFIED_STONE:
            case OFFICE_VIEW_LIST:
            case CART_LIST:
            case WATCH_LIST:
            case MY_CLIENT_WATCHLIST:
            case HOLD_LIST:
            case SHOW_MEMO_LIST:
            case EXT_MEMO_LIST:
            case CONSIGNMENT_LIST:
            case MY_CONSIGNMENT_LIST:
            case PRICE_REVISE_LIST:
            case MY_CONFIRM_LIST:
            case DOR_INVENTORY_LIST:
            case DOR_ELIGIBLE_LIST:
                // Each branch clears the map first, so no key from an earlier search survives. It
                // then puts the same three keys: a type code, a form name and an extra SQL
                // condition that starts with AND.
                if (navigationType == Enum_FineStar.NavigationType.CART_LIST) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "CART");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    // The user id is joined straight into the condition; with USER_ID 42 it reads
                    // "WHERE C.USER_ID=42 AND SS.STATUS <> 0 and c.type=''CART''". Quote pairs
                    // stay doubled, the SQL form for one quote inside a string literal.
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND S.PACKET_NO IN (SELECT C.PACKET_NO FROM CART_STONE C INNER JOIN STOCK SS ON SS.PACKET_NO=C.PACKET_NO WHERE C.USER_ID=" + Global_Class.savedData.USER_ID + " AND SS.STATUS <> 0 and c.type=''CART'')");

                } else if (navigationType == Enum_FineStar.NavigationType.WATCH_LIST) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "WATCH");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    // Same subquery as the cart branch; only the P_Type value and the type filter
                    // change to WATCH.
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND S.PACKET_NO IN (SELECT C.PACKET_NO FROM CART_STONE C INNER JOIN STOCK SS ON SS.PACKET_NO=C.PACKET_NO WHERE C.USER_ID=" + Global_Class.savedData.USER_ID + " AND SS.STATUS <> 0 and c.type=''WATCH'')");

                } else if (navigationType == Enum_FineStar.NavigationType.OFFICE_VIEW_LIST) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "OFFIC");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, "");

                } else if (navigationType == Enum_FineStar.NavigationType.MATCH_PAIR) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "PAIR");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    // " AND 1 = 1 " matches every row, so this key is non-empty but adds no real
                    // filter.
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND 1 = 1 ");

                } else if (navigationType == Enum_FineStar.NavigationType.FSD_EXCLUSIVE) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "EXCL");
                    // Only this branch gives a non-empty form name.
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "EXCLUSIVE_LIST");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND 1 = 1 ");

                } else if (navigationType == Enum_FineStar.NavigationType.FSD_EMERALD) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "EMB");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND 1 = 1 ");

                } else if (navigationType == Enum_FineStar.NavigationType.HOLD_LIST) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "HOLD");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, "");

                } else if (navigationType == Enum_FineStar.NavigationType.SHOW_MEMO_LIST) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "MSM");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, "");

                } else if (navigationType == Enum_FineStar.NavigationType.EXT_MEMO_LIST) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "MEM");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, "");

                } else if (navigationType == Enum_FineStar.NavigationType.CONSIGNMENT_LIST) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "CONSG");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, "");

                } else if (navigationType == Enum_FineStar.NavigationType.MY_CONSIGNMENT_LIST) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "MYCONSG");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    // With PARTY_CODE 7 the condition ends in "S.SALESMAN_CODE =7". The stage list
                    // uses the same doubled quotes as the other conditions.
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND 1 = 1 AND INT_STAGE IN (''C1'',''C2'',''C3'',''C4'',''C5'',''T'',''T1'') AND S.SALESMAN_CODE =" + Global_Class.savedData.PARTY_CODE);
                }
                else if (navigationType == Enum_FineStar.NavigationType.MY_CLIENT_WATCHLIST) {
                    Global_Class.mapPassingSearchParam.clear();
                    // All three values are blank, so the map is reset rather than left holding a
                    // previous search.
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, "");
                } else if (navigationType == Enum_FineStar.NavigationType.PRICE_REVISE_LIST) {
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "PRREV");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, "");
                } else if(navigationType == Enum_FineStar.NavigationType.MY_CONFIRM_LIST){
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "BUY");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, "");
                } else if(navigationType == Enum_FineStar.NavigationType.DOR_INVENTORY_LIST){
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "DOR");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    // ISNULL counts a missing IS_M2M as NO, so only rows marked YES pass.
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND  (ISNULL(IS_M2M,''NO'') =''YES'' )");
                }
                else if(navigationType == Enum_FineStar.NavigationType.DOR_ELIGIBLE_LIST){
                    Global_Class.mapPassingSearchParam.clear();
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "EDOR");
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                    // Rows pass when M2M_NO holds anything other than NO; a null counts as NO and
                    // is left out.
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND ( ISNULL(M2M_NO,''NO'') <>''NO'' )");
                }


                // The navigation type is the only per-list value in the bundle, stored as a
                // Serializable under the key NavigationType; the search parameters go through the
                // static map instead.
                fragment = new DiamondResultFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                break;

            // Both report types share one fragment and differ only by the NavigationType argument.
            case PROFORMA_REPORT:
            case MYSTONEINSHOW:
                fragment = new PorformaReportFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                break;

            case EDIT_PROFILE:
                fragment = new EditProfileFragment();
                break;

            case CHANGE_PASSWORD:
                fragment = new ChangePasswordFragment();
                break;

            case ABOUT_US:
                fragment = new AboutUsFragment();
                break;

            case MY_QUOTELIST:
                fragment = new MyQuoteListFragment();
                break;

            case MY_BID:
                fragment = new MyBidFragment();
                break;

            case ADMIN_QUOTE_LIST:
                fragment = new QuoteAdminFragment();
                break;

            case CONTACT_US:
                fragment = new ContactUsFragment();
                break;

            case TERMS_AND_CONDITION:
                fragment = new WebViewFragment();
                bundle = new Bundle();
                // The title comes from string resources, and the page address is a fixed string
                // under the URL key.
                bundle.putString("TITLE", activity.getResources().getString(R.string.Terms_And_Condition));
                bundle.putString("URL", "https://storefront.example/TC/termsandcondition.htm");
                break;

            case LOGOUT:
                // Keep stored credentials only when fingerprint login is available
                if (Global_Class.isFinger(activity)) {
                    // The id, name and password come from the snapshot read at the start, so they
                    // are written back unchanged and only the flag becomes false.
                    session.createLoginSession(detail.get(LoginSession.User_Id), detail.get(LoginSession.User_Name), detail.get(LoginSession.User_Pass), "false");
                } else {
                    // Without fingerprint support, all three stored credentials are overwritten
                    // with empty strings.
                    session.createLoginSession("", "", "", "false");
                }

                // Logout sets no fragment, so the transaction below is skipped and only the dialog
                // appears.
                new Logout_Dialog(activity);
                break;
        }

        // Arguments must be attached before the transaction adds the fragment.
        if (bundle != null)
            fragment.setArguments(bundle);

        // replace removes whatever fragment sits in loutFrame. The transaction is not added to the
        // back stack, so Back does not return to the previous screen through it.
        if (fragment != null)
            activity.getFragmentManager().beginTransaction().replace(R.id.loutFrame, fragment).commit();

        // The drawer is closed for every type, logout included; the null check covers layouts with
        // no drawer_layout.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        if (drawer != null)
            drawer.closeDrawer(GravityCompat.START);

        FragmentManager fragmentManager = activity.getFragmentManager();
        // popBackStack only queues a pop, so the count stays fixed while the loop runs and one pop
        // is queued per entry; with 3 entries, 3 pops are queued.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }

            try {
                // Collection is only requested, and only when there were entries to pop.
                System.gc();
                Runtime.getRuntime().gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
