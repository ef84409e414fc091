/*
 * Shows a paged list of stones for whichever list type the fragment was opened with, and runs
 * actions on the rows the user selects. onCreate picks the navigation type, and onCreateView finds
 * the views and builds the custom action bar with a status filter menu and an actions menu. It
 * then sets which buttons show for that type and calls resetData, which clears all state and calls
 * callGetFullStockList. Each response is appended to arrResultList, whose row positions key the
 * shared sparseSelectArray, and scrolling to the bottom asks for the next 50 rows. Search inputs
 * come from the static Global_Class.mapPassingSearchParam, which the status filter rewrites before
 * reloading; row actions go through globalClass.addRemoveValidation, which calls back into
 * OnAddToSuccess or OnDeleteToSuccess.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Adapter.ClientWatchListAdapter;
import com.selnemex.finestardiamond.Adapter.ResultListAdapter;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVMoreMenu;
import com.selnemex.finestardiamond.Custom.StatusIndicationMenu;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.Global.Summary_Calculation;
import com.selnemex.finestardiamond.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnAddDeleteInterface because this instance is passed to
 * globalClass.addRemoveValidation and to both adapters, which report back through OnAddToSuccess
 * and OnDeleteToSuccess.
 */
public class DiamondResultFragment extends Fragment implements Interface_FineStar.OnAddDeleteInterface {

    //Widgets
    private ListView listResult;
    private LinearLayout loutSummaryCalculation;
    private TextView txtFinalDiscountTitle,txtEmptyMessage;
    private LinearLayout loutQuoteAdd,loutOffice,loutHoldView,loutConfirm,loutResultTopView,loutMoreMenu;
    private ImageView imgMoreMenu;
    private CheckBox chkSelectAll;
    private SwipeRefreshLayout pullToRefresh;
    /**
     * Belongs to the custom action bar view, not to rootView, so it is only set once ActionBar has
     * run; resetData and every load write to it, so ActionBar must run before them.
     */
    private TextView txtActionBarSubTitle;
    private TextView txtHold;
    private View viewOffice,viewconfirm,viewMoreMenu;
    private LinearLayout loutBidStone,loutMyBid;
    private View viewBidStone,viewMyBid;

    //Variables
    private Enum_FineStar.NavigationType navigationType;
    /**
     * Inflated in onCreateView; FindByID reads every widget from it, so it must be set before
     * FindByID runs.
     */
    private View rootView;
    /**
     * Only one of the two adapters is built for a given navigation type and the other stays null,
     * which is why every refresh checks both for null before notifying.
     */
    private ResultListAdapter resultListAdapter;
    private ClientWatchListAdapter clientWatchListAdapter;
    /**
     * Grows by appending each page returned by the server; only resetData and the status filter
     * callback empty it.
     */
    private List<Element> arrResultList = new ArrayList<>();
    /**
     * Keys are positions in arrResultList, so it is cleared each time the list is cleared to keep
     * positions aligned; the adapters and Summary_Calculation get this same instance.
     */
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    /**
     * Sent as P_Start, the 1-based row where the next page begins; onScroll sets it to the current
     * row count plus one.
     */
    private int pageNo = 1;
    /**
     * Sent as P_Stop; starts at 50 and grows by 50 for each extra page requested.
     */
    private int pageEnd = 50;
    /**
     * Visible-bottom count at which the last page request was made; onScroll compares against it
     * so one bottom position triggers only one request.
     */
    private int preLast = 0;
    /**
     * Server total as text, used in the subtitle and in onScroll; it stays empty until the first
     * response arrives.
     */
    private String TOTAL_RECORD = "";
    private Global_Class globalClass = new Global_Class();
    private StatusIndicationMenu statusIndicationMenu;
    private PVMoreMenu pvMoreMenu;
    /**
     * Where condition sent by the last stock request; the status filter builds on it when picking
     * a new stage filter.
     */
    private String getSearchCondition = "";

    public DiamondResultFragment(){}

    //region "Selected Data Filter"
    private String getSelectedItemsToQuery(String indicatorTag, String selectedItems) {
        String fullQuery;
        fullQuery = " AND " + indicatorTag + " IN (" + selectedItems + ")";
        return fullQuery;
    }

    /**
     * Splits a comma-separated label list and wraps each entry in two single quotes on both sides,
     * e.g. "AVAILABLE,HOLD" builds ",''AVAILABLE'',''HOLD''" before the first comma is dropped.
     */
    private String getItemToQuoteAdd(String selectedItems) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> myList = new ArrayList<String>(Arrays.asList(selectedItems.split(",")));
        for (int i = 0; i < myList.size(); i++) {
            stringBuilder.append(",''" + myList.get(i) + "''");
        }
        // substring(1) removes the comma written before the first entry, leaving
        // "''AVAILABLE'',''HOLD''".
        return !globalClass.isEmpty(stringBuilder.toString()) ? stringBuilder.toString().substring(1) : "";
    }
    //endregion

    //region "Action Bar"
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Builds the custom action bar: the title, the status indicator popup that filters by
        // stage, and the actions popup. Both popups read fields set here, so this runs before any
        // of their click handlers can fire.
        View customActionView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = (TextView) customActionView.findViewById(R.id.txtActionBarTitle);
        String strActionBarTitle;
        // Both stay null for types that do not assign them, such as FSD_EMERALD or
        // MY_CLIENT_WATCHLIST, and the null is passed to the popups as is.
        Enum_FineStar.StatusIndicatorType indicatorType = null;
        Enum_FineStar.MoreMenuType menuType = null;
        switch (navigationType) {
            case SEARCH_RESULT:
                strActionBarTitle = getResources().getString(R.string.SEARCH_RESULT);
                indicatorType = Enum_FineStar.StatusIndicatorType.AVAILABLE;
                menuType = Enum_FineStar.MoreMenuType.MENU_RESULT;
                break;
            case NEW_ARRIVAL:
                strActionBarTitle = getResources().getString(R.string.NewArrivalList);
                indicatorType = Enum_FineStar.StatusIndicatorType.NIGHT;
                menuType = Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL;
                break;
            case MATCH_PAIR:
                strActionBarTitle = getResources().getString(R.string.MatchPairList);
                indicatorType = Enum_FineStar.StatusIndicatorType.MEMO;
                menuType = Enum_FineStar.MoreMenuType.MENU_RESULT;
                break;
            case UPCOMING:
                strActionBarTitle = getResources().getString(R.string.UpcomingList);
                indicatorType = Enum_FineStar.StatusIndicatorType.INT_MEMO;
                menuType = Enum_FineStar.MoreMenuType.MENU_UPCOMING;
                break;
            case CANADAMARK_LIST:
                strActionBarTitle = getResources().getString(R.string.CanadamarkList);
                indicatorType = Enum_FineStar.StatusIndicatorType.HOLD;
                menuType = Enum_FineStar.MoreMenuType.MENU_CANADAMARK_LIST;
                break;
            case NON_CERTIFIED_STONE:
                strActionBarTitle = getResources().getString(R.string.NonCertiList);
                indicatorType = Enum_FineStar.StatusIndicatorType.JAMES_ALLEN;
                menuType = Enum_FineStar.MoreMenuType.MENU_NON_CERTIFIED_STONE;
                break;
            case FSD_EXCLUSIVE:
                strActionBarTitle = getResources().getString(R.string.FSDExclusiveList);
                indicatorType = Enum_FineStar.StatusIndicatorType.BLUE_NILE;
                menuType = Enum_FineStar.MoreMenuType.MENU_RESULT;
                break;
            case FSD_EMERALD:
                strActionBarTitle = getResources().getString(R.string.FSDEmeraldList);
                menuType = Enum_FineStar.MoreMenuType.MENU_RESULT;
                break;
            case OFFICE_VIEW_LIST:
                strActionBarTitle = getResources().getString(R.string.OfficeViewList);
                indicatorType = Enum_FineStar.StatusIndicatorType.EXT_MEMO;
                menuType = Enum_FineStar.MoreMenuType.MENU_OFFICE_VIEW_LIST;
                break;
            case CART_LIST:
                strActionBarTitle = getResources().getString(R.string.Cart_List);
                indicatorType = Enum_FineStar.StatusIndicatorType.TRAVEL;
                menuType = Enum_FineStar.MoreMenuType.MENU_CART;
                break;
            case WATCH_LIST:
                strActionBarTitle = getResources().getString(R.string.Watch_List);
                indicatorType = Enum_FineStar.StatusIndicatorType.SHOW;
                menuType = Enum_FineStar.MoreMenuType.MENU_WATCHLIST;
                break;
            case MY_CLIENT_WATCHLIST:
                strActionBarTitle = getResources().getString(R.string.My_Client_Watch_List);
                menuType = Enum_FineStar.MoreMenuType.MENU_WATCHLIST;
                break;
            case HOLD_LIST:
                strActionBarTitle = getResources().getString(R.string.Hold_List);
                indicatorType = Enum_FineStar.StatusIndicatorType.GRADING;
                menuType = Enum_FineStar.MoreMenuType.MENU_HOLDLIST;
                break;
            case SHOW_MEMO_LIST:
                strActionBarTitle = getResources().getString(R.string.Show_Memo_List);
                menuType = Enum_FineStar.MoreMenuType.MENU_SHOWMEMOLIST;
                break;
            case EXT_MEMO_LIST:
                strActionBarTitle = getResources().getString(R.string.Ext_Memo_List);
                menuType = Enum_FineStar.MoreMenuType.MENU_EXTMEMOLIST;
                break;
            case CONSIGNMENT_LIST:
                strActionBarTitle = getResources().getString(R.string.Consignment_List);
                indicatorType = Enum_FineStar.StatusIndicatorType.AVAILABLE;
                menuType = Enum_FineStar.MoreMenuType.MENU_RESULT;
                break;
            case MY_CONSIGNMENT_LIST:
                strActionBarTitle = getResources().getString(R.string.My_Consignment_List);
                indicatorType = Enum_FineStar.StatusIndicatorType.AVAILABLE;
                menuType = Enum_FineStar.MoreMenuType.MENU_RESULT;
                // Only this type changes the empty-list message, which relies on txtEmptyMessage
                // already being found by FindByID.
                txtEmptyMessage.setText(getActivity().getResources().getString(R.string.Msg_Na_My_ConsignmentList));
                break;
            case PRICE_REVISE_LIST:
                strActionBarTitle = getResources().getString(R.string.Price_Revise_List);
                indicatorType = Enum_FineStar.StatusIndicatorType.AVAILABLE;
                menuType = Enum_FineStar.MoreMenuType.MENU_RESULT;
                break;
            case MY_CONFIRM_LIST:
                strActionBarTitle = getResources().getString(R.string.My_Confirm_List);
                menuType = Enum_FineStar.MoreMenuType.MENU_NEW_ARRIVAL;
                break;
            case DOR_INVENTORY_LIST:
                strActionBarTitle = getResources().getString(R.string.DOR_Inventory_List);
                menuType = Enum_FineStar.MoreMenuType.MENU_RESULT;
                break;
            case DOR_ELIGIBLE_LIST:
                strActionBarTitle = getResources().getString(R.string.DOR_Eligible_List);
                menuType =  Enum_FineStar.MoreMenuType.MENU_RESULT;
                break;
            // Any other type gets an empty title and null indicator and menu types.
            default:
                strActionBarTitle = "";
                break;
        }
        txtActionBarTitle.setText(strActionBarTitle);
        txtActionBarSubTitle = (TextView) customActionView.findViewById(R.id.txtActionBarSubTitle);
        // Filled after each load with the loaded row count against the server total.
        txtActionBarSubTitle.setVisibility(View.VISIBLE);

        ImageView imgActionStatusIndicator = (ImageView) customActionView.findViewById(R.id.imgStatusIndicator);
        // Status popup: picking labels rebuilds the search map with a stage filter and reloads the
        // list from row 1.
        statusIndicationMenu = new StatusIndicationMenu(getActivity(), imgActionStatusIndicator, indicatorType, new StatusIndicationMenu.OnStatusIndicationClickRawInterface() {
            @Override
            public void onSelectedRow(Element mStockListPojo) {
                // Type and form name are read first because the shared map is cleared next, and
                // these are the only two keys carried over into the new search.
                String prevType = globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_Type, Global_Class.mapPassingSearchParam);
                String prevFormName = globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FormName, Global_Class.mapPassingSearchParam);
                // The map is static and shared with other screens, so all earlier search keys
                // except the two saved above are dropped here.
                Global_Class.mapPassingSearchParam.clear();
                // Rows are cleared without notifying the adapters; the fetch below runs with
                // pageNo 1, which binds a fresh adapter when results arrive.
                arrResultList.clear();
                sparseSelectArray.clear();
                // When no type was stored the new search uses "FULL".
                Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, globalClass.isEmpty(prevType) ? "FULL" : prevType);
                if (!globalClass.isEmpty(prevFormName)) {
                    Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, prevFormName);
                }
                // Paging goes back to the first 50 rows, so the new filter is applied from the
                // top.
                pageNo = 1;
                pageEnd = 50;
                preLast = 0;
                StringBuilder stringBuilder = new StringBuilder();

                // Salesmen get the full label-to-code mapping. Labels containing MEMO are replaced
                // before plain "MEMO", so "''INT.MEMO''" becomes "''I''"; without that order it
                // would become "''INT.M''".
                if (Global_Class.savedData.ISSALESMAN) {
                    String statusFilter = getItemToQuoteAdd(mStockListPojo.getImageText());
                    String replaceString = statusFilter
                            .replaceAll("AVAILABLE", "A")
                            .replaceAll("NIGHT", "N")
                            .replaceAll("INT.MEMO", "I")
                            .replaceAll("HOLD", "H")
                            .replaceAll("JAMES ALLEN", "J")
                            .replaceAll("BLUE NILE", "B")
                            .replaceAll("EXT. MEMO", "E")
                            .replaceAll("MEMO", "M")
                            .replaceAll("TRAVEL", "T")
                            .replaceAll("SHOW", "S")
                            .replaceAll("GRADING", "G")
                            .replaceAll("OFF. VIEW", "O")
                            .replaceAll("LAB", "L")
                            .replaceAll("VIDEO", "V")
                            .replaceAll("REPAIR", "R");
                    stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_INT_STAGE, replaceString));
                } else {
                    // Other users only have AVAILABLE and MEMO mapped to codes; any other label
                    // passes through unchanged.
                    String statusFilter = getItemToQuoteAdd(mStockListPojo.getImageText());
                    String replaceString = statusFilter.replaceAll("AVAILABLE", "A").replaceAll("MEMO", "M");
                    stringBuilder.append(getSelectedItemsToQuery(globalClass.webServiceTag.P_INT_STAGE, replaceString));
                }

                // The filter is applied and the list reloaded only when a stage clause was built.
                if (!globalClass.isEmpty(stringBuilder.toString())) {
                    // With no earlier condition the stage clause becomes the whole where
                    // condition.
                    if (getSearchCondition.isEmpty()) {
                        Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, stringBuilder.toString());
                    } else {
                        // Splitting at the stage marker keeps only the text before an earlier
                        // stage clause, so a new pick replaces the old one instead of stacking,
                        // e.g. " AND A IN (1) AND INT_STAGE IN (''M'')" keeps " AND A IN (1)".
                        // With no earlier stage clause, element 0 is the whole condition.
                        String[] searchCond = getSearchCondition.split(" AND INT_STAGE IN");
                        Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, searchCond[0] + stringBuilder.toString());
                        Log.i("mapPassingSearch : ", " Get : " + Global_Class.mapPassingSearchParam.get(globalClass.webServiceTag.P_WhereCond));
                    }

                    // Reload runs with paging reset above, so it fetches rows 1 to 50 under the
                    // new condition.
                    callGetFullStockList(true);
                }
            }
        });

        // The status filter icon is hidden for the client watch list, whose request sends no where
        // condition.
        imgActionStatusIndicator.setVisibility(navigationType == Enum_FineStar.NavigationType.MY_CLIENT_WATCHLIST ? View.GONE : View.VISIBLE);
        imgActionStatusIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening either popup dismisses the other one, so at most one of them is showing.
                if (statusIndicationMenu.isShowing()) {
                    statusIndicationMenu.dismiss();
                } else {
                    statusIndicationMenu.show();
                    pvMoreMenu.dismiss();
                }
            }
        });

        final ImageView imgMore = (ImageView) customActionView.findViewById(R.id.imgMore);
        // Actions popup: each item maps to an AddRemoveType and hands the full list plus the
        // selection to addRemoveValidation, which works out the chosen rows itself.
        pvMoreMenu = new PVMoreMenu(getActivity(), imgMore, menuType, new PVMoreMenu.OnMoreMenuClickRawInterface() {
            @Override
            public void onMenuItemClick(Enum_FineStar.MenuItem menuItem) {
                //region "-- Call Operation on selected rows --"
                if (arrResultList.size() != 0) {
                    switch (menuItem) {
                        case ADD_TO_HOLD:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_HOLD, DiamondResultFragment.this);
                            break;
                        case REMOVE_CART:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.REMOVECART, DiamondResultFragment.this);
                            break;
                        case ADD_TO_COMPARE:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_COMPARE, DiamondResultFragment.this);
                            break;
                        case REMOVE_WATCHLIST:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.REMOVEWATCHLIST, DiamondResultFragment.this);
                            break;
                        case REMOVE_OFFICE:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.REMOVEOFFICE, DiamondResultFragment.this);
                            break;
                        case ADD_TO_CART:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_CART, DiamondResultFragment.this);
                            break;
                        case ADD_TO_WATCHLIST:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_WATCHLIST, DiamondResultFragment.this);
                            break;
                        case ADD_TO_MEMO:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_MEMO, DiamondResultFragment.this);
                            break;
                        case ADD_TO_QUOTE:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_QUOTE, DiamondResultFragment.this);
                            break;
                        case ADD_TO_OFFICE:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_OFFICE, DiamondResultFragment.this);
                            break;
                        case ADD_TO_SHOW:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_SHOW, DiamondResultFragment.this);
                            break;
                        // Clearing the selection is handled locally and needs no server call.
                        case CLEAR_SELECTION:
                            clearSelection();
                            break;
                        case CONFIRM_STONE:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.CONFIRM_STONE, DiamondResultFragment.this);
                            break;
                        case SHARE:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.SHARE, DiamondResultFragment.this);
                            break;
                        case DOWNLOAD:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.DOWNLOAD, DiamondResultFragment.this);
                            break;
                        case BID_STONE:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.BID_STONE, DiamondResultFragment.this);
                            break;
                        // Opens a new NavigationActivity showing the bid list with a back button;
                        // the current selection is not passed.
                        case MY_BID:
                            startActivity(new Intent(getActivity(), NavigationActivity.class)
                                    .putExtra("NavigationType", Enum_FineStar.NavigationType.MY_BID)
                                    .putExtra("NavigationBtnType", Enum_FineStar.NavigationBtnType.NAV_BACK));
                            break;
                        case UNHOLD:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.UNHOLD, DiamondResultFragment.this);
                            break;
                        case ADD_TO_SHOWMEMO:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_SHOWMEMO, DiamondResultFragment.this);
                            break;
                        case ADD_TO_EXTMEMO:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_EXTMEMO, DiamondResultFragment.this);
                            break;
                        case UN_SHOWMEMO:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.UN_SHOWMEMO, DiamondResultFragment.this);
                            break;
                        case UN_EXTMEMO:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.UN_EXTMEMO, DiamondResultFragment.this);
                            break;
                        default:break;
                    }
                }
                //endregion
            }
        });

        // The action bar's more icon stays hidden; the same pvMoreMenu is opened from loutMoreMenu
        // inside the fragment layout instead.
        imgMore.setVisibility(View.GONE);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pvMoreMenu.isShowing()) {
                    pvMoreMenu.dismiss();
                } else {
                    pvMoreMenu.show();
                    statusIndicationMenu.dismiss();
                }
            }
        });

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customActionView);
    }
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Decides navigationType before any view is built, since onCreateView and every load
        // branch on it.
        super.onCreate(savedInstanceState);
        try {
            globalClass.init();
            String getKeyData = "";
            // P_Type is only looked up when the shared search map holds entries.
            if (Global_Class.mapPassingSearchParam.size() != 0) {
                getKeyData = globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_Type, Global_Class.mapPassingSearchParam);
            }

            // A stored type of "NEWA", in any letter case, forces NEW_ARRIVAL whatever the
            // arguments say; otherwise the type comes from the "NavigationType" argument.
            if (Global_Class.mapPassingSearchParam.size() != 0 && !globalClass.isEmpty(getKeyData) && getKeyData.equalsIgnoreCase("NEWA")) {
                navigationType = Enum_FineStar.NavigationType.NEW_ARRIVAL;
            } else {
                navigationType = (Enum_FineStar.NavigationType) getArguments().getSerializable("NavigationType");
            }
        } catch (Exception e) {
            // Any failure here is only printed, and navigationType keeps whatever value it had.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters below: FindByID before anything touches widgets, ActionBar before
        // resetData writes the subtitle, and the visibility switch after the salesman block so it
        // can override it.
        rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        //region "-- Find By Id --"
        FindByID();

        //endregion

        if(navigationType == Enum_FineStar.NavigationType.NEW_ARRIVAL){
            // New arrivals first fetch the extra discount status, and the discount title is set
            // from that call's callback.
            CHECK_EXTRA_DISCOUNT(true);
        }else {
            // Other types set the discount title right away from the current static discount
            // values.
            txtFinalDiscountTitle.setText(globalClass.getSummaryDiscountTxt(getActivity(), navigationType));
        }

        // Builds the popups and subtitle view that resetData and the menu click handlers below
        // depend on.
        ActionBar();

        // Salesmen get the hold button and no office button; other users get the reverse.
        if (Global_Class.savedData.ISSALESMAN) {
            // On the hold list the same button reads "UnHold", matching its click handler, which
            // sends UNHOLD there and ADD_HOLD elsewhere.
            txtHold.setText(navigationType == Enum_FineStar.NavigationType.HOLD_LIST ? "UnHold" : "Hold");
            loutHoldView.setVisibility(View.VISIBLE);
            loutOffice.setVisibility(View.GONE);
        } else {
            loutHoldView.setVisibility(View.GONE);
            loutOffice.setVisibility(View.VISIBLE);
        }

        // The client watch list has no actions menu.
        this.loutMoreMenu.setVisibility(navigationType == Enum_FineStar.NavigationType.MY_CLIENT_WATCHLIST ? View.GONE : View.VISIBLE);


        // Types not listed here keep the visibility set above; listed types override it, e.g.
        // NEW_ARRIVAL hides the hold button even for salesmen.
        switch (navigationType) {
            case SEARCH_RESULT:
            case MATCH_PAIR:
            case CANADAMARK_LIST:
            case FSD_EXCLUSIVE:
            case FSD_EMERALD:
            case CART_LIST:
            case WATCH_LIST:
            case SHOW_MEMO_LIST:
            case EXT_MEMO_LIST: {
                loutResultTopView.setVisibility(View.VISIBLE);
                break;
            }
            // New arrivals swap the usual actions for the bid buttons and hide quote, office,
            // confirm and hold.
            case NEW_ARRIVAL: {
                loutResultTopView.setVisibility(View.VISIBLE);
                loutBidStone.setVisibility(View.VISIBLE);
                viewBidStone.setVisibility(View.VISIBLE);
                loutMyBid.setVisibility(View.VISIBLE);
                viewMyBid.setVisibility(View.VISIBLE);
                loutOffice.setVisibility(View.GONE);
                loutQuoteAdd.setVisibility(View.GONE);
                viewOffice.setVisibility(View.GONE);
                loutConfirm.setVisibility(View.GONE);
                viewconfirm.setVisibility(View.GONE);
                loutHoldView.setVisibility(View.GONE);
                globalClass.callGet_Timmer_Time_NEW(getActivity(),false, loutOffice);
                break;
            }
            case UPCOMING:
            // Upcoming and confirmed lists show the top bar with every action button hidden.
            case MY_CONFIRM_LIST:{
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
            }
            // Non-certified stones lose quote and confirm; the top bar keeps its layout default.
            case NON_CERTIFIED_STONE:{
                loutQuoteAdd.setVisibility(View.GONE);
                loutConfirm.setVisibility(View.GONE);
                viewconfirm.setVisibility(View.GONE);
                break;
            }
            case MY_CLIENT_WATCHLIST: {
                // The client watch list shows no top action bar at all.
                loutResultTopView.setVisibility(View.GONE);
                break;
            }
        }


        // Bids go through the same validation as the other actions, using the current selection.
        loutBidStone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.BID_STONE, DiamondResultFragment.this);
            }
        });

        // Same navigation as the MY_BID menu item, but reachable even when the list is empty.
        loutMyBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NavigationActivity.class)
                        .putExtra("NavigationType", Enum_FineStar.NavigationType.MY_BID)
                        .putExtra("NavigationBtnType", Enum_FineStar.NavigationBtnType.NAV_BACK));
            }
        });

        loutQuoteAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_QUOTE, DiamondResultFragment.this);
            }
        });

        loutOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_OFFICE, DiamondResultFragment.this);
            }
        });

        // One button does both jobs, choosing UNHOLD or ADD_HOLD by navigation type.
        loutHoldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigationType == Enum_FineStar.NavigationType.HOLD_LIST) {
                    globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.UNHOLD, DiamondResultFragment.this);
                } else {
                    globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.ADD_HOLD, DiamondResultFragment.this);
                }
            }
        });

        loutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_FineStar.AddRemoveType.CONFIRM_STONE, DiamondResultFragment.this);
            }
        });

        loutMoreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The actions popup opens only when rows are loaded, and opening it closes the
                // status popup.
                if (arrResultList.size() != 0) {
                    if (pvMoreMenu.isShowing()) {
                        pvMoreMenu.dismiss();
                    } else {
                        pvMoreMenu.show();
                        statusIndicationMenu.dismiss();
                    }
                }
            }
        });

        loutSummaryCalculation.setTag(navigationType);
        // Loads the first page with a progress flag; all later reloads also go through resetData
        // or the status filter.
        resetData(true);

        // Scroll paging: a new page is asked for when the last row comes into view and fewer rows
        // are loaded than the server total.
        listResult.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Counts rows from the top through the last visible one; it equals totalItemCount
                // only when the list bottom is visible.
                final int lastItem = firstVisibleItem + visibleItemCount;
                try {
                    // onScroll fires repeatedly while the list rests at the bottom; preLast stops
                    // the same bottom from sending duplicate requests.
                    if (preLast != lastItem) { //to avoid multiple calls for last item


                        if (lastItem == totalItemCount) {

                            // Before the first response TOTAL_RECORD is empty, so parseInt throws
                            // and the catch below skips the request. Example: total "120", 50 rows
                            // loaded, bottom reached gives pageNo 51, pageEnd 100 and preLast 50;
                            // at 100 rows it gives pageNo 101 and pageEnd 150.
                            if (totalItemCount != Integer.parseInt(TOTAL_RECORD)) {
                                // The next start comes from the rows actually loaded, not from
                                // pageEnd, so a short page does not leave a gap.
                                pageNo = arrResultList.size() + 1;
                                pageEnd = pageEnd + 50;
                                preLast = lastItem;
                                callGetFullStockList(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        pullToRefresh.setColorSchemeResources(R.color.EFCBSC, R.color.DEBFST, android.R.color.holo_orange_dark, R.color.DCDCDC);
        // Pull-to-refresh reloads from row 1 through resetData; the spinner stops in the load
        // callback.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetData(false);
            }
        });

        // Select all only acts when rows exist; with an empty list the box toggles but nothing
        // else changes.
        chkSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrResultList.size() > 0) {
                    if(chkSelectAll.isChecked()){
                        setAllSelection();
                    }else{
                        clearSelection();
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Binds every widget from rootView; it must run right after inflation and before ActionBar,
     * which writes the empty message for MY_CONSIGNMENT_LIST.
     */
    private void FindByID(){

        //region "-- Widget --"
        listResult = (ListView) rootView.findViewById(R.id.listResult);
        pullToRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        txtEmptyMessage = (TextView) rootView.findViewById(R.id.txtEmptyMessage);
        loutSummaryCalculation = (LinearLayout) rootView.findViewById(R.id.loutSummaryCalculation);
        txtFinalDiscountTitle = (TextView) rootView.findViewById(R.id.txtFinalDiscountTitle);
        loutQuoteAdd = (LinearLayout) rootView.findViewById(R.id.loutQuoteAdd);
        loutOffice = (LinearLayout) rootView.findViewById(R.id.loutOffice);
        loutHoldView = (LinearLayout) rootView.findViewById(R.id.loutHoldView);
        loutConfirm = (LinearLayout) rootView.findViewById(R.id.loutConfirm);
        loutResultTopView = (LinearLayout) rootView.findViewById(R.id.loutResultTopView);
        loutMoreMenu = (LinearLayout) rootView.findViewById(R.id.loutMoreMenu);
        imgMoreMenu = (ImageView) rootView.findViewById(R.id.imgMoreMenu);
        chkSelectAll = (CheckBox) rootView.findViewById(R.id.chkSelectAll);
        txtHold = (TextView) rootView.findViewById(R.id.txtHold);
        loutBidStone = (LinearLayout) rootView.findViewById(R.id.loutBidStone);
        loutMyBid = (LinearLayout) rootView.findViewById(R.id.loutMyBid);
        viewBidStone = (View) rootView.findViewById(R.id.viewBidStone);
        viewMyBid = (View) rootView.findViewById(R.id.viewMyBid);
        viewOffice =(View)rootView.findViewById(R.id.viewOffice);
        viewconfirm =(View) rootView.findViewById(R.id.viewconfirm);
        viewMoreMenu = (View)rootView.findViewById(R.id.viewMoreMenu);
        //endregion
    }

    //region "CHECK_EXTRA_DISCOUNT"
    private void CHECK_EXTRA_DISCOUNT(boolean isProgress)
    {
        // Asks the server for extra discount status with only the token, then redraws the discount
        // title from the values it stores.
        Map<String, String> nameValuePairs = new LinkedHashMap<String, String>();
        nameValuePairs.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);

        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_CHECK_EXTRA_DISCOUNT, nameValuePairs, isProgress, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject object, String errorCode, String errorMessage, String errorStackTrace, boolean _isCancelled) {

                try {
                    if (object != null) {
                        // The result field holds JSON array text, which is parsed into a JSONArray
                        // next.
                        String checkStockDiscount = globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_CHECK_EXTRA_DISCOUNTResult);

                        JSONArray jsonArray = new JSONArray(checkStockDiscount);
                        if (jsonArray.length() != 0) {
                            // Each element overwrites the static getStatus and getDisDiff, so with
                            // several elements the last one wins.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject mainObject = jsonArray.getJSONObject(i);
                                Global_Class.getStatus = mainObject.getString(globalClass.webServiceTag.R_STATUS);
                                Global_Class.getDisDiff = mainObject.getString(globalClass.webServiceTag.R_DISC_DIFF);
                                // The title is rebuilt from those statics on each element, so it
                                // shows the latest values.
                                txtFinalDiscountTitle.setText(globalClass.getSummaryDiscountTxt(getActivity(), navigationType));
                                Log.i("getStatus :", " : " + Global_Class.getStatus);
                            }
                        }
                    } else {
                        // With no response object the title still gets set, using whatever static
                        // discount values are already held.
                        txtFinalDiscountTitle.setText(globalClass.getSummaryDiscountTxt(getActivity(), navigationType));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error also falls back to the current static values, so the title is
                    // never left unset.
                    txtFinalDiscountTitle.setText(globalClass.getSummaryDiscountTxt(getActivity(), navigationType));
                }
            }
        });
    }
    //endregion

    /*
        Get Search Stock List
     */
    private void callGetFullStockList(boolean isProgress) {
        // Posts one page request and appends the parsed rows to arrResultList; callers must set
        // pageNo and pageEnd first.
        final Map<String, String> nameValuePairs = new LinkedHashMap<>();
        nameValuePairs.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);

        // The client watch list uses its own method and sends only the token, so no paging, type
        // or filter values reach it.
        String itemMethodName = navigationType == Enum_FineStar.NavigationType.MY_CLIENT_WATCHLIST ? globalClass.webServiceTag.M_GetMyClientsWatchListNew : globalClass.webServiceTag.M_GetFullStockList;

        if(navigationType != Enum_FineStar.NavigationType.MY_CLIENT_WATCHLIST) {

            // Form name, type and where condition are copied from the shared search map for each
            // page, so later pages keep the same filter.
            nameValuePairs.put(globalClass.webServiceTag.P_FormName, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FormName, Global_Class.mapPassingSearchParam));
            nameValuePairs.put(globalClass.webServiceTag.P_Currency, "0");
            nameValuePairs.put(globalClass.webServiceTag.P_Type, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_Type, Global_Class.mapPassingSearchParam));
            nameValuePairs.put(globalClass.webServiceTag.P_WhereCond, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_WhereCond, Global_Class.mapPassingSearchParam));
            // Remembering the sent condition lets the status filter rebuild it without a stage
            // clause.
            getSearchCondition = nameValuePairs.get(globalClass.webServiceTag.P_WhereCond).toString();
            nameValuePairs.put(globalClass.webServiceTag.P_Start, String.valueOf(pageNo));
            nameValuePairs.put(globalClass.webServiceTag.P_Stop, String.valueOf(pageEnd));
            nameValuePairs.put(globalClass.webServiceTag.P_SortBy, "");
            nameValuePairs.put(globalClass.webServiceTag.P_IsNew, "");
            // Currency, sort and new flag are fixed values; only the paging pair changes between
            // pages.
            nameValuePairs.put(globalClass.webServiceTag.P_ShowFinalCalc, "1");
        }

        // Runs after the request returns; every step below targets this fragment's views.
        new PVAsyncCall(getActivity(), itemMethodName, nameValuePairs, isProgress, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject object, String errorCode, String errorMessage, String errorStackTrace, boolean _isCancelled) {

                Gson gson = new Gson();
                try {
                    // The client watch list result is JSON text holding a total and an aaData
                    // array, and each row is copied field by field into a new Element.
                    if (navigationType == Enum_FineStar.NavigationType.MY_CLIENT_WATCHLIST) {

                        String myClientWatchListString = globalClass.getJsonObjectVal(object, globalClass.webServiceTag.R_GetMyClientsWatchListNewResult);
                        JSONObject mainObject = null;
                        mainObject = new JSONObject(myClientWatchListString);

                        TOTAL_RECORD = globalClass.getJsonObjectVal(mainObject, globalClass.webServiceTag.R_aaTotal);
                        JSONArray jsonArray = mainObject.getJSONArray(globalClass.webServiceTag.R_aaData);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            Element mainUserData = new Element();
                            mainUserData.setSRNO(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_SRNO));
                            mainUserData.setREPORT_NO(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_REPORT_NO));
                            mainUserData.setPACKET_NO(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_PACKET_NO));
                            mainUserData.setSHAPE(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_SHAPE));
                            mainUserData.setCTS(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_CTS));
                            mainUserData.setCOLOR(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_COLOR));
                            mainUserData.setPURITY(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_PURITY));
                            mainUserData.setSYMM(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_SYMM));
                            mainUserData.setFLS(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_FLS));
                            mainUserData.setCUT(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_CUT));
                            mainUserData.setPOLISH(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_POLISH));
                            mainUserData.setSTAGE(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_STAGE));
                            mainUserData.setW_DISCOUNT(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_W_DISCOUNT));
                            mainUserData.setS_DISCOUNT(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_S_DISCOUNT));
                            mainUserData.setEXPECTED_DISC(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_EXPECTED_DISC));
                            mainUserData.setMOVEMENT(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_MOVEMENT));
                            mainUserData.setWATCH_LIST_DATE(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_WATCH_LIST_DATE));
                            mainUserData.setCOMPANY_NAME(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_COMPANY_NAME));
                            mainUserData.setSALESMAN_NAME(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_SALESMAN_NAME));

                            arrResultList.add(mainUserData);
                        }

                    } else {
                        // Stock results are an object whose whole content Gson maps onto an
                        // Element; its getData list holds the rows of this page.
                        JSONObject mainObject = object.getJSONObject(globalClass.webServiceTag.R_GetFullStockListResult);
                        TOTAL_RECORD = globalClass.getJsonObjectVal(mainObject, globalClass.webServiceTag.R_iTotalDisplayRecords);

                        Element mainUserData = gson.fromJson(mainObject.toString(), Element.class);
                        // These three types group rows that share a key before appending; grouping
                        // covers only the rows of this one page.
                        if (navigationType == Enum_FineStar.NavigationType.MATCH_PAIR || navigationType == Enum_FineStar.NavigationType.FSD_EXCLUSIVE || navigationType == Enum_FineStar.NavigationType.UPCOMING) {
                            arrResultList.addAll(getArrPairList(mainUserData.getData()));
                        } else {
                            arrResultList.addAll(mainUserData.getData());
                        }
                    }

                    if (arrResultList != null && arrResultList.size() != 0) {
                        listResult.setVisibility(View.VISIBLE);
                        txtEmptyMessage.setVisibility(View.GONE);

                        // The first page binds a new adapter over arrResultList; later pages only
                        // notify, because the adapter holds the same list instance that was just
                        // extended.
                        if (pageNo == 1) {
                            if (navigationType == Enum_FineStar.NavigationType.MY_CLIENT_WATCHLIST) {
                                clientWatchListAdapter = new ClientWatchListAdapter(getActivity(), arrResultList, sparseSelectArray, navigationType, DiamondResultFragment.this);
                                listResult.setAdapter(clientWatchListAdapter);
                            } else {
                                resultListAdapter = new ResultListAdapter(getActivity(), arrResultList, sparseSelectArray, navigationType, DiamondResultFragment.this);
                                listResult.setAdapter(resultListAdapter);
                            }
                        } else {
                            if (clientWatchListAdapter != null) {
                                clientWatchListAdapter.notifyDataSetChanged();
                            }

                            if (resultListAdapter != null) {
                                resultListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // An empty result still notifies so any earlier rows vanish, then the
                        // empty message replaces the list.
                        if (clientWatchListAdapter != null) {
                            clientWatchListAdapter.notifyDataSetChanged();
                        }

                        if (resultListAdapter != null) {
                            resultListAdapter.notifyDataSetChanged();
                        }

                        listResult.setVisibility(View.GONE);
                        txtEmptyMessage.setVisibility(View.VISIBLE);
                    }

                    if (!globalClass.isEmpty(TOTAL_RECORD)) {
                        TOTAL_RECORD.equalsIgnoreCase("0");
                    }
                    // The subtitle shows rows loaded against the server total, e.g. 50 out of 120.
                    txtActionBarSubTitle.setText(getResources().getString(R.string.Total_) + arrResultList.size() + getResources().getString(R.string._out_of) + " " + TOTAL_RECORD);
                } catch (Exception e) {
                    // Any parse failure blanks the subtitle and shows the empty message; rows
                    // loaded before it stay in arrResultList.
                    e.printStackTrace();
                    if (clientWatchListAdapter != null) {
                        clientWatchListAdapter.notifyDataSetChanged();
                    }

                    if (resultListAdapter != null) {
                        resultListAdapter.notifyDataSetChanged();
                    }
                    txtActionBarSubTitle.setText("");
                    listResult.setVisibility(View.GONE);
                    txtEmptyMessage.setVisibility(View.VISIBLE);
                }
                // Stops the pull-to-refresh spinner on both the success and failure paths.
                pullToRefresh.setRefreshing(false);
                // The summary is recomputed from the full list and the current selection after
                // every load.
                new Summary_Calculation(getActivity(), arrResultList, sparseSelectArray);
            }
        });
    }


    private void refreshContent() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);
    }

    /**
     * Marks every loaded position selected; rows that arrive on later pages are not selected.
     */
    private void setAllSelection() {
        for (int i = 0; i < arrResultList.size(); i++) {
            sparseSelectArray.put(i, true);
        }

        // Summary totals are recomputed before the adapters redraw the checked rows.
        new Summary_Calculation(getActivity(), arrResultList, sparseSelectArray);

        if (clientWatchListAdapter != null) {
            clientWatchListAdapter.notifyDataSetChanged();
        }

        if (resultListAdapter != null) {
            resultListAdapter.notifyDataSetChanged();
        }
    }

    private void clearSelection() {
        // Rows stay loaded; only the selection marks and their totals are reset.
        sparseSelectArray.clear();

        new Summary_Calculation(getActivity(), arrResultList, sparseSelectArray);

        if (clientWatchListAdapter != null) {
            clientWatchListAdapter.notifyDataSetChanged();
        }

        if (resultListAdapter != null) {
            resultListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Full reload: clears selection, paging, rows and the subtitle, then fetches rows 1 to 50.
     */
    private void resetData(boolean isProgress) {
        // The select-all box is unchecked because the selection it reflected is cleared below.
        chkSelectAll.setChecked(false);
        listResult.setVisibility(View.VISIBLE);
        txtEmptyMessage.setVisibility(View.GONE);
        txtActionBarSubTitle.setText("");

        pageNo = 1;
        pageEnd = 50;
        preLast = 0;

        arrResultList.clear();
        sparseSelectArray.clear();

        // Adapters are notified now so the emptied list redraws before the server replies.
        if (clientWatchListAdapter != null) {
            clientWatchListAdapter.notifyDataSetChanged();
        }

        if (resultListAdapter != null) {
            resultListAdapter.notifyDataSetChanged();
        }

        // The summary is recomputed with no rows, so old totals don't show while the reload runs.
        new Summary_Calculation(getActivity(), arrResultList, sparseSelectArray);
        // isProgress is passed through, so the first load uses true and pull-to-refresh uses
        // false.
        callGetFullStockList(isProgress);
    }
    @Override
    public void OnAddToSuccess() {
        // After an add action the rows are unchanged, so only the selection is cleared.
        clearSelection();
    }
    @Override
    public void OnDeleteToSuccess(Enum_FineStar.AddRemoveType adtype) {
        // After a delete-type action the list is reloaded from row 1, so the shown rows match the
        // server again.
        resetData(true);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For these request codes with RESULT_OK the static watch selection list and this screen's
        // selection are both cleared; the rows stay loaded.
        if((requestCode == 1001 || requestCode == 1002 || requestCode == 1004) && resultCode == Activity.RESULT_OK)
        {
            Global_Class.arrWatchSelectedList.clear();
            clearSelection();
        }
        else if(requestCode == 1111 && resultCode == Activity.RESULT_OK)
        {
                // Request code 1111 with RESULT_OK reloads the whole list instead.
                resetData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on the static NavigationActivity hook each time the fragment resumes, so
        // opening the navigation drawer closes the actions popup.
        NavigationActivity.setOnNavigationClickInterface(new Interface_FineStar.OnNavigationClickInterface() {
            @Override
            public void onNavigationOpen() {
                if(pvMoreMenu != null){
                    if( pvMoreMenu.isShowing()){
                        pvMoreMenu.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Groups rows by a per-type key, keeping keys in first-seen order, and flags the first row of
     * each group with a divider. Example: keys A, B, A give A, A, B, with only the first A and B
     * flagged.
     */
    private List<Element> getArrPairList(List<Element> arrAlternateList) {

        Map<String, List<Element>> arrPairList = new LinkedHashMap<>();
        List<Element> mItems;
        String STR_PAIR_SEQ = "";

        // MATCH_PAIR groups by pair sequence, FSD_EXCLUSIVE by exclusive sequence and UPCOMING by
        // transaction date; any other type would put every row under the empty key.
        for (int i = 0; i < arrAlternateList.size(); i++) {
            if (navigationType == Enum_FineStar.NavigationType.MATCH_PAIR) {
                STR_PAIR_SEQ = arrAlternateList.get(i).getPAIR_SEQ();
            } else if (navigationType == Enum_FineStar.NavigationType.FSD_EXCLUSIVE) {
                STR_PAIR_SEQ = arrAlternateList.get(i).getEXCL_SEQ();
            } else if(navigationType == Enum_FineStar.NavigationType.UPCOMING){
                STR_PAIR_SEQ = arrAlternateList.get(i).getTRANS_DATE();
            }

            // A key already seen means this row continues a group, so it gets no divider and joins
            // that group's list.
            if (arrPairList.containsKey(STR_PAIR_SEQ)) {

                arrAlternateList.get(i).setDivider(false);
                arrAlternateList.set(i, arrAlternateList.get(i));

                arrPairList.get(STR_PAIR_SEQ).add(arrAlternateList.get(i));

            } else {
                mItems = new ArrayList<Element>();
                arrAlternateList.get(i).setDivider(true);
                arrAlternateList.set(i, arrAlternateList.get(i));
                mItems.add(arrAlternateList.get(i));
                arrPairList.put(STR_PAIR_SEQ, mItems);
            }
        }

        // The same list object is emptied and refilled group by group; an empty input leaves the
        // map empty and the list untouched.
        if (arrPairList.size() != 0) {

            arrAlternateList.clear();

            for (Map.Entry<String, List<Element>> entry : arrPairList.entrySet()) {
                arrAlternateList.addAll(entry.getValue());
            }
        }

        // Returns the caller's list, now reordered, which callGetFullStockList then appends to
        // arrResultList.
        return arrAlternateList;
    }
}
