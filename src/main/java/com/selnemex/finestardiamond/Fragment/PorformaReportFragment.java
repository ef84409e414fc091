/*
 * Shows one list screen in two modes, chosen by the "NavigationType" argument: a proforma report
 * grouped by salesman, customer, date or country, and a paged stone listing filtered by show.
 * onCreate reads the mode. onCreateView builds the action bar, binds the views, fills the filter
 * choices and starts the first load. Every load goes through resetData, which clears the shared
 * row list and selection before callSalePerformaReport posts the request; this covers the first
 * load, swipe refresh, a filter dialog's done and the delete callback. The response handler turns
 * each row into an Element, regroups the rows in proforma mode and binds a fresh adapter, while
 * requestSeq makes only the most recent request's response take effect.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnemex.finestardiamond.Adapter.MyStoneInShowAdapter;
import com.selnemex.finestardiamond.Adapter.PorformaReportAdapter;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <h1 class="header">PorformaReportFragment</h1>
 * This PorformaReportFragment class is used for show PorformaReport list into listview for both ProformaReport & MyStoneInShow.
 */

public class PorformaReportFragment extends Fragment implements Interface_FineStar.OnAddDeleteInterface {

    //-----------------------------------------------------------
    //View declaration
    private View rootView;
    private TextView txtEmptyMessage;
    private ListView listReport;
    /**
     * loutFilter is the filter panel that the action bar filter icon shows and hides;
     * loutProformaType is hidden in stone mode.
     */
    private LinearLayout loutFilter, loutGroupBy, loutProformaType;
    private EditText edtGroupBy, edtProformaType;
    private TextView txtGroupBy, txtProformaType;
    private SwipeRefreshLayout loutSwipeToRefresh;
    //-----------------------------------------------------------
    //Global variable declaration
    private Global_Class globalClass;
    /**
     * Only the adapter for the current mode is ever created, so both are null-checked before being
     * notified.
     */
    private PorformaReportAdapter porformaReportAdapter;
    private MyStoneInShowAdapter myStoneInShowAdapter;
    /**
     * Choices for the two filter dialogs, filled by setDialogData; the first entry of each seeds
     * the matching edit text.
     */
    private List<Element> arrGroupByList = new ArrayList<>();
    private List<Element> arrProformaTypeList = new ArrayList<>();
    /**
     * Rows shared by the whole fragment: cleared by resetData, appended to by the response parser,
     * and in proforma mode replaced by a grouped copy before being bound. The add-instruction
     * action also hands this list to addRemoveValidation.
     */
    private List<Element> arrPorformaList = new ArrayList<>();
    /**
     * Selection state shared with PorformaReportAdapter and addRemoveValidation; it is cleared on
     * every reload so selections from the previous rows do not carry over to the new ones.
     */
    private SparseBooleanArray sparseSelectedArray = new SparseBooleanArray();
    //NavigationType = PROFORMA_REPORT & MYSTONEINSHOW
    private Enum_FineStar.NavigationType navigationType;
    //-----------------------------------------------------------
    private int pageNo = 1, pageEnd = 50;
    //Sequence number of the latest report request; older responses are ignored
    private int requestSeq = 0;
    //Total Record show
    private String TOTAL_RECORD = "";
    /**
     * Set in ActionBar and rewritten after each successful parse with the row total.
     */
    private TextView txtActionBarSubTitle;
    //-----------------------------------------------------------
    /**
     * <p class="note">
     * It's default constructor of <b>new PorformaReportFragment()</b>
     */
    public PorformaReportFragment() {
        // Created here so it already exists when onCreateView calls init on it.
        globalClass = new Global_Class();
    }
    //-----------------------------------------------------------

    /**
     * <h1 class="header">ActionBar</h1>
     * This ActionBar method is used to set custom view to actionbar
     *
     * @see #onCreate(Bundle) navigationType is passed from onCreate method for check MyStoneInShow or PorformaReport
     */
    private void ActionBar() {
        // The host activity must be an AppCompatActivity that has a support action bar, because
        // the cast and the calls below depend on both.
        androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);

        // Inflated with no parent because the view is attached through setCustomView at the end of
        // this method.
        final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = (TextView) customView.findViewById(R.id.txtActionBarTitle);
        txtActionBarSubTitle = (TextView) customView.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);

        // Relies on onCreate having set navigationType; switching on a null enum throws
        // NullPointerException.
        switch (navigationType) {
            case PROFORMA_REPORT:
                txtActionBarTitle.setText(this.getResources().getString(R.string.Proforma_Report));
                break;
            case MYSTONEINSHOW:
                txtActionBarTitle.setText(this.getResources().getString(R.string.My_Stones_In_Show));
                break;
            default:
                break;
        }
        ImageView imgFilter = (ImageView) customView.findViewById(R.id.imgFilter);
        imgFilter.setVisibility(View.VISIBLE);
        // Each tap flips the filter panel between GONE and VISIBLE.
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loutFilter.getVisibility() == View.GONE) {
                    loutFilter.setVisibility(View.VISIBLE);
                } else {
                    loutFilter.setVisibility(View.GONE);
                }
            }
        });
        ImageView imgAddInstruction = (ImageView) customView.findViewById(R.id.imgAddInstruction);
        // The add-instruction action exists only in proforma mode.
        imgAddInstruction.setVisibility((navigationType == Enum_FineStar.NavigationType.PROFORMA_REPORT) ? View.VISIBLE : View.GONE);
        imgAddInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no rows a tap does nothing. Otherwise the rows, the selection and this
                // fragment go to the validation; this fragment's OnDeleteToSuccess reloads the
                // list.
                if (arrPorformaList.size() != 0) {
                    globalClass.addRemoveValidation(getActivity(), arrPorformaList, sparseSelectedArray, Enum_FineStar.AddRemoveType.ADD_INSTRUCTION, PorformaReportFragment.this);
                }
            }
        });
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customView);
    }

    /**
     * <p class="note">
     * In <b>onCreate()</b> method initilize navigationType into enum format from the fragment arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a serializable NavigationType under this key; without it
        // navigationType stays null and later switches fail.
        navigationType = (Enum_FineStar.NavigationType) getArguments().getSerializable("NavigationType");
    }

    /**
     * <p class="note">
     * In <b>onCreateView()</b> method initilize layout of fragment_porforma_report.xml, initilize global
     * ,set actionbar, findViewById, set dialog data and load the report.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_porforma_report, container, false);
        // Order matters. ActionBar needs navigationType and sets txtActionBarSubTitle, which the
        // response handler writes to. FindViewById must come before setDialogData, which writes
        // into edtGroupBy and edtProformaType. resetData must come last, because the request reads
        // those edit texts.
        globalClass.init();
        ActionBar();
        FindViewById();
        setDialogData();
        resetData(true);
        //Set hint of edittext in the MyStoneInShow and PorformaReport
        if (navigationType == Enum_FineStar.NavigationType.PROFORMA_REPORT) {
            //PORFORMA REPORT
            txtGroupBy.setText(getResources().getString(R.string.Group_By));
            edtProformaType.setHint(getResources().getString(R.string.Select_Group_By));
            txtProformaType.setVisibility(View.VISIBLE);
            loutProformaType.setVisibility(View.VISIBLE);
        } else if (navigationType == Enum_FineStar.NavigationType.MYSTONEINSHOW) {
            //MY STOCK IN SHOW
            txtGroupBy.setText(getResources().getString(R.string.Show));
            edtProformaType.setHint(getResources().getString(R.string.Select_Show));
            // In stone mode the proforma type row is hidden and the request does not read
            // edtProformaType.
            txtProformaType.setVisibility(View.GONE);
            loutProformaType.setVisibility(View.GONE);
        }

        loutSwipeToRefresh.setOnRefreshListener((new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads with the loading flag off; the response handler calls
                // setRefreshing(false) to stop the spinner.
                resetData(false);
            }
        }));

        edtGroupBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrGroupByList.size() != 0) {
                    // The dialog opens only once choices exist. edtGroupBy is passed to it, and
                    // onDone ignores selectedElement because the reload reads the edit text
                    // directly.
                    new PVSingleMultiSelectionDialog(getActivity(), arrGroupByList, "Group By", edtGroupBy, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> selectedElement) {
                            // Reloads with the new choice and collapses the filter panel.
                            resetData(true);
                            loutFilter.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        });

        edtProformaType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrProformaTypeList.size() != 0) {
                    // Same flow as the group-by dialog but for the proforma type; it can only be
                    // tapped in proforma mode, because the row is GONE otherwise.
                    new PVSingleMultiSelectionDialog(
                            getActivity(),
                            arrProformaTypeList,
                            PorformaReportFragment.this.getResources().getString(R.string.Proforma_Type),
                            edtProformaType,
                            true,
                            new Interface_FineStar.OnSheetDialogClickInterface() {
                                @Override
                                public void onDone(List<Element> selectedElement) {
                                    resetData(true);
                                    loutFilter.setVisibility(View.GONE);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        });
        return rootView;
    }

    /**
     * <h1 class="header">FindViewById</h1>
     * This FindViewById method is used to intialize every view of main xml layout file.
     */
    private void FindViewById() {
        // Requires rootView to be inflated first, which onCreateView does before calling this.
        txtEmptyMessage = (TextView) rootView.findViewById(R.id.txtEmptyMessage);
        txtGroupBy = (TextView) rootView.findViewById(R.id.txtGroupBy);
        txtProformaType = (TextView) rootView.findViewById(R.id.txtProformaType);
        loutGroupBy = (LinearLayout) rootView.findViewById(R.id.loutGroupBy);
        loutProformaType = (LinearLayout) rootView.findViewById(R.id.loutProformaType);
        loutFilter = (LinearLayout) rootView.findViewById(R.id.loutFilter);
        edtGroupBy = (EditText) rootView.findViewById(R.id.edtGroupBy);
        edtProformaType = (EditText) rootView.findViewById(R.id.edtProformaType);
        loutSwipeToRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.loutSwipeToRefresh);
        listReport = (ListView) rootView.findViewById(R.id.listReport);
    }

    /**
     * <h1 class="header">resetData</h1>
     * This resetData method is used to reset all arraylist & list of porformaList.
     *
     * @param isLoading loading flag passed on to the web service call
     */
    private void resetData(boolean isLoading) {
        // Both are cleared before each request so the response appends into an empty list and
        // selections never point at old rows.
        arrPorformaList.clear();
        sparseSelectedArray.clear();
        callSalePerformaReport(isLoading);
    }

    /**
     * <h1 class="header">callSalePerformaReport</h1>
     * <p class="note">
     * To get <b>porformaList</b> into json object format. The web service method is chosen on the basis of
     * navigationType. After successful calling of Webservice <b>porformaList</b> is parsed from json object.
     * </p>
     *
     * @param isLoading loading flag passed on to the web service call
     * @see PVAsyncCall
     */
    private void callSalePerformaReport(boolean isLoading) {
        // Stays empty for any navigation type other than the two handled below.
        String methodName = "";
        // LinkedHashMap keeps the parameters in insertion order, with the token always first.
        Map<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
        switch (navigationType) {
            case PROFORMA_REPORT:
                methodName = globalClass.webServiceTag.M_SalePerformaReport;
                paramMap.put(globalClass.webServiceTag.P_PartySeq, Global_Class.savedData.PARTY_CODE);
                // Proforma mode sends an empty date range on every call.
                paramMap.put(globalClass.webServiceTag.P_fromdate, "");
                paramMap.put(globalClass.webServiceTag.P_todate, "");
                // The displayed type is turned into the service value by getProformaTypeToID,
                // while the group-by is sent as its displayed text.
                paramMap.put(globalClass.webServiceTag.P_datatype, getProformaTypeToID(globalClass.getEdtVal(edtProformaType)));
                paramMap.put(globalClass.webServiceTag.P_groupby, globalClass.getEdtVal(edtGroupBy));
                break;
            case MYSTONEINSHOW:
                // pageNo and pageEnd are not changed anywhere in this class, so stone mode always
                // asks for 1 to 50.
                paramMap.put(globalClass.webServiceTag.P_Start, String.valueOf(pageNo));
                paramMap.put(globalClass.webServiceTag.P_End, String.valueOf(pageEnd));
                paramMap.put(globalClass.webServiceTag.P_ShowTypes, globalClass.getEdtVal(edtGroupBy));
                methodName = globalClass.webServiceTag.M_MyStockInshow;
                break;
            default:
                break;
        }
        // Each request takes the next number, so the first request is 1 and every later one is
        // higher.
        final int requestId = ++requestSeq;
        new PVAsyncCall(getActivity(), methodName, paramMap, isLoading, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject j, String statusMessage, String status, String root, boolean isSuccess) {
                // For example, if the filter is changed twice quickly, requests 3 and 4 go out;
                // when 3's response arrives, requestSeq is already 4, so it is dropped. This early
                // return also skips setRefreshing(false), which the latest response still
                // performs.
                if (requestId != requestSeq) {
                    return;
                }
                try {
                    JSONArray jArray = null;
                    JSONObject jsonObj = null;
                    if (navigationType == Enum_FineStar.NavigationType.PROFORMA_REPORT) {
                        // In proforma mode aaData is read with getJSONArray, which throws if the
                        // key is absent; that lands in the catch block and shows the empty state.
                        root = globalClass.getJsonObjectVal(j, globalClass.webServiceTag.R_SalePerformaReportResult);
                        jsonObj = new JSONObject(root);
                        jArray = jsonObj.getJSONArray(globalClass.webServiceTag.R_aaData);
                    } else if (navigationType == Enum_FineStar.NavigationType.MYSTONEINSHOW) {
                        root = globalClass.getJsonObjectVal(j, globalClass.webServiceTag.R_MyStockInshowResult);
                        jsonObj = new JSONObject(root);
                        // In stone mode aaData is read as a string; an empty value leaves jArray
                        // null, which leads to the empty state below.
                        String aaData = globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_aaData);
                        if (!aaData.isEmpty()) {
                            jArray = new JSONArray(aaData);
                        }
                    }
                    if (jArray != null && jArray.length() != 0) {
                        for (int i = 0; i < jArray.length(); i++) {
                            // jsonObj is reused to hold the current row, replacing the result
                            // object it held before.
                            jsonObj = jArray.getJSONObject(i);
                            Element element = new Element();
                            element.setSRNO(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_SRNO));
                            element.setTrans_Date(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Trans_Date));
                            element.setTrans_Time(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Trans_Time));
                            element.setDays(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Days));
                            element.setCustomer_Name(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Customer_Name));
                            element.setSeller_Seq(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Seller_Seq));
                            element.setSeller_Name(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Seller_Name));
                            element.setShip_Direct(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Ship_Direct));
                            element.setInq_Source(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Inq_Source));
                            element.setLocation(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Location));
                            element.setPacketNo(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_PacketNo));
                            // PACKET_NO gets the same value as PacketNo.
                            element.setPACKET_NO(element.getPacketNo());
                            element.setStage(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Stage));
                            element.setDNA(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_DNA));
                            element.setParameters(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Parameters));
                            element.setRate(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Rate));
                            element.setVALUE(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_VALUE));
                            element.setFinal(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Final));
                            element.setNetRate(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_NetRate));
                            element.setNetValue(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_NetValue));
                            element.setInstruction(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Instruction));
                            element.setSTONE_INFO(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_STONE_INFO));
                            element.setSTAGE(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_STAGE));
                            element.setDISC_PER(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_DISC_PER));
                            element.setDEPTH_PER(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_DEPTH_PER));
                            element.setTABLE_PER(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_TABLE_PER));
                            element.setEYE_CLEAN(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_EYE_CLEAN));
                            element.setAVG_DIA(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_AVG_DIA));
                            element.setINCLUSION_PATTERN(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_INCLUSION_PATTERN));
                            arrPorformaList.add(element);
                        }
                    }

                    // When no rows were parsed, any existing adapter is notified and the list is
                    // swapped for the empty message.
                    if (arrPorformaList == null || arrPorformaList.size() == 0) {
                        if (porformaReportAdapter != null) {
                            porformaReportAdapter.notifyDataSetChanged();
                        }
                        if (myStoneInShowAdapter != null) {
                            myStoneInShowAdapter.notifyDataSetChanged();
                        }
                        loutSwipeToRefresh.setVisibility(View.GONE);
                        txtEmptyMessage.setVisibility(View.VISIBLE);
                    } else {
                        loutSwipeToRefresh.setVisibility(View.VISIBLE);
                        txtEmptyMessage.setVisibility(View.GONE);
                        if (navigationType == Enum_FineStar.NavigationType.PROFORMA_REPORT) {
                            // Proforma rows are regrouped into a new list, and a new adapter is
                            // built on each load with the shared selection array.
                            arrPorformaList = new ArrayList<>(getArrPairList(arrPorformaList));
                            porformaReportAdapter = new PorformaReportAdapter(getActivity(), arrPorformaList, sparseSelectedArray);
                            listReport.setAdapter(porformaReportAdapter);
                        } else {
                            // Stone rows are bound in response order with no grouping.
                            myStoneInShowAdapter = new MyStoneInShowAdapter(getActivity(), arrPorformaList);
                            listReport.setAdapter(myStoneInShowAdapter);
                        }
                    }
                    // Grouping only reorders rows, so the count matches the parsed total; 12 rows
                    // give the Total_ string followed by "12)".
                    TOTAL_RECORD = getResources().getString(R.string.Total_) + arrPorformaList.size() + ")";
                    txtActionBarSubTitle.setVisibility(View.VISIBLE);
                    txtActionBarSubTitle.setText(TOTAL_RECORD);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (porformaReportAdapter != null) {
                        porformaReportAdapter.notifyDataSetChanged();
                    }
                    if (myStoneInShowAdapter != null) {
                        myStoneInShowAdapter.notifyDataSetChanged();
                    }
                    loutSwipeToRefresh.setVisibility(View.GONE);
                    txtEmptyMessage.setVisibility(View.VISIBLE);
                }
                // Runs after both the success and the error path, but not when a superseded
                // response returned early.
                loutSwipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Groups the list by the selected group-by value; the first element of each group is marked as divider.
     *
     * @param arrPorformaList list to group
     * @return the grouped list
     */

    private List<Element> getArrPairList(List<Element> arrPorformaList) {
        // LinkedHashMap keeps the groups in the order their keys first appear, and each group
        // keeps the rows' original order.
        Map<String, List<Element>> listPair = new LinkedHashMap<>();
        if (arrPorformaList.size() != 0) {
            String key = "";
            /**
             * This For Loop is used to set value into the key
             */
            for (int i = 0; i < arrPorformaList.size(); i++) {
                Element element = arrPorformaList.get(i);
                // The group-by text is uppercased before matching. If it matches none of the four
                // cases, key keeps its value from the previous row, starting from the empty
                // string.
                switch (globalClass.getEdtVal(edtGroupBy).toUpperCase()) {
                    case "SALESMAN":
                        key = element.getSeller_Name();
                        break;
                    case "CUSTOMER":
                        key = element.getCustomer_Name();
                        break;
                    case "DATE":
                        key = element.getTrans_Date();
                        break;
                    case "COUNTRY":
                        key = element.getLocation();
                        break;
                }
                /**
                 * If <b>listPair.containsKey</b> is true the element is added to the existing group,
                 * else a new group is started with the element as its divider
                 */
                if (listPair.containsKey(key)) {
                    element.setDivider(false);
                    arrPorformaList.set(i, element);
                    listPair.get(key).add(element);
                } else {
                    List<Element> groupList = new ArrayList<>();
                    element.setDivider(true);
                    element.setTitle(key);
                    arrPorformaList.set(i, element);
                    groupList.add(element);
                    listPair.put(key, groupList);
                }
            }
        }
        // The list passed in is rebuilt in place and returned; the caller copies the result into a
        // new ArrayList.
        if (listPair.size() != 0) {
            arrPorformaList.clear();
            for (Map.Entry<String, List<Element>> entry : listPair.entrySet()) {
                arrPorformaList.addAll(entry.getValue());
            }
        }
        return arrPorformaList;
    }

    /**
     * <h1 class="header">setDividerTitle</h1>
     * This setDividerTitle method is true or false value is set into element.setDivider(true)
     *
     * @param title
     * @param groupBy
     */

    private void setDividerTitle(String title, String groupBy, Element element) {
        // Picks the key the same way as getArrPairList, except it falls back to the seller name,
        // and groupBy is compared as given, not uppercased.
        String key = "";
        switch (groupBy) {
            case "SALESMAN":
                key = element.getSeller_Name();
                break;
            case "CUSTOMER":
                key = element.getCustomer_Name();
                break;
            case "DATE":
                key = element.getTrans_Date();
                break;
            case "COUNTRY":
                key = element.getLocation();
                break;
            default:
                key = element.getSeller_Name();
                break;
        }
        // An element whose key equals the given title is marked as not being a divider; any other
        // key marks it as one.
        if (title.equals(key)) {
            element.setDivider(false);
        } else {
            element.setDivider(true);
        }
    }

    /**
     * <h1 class="header">setDialogData</h1>
     * This method is to sets values in the selection dialog lists for grouping and proforma type
     */

    private void setDialogData() {
        // These titles are matched literally, after uppercasing, in getArrPairList and
        // getProformaTypeToID, so a change here must be made there too.
        if (navigationType == Enum_FineStar.NavigationType.PROFORMA_REPORT) {
            Element element = new Element();
            element.setTitle("SALESMAN");
            arrGroupByList.add(element);
            element = new Element();
            element.setTitle("CUSTOMER");
            arrGroupByList.add(element);
            element = new Element();
            element.setTitle("DATE");
            arrGroupByList.add(element);
            element = new Element();
            element.setTitle("COUNTRY");
            arrGroupByList.add(element);
            /**
             * Sets the First List value of <b>arrGroupByList</b> in <b>edtGroupBy</b>
             */
            edtGroupBy.setText(arrGroupByList.get(0).getTitle());


            // The two proforma types; getProformaTypeToID maps each one to the value the service
            // expects.
            element = new Element();
            element.setTitle("PROFORMA OK");
            arrProformaTypeList.add(element);
            element = new Element();
            element.setTitle("PROFORMA PENDING");
            arrProformaTypeList.add(element);
            /**
             * Sets the First List value of <b>arrProformaTypeList</b> in <b>edtProformaType</b>
             */
            edtProformaType.setText(arrProformaTypeList.get(0).getTitle());
        } else if (navigationType == Enum_FineStar.NavigationType.MYSTONEINSHOW) {
            // Stone mode offers shows instead of groupings; the chosen title is sent unchanged as
            // P_ShowTypes.
            Element element = new Element();
            element.setTitle("NEW YORK");
            arrGroupByList.add(element);
            element = new Element();
            element.setTitle("HONGKONG");
            arrGroupByList.add(element);
            element = new Element();
            element.setTitle("SYDNEY SHOW");
            arrGroupByList.add(element);
            /**
             * Sets the First List value of <b>arrGroupByList</b> in <b>edtGroupBy</b>
             */
            edtGroupBy.setText(arrGroupByList.get(0).getTitle());
        }
    }


    /**
     * <h1 class="header">getProformaTypeToID</h1>
     * This method is used to get the proforma id value on the basis of the selected proforma type
     *
     * @param proforma_type
     * @return P_datatype
     */

    private String getProformaTypeToID(String proforma_type) {
        // The input is uppercased first, so "Proforma ok" gives "SOFTWARE"; any unmatched text
        // returns "".
        String P_datatype = "";
        switch (proforma_type.toUpperCase()) {
            case "PROFORMA OK":
                P_datatype = "SOFTWARE";
                break;
            case "PROFORMA PENDING":
                P_datatype = "WEBSITE";
                break;
        }
        return P_datatype;
    }

    /**
     * Part of OnAddDeleteInterface; this fragment takes no action on add.
     */
    @Override
    public void OnAddToSuccess() {
        //Don't remove override method :
    }

    @Override
    public void OnDeleteToSuccess(Enum_FineStar.AddRemoveType addRemoveType) {
        // After a successful delete the list reloads with the loading flag, which also clears the
        // selection.
        resetData(true);
    }
}
