/*
 * Shows one stone's detail screen. onCreate reads the stone from the static
 * Global_Class.arrDetailItem and the NavigationType intent extra, then builds the toolbar popup
 * menu, the bottom action buttons, the header texts, the grouped detail rows, the image pager and
 * the journey list. Each action wraps the stone in a one-item list and hands it to a dialog or
 * activity; some of them receive it through the static Global_Class.arrWatchSelectedList. Dialogs
 * report back through this class's OnAddDeleteInterface methods, and a delete result closes the
 * screen with RESULT_OK. A DownloadManager completion receiver is registered in onCreate, removed
 * in onPause, re-added in onResume and removed for good in onDestroy.
 */
package com.selnemex.finestardiamond.Activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.selnemex.finestardiamond.Adapter.DetailImageAdapter;
import com.selnemex.finestardiamond.Adapter.DiamondJourneyAdapter;
import com.selnemex.finestardiamond.Custom.PVImageWithText;
import com.selnemex.finestardiamond.Custom.PVMoreMenu;
import com.selnemex.finestardiamond.Custom.PVSegmentGroup;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Dialog.AddRemoveDialog;
import com.selnemex.finestardiamond.Dialog.AddToHoldDialog;
import com.selnemex.finestardiamond.Dialog.AddToMemoDialog;
import com.selnemex.finestardiamond.Dialog.AddToOfficeDialog;
import com.selnemex.finestardiamond.Dialog.AddToShowDialog;
import com.selnemex.finestardiamond.Dialog.ConfirmStoneDialog;
import com.selnemex.finestardiamond.Dialog.ConfirmStoneDialogSalesLogin;
import com.selnemex.finestardiamond.Dialog.DetailFullScreenImageDialog;
import com.selnemex.finestardiamond.Dialog.DownloadDialog;
import com.selnemex.finestardiamond.Dialog.ShareDialog;
import com.selnemex.finestardiamond.Dialog.VideoTypeDialog;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Enum_FineStar.AddRemoveType;
import com.selnemex.finestardiamond.Global.Enum_FineStar.NavigationType;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.Global.Interface_FineStar.OnBidCheckInterface;
import com.selnemex.finestardiamond.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements OnAddDeleteInterface itself, so every add, remove, hold, memo, office, show or
 * confirm dialog opened here is given `this` and reports back to OnAddToSuccess or
 * OnDeleteToSuccess.
 */
public class DiamondDetailActivity extends AppCompatActivity implements Interface_FineStar.OnAddDeleteInterface {

    /**
     * Header text views filled by setDetailHeaderData. txtHold switches its label between Hold and
     * UnHold in onCreate.
     */
    private TextView txtShape, txtStoneNo, txtCts, txtLab, txtColor, txtCut, txtPolish, txtSymmetry, txtClarity, txtFluor;
    private TextView txtPrice, txtDiscount, txtIncPat, txtEyeClean, txtBrilliance, txtPricePerCts, txtNotAvailable, txtVerifyCertificate,txtHold;
    /**
     * Icon row under the image pager. setDetailData gives each icon a rounded background from
     * setDetailTypeSelected, and onCreate attaches the share, download, video and certificate
     * handlers.
     */
    private ImageView imgZoomIn, imgTypeImage, imgTypeVideo, imgTypeCertificate, imgTypeIIAll, imgTypeVerifyCertificate,
            imgTypeShare, imgTypeDownload, imgMoreMenu;
    /**
     * Bottom action layouts. onCreate first sets their visibility from the salesman flag, then
     * overrides it per navigationType.
     */
    private LinearLayout loutStoneDetail, loutTYPEIIACertificate,loutResultTopView,loutQuoteAdd,loutOffice,loutHoldView,loutMoreMenu,
            loutBidStone,loutMyBid,loutConfirm;
    /**
     * Divider views that are hidden or shown together with the bid, my-bid, office and confirm
     * layouts they separate.
     */
    private View viewBidStone,viewMyBid,viewOffice,viewconfirm;
    private ViewPager viewPager;
    private CircleIndicator pagerIndicator;
    private RadioButton rbDiamondDetail, rbDiamondJourney;
    private PVSegmentGroup pvSegmentDiamondDetailType;
    /**
     * Holds the journey groups. Its visibility is swapped with loutStoneDetail by the segment
     * control, so only one of the two is shown at a time.
     */
    ExpandableListView expandableListView;
    /**
     * Read from the "NavigationType" extra. It chooses the popup menu type in ActionBar and the
     * visible buttons in onCreate. Both steps use it in a switch, so it must not be null when they
     * run.
     */
    private NavigationType navigationType;
    private ScrollView scrollBody;
    private Button btnConfirmStone, btnAddToCart;
    private Global_Class globalClass;
    /**
     * element and elementSUB are scratch fields reused by setDiamondJourneyData. arrDetailItem is
     * the stone on screen and stays null when Global_Class.arrDetailItem was null at creation.
     */
    private Element element, elementSUB, arrDetailItem;
    /**
     * Journey group headers (arrLIstTitle) and their child rows (arrLIstSubTitle), matched to each
     * other by rawId in setDiamondJourneyData.
     */
    private List<Element> arrLIstSubTitle = new ArrayList<>(), arrLIstTitle = new ArrayList<>();
    /**
     * Filled once by Load_PagerData. Its indexes match the pager's page positions, which is why
     * zoom, share and download look up viewPager.getCurrentItem() in it.
     */
    private List<Element> arrImageList = new ArrayList<>();
    private DetailImageAdapter detailImageAdapter;
    private DiamondJourneyAdapter diamondJourneyAdapter;
    /**
     * Holds either no stone or exactly the one stone. The bottom-bar handlers pass this list
     * straight to dialogs and do nothing while it is empty.
     */
    private List<Element> arrDetailList = new ArrayList<>();
    /**
     * Queried by the completion receiver to read a finished download's status.
     */
    private DownloadManager downloadManager;
    private BroadcastReceiver onDownloadCompleteReceiver;
    /**
     * Tracks whether onDownloadCompleteReceiver is currently registered. It is set after each
     * register call and cleared after each unregister call, so the lifecycle methods never pair
     * the two calls wrongly.
     */
    private boolean isDownloadReceiverRegistered = false;
    /**
     * Popup menu built in ActionBar. It is toggled open and closed from loutMoreMenu and from the
     * toolbar icon.
     */
    private PVMoreMenu pvMoreMenu;
    private View viewMoreMenu;

    /**
     * Static, so one value is shared by every instance of this screen and outlives each instance.
     * -1 means no journey group has been expanded yet.
     */
    public static int lastExpandedGroupPos = -1;

    /**
     * Sets the toolbar as the action bar with an up arrow and the fixed stone-detail title. It
     * then picks the popup menu type from navigationType and builds pvMoreMenu with a handler for
     * every menu item. It must run before loutMoreMenu can be tapped, because that tap
     * dereferences pvMoreMenu.
     */
    private void ActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.STONE_DETAIL));


        // Stays null for navigation types not listed below, such as HOLD_LIST or ADMIN_QUOTE_LIST.
        // In that case PVMoreMenu is constructed with a null menu type.
        Enum_FineStar.MoreMenuType moreMenuType = null;
        switch (navigationType) {
            // SEARCH_RESULT has no break, so it falls through and shares MENU_RESULT_DETAIL with
            // the six types that follow.
            case SEARCH_RESULT:

            case MATCH_PAIR:
            case FSD_EXCLUSIVE:
            case FSD_EMERALD:
            case CONSIGNMENT_LIST:
            case MY_CONSIGNMENT_LIST:
            case PRICE_REVISE_LIST:
                moreMenuType = Enum_FineStar.MoreMenuType.MENU_RESULT_DETAIL;
                break;
            case NEW_ARRIVAL:
                moreMenuType = Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL_DETAIL;
                break;
            case UPCOMING:
                moreMenuType=Enum_FineStar.MoreMenuType.MENU_UPCOMING_DETAIL;
                break;
            case CANADAMARK_LIST:
                moreMenuType=Enum_FineStar.MoreMenuType.MENU_CANADAMARK_LIST_DETAIL;
                break;
            case NON_CERTIFIED_STONE:
                moreMenuType=Enum_FineStar.MoreMenuType.MENU_NON_CERTIFIED_STONE_DETAIL;
                break;
            case OFFICE_VIEW_LIST:
                moreMenuType=Enum_FineStar.MoreMenuType.MENU_OFFICE_VIEW_LIST_DETAIL;
                break;
            case CART_LIST:
                moreMenuType=Enum_FineStar.MoreMenuType.MENU_CART_DETAIL;
                break;
            case WATCH_LIST:
                moreMenuType=Enum_FineStar.MoreMenuType.MENU_WATCHLIST_DETAIL;
                break;
            case MY_CONFIRM_LIST:
                moreMenuType=Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL;
                break;

        }
        // This local hides the field of the same name, so the field stays unassigned. The icon is
        // hidden here and only serves as the view handed to PVMoreMenu; in practice the menu is
        // opened from loutMoreMenu.
        ImageView imgMoreMenu = (ImageView) findViewById(R.id.imgMore);
        imgMoreMenu.setVisibility(View.GONE);
        pvMoreMenu = new PVMoreMenu(DiamondDetailActivity.this, imgMoreMenu, moreMenuType, new PVMoreMenu.OnMoreMenuClickRawInterface() {
            @Override
            public void onMenuItemClick(Enum_FineStar.MenuItem menuItem) {
                // Taps that arrive before a stone or a navigation type is known are ignored, so no
                // dialog ever receives a list containing null.
                if (navigationType == null || arrDetailItem == null)
                    return;
                // When the shared search-parameter map has entries, its "Type" value comes from
                // isSelectedDataKeyExists; an empty map gives "FULL". Only ShareDialog uses this
                // value.
                String Type = Global_Class.mapPassingSearchParam.size() != 0 ? globalClass.isSelectedDataKeyExists("Type", Global_Class.mapPassingSearchParam) : "FULL";

                // Every action works on a one-element list holding the current stone, which is the
                // form all the dialogs and activities below take.
                List<Element> arrSelectedList = new ArrayList<>();
                arrSelectedList.add(arrDetailItem);
                switch (menuItem) {
                    case ADD_TO_WATCHLIST:
                    case ADD_TO_QUOTE:
                    case ADD_TO_COMPARE:
                    case BID_STONE:

                        // No intent extra carries the selection for these four launches, so it is
                        // staged in the static Global_Class.arrWatchSelectedList. Calling clear
                        // then addAll reuses the existing list object rather than replacing it.
                        Global_Class.arrWatchSelectedList.clear();
                        Global_Class.arrWatchSelectedList.addAll(arrSelectedList);

                        switch (menuItem) {
                            case ADD_TO_WATCHLIST:
                                // Request codes 1001 to 1004 tag the watchlist, quote, compare and
                                // bid launches so their results can be told apart.
                                startActivityForResult(new Intent(DiamondDetailActivity.this, AddToActivity.class), 1001);
                                break;


                            case ADD_TO_QUOTE:
                                startActivityForResult(new Intent(DiamondDetailActivity.this, AddToQuoteActivity.class), 1002);
                                break;


                            case ADD_TO_COMPARE:
                                startActivityForResult(new Intent(DiamondDetailActivity.this, DiamondCompareActivity.class), 1003);

                                break;

                            case BID_STONE:
                                // callLOCKBILD decides whether bidding is currently allowed and
                                // answers through onBidSuccess. Only a true answer opens
                                // BidPlaceActivity in BID_SAVE mode; false shows the
                                // cannot-place-bid toast.
                                globalClass.callLOCKBILD(DiamondDetailActivity.this, new OnBidCheckInterface() {
                                    @Override
                                    public void onBidSuccess(boolean isBid) {
                                        if (isBid) {
                                            startActivityForResult(new Intent(DiamondDetailActivity.this, BidPlaceActivity.class).putExtra("BidType", Enum_FineStar.BidType.BID_SAVE), 1004);

                                        } else {
                                            Toast.makeText(DiamondDetailActivity.this, getResources().getString(R.string.You_can_not_placebid), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                                break;

                        }
                        break;

                    // The dialog actions below pass this activity as the listener, so their
                    // outcome comes back to OnAddToSuccess or OnDeleteToSuccess.
                    case ADD_TO_HOLD:
                        new AddToHoldDialog(DiamondDetailActivity.this, arrSelectedList, DiamondDetailActivity.this);
                        break;
                    case ADD_TO_MEMO:
                        new AddToMemoDialog(DiamondDetailActivity.this, arrSelectedList, DiamondDetailActivity.this);
                        break;
                    case ADD_TO_CART:
                        new AddRemoveDialog(DiamondDetailActivity.this, arrSelectedList, AddRemoveType.ADD_SINGLECART, DiamondDetailActivity.this);
                        break;
                    case ADD_TO_OFFICE:
                        // Office, show memo and external memo all use AddToOfficeDialog and differ
                        // only in the AddRemoveType they pass.
                        new AddToOfficeDialog(DiamondDetailActivity.this, arrSelectedList, AddRemoveType.ADD_OFFICE, DiamondDetailActivity.this);
                        break;
                    case ADD_TO_SHOWMEMO:
                        new AddToOfficeDialog(DiamondDetailActivity.this, arrSelectedList, AddRemoveType.ADD_SHOWMEMO, DiamondDetailActivity.this);
                        break;
                    case ADD_TO_EXTMEMO:
                        new AddToOfficeDialog(DiamondDetailActivity.this, arrSelectedList, AddRemoveType.ADD_EXTMEMO, DiamondDetailActivity.this);
                        break;
                    case ADD_TO_SHOW:
                        new AddToShowDialog(DiamondDetailActivity.this, arrSelectedList, DiamondDetailActivity.this);
                        break;
                    case CONFIRM_STONE:
                        // Salesman logins get a separate confirm dialog. The same ISSALESMAN flag
                        // also chooses between the Hold button and the Office button in onCreate.
                        if(Global_Class.savedData.ISSALESMAN){
                            new ConfirmStoneDialogSalesLogin(DiamondDetailActivity.this, arrSelectedList, DiamondDetailActivity.this);
                        }else {
                            new ConfirmStoneDialog(DiamondDetailActivity.this, arrSelectedList, DiamondDetailActivity.this);

                        }
                        break;
                    // If a removal dialog reports a deletion, OnDeleteToSuccess sets RESULT_OK and
                    // leaves the screen, because the stone no longer belongs in the list that
                    // opened it.
                    case REMOVE_CART:
                        new AddRemoveDialog(DiamondDetailActivity.this, arrSelectedList, AddRemoveType.REMOVECART, DiamondDetailActivity.this);
                        break;
                    case REMOVE_WATCHLIST:
                        new AddRemoveDialog(DiamondDetailActivity.this, arrSelectedList, AddRemoveType.REMOVEWATCHLIST, DiamondDetailActivity.this);
                        break;
                    case REMOVE_OFFICE:
                        new AddRemoveDialog(DiamondDetailActivity.this, arrSelectedList, AddRemoveType.REMOVEOFFICE, DiamondDetailActivity.this);
                        break;
                    case SHARE:
                        new ShareDialog(DiamondDetailActivity.this, arrSelectedList, Type, DiamondDetailActivity.this);
                        break;
                    // On API 23 and above, a missing storage write permission only triggers the
                    // request with code 1, and the dialog is not opened on that tap. A later tap,
                    // after the permission is granted, opens it. Below API 23 the permission is
                    // granted at install, so the dialog opens directly.
                    case DOWNLOAD:

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {

                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {

                                // Both callbacks are left empty, so a finished or failed download
                                // does not change this screen.
                                new DownloadDialog(DiamondDetailActivity.this, arrSelectedList, new Interface_FineStar.OnAddDeleteInterface() {
                                    @Override
                                    public void OnAddToSuccess() {

                                    }

                                    @Override
                                    public void OnDeleteToSuccess(AddRemoveType addRemoveType) {

                                    }
                                });


                            }
                        } else {
                            new DownloadDialog(DiamondDetailActivity.this, arrSelectedList, new Interface_FineStar.OnAddDeleteInterface() {
                                @Override
                                public void OnAddToSuccess() {

                                }

                                @Override
                                public void OnDeleteToSuccess(AddRemoveType addRemoveType) {

                                }
                            });
                        }
                        break;
                    // Opens the user's bid list in NavigationActivity with a back button. No stone
                    // is passed along.
                    case MY_BID:
                        startActivity(new Intent(DiamondDetailActivity.this, NavigationActivity.class).putExtra("NavigationType", NavigationType.MY_BID).putExtra("NavigationBtnType", Enum_FineStar.NavigationBtnType.NAV_BACK));

                        break;
                    case UNHOLD:
                        // Releases the hold on this stone. A reported deletion closes the screen
                        // through OnDeleteToSuccess.
                        new AddRemoveDialog(DiamondDetailActivity.this, arrSelectedList, AddRemoveType.UNHOLD, DiamondDetailActivity.this);
                        break;
                }


            }
        });


        // Toggles the popup: a tap while it is showing dismisses it, and any other tap shows it.
        imgMoreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvMoreMenu.isShowing()) {
                    pvMoreMenu.dismiss();
                } else {
                    pvMoreMenu.show();
                }
            }
        });

    }

    /**
     * The order of steps matters here. navigationType is read first because ActionBar switches on
     * it. FindViewId must run before any view field is touched. The header and detail rows are
     * filled only when a stone exists, while the pager and journey list are always set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamonddetail);
        // A missing extra or one of the wrong type is only logged, and navigationType then stays
        // null.
        try {
            navigationType=(NavigationType) getIntent().getSerializableExtra("NavigationType"); }catch (Exception e){e.printStackTrace();}

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Reacts to DownloadManager's completion broadcast. It looks up the finished download by
        // id and shows the success toast only when the status column reads STATUS_SUCCESSFUL.
        onDownloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The id defaults to -1 when the broadcast carries no id extra.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    // moveToFirst returns false when no row matches the id. The cursor is still
                    // closed below in either case.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                            Toast.makeText(context, "" +
                                    getResources().getString(R.string.Image_Download_successfully), Toast.LENGTH_SHORT).show();
                        }
                    }
                    cursor.close();
                }
            }
        };

        // Registered here and flagged, so onPause can remove the receiver and onResume skips a
        // second registration on the first start.
        registerReceiver(onDownloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        isDownloadReceiverRegistered = true;

        // Each screen gets its own Global_Class helper, initialised before any other use and
        // cleared in onDestroy.
        globalClass = new Global_Class();
        globalClass.init();
        // The stone is handed over through a static field, not the intent. When that field is
        // null, arrDetailList stays empty, the bottom buttons do nothing, and the header and
        // detail rows are never filled.
        if(Global_Class.arrDetailItem!=null) {
            arrDetailItem = Global_Class.arrDetailItem;
            arrDetailList.add(arrDetailItem);
        }
        ActionBar();
        FindViewId();
        // Salesman logins see the Hold button instead of Office, labelled UnHold when the screen
        // was opened from HOLD_LIST. The navigationType switch below runs afterwards, so its
        // settings win where both touch the same view.
        if(Global_Class.savedData.ISSALESMAN) {
            /*HOLD , UNHOLD*/
            txtHold.setText(navigationType==NavigationType.HOLD_LIST ? "UnHold" : "Hold");
            loutHoldView.setVisibility(View.VISIBLE);
            loutOffice.setVisibility(View.GONE);

        }else{
            loutHoldView.setVisibility(View.GONE);
            loutOffice.setVisibility(View.VISIBLE);
        }
        // The admin quote list gets no more-menu button. Every other type shows it.
        loutMoreMenu.setVisibility(navigationType==NavigationType.ADMIN_QUOTE_LIST ? View.GONE : View.VISIBLE);

        /*Option Visibility*/
        switch (navigationType){
            case SEARCH_RESULT:
            case MATCH_PAIR:
            case FSD_EXCLUSIVE:
            case FSD_EMERALD:
            case CANADAMARK_LIST:
            case CART_LIST:
            case WATCH_LIST:
                loutResultTopView.setVisibility(View.VISIBLE);
                break;
            case NEW_ARRIVAL:
                loutResultTopView.setVisibility(View.VISIBLE);
                loutBidStone.setVisibility(View.VISIBLE);
                viewBidStone.setVisibility(View.VISIBLE);
                loutMyBid.setVisibility(View.VISIBLE);
                viewMyBid.setVisibility(View.VISIBLE);
                loutOffice.setVisibility(View.VISIBLE);
                loutQuoteAdd.setVisibility(View.GONE);
                viewOffice.setVisibility(View.GONE);
                loutConfirm.setVisibility(View.GONE);
                viewconfirm.setVisibility(View.GONE);
                loutHoldView.setVisibility(View.GONE);
                /*Timmer Call And START*/

                globalClass.callGet_Timmer_Time_NEW(this,false,loutOffice);

                break;

            // Upcoming stones and the user's own confirmed list keep the top view but hide every
            // action button.
            case UPCOMING:
            case MY_CONFIRM_LIST:
                loutResultTopView.setVisibility(View.VISIBLE);
                loutBidStone.setVisibility(View.GONE);
                viewBidStone.setVisibility(View.GONE);
                loutMyBid.setVisibility(View.GONE);
                viewMyBid.setVisibility(View.GONE);
                loutOffice.setVisibility(View.GONE);
                loutQuoteAdd.setVisibility(View.GONE);
                viewOffice.setVisibility(View.GONE);
                loutConfirm.setVisibility(View.GONE);
                viewconfirm.setVisibility(View.GONE);
                loutHoldView.setVisibility(View.GONE);
                break;

            // Non-certified stones lose only the quote and confirm buttons. All other visibility
            // set above stays as it is.
            case NON_CERTIFIED_STONE:
                loutQuoteAdd.setVisibility(View.GONE);
                loutConfirm.setVisibility(View.GONE);
                viewconfirm.setVisibility(View.GONE);
                break;
            // For a client's watchlist the whole top result view is hidden.
            case MY_CLIENT_WATCHLIST:
                loutResultTopView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The bid button repeats the menu's BID_STONE path: it stages the stone in the shared
        // list, then lets callLOCKBILD decide whether BidPlaceActivity opens.
        loutBidStone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(arrDetailList.size()!=0) {
                    // A fresh ArrayList copy replaces the shared list, so later edits made through
                    // arrWatchSelectedList cannot change arrDetailList.
                    Global_Class.arrWatchSelectedList = null;
                    Global_Class.arrWatchSelectedList = new ArrayList<>(arrDetailList);

                    globalClass.callLOCKBILD(DiamondDetailActivity.this, new OnBidCheckInterface() {
                        @Override
                        public void onBidSuccess(boolean isBid) {
                            if (isBid) {
                                startActivityForResult(new Intent(DiamondDetailActivity.this, BidPlaceActivity.class).putExtra("BidType", Enum_FineStar.BidType.BID_SAVE), 1004);

                            } else {
                                Toast.makeText(DiamondDetailActivity.this, getResources().getString(R.string.You_can_not_placebid), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }

            }
        });
        loutMyBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DiamondDetailActivity.this, NavigationActivity.class).putExtra("NavigationType", NavigationType.MY_BID).putExtra("NavigationBtnType", Enum_FineStar.NavigationBtnType.NAV_BACK));

            }
        });
        // Stages the stone in the shared list and opens the quote screen with the same request
        // code, 1002, that the popup menu uses.
        loutQuoteAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrDetailList.size()!=0) {
                    Global_Class.arrWatchSelectedList = null;
                    Global_Class.arrWatchSelectedList = new ArrayList<>(arrDetailList);
                    startActivityForResult(new Intent(DiamondDetailActivity.this, AddToQuoteActivity.class), 1002);

                }
            }
        });
        // Opens the office dialog in ADD_OFFICE mode for this one stone.
        loutOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(arrDetailList.size()!=0) {
                    new AddToOfficeDialog(DiamondDetailActivity.this, arrDetailList, AddRemoveType.ADD_OFFICE, DiamondDetailActivity.this);
                }
            }
        });
        // Matches the label set in onCreate. From HOLD_LIST the tap releases the hold; from any
        // other list it opens the add-to-hold dialog.
        loutHoldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(arrDetailList.size()!=0) {
                    if(navigationType==NavigationType.HOLD_LIST){
                        new AddRemoveDialog(DiamondDetailActivity.this, arrDetailList,  AddRemoveType.UNHOLD, DiamondDetailActivity.this);

                    }else {
                        new AddToHoldDialog(DiamondDetailActivity.this, arrDetailList, DiamondDetailActivity.this);
                    }
                }
            }
        });
        // The same salesman split as the menu's CONFIRM_STONE, applied to arrDetailList instead of
        // a freshly built list.
        loutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrDetailList.size()!=0) {
                    if(Global_Class.savedData.ISSALESMAN){
                        new ConfirmStoneDialogSalesLogin(DiamondDetailActivity.this, arrDetailList, DiamondDetailActivity.this);
                    }else {
                        new ConfirmStoneDialog(DiamondDetailActivity.this, arrDetailList, DiamondDetailActivity.this);

                    }
                }
            }
        });
        // Taps are ignored when no stone was loaded, so the popup never opens on an empty screen.
        loutMoreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrDetailItem!=null){
                    if (pvMoreMenu.isShowing()) {
                        pvMoreMenu.dismiss();
                    } else {
                        pvMoreMenu.show();
                    }
                }
            }
        });

        // The TYPE IIA certificate row appears only when TYPE2_CERT has a value. The null check
        // keeps a screen with no stone from calling getTYPE2_CERT.
        if (arrDetailItem !=null && !globalClass.isEmpty(arrDetailItem.getTYPE2_CERT())) {
            loutTYPEIIACertificate.setVisibility(View.VISIBLE);
        } else {
            loutTYPEIIACertificate.setVisibility(View.GONE);
        }
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint flags the text view already has and adds
        // the underline.
        txtVerifyCertificate.setPaintFlags(txtVerifyCertificate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        if(arrDetailItem!=null) {
            setDetailHeaderData();
            setDetailData();
        }
        // Runs even without a stone. The journey adapter then receives a null arrDetailItem.
        setDiamondJourneyData();


        // Also runs unconditionally, handing a possibly null stone to getDetailImageList.
        Load_PagerData();
        // set segment view data choice
        pvSegmentDiamondDetailType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rbDiamondDetail:
                        loutStoneDetail.setVisibility(View.VISIBLE);
                        expandableListView.setVisibility(View.GONE);
                        break;

                    case R.id.rbDiamondJourney:

                        loutStoneDetail.setVisibility(View.GONE);
                        expandableListView.setVisibility(View.VISIBLE);
                        break;


                }

            }
        });
        pvSegmentDiamondDetailType.check(R.id.rbDiamondDetail);
        // Opens the full-screen viewer at the page currently shown. Nothing happens when there are
        // no images.
        imgZoomIn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (arrImageList.size() != 0) {
                    new DetailFullScreenImageDialog(DiamondDetailActivity.this,arrDetailItem, arrImageList, viewPager.getCurrentItem());
                }

            }
        });
        btnConfirmStone.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

            }
        });
        btnAddToCart.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

            }
        });
        imgTypeImage.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

            }
        });
        // Takes the current page's image, has PVImageWithText draw the stone summary onto it, and
        // sends the resulting bitmap through a chooser. Any exception thrown here, for example
        // from an empty arrImageList or a null stone, is caught and only logged.
        imgTypeShare.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                try {
                    // Spaces become %20 before the URL is used. For example, "a b.jpg" becomes
                    // "a%20b.jpg". replaceAll treats " " as a regex, which matches a literal
                    // space.
                    String url = arrImageList.get(viewPager.getCurrentItem()).getImagePath().replaceAll(" ", "%20");

                    // Caption order: packet no, carat, shape, colour, clarity, cut, polish,
                    // symmetry and fluorescence, separated by two spaces. Download builds the same
                    // caption.
                    String Details=arrDetailItem.getPACKET_NO() + "  " +
                            arrDetailItem.getCTS() + "  " +
                            arrDetailItem.getSHAPE() + "  " +
                            arrDetailItem.getCOLOR() + "  " +
                            arrDetailItem.getPURITY() + "  " +
                            arrDetailItem.getCUT() + "  " +
                            arrDetailItem.getPOLISH() + "  " +
                            arrDetailItem.getSYMM() + "  " +
                            arrDetailItem.getFLS();

                    PVImageWithText.ProcessingBitmap(DiamondDetailActivity.this, url,Details , new PVImageWithText.OnSuccessInterface() {
                        @Override
                        public void OnBitmapConvert(Bitmap bitmap) {

                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            // getImageUri writes the rendered bitmap into MediaStore, and the
                            // returned content URI is what gets shared.
                            share.putExtra(Intent.EXTRA_STREAM, getImageUri(DiamondDetailActivity.this, bitmap));
                            share.setType("image/*");
                            // Grants read access on that URI to the receiving app.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(share, "send"));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Renders the current image with the same caption as share, then saves it into the public
        // Downloads folder. The file name is the packet number followed by the image's file name.
        imgTypeDownload.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (arrImageList.size() != 0) {
                    final String URL = arrImageList.get(viewPager.getCurrentItem()).getImagePath().replaceAll(" ", "%20");
                    try {


                        Log.i("Image_Download : ", " : " + arrDetailItem.getPACKET_NO() + " " + arrDetailItem.getCTS() + " " + arrDetailItem.getCOLOR() + " " +
                                arrDetailItem.getCUT() + " " + arrDetailItem.getPOLISH() + " " + arrDetailItem.getSYMM() + " " + arrDetailItem.getFLS());

                        String Details=arrDetailItem.getPACKET_NO() + "  " +
                                arrDetailItem.getCTS() + "  " +
                                arrDetailItem.getSHAPE() + "  " +
                                arrDetailItem.getCOLOR() + "  " +
                                arrDetailItem.getPURITY() + "  " +
                                arrDetailItem.getCUT() + "  " +
                                arrDetailItem.getPOLISH() + "  " +
                                arrDetailItem.getSYMM() + "  " +
                                arrDetailItem.getFLS() ;


                        PVImageWithText.ProcessingBitmap(DiamondDetailActivity.this, URL,Details , new PVImageWithText.OnSuccessInterface() {
                            @Override
                            public void OnBitmapConvert(Bitmap bitmap) {

                                // The permission check runs after rendering. When the permission
                                // is missing, the rendered bitmap is dropped after the request,
                                // and the user must tap download again.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {

                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                                    } else {
                                        // Example: packet "P1" and URL ".../img/a1.jpg?x=1" give
                                        // getFileNameFromURL "a1.jpg", so the file is saved as
                                        // "P1a1.jpg".
                                        saveImageToGallery(bitmap,arrDetailItem.getPACKET_NO() + getFileNameFromURL(URL));
                                    }
                                } else {
                                    saveImageToGallery(bitmap,arrDetailItem.getPACKET_NO() + getFileNameFromURL(URL));
                                }

                            }
                        });

                    } catch (Exception e) {
                        // This catch covers the synchronous steps before rendering and shows the
                        // save-failed toast for them.
                        System.out.println(e);
                        Log.i("Error : ",""+e.toString());
                        Toast.makeText(DiamondDetailActivity.this, getString(R.string.Add_To_Quote_Note_saving_to_the_image), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        imgTypeVideo.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The video dialog opens only when at least one of B2C_VIDEO, VIDEO_LIST or
                // VIDEO_PATH is non-empty, as tested by isVideoAvailable.
                if (arrDetailItem != null && isVideoAvailable()) {

                    new VideoTypeDialog(DiamondDetailActivity.this, arrDetailItem);

                } else {

                    globalClass.toastView(DiamondDetailActivity.this, getResources().getString(R.string.Msg_Na_Video));
                }

            }
        });
        imgTypeCertificate.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Availability is judged from CERTI_LINK, but the PDF opened in the web view is
                // addressed by REPORT_NO, not by that link.
                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getCERTI_LINK())) {
                    startActivity(new Intent(DiamondDetailActivity.this, WebViewActivity.class).putExtra("TITLE", "CERTIFICATE").
                            putExtra("URL", "http://media.example/CERPDF/" + arrDetailItem.getREPORT_NO() + ".pdf"));

                } else {
                    globalClass.toastView(DiamondDetailActivity.this, getResources().getString(R.string.Msg_Na_Certificate));
                }

            }
        });
        imgTypeIIAll.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The TYPE IIA PDF is opened only when TYPE2_CERT has a value, and it is also
                // addressed by REPORT_NO.
                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getTYPE2_CERT())) {
                    startActivity(new Intent(DiamondDetailActivity.this, WebViewActivity.class).putExtra("TITLE", "CERTIFICATE").
                            putExtra("URL", "http://media.example/TYPE2CERT/" + arrDetailItem.getREPORT_NO() + ".pdf"));

                } else {
                    globalClass.toastView(DiamondDetailActivity.this, getResources().getString(R.string.TYPEIIA_Certificate_not_available));
                }

            }
        });
        imgTypeVerifyCertificate.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Gated on CERTI_IMAGE. It opens the certificate JPG, addressed by REPORT_NO, in
                // the web view.
                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getCERTI_IMAGE())) {
                    startActivity(new Intent(DiamondDetailActivity.this, WebViewActivity.class).putExtra("TITLE", "CERTIFICATE").
                            putExtra("URL", "http://media.example/CERTJPG/" + arrDetailItem.getREPORT_NO() + ".jpg"));

                } else {
                    globalClass.toastView(DiamondDetailActivity.this, getResources().getString(R.string.Msg_Na_Certificate));
                }

            }
        });

    }

    public String getFileNameFromURL(String Image_Url) {
        if (Image_Url == null) {
            return "";
        }
        try {
            final URL url = new URL(Image_Url.replaceAll("%20", " "));
            final String host = url.getHost();
            if (host.length() > 0 && Image_Url.endsWith(host)) {
                return "";
            }
        } catch (MalformedURLException e) {
            return "";
        }

        // file name runs from the last '/' up to the query or fragment, whichever comes first
        int fileNameStart = Image_Url.lastIndexOf('/') + 1;
        int length = Image_Url.length();

        // A missing '?' or '#' is replaced by the string length, so Math.min picks whichever
        // marker is actually present. For "…/a.jpg?v=2#t", the '?' comes first and cuts the name
        // to "a.jpg".
        int queryStart = Image_Url.lastIndexOf('?');
        if (queryStart == -1) {
            queryStart = length;
        }

        int fragmentStart = Image_Url.lastIndexOf('#');
        if (fragmentStart == -1) {
            fragmentStart = length;
        }

        return Image_Url.substring(fileNameStart, Math.min(queryStart, fragmentStart));


    }





        /**
         * Writes the bitmap as a JPEG at quality 90 to Downloads/FineStar/Image/ under the given
         * name, which is a full file name, not a URL. It then registers the file with MediaStore.
         * isDoneFlag holds the result of compress. A null or recycled bitmap skips everything and
         * shows no toast.
         */
        private void saveImageToGallery(Bitmap bitmapImage,String Image_Url) {
            boolean isDoneFlag = false;

                if (bitmapImage != null && !bitmapImage.isRecycled()) {
                    File fileFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                            + File.separator + "FineStar/Image/");
                    // The result of mkdirs is not checked. If the folder cannot be made, the
                    // FileOutputStream constructor throws, the catch logs it, isDoneFlag stays
                    // false, and the failure toast follows.
                    if (!fileFolder.isDirectory())
                        fileFolder.mkdirs();

                    FileOutputStream fileOut = null;
                    String filename = Image_Url;
                    File file = new File(fileFolder, filename);

                    // Save the bitmap to file
                    try {
                        fileOut = new FileOutputStream(file);
                        // Compress the output image
                        isDoneFlag = bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fileOut);

                    } catch (Exception io_e) {
                        io_e.printStackTrace();
                    } finally {
                        // The stream is flushed and closed whether compress succeeded or threw,
                        // and a failure while closing is only logged.
                        try {
                            if (fileOut != null) {
                                fileOut.flush();
                                fileOut.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Capacity 4 is only a size hint; three columns are put. DATA holds the
                    // absolute path, so the MediaStore row points at the file just written instead
                    // of storing a copy.
                    ContentValues image = new ContentValues(4);
                    image.put(MediaStore.Images.Media.TITLE, "FINE STAR");
                    image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    image.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

                    // The file is registered in MediaStore only when compress reported success.
                    // Otherwise the save-failed toast is shown.
                    if (isDoneFlag) {
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
                    } else {
                        Toast.makeText(DiamondDetailActivity.this, getString(R.string.Add_To_Quote_Note_saving_to_the_image), Toast.LENGTH_SHORT).show();
                    }

                }

            // The success toast is shown only after a successful compress.
            if (isDoneFlag) {
                Toast.makeText(DiamondDetailActivity.this, getResources().getString(R.string.Image_Download_successfully), Toast.LENGTH_SHORT).show();
            }
        }

    /**
     * Inserts the bitmap into MediaStore through insertImage, titled with the current time in
     * milliseconds, and returns the URI string parsed into a Uri. Each call adds a new gallery
     * entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Long timeStamp = System.currentTimeMillis();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, ""+timeStamp, null);
        return Uri.parse(path);
    }


    /**
     * Binds every view field and installs the journey group-expand listener. onCreate calls it
     * before any visibility or listener setup touches these fields.
     */
    private void FindViewId()

    {
        loutQuoteAdd=(LinearLayout)findViewById(R.id.loutQuoteAdd);
        loutOffice=(LinearLayout)findViewById(R.id.loutOffice);
        loutHoldView=(LinearLayout)findViewById(R.id.loutHoldView);
        loutConfirm=(LinearLayout)findViewById(R.id.loutConfirm);
        loutResultTopView=(LinearLayout)findViewById(R.id.loutResultTopView);
        loutMoreMenu=(LinearLayout)findViewById(R.id.loutMoreMenu);
        txtHold=(TextView)findViewById(R.id.txtHold);
        loutBidStone=(LinearLayout) findViewById(R.id.loutBidStone);
        loutMyBid=(LinearLayout)findViewById(R.id.loutMyBid);
        viewBidStone=(View)findViewById(R.id.viewBidStone);
        viewMyBid=(View)findViewById(R.id.viewMyBid);
        viewOffice=(View)findViewById(R.id.viewOffice);
        viewconfirm=(View)findViewById(R.id.viewconfirm);
        imgZoomIn = (ImageView) findViewById(R.id.imgZoomIn);
        scrollBody = (ScrollView) findViewById(R.id.scrollBody);
        imgTypeImage = (ImageView) findViewById(R.id.imgTypeImage);
        imgTypeVideo = (ImageView) findViewById(R.id.imgTypeVideo);
        imgTypeCertificate = (ImageView) findViewById(R.id.imgTypeCertificate);
        imgTypeIIAll = (ImageView) findViewById(R.id.imgTypeIIAll);
        imgTypeVerifyCertificate = (ImageView) findViewById(R.id.imgTypeVerifyCertificate);
        imgTypeShare = (ImageView) findViewById(R.id.imgTypeShare);
        imgTypeDownload = (ImageView) findViewById(R.id.imgTypeDownload);
        txtNotAvailable = (TextView) findViewById(R.id.txtNotAvailable);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerIndicator = (CircleIndicator) findViewById(R.id.pagerIndicator);
        loutStoneDetail = (LinearLayout) findViewById(R.id.loutStoneDetail);
        loutTYPEIIACertificate = (LinearLayout) findViewById(R.id.loutTYPEIIACertificate);
        pvSegmentDiamondDetailType = (PVSegmentGroup) findViewById(R.id.pvSegmentDiamondDetailType);
        rbDiamondDetail = (RadioButton) findViewById(R.id.rbDiamondDetail);
        rbDiamondJourney = (RadioButton) findViewById(R.id.rbDiamondJourney);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

        txtVerifyCertificate = (TextView) findViewById(R.id.txtVerifyCertificate);

        txtPricePerCts = (TextView) findViewById(R.id.txtPricePerCts);
        txtStoneNo = (TextView) findViewById(R.id.txtStoneNo);
        txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtDiscount = (TextView) findViewById(R.id.txtDiscount);
        txtIncPat = (TextView) findViewById(R.id.txtIncPat);
        txtEyeClean = (TextView) findViewById(R.id.txtEyeClean);
        txtBrilliance = (TextView) findViewById(R.id.txtBrilliance);
        txtShape = (TextView) findViewById(R.id.txtShape);
        txtCut = (TextView) findViewById(R.id.txtCut);
        txtLab = (TextView) findViewById(R.id.txtLab);
        txtCts = (TextView) findViewById(R.id.txtCts);
        txtColor = (TextView) findViewById(R.id.txtColor);
        txtPolish = (TextView) findViewById(R.id.txtPolish);
        txtSymmetry = (TextView) findViewById(R.id.txtSymmetry);
        txtClarity = (TextView) findViewById(R.id.txtClarity);
        txtFluor = (TextView) findViewById(R.id.txtFluor);
        btnConfirmStone = (Button) findViewById(R.id.btnConfirmStone);
        btnAddToCart = (Button) findViewById(R.id.btnConfirmStone);

        // keep only one journey group expanded at a time
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != lastExpandedGroupPos) {
                    expandableListView.collapseGroup(lastExpandedGroupPos);
                }
                lastExpandedGroupPos = groupPosition;
            }
        });




    }

    /**
     * True only when a stone is loaded and at least one of its three video fields is non-empty.
     * Both the video icon's styling and its click handler rely on this.
     */
    private boolean isVideoAvailable() {

        if (arrDetailItem != null && (!globalClass.isEmpty(arrDetailItem.getB2C_VIDEO()) || !globalClass.isEmpty(arrDetailItem.getVIDEO_LIST()) ||
                !globalClass.isEmpty(arrDetailItem.getVIDEO_PATH()))) {
            return true;

        }
        return false;

    }

    /**
     * Styles the icon row, where only the video and certificate icons depend on the stone's data.
     * It then builds three groups of title/value rows and inflates them into loutStoneDetail. The
     * stone must be non-null, which is why onCreate calls this only after checking.
     */
    private void setDetailData() {
        setDetailTypeSelected(imgTypeImage, true);
        setDetailTypeSelected(imgTypeVideo, isVideoAvailable());
        setDetailTypeSelected(imgTypeCertificate, arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getCERTI_IMAGE()));
        setDetailTypeSelected(imgTypeVerifyCertificate, true);
        setDetailTypeSelected(imgTypeIIAll, true);
        setDetailTypeSelected(imgTypeShare, true);
        setDetailTypeSelected(imgTypeDownload, true);
        Map<String, List<Element>> rates = new LinkedHashMap<String, List<Element>>();
        List<Element> arrDiamondDetail, arrMeasurements, arrInclusionDetail;
        arrDiamondDetail = new ArrayList<Element>();
        arrMeasurements = new ArrayList<Element>();
        arrInclusionDetail = new ArrayList<Element>();
        Element element;


        element = new Element();
        element.setTitle(getString(R.string.Packet_No));
        // Every row passes its raw field through isEmptyValOrNot with the NONE formatter. The last
        // argument is "%" only for the table and depth percentage rows.
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getPACKET_NO(), Enum_FineStar.FormatterType.NONE, ""));
        // Only the packet and report number rows set clickButton, and that flag gives their values
        // long-press copy below.
        element.setClickButton(true);
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Report_No));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getREPORT_NO(), Enum_FineStar.FormatterType.NONE, ""));
        element.setClickButton(true);
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Lab));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getLAB(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Rap_Dol));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getRATE(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Location));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getLOCATION(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Shape));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getSHAPE(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Carat));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getCTS(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Color));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getCOLOR(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Clarity));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getPURITY(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Shade));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getSHADE(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Cut));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getCUT(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Polish));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getPOLISH(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Symmetry));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getSYMM(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Fluorescence));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getFLS(), Enum_FineStar.FormatterType.NONE, ""));
        arrDiamondDetail.add(element);


        element = new Element();
        element.setTitle(getString(R.string.Table_Per));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getTABLE_PER(), Enum_FineStar.FormatterType.NONE, "%"));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Depth_per));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getDEPTH_PER(), Enum_FineStar.FormatterType.NONE, "%"));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Length));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getLENGTH_1(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Width));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getWIDTH(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Depth));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getDEPTH(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Ratio));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getAVG_DIA(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Cr_Angle));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getCROWN_ANGLE(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Cr_Height));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getCROWN_HEIGHT(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Pav_Angle));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getPAV_ANGLE(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Pav_Height));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getPAV_HEIGHT(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Girdle));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getGIRDLE(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Culet));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getCULET(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Laser_Inscription));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getLASER_INSCRIPTION(), Enum_FineStar.FormatterType.NONE, ""));
        arrMeasurements.add(element);

        element = new Element();
        element.setTitle(getResources().getString(R.string.Center_Natts));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getCENTER_NATTS(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);


        element = new Element();
        element.setTitle(getResources().getString(R.string.Side_Natts));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getSIDE_NATTS(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);


        element = new Element();
        element.setTitle(getResources().getString(R.string.Center_White));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getCENTER_FEATHER(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);


        element = new Element();
        element.setTitle(getResources().getString(R.string.Side_White));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getSIDE_FEATHER(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);


        element = new Element();
        element.setTitle(getString(R.string.Table_Open));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getXTOP(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Crown_Open));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getCOP(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Pav_Open));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getPOP(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Eye_Clean));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getEYE_CLEAN(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Heart_Arrow));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getHA(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Brilliancy));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getBRILLIANCY(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Type2_Cert));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getTYPE2_CERT(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.CM_Cert_No));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getCANADA_MARK_CERT_NO(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Country_of_Origin));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getORIGIN(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Rough_Mine));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getMINES(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Key_To_Symbols));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getKEY_TO_SYMBOLS(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        element = new Element();
        element.setTitle(getString(R.string.Rep_Comments));
        element.setValue(globalClass.isEmptyValOrNot(arrDetailItem.getREPORT_COMMENT(), Enum_FineStar.FormatterType.NONE, ""));
        arrInclusionDetail.add(element);

        // LinkedHashMap keeps insertion order, so the groups appear as Diamond Details,
        // Measurements, then Inclusion Detail.
        rates.put("Diamond Details", arrDiamondDetail);
        rates.put("Measurements", arrMeasurements);
        rates.put("Inclusion Detail", arrInclusionDetail);
        // Clearing first keeps a repeated call from stacking a second copy of the groups.
        if (loutStoneDetail != null) {
            loutStoneDetail.removeAllViews();
        }
        for (Map.Entry<String, List<Element>> entry : rates.entrySet()) {
            // Inflating with a null parent means the root layout params in the XML are not
            // applied.
            View viewRowStone = LayoutInflater.from(DiamondDetailActivity.this).inflate(R.layout.raw_stone_detail, null);

            LinearLayout loutRowStoneDetail = (LinearLayout) viewRowStone.findViewById(R.id.loutRowStoneDetail);
            TextView txtStoneTitle = (TextView) viewRowStone.findViewById(R.id.txtStoneTitle);
            txtStoneTitle.setText(entry.getKey());
            LayoutInflater inflater;
            View view;
            TextView txtDetailKey, txtDetailValue;
            for (int i = 0; i < entry.getValue().size(); i++) {
                inflater = LayoutInflater.from(DiamondDetailActivity.this);
                view = inflater.inflate(R.layout.raw_stone_detail_inflater, null);
                txtDetailKey = (TextView) view.findViewById(R.id.txtDetailKey);
                txtDetailValue = (TextView) view.findViewById(R.id.txtDetailValue);

                Element tempBean = entry.getValue().get(i);
                txtDetailKey.setText(tempBean.getTitle());

                // The " : " prefix is part of the shown value only. The copy on long press
                // receives the raw value without it.
                txtDetailValue.setText(" : " + tempBean.getValue());
                if(tempBean.isClickButton()){
                    globalClass.setLongClickCopiedText(this,txtDetailValue,tempBean.getTitle(),tempBean.getValue());
                }
                loutRowStoneDetail.addView(view);

            }
            loutStoneDetail.addView(viewRowStone);
        }

    }

    /**
     * Fills the header from the stone. Emerald-list stones get a special shape badge with white
     * text, and the price, price per carat and discount lines are prefixed with their labels. The
     * stone must be non-null.
     */
    private void setDetailHeaderData() {
        // Resource id 0 removes any background, so only FSD_EMERALD shows the badge.
        txtShape.setBackgroundResource(navigationType==NavigationType.FSD_EMERALD ? R.drawable.bg_em_shape : 0);
        txtShape.setTextColor(getResources().getColor(navigationType==NavigationType.FSD_EMERALD ? R.color.White : R.color.TETETE));
        txtShape.setText(arrDetailItem.getSHAPE());
        txtStoneNo.setText(arrDetailItem.getPACKET_NO());
        txtCts.setText(arrDetailItem.getCTS());
        txtLab.setText(arrDetailItem.getLAB());
        txtColor.setText(arrDetailItem.getCOLOR());
        txtCut.setText(arrDetailItem.getCUT());
        txtPolish.setText(arrDetailItem.getPOLISH());
        txtSymmetry.setText(arrDetailItem.getSYMM());
        txtClarity.setText(arrDetailItem.getPURITY());
        txtFluor.setText(arrDetailItem.getFLS());

        txtPrice.setText(getString(R.string.price) + globalClass.setDecimalFormatter(arrDetailItem.getHIDE_NET_VALUE()));
        txtPricePerCts.setText(getString(R.string.Price_CTS) + globalClass.setDecimalFormatter(arrDetailItem.getNET_RATE()));
        // UPCOMING stones show no discount.
        txtDiscount.setVisibility(navigationType == NavigationType.UPCOMING ? View.GONE : View.VISIBLE);
        // The discount is read from Global_Class.arrDetailItem, the object this screen copied into
        // arrDetailItem, and shows "0" when empty. For example, "-35.5" is displayed followed by
        // the Percent string.
        txtDiscount.setText((!globalClass.isEmpty(Global_Class.arrDetailItem.getDISC_PER())? Global_Class.arrDetailItem.getDISC_PER() : "0")+getString(R.string.Percent));

        // Joins the four inclusion fields (center natts, side natts, center feather, side feather)
        // with two spaces after the label.
        txtIncPat.setText(getString(R.string.Inc_Pat_Col) + arrDetailItem.getCENTER_NATTS() + "  " + arrDetailItem.getSIDE_NATTS() + "  " +
                arrDetailItem.getCENTER_FEATHER() + "  " + arrDetailItem.getSIDE_FEATHER());
        txtEyeClean.setText(getString(R.string.EC_Col) + arrDetailItem.getEYE_CLEAN());
        txtBrilliance.setText(getString(R.string.BRL_Col) + arrDetailItem.getBRILLIANCY());
        // Long-pressing the stone number copies the packet number, the same as its row in the
        // detail list.
        globalClass.setLongClickCopiedText(this, txtStoneNo, getResources().getString(R.string.Packet_No), arrDetailItem.getPACKET_NO());
    }

    /**
     * Appends the stone's images to arrImageList. With at least one image, it shows the pager and
     * binds the dot indicator to it; with none, it shows the not-available text instead. The
     * adapter's per-image click callback is empty, so taps on pages do nothing here.
     */
    public void Load_PagerData() {
        arrImageList.addAll(globalClass.getDetailImageList(arrDetailItem));



        if (arrImageList.size() != 0) {
            txtNotAvailable.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            detailImageAdapter = new DetailImageAdapter(DiamondDetailActivity.this, arrDetailItem, arrImageList, new Interface_FineStar.OnRawImageClickInterface() {
                @Override
                public void onImageRawClick(Element element, boolean isVideo) {
                }
            });
            viewPager.setAdapter(detailImageAdapter);
            pagerIndicator.setViewPager(viewPager);


        } else {
            txtNotAvailable.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }


    private void setDiamondJourney() {
        List<Element> arrFinal = new ArrayList<>();
        Element element = new Element();
        element.setTitle(getResources().getString(R.string.Download_starting));
        element.setValue("");
        arrFinal.add(element);

    }

    /**
     * Clears the helper's shared state, then unregisters the receiver only if it is still
     * registered. Setting the receiver to null stops any later onResume from registering it again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        globalClass.clearGlobalClass();
        globalClass = null;

        // onPause has normally already unregistered the receiver, so the flag is usually false and
        // this branch is skipped.
        if(onDownloadCompleteReceiver!=null && isDownloadReceiverRegistered){
            unregisterReceiver(onDownloadCompleteReceiver);
            isDownloadReceiverRegistered = false;
        }
        onDownloadCompleteReceiver = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onDestroy both unregister. The registered flag keeps a second
        // unregisterReceiver from throwing IllegalArgumentException. The receiver is registered
        // in onCreate and again in onResume.
        if(onDownloadCompleteReceiver!=null && isDownloadReceiverRegistered){
            unregisterReceiver(onDownloadCompleteReceiver);
            isDownloadReceiverRegistered = false;
        }
    }

    /**
     * After a pause, the receiver is registered again. On the first start the flag is already true
     * from onCreate, so this branch is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(onDownloadCompleteReceiver!=null && !isDownloadReceiverRegistered){
            registerReceiver(onDownloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            isDownloadReceiverRegistered = true;
        }
    }

    /**
     * Gives an icon rounded 2dp corners, with colour TDTDTD when the feature is available and
     * FNFNFN when it is not.
     */
    private void setDetailTypeSelected(ImageView imgView, boolean isTrue) {

        PVViewCorner pvViewCornerObj = new PVViewCorner();
        pvViewCornerObj.setCorner(imgView, isTrue ? getResources().getColor(R.color.TDTDTD) : getResources().getColor(R.color.FNFNFN),
                getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ROUND);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A successful add leaves the screen open and unchanged.
     */
    @Override
    public void OnAddToSuccess() {

    }

    /**
     * Any reported deletion or unhold returns RESULT_OK together with the original intent and then
     * closes this screen.
     */
    @Override
    public void OnDeleteToSuccess(AddRemoveType addRemoveType) {
        setResult(RESULT_OK,getIntent());
        onBackPressed();
    }

    /**
     * Builds four fixed journey groups and attaches to each group the child rows whose rawId
     * equals its own. It stores them in a SparseArray keyed by group index, then binds the adapter
     * to the expandable list.
     */
    private void setDiamondJourneyData() {
        element = new Element();
        element.setRawId("Rough Image");
        arrLIstTitle.add(element);

        element = new Element();
        element.setRawId("Rough Video");
        arrLIstTitle.add(element);

        element = new Element();
        element.setRawId("3D Image");
        arrLIstTitle.add(element);

        element = new Element();
        element.setRawId("B2B Image");
        arrLIstTitle.add(element);

        elementSUB = new Element();
        elementSUB.setRawId("Rough Image");
        elementSUB.setCHILD_NAME("Rough Image");
        arrLIstSubTitle.add(elementSUB);

        elementSUB = new Element();
        elementSUB.setRawId("Rough Video");
        elementSUB.setCHILD_NAME("Rough Video");
        arrLIstSubTitle.add(elementSUB);

        elementSUB = new Element();
        elementSUB.setRawId("3D Image");
        elementSUB.setCHILD_NAME("3D Image");
        arrLIstSubTitle.add(elementSUB);

        elementSUB = new Element();
        elementSUB.setRawId("B2B Image");
        elementSUB.setCHILD_NAME("B2B Image");
        arrLIstSubTitle.add(elementSUB);
        SparseArray<List<Element>> array = new SparseArray<>();
        // With the fixed data, each group matches exactly one child. For example, i = 2 ("3D
        // Image") matches only j = 2, so array holds [3D Image child] at key 2.
        for (int i = 0; i < arrLIstTitle.size(); i++) {
            List<Element> list = new ArrayList<>();
            for (int j = 0; j < arrLIstSubTitle.size(); j++) {
                if (arrLIstTitle.get(i).getRawId().equals(arrLIstSubTitle.get(j).getRawId())) {
                    list.add(arrLIstSubTitle.get(j));
                }
            }
            array.put(i, list);
        }
        // The adapter receives the possibly null stone together with the list view, the headers
        // and the child map.
        diamondJourneyAdapter = new DiamondJourneyAdapter(DiamondDetailActivity.this, arrLIstTitle, expandableListView, arrDetailItem, array);
        expandableListView.setAdapter(diamondJourneyAdapter);

    }

}
