/*
 * Hosts the app's screens inside one drawer-based activity whose behaviour comes from two
 * serializable intent extras. "NavigationType" picks the first screen, which is handed to
 * GoToFragment.goFragment at the end of onCreate. "NavigationBtnType" picks the toolbar mode. In
 * NAV_SLIDER mode the drawer header shows the saved user name and email, and the drawer list is
 * built from Element rows that depend on the salesman, memo, quote-approval and fingerprint
 * checks; opening the drawer notifies a statically registered listener. In NAV_BACK and NAV_BLANK
 * modes the drawer is locked shut, and back presses and activity results are routed by mode and by
 * the fragment in loutFrame.
 */
package com.selnemex.finestardiamond.Activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Adapter.NavigationAdapter;
import com.selnemex.finestardiamond.Fragment.Home_Fragment;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.GoToFragment;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a NavigationView item listener, but the drawer rows shown here come from a
 * RecyclerView fed by NavigationAdapter, and selecting a NavigationView item only closes the
 * drawer.
 */
public class NavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    private Toolbar toolbar;
    private DrawerLayout drawer;
    /**
     * First screen to show, read from the "NavigationType" extra and passed to goFragment at the
     * end of onCreate.
     */
    private Enum_FineStar.NavigationType navigationType;
    /**
     * Toolbar mode from the "NavigationBtnType" extra; onCreate and onBackPressed both branch on
     * it, so it must be set before either runs.
     */
    private Enum_FineStar.NavigationBtnType navigationBtnType;
    private GoToFragment goToFragment = new GoToFragment();
    private Global_Class globalClass = new Global_Class();

    private TextView txtName,txtEmail;

    /**
     * Drawer rows in display order; setNavigationData only appends, so the order of its add calls
     * is the order the user sees.
     */
    private List<Element> arrNavigationList=new ArrayList<>();
    private RecyclerView listNavigation;
    private NavigationAdapter navigationAdapter;

    /**
     * Static, so one listener is shared by every instance of this activity and outlives any single
     * one; it is only invoked when the drawer finishes opening.
     */
    private static Interface_FineStar.OnNavigationClickInterface onNavigationClickInterface;

    /**
     * Replaces any listener registered earlier; passing null turns off the drawer-open callback,
     * because onDrawerOpened checks for null.
     */
    public static void setOnNavigationClickInterface(Interface_FineStar.OnNavigationClickInterface OnNavigationClickInterface) {
        onNavigationClickInterface = OnNavigationClickInterface;
    }

    /**
     * Must run before the mode switch in onCreate, because the drawer toggle needs the toolbar and
     * getSupportActionBar() only returns the toolbar's action bar once setSupportActionBar has
     * been called.
     */
    private void ActionBar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ActionBar and FindViewById look up views, or findViewById
        // would return null.
        setContentView(R.layout.activity_navigation);
        // If an extra is missing or has the wrong type, the cast failure is caught and logged, and
        // the field keeps its previous value, which is null on a fresh instance.
        try
        {
            navigationType = (Enum_FineStar.NavigationType) getIntent().getSerializableExtra("NavigationType");
            navigationBtnType = (Enum_FineStar.NavigationBtnType) getIntent().getSerializableExtra("NavigationBtnType");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        ActionBar();
        FindViewById();
        // Chooses the toolbar behaviour. Only NAV_SLIDER fills the drawer header and list; the
        // other two modes leave the list without an adapter.
        switch (navigationBtnType)
        {
            case NAV_SLIDER:
                txtName.setText(Global_Class.savedData.DISPLAY_NAME);
                txtEmail.setText(Global_Class.savedData.EMAIL_ID);
                // Runs after FindViewById because it sets the adapter on listNavigation.
                setNavigationData();
                // Links the toolbar's drawer icon to the drawer. The two string resources are the
                // accessibility descriptions for the open and closed states.
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                        this,drawer,toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close)
                {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset)
                    {
                        super.onDrawerSlide(drawerView, slideOffset);
                    }
                    @Override
                    public void onDrawerOpened(View drawerView)
                    {
                        super.onDrawerOpened(drawerView);
                        // A listener may not have been registered yet, so the call is skipped when
                        // the static field is null.
                        if (onNavigationClickInterface!=null)
                        {
                            onNavigationClickInterface.onNavigationOpen();
                        }
                    }
                    @Override
                    public void onDrawerClosed(View drawerView)
                    {
                        super.onDrawerClosed(drawerView);
                    }
                };
                drawer.addDrawerListener(toggle);
                // Makes the toolbar icon match the drawer's current open or closed state right
                // after the toggle is attached.
                toggle.syncState();
                break;
            case NAV_BACK:
                // Locked closed so that an edge swipe cannot open a drawer that was never filled
                // in this mode.
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                // Shows the up arrow. A tap on it arrives in onOptionsItemSelected as
                // android.R.id.home and is handled as a back press.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
            case NAV_BLANK:
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                // Same as NAV_BACK but without the up arrow, so the only way to leave is the
                // system back action.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                break;
            default:
                break;
        }
        // Runs in every mode after the toolbar setup, so the first screen is shown whatever
        // NavigationBtnType was.
        goToFragment.goFragment(this,navigationType);
    }

    /**
     * Caches the header texts, the drawer and the list, and gives the list a vertical,
     * non-reversed LinearLayoutManager so the rows stack top to bottom.
     */
    private void FindViewById()
    {
        txtName = (TextView) findViewById(R.id.txtName);
        txtEmail = (TextView) findViewById(R.id.txtEmail);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        listNavigation = (RecyclerView) findViewById(R.id.listNavigation);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listNavigation.setLayoutManager(layoutManager);
    }

    @Override
    public void onBackPressed()
    {
        // In slider mode back never finishes the activity directly; it closes the drawer, goes to
        // the home screen, or requests LOGOUT.
        if(navigationBtnType == Enum_FineStar.NavigationBtnType.NAV_SLIDER)
        {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // An open drawer takes priority, so the first back press only closes it.
            if (drawer.isDrawerOpen(GravityCompat.START))
            {
                drawer.closeDrawer(GravityCompat.START);
            }
            else
            {
                // Uses the framework fragment manager (android.app.Fragment), so only fragments
                // added through getFragmentManager are found in loutFrame.
                Fragment CurrentFragment = getFragmentManager().findFragmentById(R.id.loutFrame);
                // On the home screen, back asks goFragment for LOGOUT. On any other screen it asks
                // for HOME, so two back presses from a deep screen reach LOGOUT.
                if (CurrentFragment instanceof Home_Fragment)
                {
                    goToFragment.goFragment(this,Enum_FineStar.NavigationType.LOGOUT);
                }
                else
                {
                    goToFragment.goFragment(this,Enum_FineStar.NavigationType.HOME);
                }
            }
        }
        else
        {
            // When Notification_Flag is set, back finishes this instance and relaunches the
            // activity in NAV_SLIDER mode on HOME instead of returning to the previous screen.
            if (Global_Class.Notification_Flag)
            {
                // Cleared before the relaunch so that later back presses, and the splash check
                // that reads the same flag, take the normal path.
                Global_Class.Notification_Flag=false;
                finish();
                Intent intent=new Intent(NavigationActivity.this,NavigationActivity.class);
                intent.putExtra("NavigationType", Enum_FineStar.NavigationType.HOME);
                intent.putExtra("NavigationBtnType", Enum_FineStar.NavigationBtnType.NAV_SLIDER);
                startActivity(intent);
            }
            else
            {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the toolbar's home or up item is handled here; every other item goes to the
        // superclass.
        if (item.getItemId() != android.R.id.home)
        {
            return super.onOptionsItemSelected(item);
        }
        // Reuses the back logic so the up arrow and the system back behave the same way in every
        // mode.
        onBackPressed();
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Every selection just closes the drawer from the start edge and reports the item as
        // handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the drawer rows in a fixed order. Each row has a localized title, a rawId string and
     * its drawable resource id stored as a decimal string. Fifteen rows are always added. Salesmen
     * get up to eleven more, and quote approval and fingerprint support add one each. For example,
     * a salesman with SHOW_MEMO "1", an empty EXTERNAL_MEMO, no quote approval and no fingerprint
     * support gets 15 + 1 + 7 + 1 + 1 = 25 rows.
     */
    private void setNavigationData()
    {
        // SET HOME NAVIGATION
        Element HOME_ITEM =new Element();
        HOME_ITEM.setTitle(getResources().getString(R.string.Dashboard));
        HOME_ITEM.setRawId("HOME");
        // The icon is stored as String.valueOf of the resource id, not as a drawable.
        HOME_ITEM.setImageIcon(String.valueOf(R.drawable.ic_dashboard));
        arrNavigationList.add(HOME_ITEM);

        // SET STONE SEARCH NAVIGATION
        Element SEARCH_STONE_ITEM =new Element();
        SEARCH_STONE_ITEM.setTitle(getResources().getString(R.string.Stone_Search));
        SEARCH_STONE_ITEM.setRawId("SEARCH_STONE");
        SEARCH_STONE_ITEM.setImageIcon(String.valueOf(R.drawable.ic_stone_search));
        arrNavigationList.add(SEARCH_STONE_ITEM);

        // SET DOR INVENTORY LIST NAVIGATION
        Element DOR_INVENTORY_LIST_ITEM =new Element();
        DOR_INVENTORY_LIST_ITEM.setTitle(getResources().getString(R.string.DOR_Inventory_List));
        DOR_INVENTORY_LIST_ITEM.setRawId("DOR_INVENTORY_LIST");
        DOR_INVENTORY_LIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_inventory));
        arrNavigationList.add(DOR_INVENTORY_LIST_ITEM);

        // SET DOR ELIGIBLE LIST NAVIGATION
        Element DOR_ELIGIBLE_LIST_ITEM =new Element();
        DOR_ELIGIBLE_LIST_ITEM.setTitle(getResources().getString(R.string.DOR_Eligible_List));
        DOR_ELIGIBLE_LIST_ITEM.setRawId("DOR_ELIGIBLE_LIST");
        DOR_ELIGIBLE_LIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_inventory));
        arrNavigationList.add(DOR_ELIGIBLE_LIST_ITEM);

        // SET QUICK SEARCH NAVIGATION
        Element QUICK_SEARCH_ITEM =new Element();
        QUICK_SEARCH_ITEM.setTitle(getResources().getString(R.string.Quick_Search));
        QUICK_SEARCH_ITEM.setRawId("QUICK_SEARCH");
        QUICK_SEARCH_ITEM.setImageIcon(String.valueOf(R.drawable.ic_s_search));
        arrNavigationList.add(QUICK_SEARCH_ITEM);

        // SET CART LIST NAVIGATION
        Element CART_LIST_ITEM =new Element();
        CART_LIST_ITEM.setTitle(getResources().getString(R.string.Cart_List));
        CART_LIST_ITEM.setRawId("CART_LIST");
        CART_LIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_add_cart));
        arrNavigationList.add(CART_LIST_ITEM);

        // SET WATCH LIST NAVIGATION
        Element WATCH_LIST_ITEM =new Element();
        WATCH_LIST_ITEM.setTitle(getResources().getString(R.string.Watch_List));
        WATCH_LIST_ITEM.setRawId("WATCH_LIST");
        WATCH_LIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_watchlist));
        arrNavigationList.add(WATCH_LIST_ITEM);

        // Salesman-only row, placed between the watch list and the quote list.
        if(Global_Class.savedData.ISSALESMAN)
        {
            // SET MY CLIENT WATCH LIST NAVIGATION
            Element MY_CLIENT_WATCHLIST_ITEM =new Element();
            MY_CLIENT_WATCHLIST_ITEM.setTitle(getResources().getString(R.string.My_Client_WatchList));
            MY_CLIENT_WATCHLIST_ITEM.setRawId("MY_CLIENT_WATCHLIST");
            MY_CLIENT_WATCHLIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_client_watchlist));
            arrNavigationList.add(MY_CLIENT_WATCHLIST_ITEM);
        }

        // SET MY QUOTE LIST NAVIGATION
        Element MY_QUOTELIST_ITEM =new Element();
        MY_QUOTELIST_ITEM.setTitle(getResources().getString(R.string.My_Quote_List));
        MY_QUOTELIST_ITEM.setRawId("MY_QUOTELIST");
        MY_QUOTELIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_home_quote_list));
        arrNavigationList.add(MY_QUOTELIST_ITEM);

        // SET My Confirm List NAVIGATION
        Element MY_CONFIRM_LIST_ITEM =new Element();
        MY_CONFIRM_LIST_ITEM.setTitle(getResources().getString(R.string.My_Confirm_List));
        MY_CONFIRM_LIST_ITEM.setRawId("MY_CONFIRM_LIST");
        MY_CONFIRM_LIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_home_confirm_list));
        arrNavigationList.add(MY_CONFIRM_LIST_ITEM);

        // SET Office view list NAVIGATION
        Element OFFICE_VIEW_LIST_ITEM =new Element();
        OFFICE_VIEW_LIST_ITEM.setTitle(getResources().getString(R.string.Office_View_List));
        OFFICE_VIEW_LIST_ITEM.setRawId("OFFICE_VIEW_LIST");
        OFFICE_VIEW_LIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_home_office_view_list));
        arrNavigationList.add(OFFICE_VIEW_LIST_ITEM);

        // The largest salesman-only group: hold list, then the optional memo rows, then the
        // consignment, price-revise, proforma, client-directory and stone-in-show rows.
        if(Global_Class.savedData.ISSALESMAN)
        {
            // SET HOLD LIST NAVIGATION
            Element HOLD_LIST_ITEM =new Element();
            HOLD_LIST_ITEM.setTitle(getResources().getString(R.string.Hold_List));
            HOLD_LIST_ITEM.setRawId("HOLD_LIST");
            HOLD_LIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_hold_stone_list));
            arrNavigationList.add(HOLD_LIST_ITEM);

            // isEmpty is checked before equals, and only the exact string "1" adds the row; "0",
            // "true" or an empty value leave it out.
            if(!globalClass.isEmpty(Global_Class.savedData.SHOW_MEMO) && (Global_Class.savedData.SHOW_MEMO.equals("1")))
            {
                // SET SHOW MEMO LIST NAVIGATION
                Element SHOW_MEMO_List_ITEM =new Element();
                SHOW_MEMO_List_ITEM.setTitle(getResources().getString(R.string.Show_Memo_List));
                SHOW_MEMO_List_ITEM.setRawId("SHOW_MEMO_LIST");
                SHOW_MEMO_List_ITEM.setImageIcon(String.valueOf(R.drawable.ic_show_memo_list));
                arrNavigationList.add(SHOW_MEMO_List_ITEM);
            }
            // Same "1" test as the show-memo row, applied to EXTERNAL_MEMO, so either memo row can
            // appear without the other.
            if(!globalClass.isEmpty(Global_Class.savedData.EXTERNAL_MEMO) && (Global_Class.savedData.EXTERNAL_MEMO.equals("1")))
            {
                // SET EXTERNAL MEMO LIST NAVIGATION
                Element EXTERNAL_MEMO_LIST_ITEM =new Element();
                EXTERNAL_MEMO_LIST_ITEM.setTitle(getResources().getString(R.string.Ext_Memo_List));
                EXTERNAL_MEMO_LIST_ITEM.setRawId("EXT_MEMO_LIST");
                EXTERNAL_MEMO_LIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_ext_memo_list));
                arrNavigationList.add(EXTERNAL_MEMO_LIST_ITEM);
            }

            // SET CONSIGNMENT LIST NAVIGATION
            Element CONSIGNMENT_ITEM =new Element();
            CONSIGNMENT_ITEM.setTitle(getResources().getString(R.string.Consignment_List));
            CONSIGNMENT_ITEM.setRawId("CONSIGNMENT_LIST");
            CONSIGNMENT_ITEM.setImageIcon(String.valueOf(R.drawable.ic_consignment_list));
            arrNavigationList.add(CONSIGNMENT_ITEM);

            // SET MY CONSIGNMENT LIST NAVIGATION
            Element MY_CONSIGNMENT_LIST_ITEM =new Element();
            MY_CONSIGNMENT_LIST_ITEM.setTitle(getResources().getString(R.string.My_Consignment_List));
            MY_CONSIGNMENT_LIST_ITEM.setRawId("MY_CONSIGNMENT_LIST");
            MY_CONSIGNMENT_LIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_my_consigment_list));
            arrNavigationList.add(MY_CONSIGNMENT_LIST_ITEM);

            // SET PRICE REVISE LIST NAVIGATION
            Element PRICE_REVISE_LIST_ITEM =new Element();
            PRICE_REVISE_LIST_ITEM.setTitle(getResources().getString(R.string.Price_Revise_List));
            PRICE_REVISE_LIST_ITEM.setRawId("PRICE_REVISE_LIST");
            PRICE_REVISE_LIST_ITEM.setImageIcon(String.valueOf(R.drawable.ic_price_revised));
            arrNavigationList.add(PRICE_REVISE_LIST_ITEM);

            // SET PROFORMA REPORT NAVIGATION
            Element PROFORMA_REPORT_ITEM =new Element();
            PROFORMA_REPORT_ITEM.setTitle(getResources().getString(R.string.Proforma_Report));
            PROFORMA_REPORT_ITEM.setRawId("PROFORMA_REPORT");
            PROFORMA_REPORT_ITEM.setImageIcon(String.valueOf(R.drawable.ic_proforma_report));
            arrNavigationList.add(PROFORMA_REPORT_ITEM);

            //Client Directory
            Element Client_Directory_ITEM =new Element();
            Client_Directory_ITEM.setTitle(getResources().getString(R.string.Client_Directory));
            Client_Directory_ITEM.setRawId("CLIENT_DIRECTORY");
            Client_Directory_ITEM.setImageIcon(String.valueOf(R.drawable.ic_client_dir));
            arrNavigationList.add(Client_Directory_ITEM);

            //MYSTONE IN SHOW
            Element My_Stone_In_Show =new Element();
            My_Stone_In_Show.setTitle(getResources().getString(R.string.My_Stone_In_Show));
            My_Stone_In_Show.setRawId("MYSTONEINSHOW");
            My_Stone_In_Show.setImageIcon(String.valueOf(R.drawable.ic_stone_search));
            arrNavigationList.add(My_Stone_In_Show);
        }

        // Adds the approve-quote row for any user whose QAPPROVE_ALLOW is exactly "1", not only
        // salesmen. Its rawId is ADMIN_QUOTE_LIST, which differs from its title resource.
        if(!Global_Class.savedData.QAPPROVE_ALLOW.isEmpty() && Global_Class.savedData.QAPPROVE_ALLOW.equals("1"))
        {
            // SET QUOTE-APPROVE NAVIGATION
            Element APPROVE_QUOTE_ITEM =new Element();
            APPROVE_QUOTE_ITEM.setTitle(getResources().getString(R.string.Approve_Quote));
            APPROVE_QUOTE_ITEM.setRawId("ADMIN_QUOTE_LIST");
            APPROVE_QUOTE_ITEM.setImageIcon(String.valueOf(R.drawable.ic_nav_approve_quote));
            arrNavigationList.add(APPROVE_QUOTE_ITEM);
        }

        // SET EDIT PROFILE NAVIGATION
        Element EDIT_PROFILE_ITEM =new Element();
        EDIT_PROFILE_ITEM.setTitle(getResources().getString(R.string.edit_profile));
        EDIT_PROFILE_ITEM.setRawId("EDIT_PROFILE");
        EDIT_PROFILE_ITEM.setImageIcon(String.valueOf(R.drawable.ic_edit_profile));
        arrNavigationList.add(EDIT_PROFILE_ITEM);

        // SET CHANGE PASSWORD NAVIGATION
        Element CHANGE_PASSWORD_ITEM =new Element();
        CHANGE_PASSWORD_ITEM.setTitle(getResources().getString(R.string.Change_Password));
        CHANGE_PASSWORD_ITEM.setRawId("CHANGE_PASSWORD");
        CHANGE_PASSWORD_ITEM.setImageIcon(String.valueOf(R.drawable.ic_change_password));
        arrNavigationList.add(CHANGE_PASSWORD_ITEM);

        // SET ABOUT US NAVIGATION
        Element ABOUT_US_ITEM =new Element();
        ABOUT_US_ITEM.setTitle(getResources().getString(R.string.About_Us));
        ABOUT_US_ITEM.setRawId("ABOUT_US");
        ABOUT_US_ITEM.setImageIcon(String.valueOf(R.drawable.ic_about_us));
        arrNavigationList.add(ABOUT_US_ITEM);

        // SET CONTACT US NAVIGATION
        Element CONTACT_US_ITEM =new Element();
        CONTACT_US_ITEM.setTitle(getResources().getString(R.string.Contact_Us));
        CONTACT_US_ITEM.setRawId("CONTACT_US");
        CONTACT_US_ITEM.setImageIcon(String.valueOf(R.drawable.ic_contact_us));
        arrNavigationList.add(CONTACT_US_ITEM);

        // Terms and conditions is listed only for salesmen, after the contact row.
        if(Global_Class.savedData.ISSALESMAN)
        {
            // SET TERMS AND CONDITION NAVIGATION
            Element TERMS_AND_CONDITION_ITEM =new Element();
            TERMS_AND_CONDITION_ITEM.setTitle(getResources().getString(R.string.Terms_And_Condition));
            TERMS_AND_CONDITION_ITEM.setRawId("TERMS_AND_CONDITION");
            TERMS_AND_CONDITION_ITEM.setImageIcon(String.valueOf(R.drawable.ic_terms_condition));
            arrNavigationList.add(TERMS_AND_CONDITION_ITEM);
        }

        // Global_Class.isFinger(this) decides whether the touch-id row appears.
        if(Global_Class.isFinger(this))
        {
            // SET TOUCH AND ENABLE NAVIGATION
            Element TOUCH_ID_ITEM =new Element();
            TOUCH_ID_ITEM.setTitle(getResources().getString(R.string.Enable_Touch_Id));
            TOUCH_ID_ITEM.setRawId("TOUCH_ID");
            // This is the only row given an empty icon string instead of a resource id.
            TOUCH_ID_ITEM.setImageIcon("");
            arrNavigationList.add(TOUCH_ID_ITEM);
        }

        // SET LOGOUT NAVIGATION
        Element LOGOUT_ITEM =new Element();
        LOGOUT_ITEM.setTitle(getResources().getString(R.string.Logout));
        LOGOUT_ITEM.setRawId("Logout");
        LOGOUT_ITEM.setImageIcon(String.valueOf(R.drawable.ic_logout));
        arrNavigationList.add(LOGOUT_ITEM);

        // At least the fifteen unconditional rows are in the list by now, so the adapter is always
        // created on this path.
        if(arrNavigationList.size() !=0)
        {
            // The adapter gets this activity, the row list and a callback that receives the
            // NavigationType of a clicked row.
            navigationAdapter=new NavigationAdapter(this,arrNavigationList, new Interface_FineStar.OnNavigationOrFooterClickInterface()
            {
                @Override
                public void onNavOrFooterClick(Enum_FineStar.NavigationType navigationType)
                {
                    switch (navigationType)
                    {
                        case HOME:
                            break;
                        case SEARCH_STONE:
                            break;
                        case DOR_INVENTORY_LIST:
                            break;
                        case DOR_ELIGIBLE_LIST:
                            break;
                        case WATCH_LIST:
                            break;
                        case MY_CLIENT_WATCHLIST:
                            break;
                        case HOLD_LIST:
                            break;
                        case SHOW_MEMO_LIST:
                            break;
                        case EXT_MEMO_LIST:
                            break;
                        case MYSTONEINSHOW:
                            break;
                        case MY_QUOTELIST:
                            break;
                        case MY_CONFIRM_LIST:
                            break;
                        case CONSIGNMENT_LIST:
                            break;
                        case MY_CONSIGNMENT_LIST:
                            break;
                        case PRICE_REVISE_LIST:
                            break;
                        case CLIENT_DIRECTORY:
                            break;
                        case LOGOUT:
                            break;
                    }
                }
            });
            listNavigation.setAdapter(navigationAdapter);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the framework fragment currently filling loutFrame, so a
        // fragment that started a request through this activity still receives its result.
        Fragment CurrentFragment = getFragmentManager().findFragmentById(R.id.loutFrame);
        CurrentFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without inflating a menu, so the toolbar shows no option items of its own.
        return true;
    }
}
