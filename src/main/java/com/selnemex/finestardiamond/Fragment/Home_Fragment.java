/*
 * Builds the dashboard home screen: it inflates the layout, binds its views, sets a custom action
 * bar with a dollar-rate button, and shows either the logged-in salesman's details or the assigned
 * salesman's details with call, WhatsApp, e-mail and Skype shortcuts. Each tile click fills the
 * shared static mapPassingSearchParam, clearing it first for tiles that set search values, and
 * then opens NavigationActivity with a navigation type. Two asynchronous POST calls, each carrying
 * the saved token, fill the screen. The first fills the count labels and the circle of shortcut
 * items. The second fills the updates list, the banner pager and the announcement pager.
 * FindViewById must run before any listener or response handler touches the view fields, and both
 * calls are started only after that.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Activity.FullScreenImageActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Adapter.DashboardBannerImageAdapter;
import com.selnemex.finestardiamond.Adapter.DashboardUpdateAdapter;
import com.selnemex.finestardiamond.Custom.CircleLayout;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVAsyncCall.OnPVPostExecuteInterface;
import com.selnemex.finestardiamond.Custom.PVAutoScrollViewPager;
import com.selnemex.finestardiamond.Custom.PVCircularList.PVCircularAdapter;
import com.selnemex.finestardiamond.Custom.PVCircularList.PVCircularListView;
import com.selnemex.finestardiamond.Custom.PVCircularList.PVCircularTouchListener;
import com.selnemex.finestardiamond.Custom.PVScrollView;
import com.selnemex.finestardiamond.Custom.VAsyncCall;
import com.selnemex.finestardiamond.Custom.VAsyncCall.OnVPostExecuteInterface;
import com.selnemex.finestardiamond.Dialog.DollarRateDialog;
import com.selnemex.finestardiamond.Dialog.StringViewDialog;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.GoToFragment;
import com.selnemex.finestardiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.selnemex.finestardiamond.Global.Enum_FineStar.BANNER_TYPE.BANNER_IMG;
import static com.selnemex.finestardiamond.Global.Enum_FineStar.BANNER_TYPE.BANNER_TXT;
import static com.selnemex.finestardiamond.Global.Enum_FineStar.NavigationBtnType.NAV_BACK;
import static com.selnemex.finestardiamond.Global.Enum_FineStar.NavigationType.CANADAMARK_LIST;
import static com.selnemex.finestardiamond.Global.Enum_FineStar.NavigationType.FSD_EMERALD;
import static com.selnemex.finestardiamond.Global.Enum_FineStar.NavigationType.MATCH_PAIR;
import static com.selnemex.finestardiamond.Global.Global_Class.mapPassingSearchParam;
import static com.selnemex.finestardiamond.Global.Global_Class.savedData;

/**
 * Fragment whose whole state lives in its view fields and in the lists filled by the two dashboard
 * responses; profile and permission data are read from the static savedData.
 */
public class Home_Fragment extends Fragment {

    private View rootView;
    /**
     * Helper that supplies webServiceTag keys, utility actions, isEmpty and getJsonObjectVal;
     * init() is called at the start of onCreateView, before any other use in this class.
     */
    private Global_Class globalClass = new Global_Class();
    private PVScrollView scrollHome;
    private ImageView imgPattern;
    private TextView txtName, txtEmail, txtnewArrivalCount, txtnewMatchPairCount, txtUpcomigCount, txtStockSCount,
            txtCanedaMarkListCount, txtFSDExclusionCount, txtAnnouncementTitle , txtWatchList;
    private ImageView imgUser, imgCall, imgWhatsApp, imgEmail, imgSkype, imgWatchList;
    private LinearLayout lout_NewArrival, lout_MatchPair, loutUpComing, loutSearchStoke, loutCanadaMarkList, loutFSDExclusivetone,
            loutBidLIst, loutCartList, loutWatchList, loutViewList , loutNonCertiStone , loutMyQuoteList;

    private RecyclerView listFooter;
    private PVAutoScrollViewPager pvAutoBannerViewPager, pvAutoAnnouncementViewPager;

    private RecyclerView listUpdatesNotification;
    private Button btnShowAll;
    private RelativeLayout loutBtnUpdates,loutExpandCollapse,loutExpandCollapseScroll;

    /**
     * Pending quote count from the dashboard response, kept as text; it stays "" until a response
     * sets it, and the approval dialog treats "" like "0".
     */
    private String strTOTAL_QUOTE_LISTS = "";

    /**
     * Rows for the updates RecyclerView, rebuilt on every successful more-info response.
     */
    private List<Element> arrDashboardMoreInfoList = new ArrayList<>();
    private DashboardUpdateAdapter dashboardUpdateAdapter;

    /**
     * Banner entries (sequence, description, Column1, DNA) shown by the image pager.
     */
    private List<Element> arrBannerList = new ArrayList<>();
    /**
     * Announcement entries (sequence, description) shown by the text pager.
     */
    private List<Element> arrAnnouncementList = new ArrayList<>();

    /**
     * Entries for the circle of shortcuts, filled by setHomeCircleData and read by
     * HomeCircleAdapter; nothing in this class clears it.
     */
    private List<Element> arrHomeCircleList = new ArrayList<>();
    private CircleLayout loutCircle;
    private PVCircularListView listHomeCircle;

    /**
     * Resolves every view field from rootView, so it must run after the layout is inflated and
     * before any field is used.
     */
    private void FindViewById()
    {
        scrollHome = (PVScrollView) rootView.findViewById(R.id.scrollHome);
        imgPattern = (ImageView) rootView.findViewById(R.id.imgPattern);

        loutCircle = (CircleLayout) rootView.findViewById(R.id.loutCircle);
        listHomeCircle = (PVCircularListView) rootView.findViewById(R.id.listHomeCircle);
        // The circular list gets a fixed radius of 100 at bind time.
        listHomeCircle.setRadius(100.0f);

        imgUser = (ImageView) rootView.findViewById(R.id.imgUser);
        txtName = (TextView) rootView.findViewById(R.id.txtName);
        txtEmail = (TextView) rootView.findViewById(R.id.txtEmail);
        imgCall = (ImageView) rootView.findViewById(R.id.imgCall);
        imgWhatsApp = (ImageView) rootView.findViewById(R.id.imgWhatsApp);
        imgEmail = (ImageView) rootView.findViewById(R.id.imgEmail);
        imgSkype = (ImageView) rootView.findViewById(R.id.imgSkype);

        txtnewArrivalCount = (TextView) rootView.findViewById(R.id.txtnewArrivalCount);
        txtnewMatchPairCount = (TextView) rootView.findViewById(R.id.txtnewMatchPairCount);
        txtUpcomigCount = (TextView) rootView.findViewById(R.id.txtUpcomigCount);
        txtStockSCount = (TextView) rootView.findViewById(R.id.txtStockSCount);
        txtCanedaMarkListCount = (TextView) rootView.findViewById(R.id.txtCanedaMarkListCount);
        txtFSDExclusionCount = (TextView) rootView.findViewById(R.id.txtFSDExclusionCount);

        lout_NewArrival = (LinearLayout) rootView.findViewById(R.id.lout_NewArrival);
        lout_MatchPair = (LinearLayout) rootView.findViewById(R.id.lout_MatchPair);
        loutUpComing = (LinearLayout) rootView.findViewById(R.id.loutUpComing);
        loutSearchStoke = (LinearLayout) rootView.findViewById(R.id.loutSearchStoke);
        loutCanadaMarkList = (LinearLayout) rootView.findViewById(R.id.loutCanadaMarkList);
        loutFSDExclusivetone = (LinearLayout) rootView.findViewById(R.id.loutFSDExclusivetone);
        loutBidLIst = (LinearLayout) rootView.findViewById(R.id.loutBidLIst);
        loutCartList = (LinearLayout) rootView.findViewById(R.id.loutCartList);
        loutWatchList = (LinearLayout) rootView.findViewById(R.id.loutWatchList);
        loutViewList = (LinearLayout) rootView.findViewById(R.id.loutViewList);
        loutNonCertiStone = (LinearLayout) rootView.findViewById(R.id.loutNonCertiStone);
        loutMyQuoteList = (LinearLayout) rootView.findViewById(R.id.loutMyQuoteList);

        listFooter = (RecyclerView) rootView.findViewById(R.id.listFooter);

        imgWatchList = (ImageView) rootView.findViewById(R.id.imgWatchList);
        txtWatchList = (TextView) rootView.findViewById(R.id.txtWatchList);

        pvAutoBannerViewPager = (PVAutoScrollViewPager) rootView.findViewById(R.id.pvAutoBannerViewPager);
        pvAutoAnnouncementViewPager = (PVAutoScrollViewPager) rootView.findViewById(R.id.pvAutoAnnouncementViewPager);
        txtAnnouncementTitle = (TextView) rootView.findViewById(R.id.txtAnnouncementTitle);

        loutBtnUpdates = (RelativeLayout) rootView.findViewById(R.id.loutBtnUpdates);
        listUpdatesNotification = (RecyclerView) rootView.findViewById(R.id.listUpdatesNotification);
        // A vertical layout manager is required before the updates adapter is attached.
        listUpdatesNotification.setLayoutManager(new LinearLayoutManager( getActivity() , LinearLayoutManager.VERTICAL , false ));
        // With nested scrolling off, the updates list does not scroll by itself and moves with the
        // outer PVScrollView.
        listUpdatesNotification.setNestedScrollingEnabled(false);

        loutExpandCollapse = (RelativeLayout) rootView.findViewById(R.id.loutExpandCollapse);
        loutExpandCollapseScroll = (RelativeLayout) rootView.findViewById(R.id.loutExpandCollapseScroll);

        btnShowAll = (Button) rootView.findViewById(R.id.btnShowAll);
    }

    /**
     * Replaces the support action bar content with actionbar_fragment; it casts the host to
     * AppCompatActivity and calls its support action bar, so both must exist.
     */
    private void ActionBar() {
        // Enable custom action bar view
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);

        // Custom home fragment layout
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment , null);

        // Set title
        TextView txtActionBarTitle = (TextView) view.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Dashboard));
        // The title text is set and then hidden, so the bar shows only the home image and the
        // dollar icon.
        txtActionBarTitle.setVisibility(View.GONE);

        // Set layout
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view);

        // Image Home
        ImageView imgHomeImage = (ImageView) view.findViewById(R.id.imgHomeImage);
        imgHomeImage.setVisibility(View.VISIBLE);

        // Show for Dollar Rate
        ImageView imgDollar = (ImageView) view.findViewById(R.id.imgDollar);
        imgDollar.setVisibility(View.VISIBLE);
        // The dollar icon runs the fade animation to draw attention to it.
        Animation animation = AnimationUtils.loadAnimation(getActivity() , R.anim.fade );
        imgDollar.startAnimation(animation);
        imgDollar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new DollarRateDialog.
                new DollarRateDialog(getActivity());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_home , container , false );

        globalClass.init();
        // Sets up the action bar before the body views are bound.
        ActionBar();
        FindViewById();

        // A salesman sees their own display name and e-mail; any other user sees the name and
        // e-mail of their assigned salesman.
        txtName.setText( savedData.ISSALESMAN ? savedData.DISPLAY_NAME : savedData.SALESMAN_NAME );
        txtEmail.setText(savedData.ISSALESMAN ? savedData.EMAIL_ID : savedData.SALESMAN_EMAIL);
        // Selecting the TextViews lets them run a marquee when their layout asks for one.
        txtName.setSelected(true);
        txtEmail.setSelected(true);

        // Set Pattern
        Picasso.with(getActivity()).load(R.drawable.pattern_home).into(imgPattern);

        // The avatar stays untappable until a real photo has loaded, so full-screen view never
        // opens on the placeholder.
        imgUser.setEnabled(false);
        // With a photo URL, Picasso loads it while skipping the memory cache
        // (MemoryPolicy.NO_CACHE) and shows ic_profile on error; only onSuccess enables the tap,
        // so after an error the avatar stays disabled.
        if(!globalClass.isEmpty(savedData.SALESMAN_PHOTO))
        {
            // Enable full screen view only once the photo has loaded
            Picasso.with(getActivity()).load(savedData.SALESMAN_PHOTO).error(R.drawable.ic_profile ).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgUser, new Callback() {
                @Override
                public void onSuccess() {
                    imgUser.setEnabled(true);
                }

                @Override
                public void onError() {

                }
            });
        }
        else
            Picasso.with(getActivity()).load( R.drawable.ic_profile).into(imgUser);


        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo URL is checked again at tap time before FullScreenImageActivity opens
                // with the title and image path.
                if( !globalClass.isEmpty(savedData.SALESMAN_PHOTO) )
                {
                    getActivity().startActivity( new Intent( getActivity() , FullScreenImageActivity.class ).
                            putExtra( "TITLE" , savedData.ISSALESMAN ? savedData.DISPLAY_NAME : savedData.SALESMAN_NAME ).
                            putExtra("IMAGEPATH", savedData.SALESMAN_PHOTO ) );
                }
            }
        });

        // On each touch, loutCircle asks its parents, such as the scroll view, not to intercept
        // the gesture, so dragging the circle does not scroll the page; returning false leaves
        // normal touch handling in place.
        loutCircle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                loutCircle.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        loutCircle.setTouchMoveTime(3000);

        // The adapter is built here, before the dashboard response arrives, so on first creation
        // arrHomeCircleList is still empty when it snapshots its views.
        HomeCircleAdapter circularAdapter = new HomeCircleAdapter();
        listHomeCircle.setAdapter(circularAdapter);
        listHomeCircle.setOnItemClickListener(new PVCircularTouchListener.CircularItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {

            }
        });

        // Switches between the bottom arrow (loutExpandCollapse) and the back-to-top button
        // (loutExpandCollapseScroll) as the page scrolls.
        scrollHome.setScrollViewListener(new PVScrollView.PVScrollViewListener() {
            @Override
            public void onScrollChanged(PVScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Pixels of content still below the visible area: bottom of the last child minus
                // (viewport height plus scroll offset). Example: bottom 2000, height 800, scrollY
                // 1170 gives 30.
                int bottomDetector = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
                View view = (View) scrollView.getChildAt(0);

                // Within 50 px of the end (for example the 30 above), the back-to-top button shows
                // and the bottom arrow hides.
                if (bottomDetector <= 50) {
                    loutExpandCollapseScroll.setVisibility(View.VISIBLE);
                    loutExpandCollapse.setVisibility(View.GONE);
                    loutExpandCollapse.clearAnimation();
                }
                else if (oldy <= 120 ) {
                    loutExpandCollapseScroll.setVisibility(View.GONE);
                    loutExpandCollapse.setVisibility(View.VISIBLE);
                    loutExpandCollapse.startAnimation( AnimationUtils.loadAnimation(getActivity() , R.anim.fade ) );
                }
                else {
                    loutExpandCollapseScroll.setVisibility(View.GONE);
                    loutExpandCollapse.setVisibility(View.GONE);
                    loutExpandCollapse.clearAnimation();
                }
            }
        });

        // The bottom arrow starts fading at once, since no scroll event has fired yet.
        loutExpandCollapse.startAnimation( AnimationUtils.loadAnimation(getActivity() , R.anim.fade ) );

        loutExpandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loutExpandCollapse.setVisibility(View.GONE);
                loutExpandCollapseScroll.setVisibility(View.VISIBLE);
                loutExpandCollapse.clearAnimation();
                // The scroll is posted so it runs after the visibility changes above have been
                // laid out.
                scrollHome.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollHome.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        loutExpandCollapseScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls smoothly back to the top; the scroll listener then restores the bottom
                // arrow.
                scrollHome.smoothScrollTo(0,0);
            }
        });

        String strUserId = savedData.USER_ID;
        // True only when QUOT_ALLOW is exactly "1" and USER_ID is one of five fixed IDs. It turns
        // the watch-list tile into an approve-quote tile (icon, label and target), and it is final
        // because the watch-list click listener captures it.
        final boolean isBoolean = !globalClass.isEmpty( savedData.QUOT_ALLOW ) && savedData.QUOT_ALLOW.equals( "1" ) &&
                !globalClass.isEmpty( strUserId ) && ( strUserId.equals( "10559" ) || strUserId.equals( "124139" ) || strUserId.equals( "124138" )
                || strUserId.equals( "151" ) || strUserId.equals( "150" ) );

        imgWatchList.setImageResource( ( isBoolean ? R.drawable.ic_nav_approve_quote : R.drawable.ic_home_watch_list ) );
        txtWatchList.setText( getActivity().getResources().getString( isBoolean ? R.string.Approve_Quote : R.string.Watch_List ) );

        // Both dashboard requests start together with the loader flag set; their responses can
        // arrive in either order, since each one fills separate views.
        callDashBorad(true);
        callDashboardMoreInfo(true);

        lout_NewArrival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mapPassingSearchParam is static and shared, so it is cleared first to drop keys
                // left by earlier tiles; then type NEWA, an empty form name and a STATUS=2
                // condition are set.
                mapPassingSearchParam.clear();
                mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "NEWA" );
                mapPassingSearchParam.put( globalClass.webServiceTag.P_FormName, "");
                mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond , " AND STATUS=2" );
                moveToResultPage( Enum_FineStar.NavigationType.NEW_ARRIVAL );

            }
        });

        lout_MatchPair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Match pair opens its page without writing to mapPassingSearchParam.
                moveToResultPage( Enum_FineStar.NavigationType.MATCH_PAIR );
            }
        });

        loutUpComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Upcoming uses type UPCOM, form name UPCOMMING and the same STATUS=2 condition as
                // new arrivals.
                mapPassingSearchParam.clear();
                mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "UPCOM");
                mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "UPCOMMING" );
                mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND STATUS=2" );
                moveToResultPage( Enum_FineStar.NavigationType.UPCOMING );

            }
        });

        loutSearchStoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens through GoToFragment instead of a new NavigationActivity.
                new GoToFragment().goFragment( getActivity() , Enum_FineStar.NavigationType.SEARCH_STONE );
            }
        });

        loutCanadaMarkList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type FULL with a STATUS=1 and IS_CANADA_MARK condition; the doubled single
                // quotes are sent as written.
                mapPassingSearchParam.clear();
                mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "FULL" );
                mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND STATUS=1 AND IS_CANADA_MARK=''Y''" );
                moveToResultPage(Enum_FineStar.NavigationType.CANADAMARK_LIST);
            }
        });

        loutFSDExclusivetone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToResultPage( Enum_FineStar.NavigationType.FSD_EMERALD );
            }
        });

        loutCartList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToResultPage( Enum_FineStar.NavigationType.CART_LIST );
            }
        });

        loutWatchList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target follows isBoolean: ADMIN_QUOTE_LIST for the approving users,
                // WATCH_LIST for everyone else.
                moveToResultPage( isBoolean ? Enum_FineStar.NavigationType.ADMIN_QUOTE_LIST : Enum_FineStar.NavigationType.WATCH_LIST );
            }
        });

        loutViewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToResultPage( Enum_FineStar.NavigationType.OFFICE_VIEW_LIST );
            }
        });

        loutBidLIst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToResultPage( Enum_FineStar.NavigationType.MY_BID );
            }
        });

        loutNonCertiStone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-certified stones use type NCERT with a STATUS = 9 condition.
                mapPassingSearchParam.clear();
                mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "NCERT" );
                mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND 1 = 1  AND STATUS = 9" );
                moveToResultPage(Enum_FineStar.NavigationType.NON_CERTIFIED_STONE);
            }
        });

        loutMyQuoteList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToResultPage(Enum_FineStar.NavigationType.MY_QUOTELIST);
            }
        });

        // Call the salesman
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Calls the salesman's mobile through utility.callPhone with code 1001, or shows a
                // toast when no number is stored.
                if( !globalClass.isEmpty(savedData.SALESMAN_MOBILE) ) {
                    globalClass.utility.callPhone(getActivity(), savedData.SALESMAN_MOBILE, 1001);
                }else
                    Toast.makeText(getActivity(), getResources().getString( R.string.Msg_Na_MobileNo ), Toast.LENGTH_SHORT).show();
            }
        });

        // Open a WhatsApp chat with the salesman
        imgWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( !globalClass.isEmpty(savedData.SALESMAN_MOBILE) ) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens the WhatsApp send URL for the salesman's number with an empty
                        // text. A failure to start the activity is caught and reported with a
                        // toast.
                        String url = "http://api.whatsapp.com/send?phone=" + savedData.SALESMAN_MOBILE + "&text=";
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }catch ( Exception ex )
                    {
                        ex.printStackTrace();
                        Toast.makeText( getActivity() , getResources().getString( R.string.Msg_Na_Whatsapp ) , Toast.LENGTH_SHORT).show();
                    }
                }else
                    Toast.makeText(getActivity(), getResources().getString( R.string.Msg_Na_WhatsappID ), Toast.LENGTH_SHORT).show();
            }
        });
        // E-mail the salesman, preferring Gmail when installed
        imgEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a plain-text ACTION_SEND to the salesman's address with an empty subject
                // and body.
                if( !globalClass.isEmpty(savedData.SALESMAN_EMAIL) )
                {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL  , new String[]{savedData.SALESMAN_EMAIL});
                    i.putExtra(Intent.EXTRA_SUBJECT, "");
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT   , "");
                    PackageManager packageManager = getActivity().getPackageManager();
                    List< ResolveInfo > arrList =   packageManager.queryIntentActivities( i , 0 ) ;
                    ResolveInfo best = null ;
                    // Scans every activity able to handle the intent and keeps the last one whose
                    // package ends in ".gm" or whose class name contains "gmail"; with no match
                    // the intent stays implicit and the system resolves it.
                    for(final ResolveInfo info : arrList)
                        if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                            best = info;
                    if (best != null)
                        i.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                    startActivity(i);
                }else
                    Toast.makeText(getActivity(), getResources().getString( R.string.Msg_Na_Email ), Toast.LENGTH_SHORT).show();
            }
        });

        // Open a Skype conversation with the salesman
        imgSkype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( !globalClass.isEmpty(savedData.SKYPE_ID) )
                {
                    // Skype is opened only when utility reports the client installed, by targeting
                    // its main activity explicitly with the stored Skype ID as the data URI.
                    // NEW_TASK starts it in its own task.
                    if( globalClass.utility.isSkypeClientInstalled( getActivity() ) ) {
                        Uri myUri =  Uri.parse( savedData.SKYPE_ID );
                        Intent intent = new Intent( Intent.ACTION_VIEW , myUri );
                        intent.setComponent ( new ComponentName( "com.skype.raider" , "com.skype.raider.Main" ));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else
                        Toast.makeText(getActivity(), getResources().getString( R.string.Msg_Na_Skype ) , Toast.LENGTH_SHORT).show();
                }else
                    Toast.makeText(getActivity(), getResources().getString( R.string.Msg_Na_SkypeID ), Toast.LENGTH_SHORT).show();

            }
        });

        btnShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // All listeners are attached before the view is returned; the labels, lists and pagers
        // stay empty until the responses arrive.
        return rootView;
    }

    /**
     * Fetches the dashboard counts. The token goes in an ordered map, and VAsyncCall posts it to
     * M_DashBorad, with loader passed through. The callback fills the count labels and the circle.
     */
    private void callDashBorad( boolean loader )
    {
        Map < String , String > mapPassingParam = new LinkedHashMap< >();

        mapPassingParam.put( globalClass.webServiceTag.P_Token , savedData.TOKEN );
        new VAsyncCall( getActivity(), globalClass.webServiceTag.M_DashBorad ,mapPassingParam, loader, VAsyncCall.EnumAsyncCall.ASYNC_POST ,
                new OnVPostExecuteInterface() {
                    @Override
                    public void onVPostExecute(JSONObject response, String errorCode, String errorMessage , String errorVal, boolean statusOfData )
                    {
                        // A null response leaves every label as it was.
                        if( response != null )
                        {
                            try {

                                // The result field holds a JSON array as a string, so it is parsed
                                // a second time.
                                String strDashBoradResult = globalClass.getJsonObjectVal(response, globalClass.webServiceTag.R_DashBoradNewResult );

                                JSONArray arrJsonArray = new JSONArray( strDashBoradResult );

                                if( arrJsonArray.length() != 0 ) {
                                    // Every row overwrites the same labels and
                                    // strTOTAL_QUOTE_LISTS, so the last row wins; getString throws
                                    // when a key is missing, which jumps to the catch and leaves
                                    // later labels unchanged.
                                    for (int pos = 0; pos < arrJsonArray.length(); pos++) {
                                        JSONObject jsonNewArriavalObject = arrJsonArray.getJSONObject(pos);
                                        txtnewArrivalCount.setText( jsonNewArriavalObject.getString( globalClass.webServiceTag.R_TOTAL_NEW_ARRIVAL ) );
                                        txtnewMatchPairCount.setText( jsonNewArriavalObject.getString( globalClass.webServiceTag.R_TOTAL_MATCHING_PAIR ) );
                                        txtUpcomigCount.setText( jsonNewArriavalObject.getString( globalClass.webServiceTag.R_TOTAL_UPCOMMING ) );
                                        txtStockSCount.setText( jsonNewArriavalObject.getString( globalClass.webServiceTag.R_TOTAL_SEARCH_INVENTORY ) );
                                        txtCanedaMarkListCount.setText( jsonNewArriavalObject.getString( globalClass.webServiceTag.R_TOTAL_CANADAMARK ) );
                                        txtFSDExclusionCount.setText( jsonNewArriavalObject.getString( globalClass.webServiceTag.R_TOTAL_EMBRALD ) );
                                        strTOTAL_QUOTE_LISTS = globalClass.getJsonObjectVal(jsonNewArriavalObject, globalClass.webServiceTag.R_TOTAL_QUOTE_LISTS );
                                    }

                                    // Set circle data
                                    setHomeCircleData( arrJsonArray.getJSONObject( 0 ) );
                                }

                                // Four of the five fixed IDs get an approval dialog when the
                                // pending count is non-empty and not "0". Example: "3" shows the
                                // Quote_Approval_Pending message followed by " : 3".
                                String strUserId = savedData.USER_ID;
                                if( !globalClass.isEmpty( strUserId ) && ( strUserId.equals( "124139" ) || strUserId.equals("124138") ||
                                        strUserId.equals( "151" ) || strUserId.equals( "150" ) ) && !globalClass.isEmpty( strTOTAL_QUOTE_LISTS )
                                        && !strTOTAL_QUOTE_LISTS.equals( "0" ) )
                                    new StringViewDialog(getActivity() , getResources().getString( R.string.Quote_Approval) ,
                                            getActivity().getResources().getString( R.string.Quote_Approval_Pending ) + " : " + strTOTAL_QUOTE_LISTS );

                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches updates, announcements and banners. The token goes in an ordered map, and
     * PVAsyncCall posts it to M_DashboardMoreInfo. The callback rebuilds the three lists and their
     * views.
     */
    private void callDashboardMoreInfo(boolean loader )
    {
        Map < String , String> mapPassingParam = new LinkedHashMap< >();
        mapPassingParam.put( globalClass.webServiceTag.P_Token , savedData.TOKEN );

        new PVAsyncCall( getActivity(), globalClass.webServiceTag.M_DashboardMoreInfo ,mapPassingParam, loader ,
                PVAsyncCall.EnumAsyncCall.ASYNC_POST ,
                new OnPVPostExecuteInterface() {
                    @Override
                    public void onPVPostExecute(JSONObject response, String errorCode, String errorMessage, String errorVal, boolean statusOfData) {
                        try
                        {
                            if( response != null )
                            {
                                // The three lists are emptied before parsing, so a repeated call
                                // replaces entries instead of appending.
                                arrDashboardMoreInfoList.clear();
                                arrAnnouncementList.clear();
                                arrBannerList.clear();

                                String strUpdateResult = globalClass.getJsonObjectVal(response, globalClass.webServiceTag.R_DashboardMoreInfoResult );

                                // The result string parses to an outer array whose positions mean:
                                // 0 updates, 1 announcements, 2 banners. With fewer than three
                                // entries, JSONArray.get throws, and the catch skips all the view
                                // updates below.
                                JSONArray arrDataUpdateResult = new JSONArray( strUpdateResult );

                                if( arrDataUpdateResult.length() != 0 ) {

                                    // Updates / notifications
                                    if( arrDataUpdateResult.get( 0 ) != null ) {
                                        // Each section is turned back into text and parsed again,
                                        // which works whether the server sends a nested array or
                                        // an array encoded as a string.
                                        JSONArray jsonArray1 = new JSONArray( arrDataUpdateResult.get( 0 ).toString() );

                                        for( int pos = 0 ; pos < jsonArray1.length() ; pos++ ) {
                                            JSONObject jsonObject1 = jsonArray1.getJSONObject( pos );

                                            Element element = new Element();
                                            // An update row copies fifteen fields, all read
                                            // through getJsonObjectVal, into one Element.
                                            element.setSEQ_NO( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_SEQ_NO ) );
                                            element.setTitle( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_Title ) );
                                            element.setUSER_ID( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_USER_ID ) );
                                            element.setMESSAGE( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_MESSAGE ) );
                                            element.setTOKEN( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_TOKEN ) );
                                            element.setSTATUS( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_STATUS ) );
                                            element.setPACKET_NO( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_PACKET_NO ) );
                                            element.setSENDING_STATUS( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_SENDING_STATUS ) );
                                            element.setTYPES( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_TYPES ) );
                                            element.setNEW_ARRIVAL_DATE( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_NEW_ARRIVAL_DATE ) );
                                            element.setSCREEN_NO( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_SCREEN_NO ) );
                                            element.setDESCRIPTION( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_DESCRIPTION ) );
                                            element.setDATE( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_DATE ) );
                                            element.setTIME( globalClass.getJsonObjectVal( jsonObject1 , globalClass.webServiceTag.R_TIME ) );
                                            element.setColumn1( globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_Column1 ) );
                                            arrDashboardMoreInfoList.add(element);
                                        }
                                    }

                                    // Announcements
                                    if( arrDataUpdateResult.get( 1 ) != null ) {

                                        // Announcements keep only the sequence number and
                                        // description.
                                        JSONArray jsonArray2 = new JSONArray( arrDataUpdateResult.get( 1 ).toString() );
                                        for( int pos = 0 ; pos < jsonArray2.length() ; pos++ ) {
                                            JSONObject jsonObject2 = jsonArray2.getJSONObject( pos );

                                            Element element = new Element();
                                            element.setSEQ_NO( globalClass.getJsonObjectVal(jsonObject2, globalClass.webServiceTag.R_SEQ_NO ) );
                                            element.setDESCRIPTION(globalClass.getJsonObjectVal(jsonObject2, globalClass.webServiceTag.R_DESCRIPTION));
                                            arrAnnouncementList.add(element);
                                        }
                                    }

                                    // Banners
                                    if( arrDataUpdateResult.get( 2 ) != null ) {
                                        // Banners keep the sequence, description, Column1 and DNA.
                                        JSONArray jsonArray3 = new JSONArray( arrDataUpdateResult.get( 2 ).toString() );

                                        for( int pos = 0 ; pos < jsonArray3.length() ; pos++ ) {

                                            JSONObject jsonObject3 = jsonArray3.getJSONObject( pos );

                                            Element element = new Element();
                                            element.setSEQ_NO(globalClass.getJsonObjectVal(jsonObject3, globalClass.webServiceTag.R_SEQ_NO));
                                            element.setDESCRIPTION( globalClass.getJsonObjectVal(jsonObject3, globalClass.webServiceTag.R_DESCRIPTION ) );
                                            element.setColumn1(globalClass.getJsonObjectVal(jsonObject3, globalClass.webServiceTag.R_Column1));
                                            element.setDNA(globalClass.getJsonObjectVal(jsonObject3, globalClass.webServiceTag.R_DNA));
                                            arrBannerList.add(element);
                                        }
                                    }
                                }

                                // The updates list and its button show only when there is at least
                                // one update; otherwise both are hidden.
                                if( arrDashboardMoreInfoList.size() != 0 )
                                {
                                    listUpdatesNotification.setVisibility(View.VISIBLE);
                                    loutBtnUpdates.setVisibility(View.VISIBLE);

                                    // A new adapter is created on each response rather than
                                    // updating the old one.
                                    dashboardUpdateAdapter = new DashboardUpdateAdapter( getActivity() , arrDashboardMoreInfoList );
                                    listUpdatesNotification.setAdapter(dashboardUpdateAdapter);

                                }
                                else {
                                    listUpdatesNotification.setVisibility(View.GONE);
                                    loutBtnUpdates.setVisibility(View.GONE);
                                }

                                // Banners use image mode and cycle every 8000 ms; with none, the
                                // banner pager is hidden, and nothing here makes it visible again.
                                if( arrBannerList.size() != 0 )
                                {
                                    DashboardBannerImageAdapter adapter = new DashboardBannerImageAdapter( getActivity() , arrBannerList , BANNER_IMG );
                                    pvAutoBannerViewPager.setAdapter(adapter);

                                    pvAutoBannerViewPager.setCycle(true);
                                    pvAutoBannerViewPager.startAutoScroll( 8000 ); // auto scroll interval in milliseconds
                                }else
                                    pvAutoBannerViewPager.setVisibility(View.GONE);

                                // Announcements use the same adapter class in text mode; with
                                // none, the pager and its title are hidden together.
                                if( arrAnnouncementList.size() != 0 ) {

                                    txtAnnouncementTitle.setVisibility(View.VISIBLE);
                                    pvAutoAnnouncementViewPager.setVisibility(View.VISIBLE);

                                    DashboardBannerImageAdapter adapter = new DashboardBannerImageAdapter(getActivity(), arrAnnouncementList, BANNER_TXT);
                                    pvAutoAnnouncementViewPager.setAdapter(adapter);

                                    pvAutoAnnouncementViewPager.setCycle(true);
                                    pvAutoAnnouncementViewPager.startAutoScroll( 8000 ); // auto scroll interval in milliseconds
                                }
                                   else {
                                    txtAnnouncementTitle.setVisibility(View.GONE);
                                    pvAutoAnnouncementViewPager.setVisibility(View.GONE);
                                }
                            }
                        }catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Opens NavigationActivity with the enum as the "NavigationType" extra (enums are
     * Serializable) and NAV_BACK as "NavigationBtnType", so the next page shows a back button.
     */
    private void moveToResultPage(Enum_FineStar.NavigationType strNavigationType )
    {
        startActivity( new Intent( getActivity() , NavigationActivity.class ).putExtra( "NavigationType" , strNavigationType ).
                putExtra( "NavigationBtnType" , NAV_BACK ) );
    }


    /**
     * Appends five circle entries to arrHomeCircleList, in a fixed order: new arrival, match pair,
     * Canada mark, emerald, upcoming. Each takes its count from the given dashboard row. It then
     * inflates one raw_home_circle view per list entry into loutCircle, and since the list is
     * never cleared, each call adds five more entries and loops over the whole list.
     */
    private void setHomeCircleData( JSONObject jsonNewArriavalObject ) // jsonNewArriavalObject dash board home data
    {

        Element elementNewArrrival = new Element();
        elementNewArrrival.setTitle( getResources().getString( R.string.New_Arrival ));
        elementNewArrrival.setRawIdEnum( Enum_FineStar.NavigationType.NEW_ARRIVAL );
        elementNewArrrival.setCOUNT( globalClass.getJsonObjectVal( jsonNewArriavalObject , globalClass.webServiceTag.R_TOTAL_NEW_ARRIVAL ));
        arrHomeCircleList.add( elementNewArrrival );

        Element elementMatchPair = new Element();
        elementMatchPair.setTitle( getResources().getString( R.string.Match_Pair ));
        elementMatchPair.setRawIdEnum( MATCH_PAIR );
        elementMatchPair.setCOUNT( globalClass.getJsonObjectVal( jsonNewArriavalObject , globalClass.webServiceTag.R_TOTAL_MATCHING_PAIR ));
        arrHomeCircleList.add( elementMatchPair );

        Element elementCanadamark = new Element();
        elementCanadamark.setTitle( getResources().getString( R.string.CanadaMark_List ));
        elementCanadamark.setRawIdEnum( CANADAMARK_LIST );
        elementCanadamark.setCOUNT( globalClass.getJsonObjectVal( jsonNewArriavalObject , globalClass.webServiceTag.R_TOTAL_CANADAMARK ));
        arrHomeCircleList.add( elementCanadamark );

        Element elementFsd = new Element();
        elementFsd.setTitle( getResources().getString( R.string.FSDEmerald ));
        elementFsd.setRawIdEnum( FSD_EMERALD );
        elementFsd.setCOUNT( globalClass.getJsonObjectVal( jsonNewArriavalObject , globalClass.webServiceTag.R_TOTAL_EMBRALD ));
        arrHomeCircleList.add( elementFsd );

        Element elementUpComing = new Element();
        elementUpComing.setTitle( getResources().getString( R.string.UpComing ));
        elementUpComing.setRawIdEnum( Enum_FineStar.NavigationType.UPCOMING );
        elementUpComing.setCOUNT( globalClass.getJsonObjectVal( jsonNewArriavalObject , globalClass.webServiceTag.R_TOTAL_UPCOMMING ));
        arrHomeCircleList.add( elementUpComing );

        // Each view shows the title and count, and its layout carries the navigation enum as its
        // tag.
        for( int pos = 0 ; pos < arrHomeCircleList.size() ; pos++ )
        {
            final Element arrHomeCircleElement = arrHomeCircleList.get( pos );

            View rawView = LayoutInflater.from( getActivity() ).inflate( R.layout.raw_home_circle , null );

            final LinearLayout loutHome = (LinearLayout) rawView.findViewById( R.id.loutHome );
            TextView txtHomeTitle = (TextView) rawView.findViewById( R.id.txtHomeTitle );
            TextView txtHomeCount = (TextView) rawView.findViewById( R.id.txtHomeCount );

            txtHomeTitle.setText( arrHomeCircleElement.getTitle() );
            txtHomeCount.setText( arrHomeCircleElement.getCOUNT() );

            // The tag lets the click handler read its target from the view itself instead of from
            // the loop index.
            loutHome.setTag( arrHomeCircleElement.getRawIdEnum() );

            loutHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The switch repeats the parameter setup of the matching tiles in
                    // onCreateView; the default branch, which opens search, is never reached by
                    // these five entries because each has its own case.
                    Enum_FineStar.NavigationType navIndex = (Enum_FineStar.NavigationType) loutHome.getTag();
                    switch ( navIndex )
                    {
                        case NEW_ARRIVAL:
                            mapPassingSearchParam.clear();
                            mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "NEWA" );
                            mapPassingSearchParam.put( globalClass.webServiceTag.P_FormName, "");
                            mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond , " AND STATUS=2" );
                            moveToResultPage( Enum_FineStar.NavigationType.NEW_ARRIVAL );
                            break;
                        case MATCH_PAIR:
                            moveToResultPage( Enum_FineStar.NavigationType.MATCH_PAIR );
                            break;
                        case UPCOMING:
                            mapPassingSearchParam.clear();
                            mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "UPCOM");
                            mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "UPCOMMING" );
                            mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND STATUS=2" );
                            moveToResultPage( Enum_FineStar.NavigationType.UPCOMING );
                            break;
                        case FSD_EMERALD:
                            moveToResultPage( Enum_FineStar.NavigationType.FSD_EMERALD );
                            break;
                        case CANADAMARK_LIST:
                            mapPassingSearchParam.clear();
                            mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, "FULL" );
                            mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, " AND STATUS=1 AND IS_CANADA_MARK=''Y''" );
                            moveToResultPage( Enum_FineStar.NavigationType.CANADAMARK_LIST );
                            break;
                        default:
                            new GoToFragment().goFragment( getActivity() , Enum_FineStar.NavigationType.SEARCH_STONE );
                            break;
                    }
                }
            });
            // Views are added directly to loutCircle; this path does not use the circular list or
            // its adapter.
            loutCircle.addView( rawView );
        }
    }


    /**
     * Circular-list adapter that inflates one raw_home_circle view per arrHomeCircleList entry,
     * once, in its constructor. Only the title is set, not the count. getCount reads the live list
     * size, while getAllViews and getItemAt return the views built at construction.
     */
    private class HomeCircleAdapter extends PVCircularAdapter {
        private ArrayList< View > arrViewList = new ArrayList< >();
        public HomeCircleAdapter() {
            for( int pos = 0 ; pos < arrHomeCircleList.size()  ; pos++ )
            {
                Element element = arrHomeCircleList.get( pos );
                View view = LayoutInflater.from( getActivity() ).inflate( R.layout.raw_home_circle , null );

                LinearLayout loutHome = (LinearLayout) view.findViewById( R.id.loutHome );
                TextView txtHomeTitle = (TextView) view.findViewById( R.id.txtHomeTitle );
                TextView txtHomeCount = (TextView) view.findViewById( R.id.txtHomeCount );

                txtHomeTitle.setText( element.getTitle() );

                // arrViewList keeps the views in list order, so position n in getItemAt matches
                // entry n of arrHomeCircleList at construction time.
                arrViewList.add( view );
            }
        }

        @Override
        public int getCount() {
            return arrHomeCircleList.size();
        }

        @Override
        public ArrayList< View > getAllViews() {
            return arrViewList;
        }

        @Override
        public View getItemAt( int position ) {
            return arrViewList.get( position );
        }

        @Override
        public void addItem( View item ) {
        }

        @Override
        public void removeItemAt( int position ) {

        }
    }

    float angle = 0;

    final Handler handler = new Handler();
    Runnable runnable;

}
