/*
 * Shows a list of quotes fetched from a web service, with a custom action bar that shows a running
 * total in its subtitle. onCreateView inflates the layout, installs the action bar and looks up
 * the views, then calls resetData, which empties the shared arrMyQuoteList and picks one of two
 * POST requests depending on Global_Class.savedData.ISSALESMAN. Each request's callback parses the
 * result array into Element rows appended to arrMyQuoteList. It then either builds a fresh adapter
 * or shows the empty message, and always stops the swipe-refresh spinner. The views must be found
 * before resetData runs because every callback writes to them.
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

import com.selnemex.finestardiamond.Adapter.MyQuoteListAdapter;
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

public class MyQuoteListFragment extends Fragment {

    /**
     * Set in onCreateView before FindViewById, which looks every child view up through it.
     */
    private View rootView;
    private TextView txtActionBarSubTitle;
    private SwipeRefreshLayout loutSwipeToRefresh;
    /**
     * Shared by resetData and both request callbacks: only resetData clears it and only the
     * callbacks append to it, so each load starts from an empty list. Each new adapter is handed
     * this same list instance.
     */
    private List<Element> arrMyQuoteList = new ArrayList<>();
    private ListView listMyQuote;
    /**
     * Stays null until the first response that yields at least one row; each later non-empty
     * response replaces it with a new instance.
     */
    private MyQuoteListAdapter myQuoteListAdapter;
    private TextView txtEmptyMessage;

    /**
     * Its init() runs in onCreateView before any request, and its webServiceTag supplies every
     * request parameter name, method tag and JSON key used below.
     */
    private Global_Class globalClass = new Global_Class();

    /**
     * Replaces the activity's action bar content with a custom title view. The host activity must
     * be an AppCompatActivity with a support action bar, or the cast or the getSupportActionBar()
     * call fails.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        View actionBar = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        ((TextView) actionBar.findViewById(R.id.txtActionBarTitle)).setText(getActivity().getResources().getString(R.string.My_QuoteList));
        // Kept in a field rather than a local because both request callbacks later write the row
        // count into it.
        txtActionBarSubTitle = (TextView) actionBar.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(actionBar);
    }
    /**
     * Android re-creates fragments through a public no-argument constructor, so this must stay
     * even though it is empty.
     */
    public MyQuoteListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework attaches the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_myquotelist, container, false);
        globalClass.init();
        // ActionBar and FindViewById must both finish before resetData, since a fast callback
        // touches txtActionBarSubTitle, listMyQuote, txtEmptyMessage and loutSwipeToRefresh.
        ActionBar();
        FindViewById();

        // The first load passes true and a swipe passes false; the flag is forwarded unchanged to
        // PVAsyncCall.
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
     * Looks up the list, the empty-message text and the swipe layout from rootView, so it needs
     * rootView to be inflated first.
     */
    private void FindViewById() {

        txtEmptyMessage = (TextView) rootView.findViewById(R.id.txtEmptyMessage);
        loutSwipeToRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.loutSwipeToRefresh);
        listMyQuote = (ListView) rootView.findViewById(R.id.listMyQuote);
    }
    /**
     * Starts a full reload and is the single entry point for the first load, a swipe refresh and a
     * reload after a delete.
     */
    private void resetData(boolean loder) {
        // Clearing first matters because the callbacks only append; without it a refresh would
        // show every earlier row again.
        arrMyQuoteList.clear();
        // Tells the current adapter, if one exists, that its rows changed now that the list is
        // empty, before the request returns.
        if (myQuoteListAdapter != null) {
            myQuoteListAdapter.notifyDataSetChanged();
        }
        // Salesman users get the client quote list; everyone else gets their own quote list
        // through callGetFullStockList.
        if (Global_Class.savedData.ISSALESMAN)
        {
            GetMyClientQuoteListDataNew(loder);
        }
        else
        {
            callGetFullStockList(loder);
        }
    }

    /**
     * Loads the client quote list by posting only the saved token, then fills arrMyQuoteList in
     * the callback.
     */
    private void GetMyClientQuoteListDataNew(boolean loder) {
        Map<String, String> postParam = new LinkedHashMap<>();
        postParam.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
        // The callback reads only jObject; error, message, M_tag and flag are not consulted, so a
        // failed request reaches the catch branch or an empty result.
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetMyClientQuoteListDataNew, postParam, loder, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject jObject, String error, String message, String M_tag, boolean flag) {
                try {
                    String jsonResponse;
                    // The result field holds a JSON array as text, so it is read as a string and
                    // then parsed; any parse failure falls through to the catch.
                    jsonResponse = globalClass.getJsonObjectVal(jObject, globalClass.webServiceTag.R_GetMyClientQuoteListDataNewResult);
                    JSONArray jsonArray = new JSONArray(jsonResponse);

                    // Each array entry becomes one Element, with every field copied as a string
                    // under the matching key, in array order.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonDetail = jsonArray.getJSONObject(i);
                        Element elements = new Element();
                        elements.setPACKET_NO(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_PACKET_NO));
                        elements.setSTONE_INFO(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_STONE_INFO));
                        elements.setDISC_PER(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_DISC_PER));
                        elements.setNET_RATE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_NET_RATE));
                        elements.setQUOTE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_QUOTE));
                        elements.setSRNO(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_SRNO));
                        elements.setQDATE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_QDATE));
                        elements.setEND_QUOTE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_END_QUOTE));
                        elements.setQDAY(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_QDAY));
                        elements.setQUOTE_PRICE_CTS(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_QUOTE_PRICE_CTS));
                        elements.setORDER_STATUS(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_ORDER_STATUS));
                        elements.setCOMPANY_NAME(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_COMPANY_NAME));
                        elements.setEMAIL_ID(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_EMAIL_ID));
                        elements.setMOBILE_NO(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_MOBILE_NO));
                        elements.setKAPIL(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_KAPIL));
                        elements.setUSER_ID(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_USER_ID));
                        elements.setNIRAJ(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_NIRAJ));
                        elements.setGAURAV(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_GAURAV));
                        elements.setSALESMAN(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_SALESMAN));
                        elements.setPRICE_REV_DATE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_PRICE_REV_DATE));
                        elements.setFIRST_DATE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_FIRST_DATE));
                        elements.setNARRATION(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_NARRATION));
                        elements.setUSER_ID1(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_USER_ID1));
                        elements.setOLD_QUOTE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_OLD_QUOTE));
                        elements.setINT_STAGE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_INT_STAGE));
                        elements.setLOCATION(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_LOCATION));
                        elements.setSTAGE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_STAGE));
                        elements.setMEMO_SALESMAN(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_MEMO_SALESMAN));
                        arrMyQuoteList.add(elements);
                    }
                    // The null check never fails here, since the field is initialised at
                    // declaration and only cleared; the size test alone decides between list and
                    // empty message.
                    if (arrMyQuoteList != null && arrMyQuoteList.size() != 0) {
                        listMyQuote.setVisibility(View.VISIBLE);
                        txtEmptyMessage.setVisibility(View.GONE);
                        // A new adapter is built on every non-empty response, rather than reusing
                        // the old one, and set on the ListView below.
                        myQuoteListAdapter = new MyQuoteListAdapter(getActivity(), arrMyQuoteList, new Interface_FineStar.OnAddDeleteInterface() {
                            @Override
                            public void OnDeleteToSuccess(Enum_FineStar.AddRemoveType enumType) {
                                resetData(true);
                            }

                            @Override
                            public void OnAddToSuccess() {
                            }
                        });
                        listMyQuote.setAdapter(myQuoteListAdapter);
                    } else {
                        // Nothing was added, so any existing adapter is told its now empty list
                        // changed before the list is hidden behind the empty message.
                        if (myQuoteListAdapter != null) {
                            myQuoteListAdapter.notifyDataSetChanged();
                        }
                        listMyQuote.setVisibility(View.GONE);
                        txtEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    // Builds the subtitle from the Total string plus the count in parentheses,
                    // e.g. three parsed rows give that string followed by "(3)", and zero rows
                    // give "(0)".
                    txtActionBarSubTitle.setText(getActivity().getResources().getString(R.string.Total) + "(" + arrMyQuoteList.size() + ")");

                } catch (Exception ex) {
                    // On any exception the rows appended so far stay in arrMyQuoteList, but the
                    // list is hidden, the subtitle is blanked and the empty message is shown.
                    ex.printStackTrace();
                    if (myQuoteListAdapter != null) {
                        myQuoteListAdapter.notifyDataSetChanged();
                    }
                    // The subtitle is cleared rather than showing a count, so a failed load is not
                    // shown with a total.
                    txtActionBarSubTitle.setText("");
                    listMyQuote.setVisibility(View.GONE);
                    txtEmptyMessage.setVisibility(View.VISIBLE);
                }

                // Placed outside the try so the swipe spinner stops after success and failure
                // alike.
                loutSwipeToRefresh.setRefreshing(false);
            }
        });
    }
    /**
     * Matches GetMyClientQuoteListDataNew step for step, with the same parameters, Element fields,
     * view updates and delete handling. It differs only in the web method tag and the JSON key the
     * result array is read from, and serves users who are not salesmen.
     */
    private void callGetFullStockList(boolean loder) {
        Map<String, String> postParam = new LinkedHashMap<>();
        postParam.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
        // Posts only the saved token, like the client request; the loder flag is passed through as
        // received from resetData.
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetMyQuoteListDatanew, postParam, loder, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject jObject, String error, String message, String M_tag, boolean flag) {
                try {
                    String jsonResponse;
                    // The result array sits under this method's own result key; reading the
                    // client-list key here would fail to parse and land in the catch.
                    jsonResponse = globalClass.getJsonObjectVal(jObject, globalClass.webServiceTag.R_GetMyQuoteListDataNewResult);
                    JSONArray jsonArray = new JSONArray(jsonResponse);

                    // Rows are appended in the order the server returns them, so the list shows
                    // them in that order.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonDetail = jsonArray.getJSONObject(i);
                        Element elements = new Element();
                        elements.setPACKET_NO(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_PACKET_NO));
                        elements.setSTONE_INFO(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_STONE_INFO));
                        elements.setDISC_PER(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_DISC_PER));
                        elements.setNET_RATE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_NET_RATE));
                        elements.setQUOTE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_QUOTE));
                        elements.setSRNO(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_SRNO));
                        elements.setQDATE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_QDATE));
                        elements.setEND_QUOTE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_END_QUOTE));
                        elements.setQDAY(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_QDAY));
                        elements.setQUOTE_PRICE_CTS(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_QUOTE_PRICE_CTS));
                        elements.setORDER_STATUS(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_ORDER_STATUS));
                        elements.setCOMPANY_NAME(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_COMPANY_NAME));
                        elements.setEMAIL_ID(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_EMAIL_ID));
                        elements.setMOBILE_NO(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_MOBILE_NO));
                        elements.setKAPIL(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_KAPIL));
                        elements.setUSER_ID(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_USER_ID));
                        elements.setNIRAJ(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_NIRAJ));
                        elements.setGAURAV(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_GAURAV));
                        elements.setSALESMAN(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_SALESMAN));
                        elements.setPRICE_REV_DATE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_PRICE_REV_DATE));
                        elements.setFIRST_DATE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_FIRST_DATE));
                        elements.setNARRATION(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_NARRATION));
                        elements.setUSER_ID1(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_USER_ID1));
                        elements.setOLD_QUOTE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_OLD_QUOTE));
                        elements.setINT_STAGE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_INT_STAGE));
                        elements.setLOCATION(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_LOCATION));
                        elements.setSTAGE(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_STAGE));
                        elements.setMEMO_SALESMAN(globalClass.getJsonObjectVal(jsonDetail, globalClass.webServiceTag.R_MEMO_SALESMAN));
                        arrMyQuoteList.add(elements);
                    }
                    // As in the client callback, the list is shown only when at least one row was
                    // parsed; otherwise the empty message replaces it.
                    if (arrMyQuoteList != null && arrMyQuoteList.size() != 0) {
                        listMyQuote.setVisibility(View.VISIBLE);
                        txtEmptyMessage.setVisibility(View.GONE);
                        // The delete callback again reloads through resetData, which reads
                        // ISSALESMAN again to choose the request.
                        myQuoteListAdapter = new MyQuoteListAdapter(getActivity(), arrMyQuoteList, new Interface_FineStar.OnAddDeleteInterface() {
                            @Override
                            public void OnDeleteToSuccess(Enum_FineStar.AddRemoveType enumType) {
                                resetData(true);
                            }

                            @Override
                            public void OnAddToSuccess() {
                            }
                        });
                        listMyQuote.setAdapter(myQuoteListAdapter);
                    } else {
                        if (myQuoteListAdapter != null) {
                            myQuoteListAdapter.notifyDataSetChanged();
                        }
                        listMyQuote.setVisibility(View.GONE);
                        txtEmptyMessage.setVisibility(View.VISIBLE);
                    }
                    // Same format as the client list, e.g. one row gives the Total string followed
                    // by "(1)".
                    txtActionBarSubTitle.setText(getActivity().getResources().getString(R.string.Total) + "(" + arrMyQuoteList.size() + ")");

                } catch (Exception ex) {
                    // Same failure handling as the client callback: hide the list, show the empty
                    // message and blank the subtitle.
                    ex.printStackTrace();
                    if (myQuoteListAdapter != null) {
                        myQuoteListAdapter.notifyDataSetChanged();
                    }
                    txtActionBarSubTitle.setText("");
                    listMyQuote.setVisibility(View.GONE);
                    txtEmptyMessage.setVisibility(View.VISIBLE);
                }

                // Always runs after the try or catch, so a swipe refresh never leaves its spinner
                // on.
                loutSwipeToRefresh.setRefreshing(false);
            }
        });
    }
}
