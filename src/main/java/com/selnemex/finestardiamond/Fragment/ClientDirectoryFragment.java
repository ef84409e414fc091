/*
 * Shows a searchable, pull-to-refresh list of client directory entries fetched from a web service.
 * onCreateView inflates the layout, installs a custom action bar, binds the views and starts the
 * first fetch with list type ALL. Swipe-to-refresh repeats the fetch without the loader. Each
 * fetch empties the shared list, posts the token, list type and status through PVAsyncCall, and
 * the callback parses the JSON array into Element objects. A non-empty result builds a new
 * adapter, reapplies the current search text and shows a total count in the action bar subtitle,
 * while typing in the search box filters through whichever adapter exists.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnemex.finestardiamond.Adapter.ClientDirectoryAdapter;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientDirectoryFragment extends Fragment {

    private View rootView;

    private ClientDirectoryAdapter clientDirectoryAdapter;
    /**
     * Rows handed to the adapter; resetData clears it and the response callback refills it, so
     * after a successful fetch it holds only that response's rows.
     */
    private List<Element> arrClientDirectoryList = new ArrayList<>();
    /**
     * Sent as the list-type parameter; set to ALL in onCreateView before the first fetch and not
     * changed anywhere else in this class.
     */
    private String strListType = "";

    private Global_Class globalClass = new Global_Class();

    private TextView txtActionBarSubTitle;

    private EditText edtClientName;
    private SwipeRefreshLayout loutSwipeToRefresh;
    private RecyclerView listClientDirectory;

    /**
     * Replaces the host's action bar content with a custom title view and keeps its subtitle view,
     * so fetch results can show or hide a count there. The host must be an AppCompatActivity with
     * a support action bar for the cast and calls to work.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = LayoutInflater.from(getActivity());
        View viewActionBar = inflator.inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = (TextView) viewActionBar.findViewById(R.id.txtActionBarTitle);
        txtActionBarSubTitle = (TextView) viewActionBar.findViewById(R.id.txtActionBarSubTitle);

        txtActionBarTitle.setText(getResources().getString(R.string.Client_Directory));

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(viewActionBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_clientdirectory, container, false);
        // init runs before the first fetch, whose parameters and parsing both read
        // globalClass.webServiceTag.
        globalClass.init();
        ActionBar();
        // Views must be bound before resetData, which hides the subtitle at once and later, in the
        // callback, uses the list, search box and refresh layout.
        FindViewById();

        strListType = "ALL";
        // The first load passes true to show the PVAsyncCall loader; swipe refreshes pass false
        // because the swipe spinner already shows progress.
        resetData(true);

        loutSwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetData(false);
            }
        });

        edtClientName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is only created after the first non-empty response. Text typed
                // before then is applied when the adapter is built.
                if (clientDirectoryAdapter != null) {
                    clientDirectoryAdapter.onSearchFilter(s.toString());
                    clientDirectoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return rootView;
    }

    private void FindViewById() {
        edtClientName = (EditText) rootView.findViewById(R.id.edtClientName);
        loutSwipeToRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.loutSwipeToRefresh);
        listClientDirectory = (RecyclerView) rootView.findViewById(R.id.listClientDirectory);
        // Vertical, not reversed, so rows appear top to bottom in response order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listClientDirectory.setLayoutManager(linearLayoutManager);
    }

    /**
     * Starts a fresh load: hides the count until a non-empty result arrives, and empties the list
     * so new rows are not appended after the previous response's rows.
     */
    private void resetData(boolean showLoader) {
        txtActionBarSubTitle.setVisibility(View.GONE);
        arrClientDirectoryList.clear();
        callClientDirectory(showLoader);
    }

    private void callClientDirectory(boolean showLoader) {
        // LinkedHashMap keeps the post parameters in insertion order: token, list type, then
        // status fixed at 0.
        Map<String, String> postParam = new LinkedHashMap<String, String>();
        postParam.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
        postParam.put(globalClass.webServiceTag.P_ListType, strListType);
        postParam.put(globalClass.webServiceTag.P_Status, "0");
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_ClientDirectory, postParam, showLoader,
                PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject responseObj,String responseStatus, String errorMsg, String FullStringResult, boolean isConnection) {
                try {
                    // The result field holds the array as a string and is parsed a second time as
                    // a JSONArray; a value that cannot be parsed throws and lands in the catch
                    // block below.
                    String strClientDirectoryResult = globalClass.getJsonObjectVal(responseObj, globalClass.webServiceTag.R_ClientDirectoryResult);
                    JSONArray arrClientDirectory = new JSONArray(strClientDirectoryResult);
                    for (int counter = 0; counter < arrClientDirectory.length(); counter++) {
                        JSONObject objClientDirectory = arrClientDirectory.getJSONObject(counter);
                        // Every field, including the count fields, is read through
                        // getJsonObjectVal and stored as a string.
                        Element objDetail = new Element();
                        objDetail.setSRNO(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_SRNO));
                        objDetail.setCOMPANY_NAME(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_COMPANY_NAME));
                        objDetail.setCONTACT_NAME(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_CONTACT_NAME));
                        objDetail.setCOUNTRY(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_COUNTRY));
                        objDetail.setLAST_SALE(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_LAST_SALE));
                        objDetail.setSTATUS(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_STATUS));
                        objDetail.setACCOUNT_FROM(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_ACCOUNT_FROM));
                        objDetail.setMOBILE_NO(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_MOBILE_NO));
                        objDetail.setEMAIL_ID(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_EMAIL_ID));
                        objDetail.setACCOUNT(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_ACCOUNT));
                        objDetail.setSALESMAN_CODE(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_SALESMAN_CODE));
                        objDetail.setDISPLAY_NAME(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_DISPLAY_NAME));
                        objDetail.setOFFC_COUNT(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_OFFC_COUNT));
                        objDetail.setHOLD_COUNT(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_HOLD_COUNT));
                        objDetail.setQUOT_COUNT(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_QUOT_COUNT));
                        objDetail.setUSER_ID(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_USER_ID));
                        objDetail.setSALES_COUNT(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_SALES_COUNT));
                        objDetail.setTREND_COUNT(globalClass.getJsonObjectVal(objClientDirectory, globalClass.webServiceTag.R_TREND_COUNT));
                        arrClientDirectoryList.add(objDetail);
                    }
                    // Example: three parsed entries make the subtitle visible with the Total
                    // string followed by (3). A new adapter is built on every non-empty response
                    // and the current search text is reapplied, so a refresh keeps the user's
                    // filter.
                    if (arrClientDirectoryList != null && arrClientDirectoryList.size() != 0) {
                        txtActionBarSubTitle.setVisibility(View.VISIBLE);
                        txtActionBarSubTitle.setText(getActivity().getResources().getString(R.string.Total) + " (" + arrClientDirectoryList.size() + ")");

                        listClientDirectory.setVisibility(View.VISIBLE);
                        clientDirectoryAdapter = new ClientDirectoryAdapter(getActivity(), arrClientDirectoryList);
                        listClientDirectory.setAdapter(clientDirectoryAdapter);
                        clientDirectoryAdapter.onSearchFilter(edtClientName.getText().toString());
                        clientDirectoryAdapter.notifyDataSetChanged();
                    } else {
                        txtActionBarSubTitle.setVisibility(View.GONE);
                        if (clientDirectoryAdapter != null) {
                            clientDirectoryAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Rows added before the failing entry stay in the list, but no new adapter is
                    // built and the subtitle is hidden.
                    e.printStackTrace();
                    txtActionBarSubTitle.setVisibility(View.GONE);
                    if (clientDirectoryAdapter != null) {
                        clientDirectoryAdapter.notifyDataSetChanged();
                    }
                }
                // Reached on the success, empty and exception paths, so the swipe spinner stops
                // once the callback runs.
                loutSwipeToRefresh.setRefreshing(false);
            }
        });
    }
}
