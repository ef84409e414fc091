/*
 * Shows the sign-up form in an edit mode for the current user. It hides the password and terms
 * widgets, loads the user's profile from a web service into the fields, and posts the edited
 * values back when the button is pressed. Salesman, country, state and city cannot be typed;
 * tapping them opens selection dialogs whose lists are fetched on first tap and then cached in
 * list fields. The country and state choices set countryCode and stateCode, which later state and
 * city requests send as filters. Picking a country clears the state and city text and caches, and
 * picking a state clears the city.
 */
package com.selnemex.finestardiamond.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.finestardiamond.Custom.VAsyncCall;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.Global.Utility;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileFragment extends Fragment {

    /**
     * Shared helper for validation, toasts, JSON reads and web service tag names; onCreateView
     * calls its init before any request is made.
     */
    private Global_Class globalClass = new Global_Class();
    private Utility utility = new Utility();
    private EditText edtEmailId, edtFirstName, edtLastName, edtPassword, edtConfirmPassword,
            edtSalesPerson, edtAddress, edtCountry, edtCity, edtState, edtMobileNo, edtPhoneNo,
            edtCompanyName;
    private Button btnLogin;
    private CheckBox chkAcceptTerms;
    private TextView txtTermsAndCondition;
    /**
     * Salesman code sent on update: fillData sets it from the profile's SALESMAN_CODE, and
     * getSelectedSalesmanDetail replaces it with the comma-joined ids of a new selection.
     */
    private String strSalesman;
    /**
     * Salesman choices cached after the first fetch; the tap handler fetches only while this list
     * is empty.
     */
    private List<Element> arrSalesManList = new ArrayList<>();
    /**
     * Location caches; the state and city lists are cleared when a parent choice changes, so the
     * next tap on that field fetches again.
     */
    private List<Element> arrGetCountryName = new ArrayList<>(), arrGetStateName = new ArrayList<>(), arrGetCityName = new ArrayList<>();
    /**
     * password holds the value loaded by fillData and is resent on update because the password
     * fields are hidden; countryCode and stateCode are seq values sent as request filters, empty
     * until the profile or a selection sets them.
     */
    private String password, countryCode = "", stateCode = "";

    /**
     * Puts a custom view titled with the edit-profile string into the host's support action bar;
     * the cast means the host activity must be an AppCompatActivity.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Inflated with no parent because the view is handed straight to setCustomView below.
        View actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = (TextView) actionBarView.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.edit_profile));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(actionBarView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_signup, container, false);
        // Helper setup runs first because init, called two lines down, starts a web request
        // through it.
        globalClass.init();
        ActionBar();
        FindViewById(view);
        // init uses the widget fields, so FindViewById must have run before it; init also starts
        // the profile load.
        init();
        return view;
    }

    private void init() {
        // The shared sign-up layout is relabelled for updating, and its password, confirm and
        // terms widgets are hidden.
        btnLogin.setText(getString(R.string.UPDATE));
        chkAcceptTerms.setVisibility(View.GONE);
        edtPassword.setVisibility(View.GONE);
        edtConfirmPassword.setVisibility(View.GONE);
        txtTermsAndCondition.setVisibility(View.GONE);

        // Turning off focus and long-click on the picker fields keeps the keyboard and paste menu
        // away, so the text is set only through the selection dialogs; plain clicks still reach
        // the listeners below.
        edtSalesPerson.setLongClickable(false);
        edtSalesPerson.setFocusable(false);
        edtSalesPerson.setFocusableInTouchMode(false);

        edtCountry.setLongClickable(false);
        edtCountry.setFocusable(false);
        edtCountry.setFocusableInTouchMode(false);

        edtState.setLongClickable(false);
        edtState.setFocusable(false);
        edtState.setFocusableInTouchMode(false);

        edtCity.setLongClickable(false);
        edtCity.setFocusable(false);
        edtCity.setFocusableInTouchMode(false);

        edtSalesPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fetches the list, and that fetch's callback opens the dialog;
                // later taps reuse the cached list.
                if (arrSalesManList.size() == 0) {
                    callGetSalesmanList();
                } else {
                    salesManDialog(arrSalesManList);
                }
            }
        });

        edtCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrGetCountryName.size() == 0) {
                    GetCountryList(true);
                } else {
                    singleSelectionDialog(edtCountry, arrGetCountryName);
                }
            }
        });

        edtState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state request is filtered by countryCode, so a country must be present
                // before states can be listed.
                if (globalClass.isEmptyEdt(edtCountry)) {
                    globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_Country));
                } else if (arrGetStateName.size() == 0) {
                    // isDialog is true here so the list opens as soon as it arrives; a country
                    // selection calls GetStateList with false to fill the cache only.
                    GetStateList(true, true);
                } else {
                    singleSelectionDialog(edtState, arrGetStateName);
                }
            }
        });

        edtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A city request needs both countryCode and stateCode, so both parent fields are
                // checked first, country before state.
                if (globalClass.isEmptyEdt(edtCountry)) {
                    globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_Country));
                } else if (globalClass.isEmptyEdt(edtState)) {
                    globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_State));
                } else if (arrGetCityName.size() == 0) {
                    GetCityList(true);
                } else {
                    singleSelectionDialog(edtCity, arrGetCityName);
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update is posted only when every field passes isValidate; strSalesman holds
                // either the loaded code or the latest selection.
                if (isValidate()) {
                    updateProfile(true, strSalesman);
                }
            }
        });
        // Starts the profile load, with a progress indicator, once all listeners are wired.
        getUserFullDetail(true);
    }

    /**
     * Binds the widget fields to the content_signup ids; every other method here reads these
     * fields, so this must run before init.
     */
    private void FindViewById(View view) {
        edtEmailId = (EditText) view.findViewById(R.id.edtEmailId);
        edtFirstName = (EditText) view.findViewById(R.id.edtFirstName);
        edtLastName = (EditText) view.findViewById(R.id.edtLastName);
        edtPassword = (EditText) view.findViewById(R.id.edtPassword);
        edtConfirmPassword = (EditText) view.findViewById(R.id.edtConfirmPassword);

        edtSalesPerson = (EditText) view.findViewById(R.id.edtSalesPerson);
        edtAddress = (EditText) view.findViewById(R.id.edtAddress);
        edtCountry = (EditText) view.findViewById(R.id.edtCountry);
        edtCity = (EditText) view.findViewById(R.id.edtCity);
        edtState = (EditText) view.findViewById(R.id.edtState);

        edtMobileNo = (EditText) view.findViewById(R.id.edtMobileNo);
        edtPhoneNo = (EditText) view.findViewById(R.id.edtPhoneNo);
        edtCompanyName = (EditText) view.findViewById(R.id.edtCompanyName);
        btnLogin = (Button) view.findViewById(R.id.btnLogin);
        chkAcceptTerms = (CheckBox) view.findViewById(R.id.chkAcceptTerms);
        txtTermsAndCondition = (TextView) view.findViewById(R.id.txtTermsAndCondition);
    }

    private void getUserFullDetail(boolean isProgressRequired) {
        // If the connectivity check fails, no request is made and the form stays blank.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            // The saved token is the only parameter; the callback reads the result field as a
            // string, and fillData then parses it as a JSON array.
            PVAsyncCall pvAsyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_UserFullDetail, map, isProgressRequired, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject response, String methodName, String paramName, String dataName, boolean isProgress) {
                    try {
                        if (response != null) {
                            String response1 = globalClass.getJsonObjectVal(response, globalClass.webServiceTag.R_UserFullDetailResult);
                            Log.d("UserFullDetailResult", "Profile received");
                            fillData(response1);
                        } else {
                            // A null response shows the Msg_Error_Password message and leaves the
                            // form unchanged.
                            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Error_Password));
                        }
                    } catch (Exception ex) {
                        // Failures while reading or filling the response are only printed.
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    private void fillData(String strResponse) {
        Element dataList = new Element();
        // If the result has no first object or cannot be parsed, a message is shown and the form
        // and stored values are left as they are.
        try {
            JSONArray jsonArray = new JSONArray(strResponse);
            // Only the first array entry is read; an empty array makes getJSONObject throw, which
            // the catch below handles.
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            dataList.setEMAIL_ID(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_EMAIL_ID));
            dataList.setFIRST_NAME(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_FIRST_NAME));
            dataList.setLAST_NAME(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_LAST_NAME));

            dataList.setSALESMAN_NAME(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_SALESMAN_NAME));
            dataList.setSALESMAN_CODE(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_SALESMAN_CODE));

            dataList.setCOMPANY_NAME(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_COMPANY_NAME));

            dataList.setSTATE(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_STATE));
            dataList.setSTATE_SEQ(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_STATE_SEQ));

            dataList.setCity(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_CITY));

            dataList.setCOUNTRY(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_COUNTRY));
            dataList.setCOUNTRY_SEQ(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_COUNTRY_SEQ));

            dataList.setMOBILE_NO(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_MOBILE_NO));
            // The phone field takes the R_PHONE_NO_1 value from the response.
            dataList.setPHONE_NO(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_PHONE_NO_1));

            dataList.setADDRESS_1(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_ADDRESS_1));
            dataList.setADDRESS_2(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_ADDRESS_2));
            dataList.setADDRESS_3(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_ADDRESS_3));

            dataList.setPASSWORD(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_PASSWORD));


        } catch (JSONException e) {
            e.printStackTrace();
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Server_Time_Out));
            return;
        }
        // These fields are set only after parsing succeeds, so a failed parse keeps the earlier
        // password, salesman and location codes.
        password = dataList.getPASSWORD();
        strSalesman = dataList.getSALESMAN_CODE();

        // Keeping the loaded seq values lets state and city lists be requested for the saved
        // location without picking a country again.
        countryCode = dataList.getCOUNTRY_SEQ();
        stateCode = dataList.getSTATE_SEQ();

        edtEmailId.setText(dataList.getEMAIL_ID());
        edtFirstName.setText(dataList.getFIRST_NAME());
        edtLastName.setText(dataList.getLAST_NAME());
        edtSalesPerson.setText(dataList.getSALESMAN_NAME());

        edtCompanyName.setText(dataList.getCOMPANY_NAME());
        edtState.setText(dataList.getSTATE());
        edtCity.setText(dataList.getCity());
        edtCountry.setText(dataList.getCOUNTRY());
        edtMobileNo.setText(dataList.getMOBILE_NO());
        edtPhoneNo.setText(dataList.getPHONE_NO());
        // The three address parts are joined with single spaces, e.g. "Apt 4", "Lake Rd" and
        // "North" give "Apt 4 Lake Rd North"; updateProfile later sends the whole joined text as
        // address 1.
        edtAddress.setText(dataList.getADDRESS_1() + " " + dataList.getADDRESS_2() + " " + dataList.getADDRESS_3());
    }

    /**
     * Builds the update request from the trimmed field text plus the stored password and the given
     * salesman code; LinkedHashMap keeps the parameters in insertion order.
     */
    private void updateProfile(boolean isProgressRequired, String strSlCode) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            // The update is posted to the registration method, with the insert parameter set to
            // "1".
            map.put(globalClass.webServiceTag.P_insert, "1");
            map.put(globalClass.webServiceTag.P_EMAIL_ID, edtEmailId.getText().toString().trim());
            map.put(globalClass.webServiceTag.P_FIRST_NAME, edtFirstName.getText().toString().trim());
            map.put(globalClass.webServiceTag.P_LAST_NAME, edtLastName.getText().toString().trim());
            // The password sent is the one read in fillData, since this screen has no visible
            // password input.
            map.put(globalClass.webServiceTag.P_PASSWORD, password);

            // strSlCode may hold several ids joined by commas, as built by
            // getSelectedSalesmanDetail.
            map.put(globalClass.webServiceTag.P_SALESMAN_CODE, strSlCode);
            map.put(globalClass.webServiceTag.P_ADDRESS_1, edtAddress.getText().toString().trim());
            // Country, state and city are sent as their display names, not as the seq codes used
            // for the list requests.
            map.put(globalClass.webServiceTag.P_COUNTRY, edtCountry.getText().toString().trim());
            map.put(globalClass.webServiceTag.P_STATE, edtState.getText().toString().trim());
            map.put(globalClass.webServiceTag.P_CITY, edtCity.getText().toString().trim());
            map.put(globalClass.webServiceTag.P_MOBILENO, edtMobileNo.getText().toString().trim());
            map.put(globalClass.webServiceTag.P_PHONE_NO, edtPhoneNo.getText().toString().trim());
            map.put(globalClass.webServiceTag.P_COMPANY_NAME, edtCompanyName.getText().toString().trim());
            PVAsyncCall pvAsyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_UserRegistrationNew, map, isProgressRequired, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject response, String methodName, String paramName, String dataName, boolean isProgress) {
                    if (response != null) {
                        try {
                            String response1 = globalClass.getJsonObjectVal(response, globalClass.webServiceTag.R_UserRegistrationNewResult);
                            // Any non-empty result text, "SUCCESS" or a server message, is shown
                            // as it is; an empty result shows the time-out message, and a null
                            // response shows nothing.
                            if (!globalClass.isEmpty(response1) && response1.equalsIgnoreCase("SUCCESS")) {
                                globalClass.toastView(getActivity(), response1);
                            } else if (!globalClass.isEmpty(response1)) {
                                globalClass.toastView(getActivity(), response1);
                            } else {
                                globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Server_Time_Out));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests the salesman list by GET with no parameters, fills the cache and then opens the
     * salesman dialog.
     */
    private void callGetSalesmanList() {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            PVAsyncCall pvAsyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetSalesPersonNameList, map, true, PVAsyncCall.EnumAsyncCall.ASYNC_GET, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jsonObject, String strResponse, String paramName, String dataName, boolean paramBoolean) {
                    try {
                        if (jsonObject != null) {
                            // The result field holds a JSON array in string form, which is parsed
                            // here.
                            String response1 = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_GetSalesPersonNameListResult);
                            JSONArray jsonArray = new JSONArray(response1);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                Element salesmanList = new Element();
                                salesmanList.setUSER_ID(globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_USER_ID));
                                salesmanList.setUSER_NAME(globalClass.getJsonObjectVal(jsonObject1, globalClass.webServiceTag.R_USER_NAME));
                                salesmanList.setTitle(salesmanList.getUSER_NAME());

                                // Entries are appended to the cache; the dialog is opened with the
                                // whole list only after the loop ends.
                                arrSalesManList.add(salesmanList);
                            }
                            salesManDialog(arrSalesManList);
                        } else {
                            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Any parse failure shows the no-salesman message, and entries already
                        // added remain in the cache.
                        globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Salesman));
                    }
                }
            });
        }
    }

    private void GetCountryList(boolean isProgressRequired) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Fetches countries with no parameters; the callback fills the country cache and opens the
        // country dialog.
        VAsyncCall vAsyncCall = new VAsyncCall(getActivity(), globalClass.webServiceTag.M_countryList, map, isProgressRequired, VAsyncCall.EnumAsyncCall.ASYNC_POST, new VAsyncCall.OnVPostExecuteInterface() {
            @Override
            public void onVPostExecute(JSONObject vjsonObject, String strResponse, String methodName, String dataName, boolean isProgress) {
                if (vjsonObject != null) {
                    try {
                        String response = globalClass.getJsonObjectVal(vjsonObject, globalClass.webServiceTag.R_countryListResult);
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Element dataList = new Element();
                                // getString throws when a key is missing, ending the loop; entries
                                // added before that point stay in the cache.
                                dataList.setSeq_no(jsonObject.getString(globalClass.webServiceTag.R_seq_no));
                                dataList.setName(jsonObject.getString(globalClass.webServiceTag.R_name));
                                dataList.setTitle(dataList.getName());

                                arrGetCountryName.add(dataList);
                            }
                        }
                        // The dialog opens only when at least one country was collected; otherwise
                        // nothing is shown.
                        if (arrGetCountryName.size() != 0) {
                            singleSelectionDialog(edtCountry, arrGetCountryName);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Opens the shared single-choice dialog for editText and, on Done, runs the follow-up for that
     * field; an empty list opens nothing.
     */
    private void singleSelectionDialog(EditText editText, List<Element> arrList) {
        if (arrList.size() != 0) {
            PVSingleMultiSelectionDialog pvSingleMultiSelectionDialog = new PVSingleMultiSelectionDialog(getActivity(), arrList, "", editText, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                @Override
                public void onDone(List<Element> mArrList) {
                    if (mArrList.size() != 0) {
                        // The view id picks the follow-up step; a city selection has no case, so
                        // nothing further happens for it.
                        switch (editText.getId()) {
                            case R.id.edtCountry:
                                // A new country invalidates the state and city lists and text, so
                                // both caches are cleared before the new states are fetched.
                                arrGetStateName.clear();

                                arrGetCityName.clear();
                                edtState.setText("");
                                edtCity.setText("");

                                // Only the first chosen entry is used; its seq becomes the filter
                                // for the state request.
                                countryCode = mArrList.get(0).getSeq_no();
                                // isDialog false fetches the states into the cache without opening
                                // a dialog, so the next state tap can show them straight away.
                                GetStateList(true, false);
                                break;
                            case R.id.edtState:
                                arrGetCityName.clear();
                                edtCity.setText("");
                                // The state entry carries its own country seq, so both codes come
                                // from the chosen state before the city list is requested;
                                // GetCityList then opens the city dialog.
                                countryCode = mArrList.get(0).getCountry_seq();
                                stateCode = mArrList.get(0).getSeq_no();
                                GetCityList(true);
                                break;
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Posts countryCode to fetch states and appends them to the state cache; isDialog controls
     * whether the dialog opens afterwards.
     */
    private void GetStateList(boolean isProgressRequired, boolean isDialog) {
        Map<String, String> map = new LinkedHashMap<>();
        // countryCode comes from fillData or the last country selection, and is an empty string if
        // neither has set it.
        map.put(globalClass.webServiceTag.P_country, countryCode);
        PVAsyncCall pvAsyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_StateList, map, isProgressRequired, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject response, String methodName, String paramName, String dataName, boolean isProgress) {
                if (response != null) {
                    try {
                        String response1 = globalClass.getJsonObjectVal(response, globalClass.webServiceTag.R_StateListResult);
                        // An empty result shows the not-available message; a non-empty one is
                        // parsed as an array, and each entry's country seq, seq and name are kept.
                        if (!response1.isEmpty()) {
                            JSONArray jsonArray = new JSONArray(response1);
                            if (jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Element dataList = new Element();

                                    dataList.setCountry_seq(jsonObject.getString(globalClass.webServiceTag.R_country_seq));
                                    dataList.setSeq_no(jsonObject.getString(globalClass.webServiceTag.R_seq_no));
                                    dataList.setName(jsonObject.getString(globalClass.webServiceTag.R_name));
                                    dataList.setTitle(dataList.getName());

                                    arrGetStateName.add(dataList);
                                }
                            }
                        } else {
                            globalClass.toastView(getActivity(), getResources().getString(R.string.State_Not_Available));
                        }

                        // The dialog opens only when asked for and at least one state is cached.
                        if (isDialog) {
                            if (arrGetStateName.size() != 0) {
                                singleSelectionDialog(edtState, arrGetStateName);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Posts countryCode and stateCode to fetch cities, appends them to the city cache and opens
     * the city dialog.
     */
    private void GetCityList(boolean isProgressRequired) {
        Map<String, String> map = new LinkedHashMap<>();

        map.put(globalClass.webServiceTag.P_country, countryCode);
        map.put(globalClass.webServiceTag.P_state, stateCode);
        PVAsyncCall pvAsyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_CityList, map, isProgressRequired, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject response, String methodName, String paramName, String dataName, boolean isProgress) {
                if (response != null) {
                    try {
                        String response1 = globalClass.getJsonObjectVal(response, globalClass.webServiceTag.R_CityListResult);
                        if (!response1.isEmpty()) {
                            JSONArray jsonArray = new JSONArray(response1);
                            if (jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Element dataList = new Element();
                                    // Only the name is read for cities, with no seq, because no
                                    // later request is filtered by the chosen city.
                                    dataList.setName(jsonObject.getString(globalClass.webServiceTag.R_name));
                                    dataList.setTitle(dataList.getName());

                                    arrGetCityName.add(dataList);
                                }
                            }
                            // Called even when the array is empty; singleSelectionDialog then
                            // shows nothing, since it checks the list size.
                            singleSelectionDialog(edtCity, arrGetCityName);
                        } else {
                            globalClass.toastView(getActivity(), getResources().getString(R.string.City_Not_Available));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Opens the salesman dialog bound to edtSalesPerson, or shows the no-salesman message when the
     * list is empty.
     */
    private void salesManDialog(List<Element> listSalesman) {
        if (listSalesman.size() != 0) {
            PVSingleMultiSelectionDialog pvSingleMultiSelectionDialog = new PVSingleMultiSelectionDialog(getActivity(), listSalesman, "", edtSalesPerson, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                @Override
                public void onDone(List<Element> mArrList) {
                    // The selection replaces strSalesman through getSelectedSalesmanDetail.
                    getSelectedSalesmanDetail(mArrList);
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Salesman));
        }
    }

    // Joins the selected salesmen's user ids into a comma-separated code
    private void getSelectedSalesmanDetail(List<Element> mArrSalesList) {
        StringBuilder sbSalesmanCode = new StringBuilder();
        if (mArrSalesList.size() != 0) {
            for (int i = 0; i < mArrSalesList.size(); i++) {
                sbSalesmanCode.append("," + mArrSalesList.get(i).getUSER_ID());
            }
        }
        // The leading comma is removed by substring(1); e.g. ids 5 and 9 build ",5,9", which
        // becomes "5,9". An empty selection builds "" and leaves strSalesman empty.
        strSalesman = !globalClass.isEmpty(sbSalesmanCode.toString()) ? sbSalesmanCode.toString().substring(1) : "";
    }

    /**
     * Checks the fields in form order and stops at the first failure, showing that field's
     * message; e.g. a valid email with an empty first name shows only the first-name message. The
     * hidden password fields are not checked.
     */
    private boolean isValidate() {
        if (globalClass.isEmptyEdt(edtEmailId)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_Email));
            return false;
        } else if (!globalClass.isValidEmail(globalClass.getEdtVal(edtEmailId))) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Email_Valid));
            return false;
        } else if (globalClass.isEmptyEdt(edtFirstName)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_FirstName));
            return false;
        } else if (globalClass.isEmptyEdt(edtLastName)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_LastName));
            return false;
        } else if (globalClass.isEmptyEdt(edtSalesPerson)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_SalesPerson));
            return false;
        } else if (globalClass.isEmptyEdt(edtAddress)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_Address));
            return false;
        } else if (globalClass.isEmptyEdt(edtCountry)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_Country));
            return false;
        } else if (globalClass.isEmptyEdt(edtState)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_State));
            return false;
        } else if (globalClass.isEmptyEdt(edtCity)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_City));
            return false;
        } else if (globalClass.isEmptyEdt(edtMobileNo)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_MobileNo));
            return false;
        } else if (globalClass.isEmptyEdt(edtPhoneNo)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_PhoneNo));
            return false;
        } else if (globalClass.isEmptyEdt(edtCompanyName)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_CompanyName));
            return false;
        }
        return true;
    }
}
