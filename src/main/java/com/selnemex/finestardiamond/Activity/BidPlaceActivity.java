/*
 * Lets the user place a new bid on selected stones or update an existing one. In save mode the
 * rows are copied from the shared Global_Class.arrWatchSelectedList. In edit mode they are fetched
 * from the server for the packet in Global_Class.arrDetailItem and filled with that item's bid
 * values. The button first runs a stone-location check; only if it succeeds are the rows turned
 * into JSON and posted as an INSERT or UPDATE. On a SUCCESS reply the screen returns RESULT_OK and
 * closes, and closing also clears arrDetailItem.
 */
package com.selnemex.finestardiamond.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.finestardiamond.Adapter.BidPlaceAdapter;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Global.AsyncCheckStoneLocation;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidPlaceActivity extends AppCompatActivity {

    // XML Variable Declaration
    private ListView listResult;
    private Button btnAddToQuoteList;
    private TextView txtFinalDiscountTitle, txtNote;
    private LinearLayout loutSummaryCalculation;
    private TextView txtActionBarSubTitle;

    // Global Class Object
    private Global_Class globalClass;
    private BidPlaceAdapter bidPlaceAdapter;

    /**
     * The rows shown by bidPlaceAdapter; the same list is later read by getBidMastersJsonFormat to
     * build the request, so edits made through the adapter's rows are what gets sent.
     */
    private List<Element> arrBidPlaceList = new ArrayList<>();

    /**
     * pageNo and pageEnd are sent as the start and stop of the stock request; pageNo is only set
     * here, so every load takes the pageNo == 1 branch and builds a new adapter.
     */
    private int pageNo = 1, pageEnd = 50, preLast = 0;
    /**
     * Holds the server's iTotalDisplayRecords value as a string, shown after "out of" in the
     * subtitle.
     */
    private String TOTAL_RECORD = "";

    /**
     * Must run after setContentView because it looks up the toolbar views; it keeps the subtitle
     * view in a field so the stock-list callback can update it later.
     */
    private void ActionBar() {

        // Action Bar
        Toolbar mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set Title On Action Bar
        TextView txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Place_Bid));

        // Set Sub Title On Action Bar
        txtActionBarSubTitle = findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Decides the button label, where the rows come from, and whether the save is sent as INSERT
     * or UPDATE.
     */
    private Enum_FineStar.BidType bidType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_quote);

        try {
            // If the extra cannot be read as a BidType, the catch below falls back to BID_SAVE.
            bidType = (Enum_FineStar.BidType) getIntent().getSerializableExtra("BidType");
            Log.e("BID TYPE 1", " >>> " + bidType);
        }
        catch (Exception e) {
            e.printStackTrace();
            bidType = Enum_FineStar.BidType.BID_SAVE;
        }

        // call empty constructor
        globalClass = new Global_Class();
        globalClass.init();

        // ActionBar and FindViewById must run before the switch, since both branches use
        // btnAddToQuoteList and the edit load writes the subtitle view.
        ActionBar();
        FindViewById();

        switch (bidType) {
            case BID_SAVE:
                btnAddToQuoteList.setText(getString(R.string.Add_To_Bid));

                // Get DATA From Watch Selected List
                arrBidPlaceList.addAll(Global_Class.arrWatchSelectedList);
                // An empty watch list leaves the ListView with no adapter, and the click handler
                // below then does nothing.
                if(arrBidPlaceList.size() != 0) {
                    bidPlaceAdapter = new BidPlaceAdapter(this, arrBidPlaceList);
                    listResult.setAdapter(bidPlaceAdapter);
                }
                break;

            case BID_EDIT:
                btnAddToQuoteList.setText(getString(R.string.Update_Bid));
                // Edit mode loads its rows asynchronously with a progress dialog, so the list is
                // empty until the callback fills it.
                callGetFullStockList(true);
                break;
        }

        //Set setTag For Summary Discount Text
        loutSummaryCalculation.setTag(Enum_FineStar.NavigationType.NEW_ARRIVAL);
        txtFinalDiscountTitle.setText(globalClass.getSummaryDiscountTxt(this, Enum_FineStar.NavigationType.NEW_ARRIVAL));

        btnAddToQuoteList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Nothing is checked or sent when there are no rows.
                if (arrBidPlaceList.size() != 0) {

                    // Check the stone location before saving the bid
                    new AsyncCheckStoneLocation(BidPlaceActivity.this, globalClass.getSelectedPacketNo(arrBidPlaceList), Enum_FineStar.TRANSACTIONLOCATIONTYPE.TRA_BID,
                            new Interface_FineStar.AsyncCheckLocationInterface() {

                                @Override
                                public void onCheckLocationSuccess() {
                                    // The bid is saved only after the location check reports
                                    // success.
                                    callSAVE_BID();
                                }

                                @Override
                                public void onCheckLocationFailed() {

                                }
                            });
                }
            }
        });
    }

    private void FindViewById() {

        listResult = (ListView) findViewById(R.id.listResult);
        btnAddToQuoteList = (Button) findViewById(R.id.btnAddToQuoteList);
        txtFinalDiscountTitle = (TextView) findViewById(R.id.txtFinalDiscountTitle);
        loutSummaryCalculation = (LinearLayout) findViewById(R.id.loutSummaryCalculation);
        txtNote = (TextView) findViewById(R.id.txtNote);
        txtNote.setSelected(true);
        txtNote.setVisibility(View.GONE);
    }

   /**
    * Does nothing when there is no internet connection. A reply of SUCCESS (any letter case)
    * returns RESULT_OK and closes the screen. Any other non-empty reply is shown as a toast, and a
    * null result or empty reply shows the time-out message.
    */
   private void callSAVE_BID() {

        if (globalClass.utility.checkInternetConnection(this)) {

            // A LinkedHashMap keeps the parameters in the order they are put.
            Map<String, String> mapData = new LinkedHashMap<String, String>();
            mapData.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            mapData.put(globalClass.webServiceTag.P_BIDMASTERS, getBidMastersJsonFormat());
            // BID_SAVE sends "INSERT"; any other type, here BID_EDIT, sends "UPDATE".
            mapData.put(globalClass.webServiceTag.P_Bidtype, bidType == Enum_FineStar.BidType.BID_SAVE ? "INSERT" : "UPDATE");
            mapData.put(globalClass.webServiceTag.P_bidfrom, Global_Class.savedData.L_Source);
            Log.e("MAP PASSING TAG 2", mapData.toString());

            new PVAsyncCall(BidPlaceActivity.this, globalClass.webServiceTag.M_SAVE_BID, mapData, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {

                @Override
                public void onPVPostExecute(JSONObject result, String message, String errorMsg, String MethodName, boolean isOnPostExecute) {

                    try {

                        if (result != null) {
                            String message1 = globalClass.getJsonObjectVal(result, globalClass.webServiceTag.R_SAVE_BIDResult);
                            if (!globalClass.isEmpty(message1) && message1.equalsIgnoreCase("SUCCESS")) {
                                // setResult has to come before onBackPressed so the caller
                                // receives RESULT_OK once this screen finishes.
                                Intent intent = getIntent();
                                setResult(RESULT_OK, intent);
                                onBackPressed();
                                globalClass.toastView(BidPlaceActivity.this, getResources().getString(R.string.Msg_Suc_Add_To_Bid));
                            }
                            else if (!globalClass.isEmpty(message1))
                                globalClass.toastView(BidPlaceActivity.this, message1);
                            else
                                globalClass.toastView(BidPlaceActivity.this, getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                        else
                            globalClass.toastView(BidPlaceActivity.this, getResources().getString(R.string.Msg_Server_Time_Out));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Requests the stock record for the detail item's packet number, with Type "NEWA" and final
     * calculation turned on. Global_Class.arrDetailItem must be non-null, because its packet
     * number is read while the request is built.
     */
    private void callGetFullStockList(boolean isProgressDialog) {

        Map<String, String> mapData = new LinkedHashMap<String, String>();
        mapData.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
        mapData.put(globalClass.webServiceTag.P_FormName, "");
        mapData.put(globalClass.webServiceTag.P_Currency, "0");
        mapData.put(globalClass.webServiceTag.P_Type, "NEWA");
        // Only packets whose number appears in the list that getItemToQuoteAdd returns are matched
        // by the server query.
        mapData.put(globalClass.webServiceTag.P_WhereCond, " AND S.PACKET_NO IN (" + globalClass.getItemToQuoteAdd(Global_Class.arrDetailItem.getPACKET_NO()) + ")");
        mapData.put(globalClass.webServiceTag.P_Start, String.valueOf(pageNo));
        mapData.put(globalClass.webServiceTag.P_Stop, String.valueOf(pageEnd));
        mapData.put(globalClass.webServiceTag.P_SortBy, "");
        mapData.put(globalClass.webServiceTag.P_IsNew, "");
        mapData.put(globalClass.webServiceTag.P_ShowFinalCalc, "1");

        new PVAsyncCall(BidPlaceActivity.this, globalClass.webServiceTag.M_GetFullStockList, mapData, isProgressDialog, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {

            @Override
            public void onPVPostExecute(JSONObject result, String message, String errorMsg, String MethodName, boolean isOnPostExecute) {

                Gson gsonObj = new Gson();
                try {

                    // A null result or a missing key throws here, and the catch block then hides
                    // the list and clears the subtitle.
                    JSONObject objGetFullStockListResult = result.getJSONObject(globalClass.webServiceTag.R_GetFullStockListResult);
                    TOTAL_RECORD = globalClass.getJsonObjectVal(objGetFullStockListResult, globalClass.webServiceTag.R_iTotalDisplayRecords);

                    // Gson maps the whole result object onto Element, and its data list is
                    // appended to any rows already held.
                    Element objElement = gsonObj.fromJson(objGetFullStockListResult.toString(), Element.class);
                    arrBidPlaceList.addAll(objElement.getData());

                    if (arrBidPlaceList == null || arrBidPlaceList.size() == 0) {

                        if (bidPlaceAdapter != null)
                            bidPlaceAdapter.notifyDataSetChanged();

                        listResult.setVisibility(View.GONE);
                    }
                    else {
                        listResult.setVisibility(View.VISIBLE);

                        // Each loaded row takes the bid discount, price per carat and bid value
                        // from the detail item, so the edit form opens with the existing bid.
                        if (Global_Class.arrDetailItem != null) {
                            for (int i = 0; i < arrBidPlaceList.size(); i++) {
                                Element mPVCartList = arrBidPlaceList.get(i);
                                mPVCartList.setBidDiscount(Global_Class.arrDetailItem.getBID_DISC());
                                mPVCartList.setBidPricePerCts(Global_Class.arrDetailItem.getBID_PRICE_CTS());
                                mPVCartList.setBidAmount(Global_Class.arrDetailItem.getBID_VALUE());

                                arrBidPlaceList.set(i, mPVCartList);
                            }
                        }

                        if (pageNo == 1) {
                            bidPlaceAdapter = new BidPlaceAdapter(BidPlaceActivity.this, arrBidPlaceList);
                            listResult.setAdapter(bidPlaceAdapter);
                        }
                        else {
                            if (bidPlaceAdapter != null)
                                bidPlaceAdapter.notifyDataSetChanged();
                        }
                    }

                    if (!globalClass.isEmpty(TOTAL_RECORD) && (TOTAL_RECORD.equalsIgnoreCase("0"))){
                    }

                    // With one row loaded and iTotalDisplayRecords "1", the subtitle is the Total_
                    // string, then 1, then the _out_of string, a space and 1.
                    txtActionBarSubTitle.setText(getResources().getString(R.string.Total_) + arrBidPlaceList.size() + getResources().getString(R.string._out_of) + " " + TOTAL_RECORD);
                }
                catch (Exception e) {
                    e.printStackTrace();

                    if (bidPlaceAdapter != null)
                        bidPlaceAdapter.notifyDataSetChanged();

                    txtActionBarSubTitle.setText("");
                    listResult.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every exit goes through here: the home button, the system back key and a successful save.
     * Clearing the static detail item stops a later edit screen from reusing it.
     */
    public void onBackPressed() {
        Global_Class.arrDetailItem = null;
        super.onBackPressed();
    }

    /**
     * Builds one JSON object per row. Client, client email, seller email and date are always
     * empty, and client id is always "0". Clarity comes from PURITY, the rap price from RATE,
     * discount from DISC_PER and price per carat from NET_RATE. If a put throws JSONException,
     * that row is left out, because the array put sits in the same try block.
     */
    private String getBidMastersJsonFormat() {
        JSONArray jsonArray = new JSONArray();

        if(arrBidPlaceList.size() != 0)
        for (int i = 0; i < arrBidPlaceList.size(); i++) {

            Element objElement = arrBidPlaceList.get(i);

            JSONObject jsonProfile = new JSONObject();
            try {
                jsonProfile.put(globalClass.webServiceTag.P_SALESMAN_NAME, objElement.getSALESMAN());
                jsonProfile.put(globalClass.webServiceTag.P_CLIENT, "");
                jsonProfile.put(globalClass.webServiceTag.P_CLIENT_ID, "0");
                jsonProfile.put(globalClass.webServiceTag.P_CLIENT_EMAIL, "");
                jsonProfile.put(globalClass.webServiceTag.P_SELLER_EMAIL, "");
                jsonProfile.put(globalClass.webServiceTag.P_TRANS_DATE, "");
                jsonProfile.put(globalClass.webServiceTag.P_PACKET_NO, objElement.getPACKET_NO());
                jsonProfile.put(globalClass.webServiceTag.P_SHAPE, objElement.getSHAPE());
                jsonProfile.put(globalClass.webServiceTag.P_CTS, objElement.getCTS());
                jsonProfile.put(globalClass.webServiceTag.P_COLOR, objElement.getCOLOR());
                jsonProfile.put(globalClass.webServiceTag.P_CLARITY, objElement.getPURITY());
                jsonProfile.put(globalClass.webServiceTag.P_CUT, objElement.getCUT());
                jsonProfile.put(globalClass.webServiceTag.P_POLISH, objElement.getPOLISH());
                jsonProfile.put(globalClass.webServiceTag.P_FLS, objElement.getFLS());
                jsonProfile.put(globalClass.webServiceTag.P_RAP, objElement.getRATE());
                jsonProfile.put(globalClass.webServiceTag.P_DISC, objElement.getDISC_PER());
                jsonProfile.put(globalClass.webServiceTag.P_PRICE_CTS, objElement.getNET_RATE());
                jsonProfile.put(globalClass.webServiceTag.P_BID_DISC, objElement.getBidDiscount());
                jsonProfile.put(globalClass.webServiceTag.P_BID_PRICE_CTS, objElement.getBidPricePerCts());
                jsonProfile.put(globalClass.webServiceTag.P_BID_VALUE, objElement.getBidAmount());

                jsonArray.put(jsonProfile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Returns an empty string rather than "[]" when no rows were added.
        return jsonArray.length() != 0 ? jsonArray.toString() : "";
    }
}
