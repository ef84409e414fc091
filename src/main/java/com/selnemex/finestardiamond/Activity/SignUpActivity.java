/*
 * Registration screen that collects account, address and company details, lets the user pick a
 * salesman, country, state and city from lists loaded from the server, checks the form and posts
 * it to a registration service. The four lists are cached in fields and fetched only while empty;
 * the salesman, country and state fetches open a picker from their callbacks once items arrive.
 * Country, state and city cascade: picking a country clears the state and city lists and texts,
 * stores its sequence number in countryCode and preloads states, and picking a state stores both
 * codes and preloads cities. Picked salesmen become comma-joined user IDs in strSalesman, which
 * the submit call sends. A SUCCESS reply opens the login screen and empties the fields.
 */
package com.selnemex.finestardiamond.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.finestardiamond.Custom.VAsyncCall;
import com.selnemex.finestardiamond.Dialog.TermsConditionDialog;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity {

    /**
     * Helper shared by every method here for reading fields, showing toasts and supplying service
     * names and JSON keys; onCreate initialises it and onDestroy clears it and sets it to null.
     */
    private Global_Class globalClass = new Global_Class();
    private EditText edtEmailId, edtFirstName, edtLastName, edtPassword, edtConfirmPassword,
                     edtSalesPerson, edtAddress, edtCity, edtMobileNo, edtCountry, edtState,
                     edtPhoneNo, edtCompanyName, edtGSTNo;
    private Button btnLogin;
    /**
     * Cached picker items. Each fetch appends to its list, so the country and state handlers clear
     * the lists that depend on them before starting a new fetch.
     */
    private List<Element> arrGetCountryName = new ArrayList<>();
    private List<Element> arrGetStateName   = new ArrayList<>();
    private List<Element> arrGetCityName    = new ArrayList<>();
    private List<Element> arrSalesManList   = new ArrayList<>();
    /**
     * Sequence numbers sent as the country and state parameters of the state and city requests;
     * empty until a country or state is picked.
     */
    private String countryCode = "";
    private String stateCode = "";
    /**
     * Comma-separated salesman user IDs sent with the form. It stays null until the salesman
     * picker reports a choice.
     */
    private String strSalesman;
    private CheckBox chkAcceptTerms;
    private TextView txtTermsAndCondition;

    /**
     * Shows the custom title view instead of the default title and turns on the up arrow, which
     * onOptionsItemSelected handles as android.R.id.home.
     */
    private void ActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtTitle.setText(getResources().getString(R.string.Sign_Up));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // Initialise the helper before any of the calls below use it. FindViewById must run before
        // the listeners are attached, because each listener reads the view fields.
        globalClass.init();
        ActionBar();
        FindViewById();

        // The agreement text and the terms text are joined into one string, and only the terms
        // part is made clickable.
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.I_Have_Agree));
        ssb.append(getString(R.string.Terms_And_Condition));
        ssb.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                      new TermsConditionDialog(SignUpActivity.this);
                    }

                },ssb.length() -  getString(R.string.Terms_And_Condition).length(), ssb.length(),0);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // terms link would do nothing.
        txtTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermsAndCondition.setText(ssb, TextView.BufferType.SPANNABLE);

        edtSalesPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cache means the list has not been loaded, or the last load returned no
                // items. In either case the list is fetched again, and the fetch callback opens
                // the picker.
                if (arrSalesManList.size() == 0) {
                    callGetSalesmanList();
                } else {
                    salesManDialog(arrSalesManList);
                }
            }
        });

        edtCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrGetCountryName.size() == 0) {
                    GetCountryList(true);
                } else {
                    singleSelectionDialog(edtCountry, arrGetCountryName);
                }
            }
        });

        edtState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // States depend on the chosen country, so the state picker is blocked until the
                // country field has text.
                if (globalClass.isEmptyEdt(edtCountry)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_Country));
                } else {
                    if (arrGetStateName.size() == 0) {
                        // isFound true makes the fetch callback open the picker once states
                        // arrive.
                        GetStateList(true, true);
                    } else {
                        singleSelectionDialog(edtState, arrGetStateName);
                    }
                }
            }
        });

        edtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cities need both a country and a state. Country is checked first, so only one
                // message is shown.
                if (globalClass.isEmptyEdt(edtCountry)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_Country));
                } else if (globalClass.isEmptyEdt(edtState)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_State));
                } else {
                    if (arrGetCityName.size() == 0) {
                        // This fetch fills the cache but does not open the picker, so a second tap
                        // is needed to choose a city.
                        GetCityList(true);
                    } else {
                        singleSelectionDialog(edtCity, arrGetCityName);
                    }
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure, showing one toast. The
                // confirm password must equal the password exactly. City and GST number are sent
                // without a check.
                if (globalClass.isEmptyEdt(edtEmailId)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_Email));
                } else if (!(globalClass.isValidEmail(globalClass.getEdtVal(edtEmailId)))) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Email_Valid));
                } else if (globalClass.isEmptyEdt(edtFirstName)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_FirstName));
                } else if (globalClass.isEmptyEdt(edtLastName)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_LastName));
                } else if (globalClass.isEmptyEdt(edtPassword)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_Password));
                } else if (globalClass.isEmptyEdt(edtConfirmPassword)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_Confirm_Password));
                } else if (!globalClass.getEdtVal(edtConfirmPassword).equals(globalClass.getEdtVal(edtPassword))) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_New_Confirm_Password));
                } else if (globalClass.isEmptyEdt(edtSalesPerson)) {
                    globalClass.toastView(SignUpActivity.this,getResources().getString(R.string.Msg_Edt_SalesPerson));
                } else if (globalClass.isEmptyEdt(edtAddress)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_Address));
                } else if (globalClass.isEmptyEdt(edtCountry)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_Country));
                } else if (globalClass.isEmptyEdt(edtState)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_State));
                } else if (globalClass.isEmptyEdt(edtMobileNo)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_MobileNo));
                } else if (globalClass.isEmptyEdt(edtPhoneNo)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_PhoneNo));
                } else if (globalClass.isEmptyEdt(edtCompanyName)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_CompanyName));
                } else if (!chkAcceptTerms.isChecked()) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Edt_CheckTermsCondition));
                } else {
                    // strSalesman is the ID list stored by the salesman picker, not the text shown
                    // in edtSalesPerson.
                    callSignUpService(true, strSalesman);
                }
            }
        });
    }

    /**
     * Builds the registration request and posts it. The progressDialogVisible flag is passed to
     * PVAsyncCall, and the reply decides between returning to login and showing the server's
     * message.
     */
    private void callSignUpService(boolean progressDialogVisible, String strSalesman) {

        // LinkedHashMap keeps the parameters in the order they are added below.
        Map<String, String> parmas = new LinkedHashMap<>();
        // Token, insert flag and PAN number are fixed values. The GST field's text is sent even
        // when that field is hidden.
        parmas.put(globalClass.webServiceTag.P_Token,"0");
        parmas.put(globalClass.webServiceTag.P_insert,"0");
        parmas.put(globalClass.webServiceTag.P_EMAIL_ID,globalClass.getEdtVal(edtEmailId));
        parmas.put(globalClass.webServiceTag.P_FIRST_NAME,globalClass.getEdtVal(edtFirstName));
        parmas.put(globalClass.webServiceTag.P_LAST_NAME,globalClass.getEdtVal(edtLastName));
        parmas.put(globalClass.webServiceTag.P_PASSWORD,globalClass.getEdtVal(edtPassword));
        parmas.put(globalClass.webServiceTag.P_SALESMAN_CODE,strSalesman);
        parmas.put(globalClass.webServiceTag.P_ADDRESS_1,globalClass.getEdtVal(edtAddress));
        parmas.put(globalClass.webServiceTag.P_COUNTRY,globalClass.getEdtVal(edtCountry));
        parmas.put(globalClass.webServiceTag.P_STATE,globalClass.getEdtVal(edtState));
        parmas.put(globalClass.webServiceTag.P_CITY,globalClass.getEdtVal(edtCity));
        parmas.put(globalClass.webServiceTag.P_MOBILENO,globalClass.getEdtVal(edtMobileNo));
        parmas.put(globalClass.webServiceTag.P_PHONE_NO,globalClass.getEdtVal(edtPhoneNo));
        parmas.put(globalClass.webServiceTag.P_COMPANY_NAME,globalClass.getEdtVal(edtCompanyName));
        parmas.put(globalClass.webServiceTag.P_PAN_NO,"");
        parmas.put(globalClass.webServiceTag.P_GST_NO,globalClass.getEdtVal(edtGSTNo));
        parmas.put(globalClass.webServiceTag.P_REGI_FOR,"Android");

        new PVAsyncCall(this, globalClass.webServiceTag.M_UserRegistrationNew, parmas, progressDialogVisible, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject jsonObjectResult, String strServiceTag, String strAPIHeader, String strAPITag, boolean isException) {
                // A null result ends the callback with no message. An exception while reading the
                // reply is only printed.
                if (jsonObjectResult != null) {
                    try {
                        String jsonResult = globalClass.getJsonObjectVal(jsonObjectResult, globalClass.webServiceTag.R_UserRegistrationNewResult);
                        if (!globalClass.isEmpty(jsonResult)) {
                            // The reply is compared with SUCCESS ignoring case, and the same text
                            // is shown as the toast. Any other non-empty reply is shown as it is.
                            // An empty reply shows the time-out message.
                            if (jsonResult.equalsIgnoreCase("SUCCESS")) {
                                globalClass.toastView(SignUpActivity.this, jsonResult);
                                startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                                // The login screen is started before the fields are cleared, and
                                // this activity is not finished. Reset_Data clears only the field
                                // texts.
                                Reset_Data();
                            } else {
                                globalClass.toastView(SignUpActivity.this, jsonResult);
                            }
                        } else {
                            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Server_Time_Out));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches the salesman list with a GET request and no parameters. It runs only when the
     * connection check passes, and shows no message otherwise.
     */
    private void callGetSalesmanList() {
        if (globalClass.utility.checkInternetConnection(SignUpActivity.this)) {
            Map<String, String> parmas = new LinkedHashMap<>();
            new PVAsyncCall(this, globalClass.webServiceTag.M_GetSalesPersonNameList, parmas, true, PVAsyncCall.EnumAsyncCall.ASYNC_GET, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jsonObjectResult, String strServiceTag, String strAPIHeader, String strAPITag, boolean isException) {
                    try {
                        if (jsonObjectResult != null) {
                            // The result key holds the array as a JSON string, so it is parsed a
                            // second time with JSONArray.
                            String jsonMainNode = globalClass.getJsonObjectVal(jsonObjectResult, globalClass.webServiceTag.R_GetSalesPersonNameListResult);
                            JSONArray jsonArrayGet = new JSONArray(jsonMainNode);
                            for (int i = 0; i < jsonArrayGet.length(); i++) {
                                JSONObject jsonObject = jsonArrayGet.getJSONObject(i);
                                Element element = new Element();
                                element.setUSER_ID(globalClass.getJsonObjectVal(jsonObject,globalClass.webServiceTag.R_USER_ID));
                                element.setUSER_NAME(globalClass.getJsonObjectVal(jsonObject,globalClass.webServiceTag.R_USER_NAME));
                                // The title is set to the user name so the picker has text to
                                // show, while the user ID is kept for the request.
                                element.setTitle(element.getUSER_NAME());
                                arrSalesManList.add(element);
                            }
                            // If the array was empty, salesManDialog shows the no-salesman toast
                            // and the cache stays empty, so the next tap fetches again.
                            salesManDialog(arrSalesManList);
                        } else {
                            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure to parse the array, or a missing field, shows the
                        // no-salesman toast. Items added before the failure stay in the cache.
                        globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Na_Salesman));
                    }
                }
            });
        }
    }

    /**
     * Loads countries through VAsyncCall, not PVAsyncCall, with no parameters. When at least one
     * country is cached, it opens the country picker.
     */
    private void GetCountryList(boolean progressDialogVisible) {
        Map<String, String> parmas = new LinkedHashMap<>();
        new VAsyncCall(this, globalClass.webServiceTag.M_countryList, parmas, progressDialogVisible, VAsyncCall.EnumAsyncCall.ASYNC_POST, new VAsyncCall.OnVPostExecuteInterface() {
            @Override
            public void onVPostExecute(JSONObject jsonObjectResult, String strServiceTag, String strAPIHeader, String strAPITag, boolean isException) {
                if (jsonObjectResult != null) {
                    try {
                        String jsonMainArr = globalClass.getJsonObjectVal(jsonObjectResult, globalClass.webServiceTag.R_countryListResult);
                        JSONArray jsonArrCountry = new JSONArray(jsonMainArr);
                        if (jsonArrCountry.length() != 0) {
                            for (int i = 0; i < jsonArrCountry.length(); i++) {
                                JSONObject json_data = jsonArrCountry.getJSONObject(i);
                                Element getterSetter = new Element();
                                // getString throws if a key is missing, which ends the loop in the
                                // catch block and leaves the items read so far in the cache.
                                getterSetter.setSeq_no(json_data.getString(globalClass.webServiceTag.R_seq_no));
                                getterSetter.setName(json_data.getString(globalClass.webServiceTag.R_name));
                                getterSetter.setTitle(getterSetter.getName());
                                arrGetCountryName.add(getterSetter);
                            }
                        }
                        // The size check is on the whole cache rather than this reply, so the
                        // picker opens whenever any country is cached.
                        if (arrGetCountryName.size() != 0) {
                            singleSelectionDialog(edtCountry, arrGetCountryName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads states for countryCode. isFound decides whether the picker opens afterwards: true on a
     * tap, false when states are preloaded after a country is picked.
     */
    private void GetStateList(boolean progressDialogVisible, boolean isFound) {
        Map<String, String> parmas = new LinkedHashMap<>();
        parmas.put(globalClass.webServiceTag.P_country, countryCode);
        new PVAsyncCall(this, globalClass.webServiceTag.M_StateList, parmas, progressDialogVisible, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject jsonObjectResult, String strServiceTag, String strAPIHeader, String strAPITag, boolean isException) {
                if (jsonObjectResult != null) {
                    try {
                        String jsonMainArr = globalClass.getJsonObjectVal(jsonObjectResult, globalClass.webServiceTag.R_StateListResult);
                        // An empty result string means no states for this country, so a toast is
                        // shown and the cache stays empty.
                        if (!jsonMainArr.isEmpty()) {
                            JSONArray jsonArrState = new JSONArray(jsonMainArr);
                            if (jsonArrState.length() != 0) {
                                for (int i = 0; i < jsonArrState.length(); i++) {
                                    JSONObject json_data = jsonArrState.getJSONObject(i);
                                    Element getterSetter = new Element();
                                    // Each state keeps its country sequence number, which the
                                    // state handler later copies back into countryCode.
                                    getterSetter.setCountry_seq(json_data.getString(globalClass.webServiceTag.R_country_seq));
                                    getterSetter.setSeq_no(json_data.getString(globalClass.webServiceTag.R_seq_no));
                                    getterSetter.setName(json_data.getString(globalClass.webServiceTag.R_name));
                                    getterSetter.setTitle(getterSetter.getName());
                                    arrGetStateName.add(getterSetter);
                                }
                            }
                        }else{
                            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.State_Not_Available));
                        }
                        // Only a tap-started load opens the picker, so a preload never pops up a
                        // dialog the user did not ask for.
                        if (isFound) {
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
     * Loads cities for countryCode and stateCode into the cache. City elements carry only a name,
     * since no later request needs a city code.
     */
    private void GetCityList(boolean progressDialogVisible) {
        Map<String, String> parmas = new LinkedHashMap<>();
        parmas.put(globalClass.webServiceTag.P_country, countryCode);
        parmas.put(globalClass.webServiceTag.P_state, stateCode);
        new PVAsyncCall(this, globalClass.webServiceTag.M_CityList, parmas, progressDialogVisible, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject jsonObjectResult, String strServiceTag, String strAPIHeader, String strAPITag, boolean isException) {
                if (jsonObjectResult != null) {
                    try {
                        String jsonMainArr = globalClass.getJsonObjectVal(jsonObjectResult, globalClass.webServiceTag.R_CityListResult);
                        if (!jsonMainArr.isEmpty()) {
                            JSONArray jsonArrState = new JSONArray(jsonMainArr);
                            if (jsonArrState.length() != 0) {
                                for (int i = 0; i < jsonArrState.length(); i++) {
                                    JSONObject json_data = jsonArrState.getJSONObject(i);
                                    Element getterSetter = new Element();
                                    getterSetter.setName(json_data.getString(globalClass.webServiceTag.R_name));
                                    getterSetter.setTitle(getterSetter.getName());
                                    arrGetCityName.add(getterSetter);
                                }
                            }
                        }else{
                            // An empty result string shows the no-cities toast, and the city cache
                            // stays empty.
                            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.City_Not_Available));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Opens the picker for a given field with the given items. An empty list opens nothing. The
     * field's id decides how a pick is handled, and only the first selected item is used.
     */
    private void singleSelectionDialog(EditText mEditText, List<Element> mArrSingleSelection) {
        if (mArrSingleSelection.size() != 0) {
            new PVSingleMultiSelectionDialog(this, mArrSingleSelection, "", mEditText, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                @Override
                public void onDone(List<Element> mSelectedList) {
                    if (mSelectedList.size() != 0) {
                        // Only country and state need follow-up work. A city pick matches no case
                        // and changes no state here.
                        switch (mEditText.getId()) {
                            case R.id.edtCountry:
                                // Lists and texts that depend on the country are cleared before
                                // the new state fetch, so the fetch does not append to stale
                                // entries and old picks do not stay visible.
                                arrGetStateName.clear();
                                arrGetCityName.clear();
                                edtState.setText("");
                                edtCity.setText("");
                                countryCode = mSelectedList.get(0).getSeq_no();
                                GetStateList(true, false);
                                // The GST field is shown only when the country text, upper-cased,
                                // equals INDIA. Otherwise it is removed from the layout, but its
                                // text is kept.
                                edtGSTNo.setVisibility(globalClass.getEdtVal(mEditText).toUpperCase().equals("INDIA") ? View.VISIBLE : View.GONE);
                                break;
                            case R.id.edtState:
                                arrGetCityName.clear();
                                edtCity.setText("");
                                // countryCode is taken from the state item's country sequence
                                // number, and stateCode from its own sequence number. Both are
                                // then sent by GetCityList.
                                countryCode = mSelectedList.get(0).getCountry_seq();
                                stateCode = mSelectedList.get(0).getSeq_no();
                                GetCityList(true);
                                break;
                        }
                    }
                }
                @Override
                public void onCancel() {}
            });
        }
    }

    /**
     * Shows the salesman picker over edtSalesPerson. With no items, it shows the no-salesman toast
     * instead.
     */
    private void salesManDialog(List<Element> arrGetSalesmanName) {
        if (arrGetSalesmanName.size() != 0) {
            new PVSingleMultiSelectionDialog(this, arrGetSalesmanName, "", edtSalesPerson, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                @Override
                public void onDone(List<Element> selectedList) {
                    // The IDs of the chosen items are stored in strSalesman for the submit call.
                    getSelectedSalesmanDetail(selectedList);
                }

                @Override
                public void onCancel() {}
            });
        } else {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Na_Salesman));
        }

    }





    /**
     * Joins the selected user IDs into one comma-separated string. For example, IDs 7 and 12 build
     * ",7,12", and substring(1) turns that into "7,12".
     */
    private void getSelectedSalesmanDetail(List<Element> getterSetterArr) {

        StringBuilder strSalesmanList = new StringBuilder();
        if (getterSetterArr.size() != 0) {
            for (int i = 0; i < getterSetterArr.size(); i++) {
                strSalesmanList.append("," + getterSetterArr.get(i).getUSER_ID());
            }
        }
        // An empty selection leaves the builder empty, so strSalesman becomes an empty string and
        // substring is never called on it.
        strSalesman = !globalClass.isEmpty(strSalesmanList.toString()) ? strSalesmanList.toString().substring(1) : "";
    }

    /**
     * Binds each view field to the layout inflated in onCreate. It must run after setContentView,
     * or findViewById returns null.
     */
    private void FindViewById() {
        edtEmailId          = findViewById(R.id.edtEmailId);
        edtFirstName        = findViewById(R.id.edtFirstName);
        edtLastName         = findViewById(R.id.edtLastName);
        edtPassword         = findViewById(R.id.edtPassword);
        edtConfirmPassword  = findViewById(R.id.edtConfirmPassword);
        edtSalesPerson      = findViewById(R.id.edtSalesPerson);
        edtAddress          = findViewById(R.id.edtAddress);
        edtCountry          = findViewById(R.id.edtCountry);
        edtCity             = findViewById(R.id.edtCity);
        edtState            = findViewById(R.id.edtState);
        edtMobileNo         = findViewById(R.id.edtMobileNo);
        edtPhoneNo          = findViewById(R.id.edtPhoneNo);
        edtCompanyName      = findViewById(R.id.edtCompanyName);
        edtGSTNo            = findViewById(R.id.edtGSTNo);
        btnLogin            = findViewById(R.id.btnLogin);
        chkAcceptTerms      = findViewById(R.id.chkAcceptTerms);
        txtTermsAndCondition = findViewById(R.id.txtTermsAndCondition);
    }

    /**
     * Empties every text field after a successful registration. The checkbox, strSalesman, the
     * country and state codes, the cached lists and the GST field's visibility keep their current
     * values.
     */
    void Reset_Data() {
        edtEmailId  .setText("");
        edtFirstName.setText("");
        edtLastName .setText("");
        edtPassword .setText("");
        edtConfirmPassword  .setText("");
        edtSalesPerson      .setText("");
        edtAddress  .setText("");
        edtCountry  .setText("");
        edtState    .setText("");
        edtCity     .setText("");
        edtMobileNo .setText("");
        edtPhoneNo  .setText("");
        edtCompanyName  .setText("");
        edtGSTNo    .setText("");

    }

    /**
     * Releases the helper's state when the screen is destroyed, then drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        globalClass.clearGlobalClass();
        globalClass = null;
    }

    /**
     * The up arrow enabled in ActionBar arrives as android.R.id.home and acts like the back
     * button. Any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
