/*
 * Shows a list of quotes from the M_GetQuoteListNew web service, grouped by quote date, each
 * date's first row carrying a divider and that date's quote count. onCreateView builds the custom
 * action bar and finds the views, then resetData empties the shared list and starts the request;
 * swipe-to-refresh repeats this with the loading flag off. The PVAsyncCall callback parses each
 * JSON row into an Element, fills the list, and then either shows the empty message or builds a
 * new QuoteAdminListAdapter over the same list. A delete reported by the adapter reloads
 * everything from the server. ActionBar and FindViewById must run before the first request because
 * the callback writes to the views they find.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnemex.finestardiamond.Adapter.QuoteAdminListAdapter;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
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

public class QuoteAdminFragment extends Fragment {


    private View rootView;

    private ListView listQuoteAdmin;
    private TextView txtEmptyMessage;

    private TextView txtActionBarTitle, txtActionBarSubTitle;
    private SwipeRefreshLayout loutSwipeToRefresh;

    private QuoteAdminListAdapter quoteAdminListAdapter;

    /**
     * One list instance for the fragment's lifetime: the callback appends to it, resetData clears
     * it, and every adapter built here is handed this same object.
     */
    private List<Element> arrQuoteAdminList = new ArrayList<>();

    /**
     * Its init is called in onCreateView before any of its members are used below.
     */
    private Global_Class globalClass = new Global_Class();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated before the action bar and view lookups, because FindViewById
        // searches rootView.
        rootView = inflater.inflate(R.layout.fragment_quote_admin, container, false);

        globalClass.init();

        ActionBar();
        FindViewById();

        if (Global_Class.savedData.USER_ID.equals("124139")) {
        } else if (Global_Class.savedData.USER_ID.equals("151")) {
        } else if (Global_Class.savedData.USER_ID.equals("124138")) {
        }

        txtActionBarTitle.setText(getActivity().getResources().getString(R.string.Approve_Quote));

        // The first load passes true as PVAsyncCall's loading flag, while a swipe refresh passes
        // false.
        resetData(true);
        loutSwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetData(false);
            }
        });

        return rootView;
    }

    /**
     * Clearing before the request keeps rows from piling up across reloads. Notifying the old
     * adapter right away makes it drop the rows it still points at, since it shares this list.
     */
    private void resetData(boolean isLoading) {
        arrQuoteAdminList.clear();
        if (quoteAdminListAdapter != null) {
            quoteAdminListAdapter.notifyDataSetChanged();
        }
        callAdminDataQuoteListNew(isLoading);
    }

    /**
     * Without a connection no request is sent and only the refresh spinner is stopped. The list
     * has already been emptied by resetData, so the adapter shows nothing.
     */
    private void callAdminDataQuoteListNew(boolean isLoading) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> params = new LinkedHashMap<String, String>();

            // The saved session token is the only parameter sent.
            params.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetQuoteListNew, params, isLoading, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jsonObject, String Error_Msg, String MethodName, String ExceptionMyMessage, boolean IsExceptionCall) {
                    try {
                        // The result field holds the array as a string, which is parsed again on
                        // the next line.
                        String wscallresult_SecurityPin = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_GetQuoteListNewResult);

                        JSONArray arrMain = new JSONArray(wscallresult_SecurityPin);
                        // Starts empty, so the first row gets a divider unless its own date is
                        // empty.
                        String strCompareDate ="";
                        Map<String, Integer> mapQuoteCount = new LinkedHashMap<>();
                        Integer intQuoteCount = 0;
                        for (int i = 0; i < arrMain.length(); i++) {
                            JSONObject jsonData = arrMain.getJSONObject(i);
                            Element cla_Element = new Element();

                            cla_Element.setPACKET_NO(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_PACKET_NO));
                            cla_Element.setSTONE_INFO(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_STONE_INFO));
                            cla_Element.setDISC_PER(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_DISC_PER));
                            cla_Element.setNET_RATE(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_NET_RATE));
                            cla_Element.setQUOTE(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_QUOTE));
                            cla_Element.setSRNO(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_SRNO));
                            cla_Element.setQDATE(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_QDATE));
                            cla_Element.setEND_QUOTE(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_END_QUOTE));
                            cla_Element.setQDAY(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_QDAY));
                            cla_Element.setQUOTE_PRICE_CTS(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_QUOTE_PRICE_CTS));
                            cla_Element.setORDER_STATUS(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_ORDER_STATUS));
                            cla_Element.setCOMPANY_NAME(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_COMPANY_NAME));
                            cla_Element.setEMAIL_ID(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_EMAIL_ID));
                            cla_Element.setMOBILE_NO(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_MOBILE_NO));
                            cla_Element.setKAPIL(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_KAPIL));
                            cla_Element.setUSER_ID(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_USER_ID));
                            cla_Element.setNIRAJ(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_NIRAJ));
                            cla_Element.setGAURAV(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_GAURAV));
                            cla_Element.setSALESMAN(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_SALESMAN));
                            cla_Element.setPRICE_REV_DATE(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_PRICE_REV_DATE));
                            cla_Element.setFIRST_DATE(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_FIRST_DATE));
                            cla_Element.setNARRATION(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_NARRATION));
                            cla_Element.setUSER_ID1(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_USER_ID1));
                            cla_Element.setOLD_QUOTE(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_OLD_QUOTE));
                            cla_Element.setINT_STAGE(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_INT_STAGE));
                            cla_Element.setLOCATION(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_LOCATION));
                            cla_Element.setSTAGE(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_STAGE));
                            cla_Element.setMEMO_SALESMAN(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_MEMO_SALESMAN));
                            cla_Element.setPREV_DISC(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_PREV_DISC));
                            cla_Element.setBROKER_SEQ(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_BROKER_SEQ));

                            cla_Element.setAttempt(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_attempts));
                            cla_Element.setQtime(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_Qtime));

                            // Every row starts with count "0". Only the first row of each date is
                            // overwritten in the loop below.
                            cla_Element.setQUOT_COUNT("0");

                            // A divider starts each new quote date
                            if (strCompareDate.equals(globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_QDATE))) {
                                cla_Element.setDivider(false);
                            } else {
                                cla_Element.setDivider(true);
                                strCompareDate = globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_QDATE);
                            }

                            // The first time a date is seen it is stored with 1, and each later
                            // row adds one. With A, A, B, A the map ends as A=3 and B=1.
                            String key = globalClass.getJsonObjectVal(jsonData, globalClass.webServiceTag.R_QDATE);
                            if (mapQuoteCount.containsKey(key)) {
                                intQuoteCount = mapQuoteCount.get(key);
                                intQuoteCount = intQuoteCount + 1;
                                mapQuoteCount.put(key, intQuoteCount);
                            } else {
                                mapQuoteCount.put(key, 1);
                            }
                            arrQuoteAdminList.add(cla_Element);
                        }

                        // On an empty result the previous adapter, if any, is refreshed so it
                        // stops drawing the cleared rows, and the list is hidden behind the empty
                        // message.
                        if (arrQuoteAdminList == null || arrQuoteAdminList.size() == 0) {
                            if (quoteAdminListAdapter != null) {
                                quoteAdminListAdapter.notifyDataSetChanged();
                            }
                            listQuoteAdmin.setVisibility(View.GONE);
                            txtEmptyMessage.setVisibility(View.VISIBLE);
                        } else {
                            // The first row of each date carries that date's quote count
                            for (Map.Entry<String, Integer> entry : mapQuoteCount.entrySet()) {
                                // The break stops at the first row of the date, so only that row
                                // gets the count. With A, A, B, A, row 0 gets "3", row 2 gets "1",
                                // and rows 1 and 3 keep "0".
                                for (int i = 0; i < arrQuoteAdminList.size(); i++) {
                                    if (entry.getKey().equals(arrQuoteAdminList.get(i).getQDATE())) {
                                        arrQuoteAdminList.get(i).setQUOT_COUNT(entry.getValue().toString());
                                        break;
                                    }
                                }
                            }

                            listQuoteAdmin.setVisibility(View.VISIBLE);
                            txtEmptyMessage.setVisibility(View.GONE);
                            // A fresh adapter is built on each successful load. Its delete
                            // callback reloads the whole list with the loading flag on.
                            quoteAdminListAdapter = new QuoteAdminListAdapter(getActivity(), arrQuoteAdminList, new Interface_FineStar.OnAddDeleteInterface() {
                                @Override
                                public void OnAddToSuccess() {
                                }

                                @Override
                                public void OnDeleteToSuccess(Enum_FineStar.AddRemoveType addRemoveType) {
                                    resetData(true);
                                }
                            });
                            listQuoteAdmin.setAdapter(quoteAdminListAdapter);
                        }
                        // The subtitle is the R.string.Total text followed by the row count in
                        // parentheses, such as "(12)" for twelve rows.
                        txtActionBarSubTitle.setText(getActivity().getResources().getString(R.string.Total) + "(" + arrQuoteAdminList.size() + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (quoteAdminListAdapter != null) {
                            quoteAdminListAdapter.notifyDataSetChanged();
                        }
                        txtActionBarSubTitle.setText("");
                        listQuoteAdmin.setVisibility(View.GONE);
                        txtEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    // Reached on both the success and the failure path, so the swipe spinner
                    // always stops once a response arrives.
                    loutSwipeToRefresh.setRefreshing(false);
                }
            });
        } else {
            loutSwipeToRefresh.setRefreshing(false);
        }
    }


    private void FindViewById() {
        listQuoteAdmin = (ListView) rootView.findViewById(R.id.listAdminQuote);
        txtEmptyMessage = (TextView) rootView.findViewById(R.id.txtEmptyMessage);
        loutSwipeToRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.loutSwipeToRefresh);
    }

    /**
     * Assumes the host activity is an AppCompatActivity with a support action bar. The title and
     * subtitle views found here are kept in fields so onCreateView and the request callback can
     * set their text later.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.actionbar_fragment, null);

        txtActionBarTitle = (TextView) view.findViewById(R.id.txtActionBarTitle);
        txtActionBarSubTitle = (TextView) view.findViewById(R.id.txtActionBarSubTitle);

        txtActionBarSubTitle.setVisibility(View.VISIBLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view);

    }

}
