/*
 * Builds and runs a modal form that confirms the selected stones for a client under a sales login,
 * then posts the confirmation to a web service. The constructor inflates the layout, wires every
 * picker and text listener, and starts loading the broker, company and country lists. It shows the
 * dialog only after a stone location check succeeds. Picking a country loads states by country
 * code, and picking a state loads cities by state code; a country pick also sets the bill type and
 * the bank rate. Submit checks the required fields in a fixed order, then dismisses the dialog and
 * posts one request whose success is reported through the add/delete callback.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Custom.VAsyncCall;
import com.selnemex.finestardiamond.Global.AsyncCheckStoneLocation;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance serves one confirmation; everything below lives in fields shared by the listeners
 * and the asynchronous callbacks.
 */
public class ConfirmStoneDialogSalesLogin {


    /**
     * Shared helper for web service tags, field reads, toasts and the connection check; it is
     * cleared and set to null once the confirm response has been handled.
     */
    private Global_Class globalClass = new Global_Class();
    private Activity activity;
    private Dialog dialog;
    private AutoCompleteTextView autoTxtCompany;
    private TextView txtCourierName;
    private AutoCompleteTextView autoTxtBroker;
    private EditText edtComments, edtCourierName, edtInvoiceDate,
            edtSourceOfSale, edtTermsWithBankRate, edtTerms, edtBillType, edtAssistedSalesman;
    private AutoCompleteTextView autoTxtCountry, autoTxtState, autoTxtCity;
    private List<Element> arrInvoiceDateList = new ArrayList<>();
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;
    /**
     * arrSelectedList holds the stones passed in; their packet numbers feed both the location
     * check and the confirm request. arrGetCourierName is filled on the first courier click and
     * reused on later ones.
     */
    private List<Element> arrGetCourierName = new ArrayList<>(), arrSelectedList;
    private List<Element> arrGetCountryName = new ArrayList<>();
    /**
     * Each title list runs parallel to the element list above it, so the name at index i belongs
     * to element i; the title lists feed the drop-down adapters.
     */
    private List<String> arrTitleCountryName = new ArrayList<>();
    private List<Element> arrGetStateName = new ArrayList<>();
    private List<String> arrTitleStateName = new ArrayList<>();
    private List<Element> arrGetCityName = new ArrayList<>();
    private List<String> arrTitleCityName = new ArrayList<>();
    private List<Element> arrBrokerList = new ArrayList<>();
    private List<String> arrBrokerNameList = new ArrayList<>();
    private List<Element> arrSalesManList = new ArrayList<>();

    private List<Element> arrSourceOfSale = new ArrayList<>(),
            arrTermsSet = new ArrayList<>(),
            arrBillTypeSet = new ArrayList<>(),
            arrInvoiceDateSet = new ArrayList<>();
    /**
     * Kept as the text "true" or "false" because it is sent as-is as the ship-direct parameter; it
     * tracks the ship-direct button's selected state.
     */
    private String shipDirectCheck = "false";
    private ScrollView scrollConfirmStone;
    private Button btnShipDirect;
    private List<Element> arrClientList = new ArrayList<>();
    private List<String> arrTitleClientList = new ArrayList<>();
    /**
     * countryCode and stateCode hold the seq_no values of the picked country and state and are the
     * parameters of the state and city requests. strSalesmanID is sent as the assisted salesman
     * and stays empty unless it is prefilled or picked.
     */
    private String countryCode = "", stateCode = "", strSalesmanID = "";
    private TextView txtAssistedSalesman;

    /**
     * Sets up the dialog and all listeners in one pass, starts three list requests, and defers
     * showing the dialog until the location check for the selected packets reports success.
     */
    public ConfirmStoneDialogSalesLogin(final Activity act, List<Element> selectedList, Interface_FineStar.OnAddDeleteInterface addDeleteInterface) {
        activity = act;
        arrSelectedList = selectedList;
        onAddDeleteInterface = addDeleteInterface;
        globalClass.init();
        if (dialog == null) {
            dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_confirmstone_sales_login);
            // The width wraps its content and the height is fixed to a dimension resource, so
            // longer forms scroll inside scrollConfirmStone instead of growing the window.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = act.getResources().getDimensionPixelSize(R.dimen.DP_420dp);
            dialog.getWindow().setAttributes(lp);
            TextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
            new PVViewCorner().setCorner(txtDialogTitle, act.getResources().getColor(R.color.TETETE),
                    act.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
            autoTxtBroker = dialog.findViewById(R.id.autoTxtBroker);
            autoTxtCompany = dialog.findViewById(R.id.autoTxtCompany);
            txtCourierName = dialog.findViewById(R.id.txtCourierName);
            edtComments = dialog.findViewById(R.id.edtComments);
            autoTxtCountry = dialog.findViewById(R.id.autoTxtCountry);
            autoTxtState = dialog.findViewById(R.id.autoTxtState);
            autoTxtCity = dialog.findViewById(R.id.autoTxtCity);
            edtInvoiceDate = dialog.findViewById(R.id.edtInvoiceDate);
            edtCourierName = dialog.findViewById(R.id.edtCourierName);
            edtSourceOfSale = dialog.findViewById(R.id.edtSourceOfSale);
            edtTermsWithBankRate = dialog.findViewById(R.id.edtTermsWithBankRate);
            edtTerms = dialog.findViewById(R.id.edtTerms);
            edtBillType = dialog.findViewById(R.id.edtBillType);
            edtAssistedSalesman = dialog.findViewById(R.id.edtAssistedSalesman);
            btnShipDirect = dialog.findViewById(R.id.btnShipDirect);
            scrollConfirmStone = dialog.findViewById(R.id.scrollConfirmStone);
            txtAssistedSalesman = dialog.findViewById(R.id.txtAssistedSalesman);

            // A salesman user sees the assisted salesman field prefilled with their own display
            // name and ID, so the request carries them unless another salesman is picked.
            if (Global_Class.savedData.ISSALESMAN) {
                txtAssistedSalesman.setVisibility(View.VISIBLE);
                edtAssistedSalesman.setVisibility(View.VISIBLE);
                edtAssistedSalesman.setText(Global_Class.savedData.DISPLAY_NAME);
                strSalesmanID = Global_Class.savedData.USER_ID;
            }

            // The invoice date picker offers three choices whose titles come from string
            // resources; getSelectedInvoiceDate later turns the chosen title into a date.
            Element todayElement = new Element();
            todayElement.setTitle(act.getResources().getString(R.string.Today));
            arrInvoiceDateList.add(todayElement);
            Element tomorrowElement = new Element();
            tomorrowElement.setTitle(act.getResources().getString(R.string.Tomorrow));
            arrInvoiceDateList.add(tomorrowElement);
            Element laterElement = new Element();
            laterElement.setTitle(act.getResources().getString(R.string.Later));
            arrInvoiceDateList.add(laterElement);

            // The terms choices, with Advance preset as the default text so that the required
            // terms field is never empty on open.
            Element days7Element = new Element();
            days7Element.setTitle(act.getResources().getString(R.string.Days_7));
            arrTermsSet.add(days7Element);
            Element advanceElement = new Element();
            advanceElement.setTitle(act.getResources().getString(R.string.Advance));
            arrTermsSet.add(advanceElement);

            Element codElement = new Element();
            codElement.setTitle(act.getResources().getString(R.string.COD));
            arrTermsSet.add(codElement);
            edtTerms.setText(act.getResources().getString(R.string.Advance));


            // Splits the comma-separated list into one picker element per entry for the
            // source-of-sale picker.
            setStringToSplitList(arrSourceOfSale, "RAPNET OK, IDEX OK, OFFICE OK, WEBSITE OK, ON CONSIGNMENT, R2NET OK, GEMIT, QUOTE OK, BLUE NILE OK, " +
                    "SHOW OK, CALLING OK, MEMO OK, INSTANT MESSENGER");
            setStringToSplitList(arrInvoiceDateSet, "Today, Tommorrow, Later");

            // Ship direct starts selected, and the flag is set to match, so an untouched form
            // sends "true".
            btnShipDirect.setSelected(true);
            shipDirectCheck = "true";
            // Each click flips the button's selected state and the flag together and switches the
            // courier label between its starred and plain text, so the flag always mirrors
            // isSelected.
            btnShipDirect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (btnShipDirect.isSelected() == true) {
                            btnShipDirect.setTextColor(act.getResources().getColor(R.color.ETCSST));
                            btnShipDirect.setBackground(act.getResources().getDrawable(R.drawable.bg_ship_direct_select));
                            txtCourierName.setText(act.getResources().getString(R.string.Courier_Name_star));
                            btnShipDirect.setSelected(false); //----For Radio UnCheck Select in click Event
                            shipDirectCheck = "false";
                        } else {
                            btnShipDirect.setTextColor(act.getResources().getColor(R.color.Black));
                            btnShipDirect.setBackground(act.getResources().getDrawable(R.drawable.bg_ship_direct_unselect));
                            txtCourierName.setText(act.getResources().getString(R.string.Courier_Name));
                            btnShipDirect.setSelected(true); //----For Radio Checked Select in click Event
                            shipDirectCheck = "true";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The picker writes the chosen title into edtInvoiceDate, and the submit step reads it
            // back from there; the callbacks have nothing to add.
            edtInvoiceDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PVSingleMultiSelectionDialog(act, arrInvoiceDateList, act.getResources().getString(R.string.Invoice_Date), edtInvoiceDate, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> arrSelectedList) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            // The bill type list is rebuilt on every click from the current country, so the
            // choices follow country changes made since the last click.
            edtBillType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the old choice first so a bill type picked for a previous country
                    // cannot survive a switch, for example Rupee Bill after moving away from
                    // India.
                    edtBillType.setText("");
                    // India, in any letter case, offers Rupee Bill and Dollar Bill; every other
                    // country offers only Dollar Bill.
                    if (autoTxtCountry.getText().toString().equalsIgnoreCase("India")) {
                        setStringToSplitList(arrBillTypeSet, "Rupee Bill,Dollar Bill");
                    } else {
                        setStringToSplitList(arrBillTypeSet, "Dollar Bill");
                    }
                    new PVSingleMultiSelectionDialog(act, arrBillTypeSet, act.getResources().getString(R.string.Bill_Type), edtBillType, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> arrSelectedList) {
                            // Both callbacks empty the list so the next click starts from nothing;
                            // without this, each click would append another copy of the options.
                            arrBillTypeSet.clear();
                        }

                        @Override
                        public void onCancel() {
                            arrBillTypeSet.clear();
                        }
                    });
                }
            });
            // After a terms pick, the bank rate is refreshed for India and forced to 0.00
            // elsewhere, the same rule directCounterItemClick applies on a country pick.
            edtTerms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PVSingleMultiSelectionDialog(act, arrTermsSet, act.getResources().getString(R.string.Select_Terms), edtTerms, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> arrSelectedList) {
                            // The terms text is wrapped in single quotes before it is sent, so
                            // Advance goes out as 'Advance'.
                            if (autoTxtCountry.getText().toString().equalsIgnoreCase("India")) {
                                BankRate_NEW(true, "'" + edtTerms.getText().toString() + "'");
                            } else {
                                edtTermsWithBankRate.setText("0.00");
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            // Source of sale is a plain single pick written into edtSourceOfSale; the submit step
            // requires it.
            edtSourceOfSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PVSingleMultiSelectionDialog(act, arrSourceOfSale, act.getResources().getString(R.string.Select_Source_Sale), edtSourceOfSale, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> arrSelectedList) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            // The courier list is fetched once: the first click loads it and opens the picker from
            // the response, and later clicks reuse the cached list.
            edtCourierName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrGetCourierName.size() != 0) {
                        singleSelectionDialogSaprate(edtCourierName, act.getResources().getString(R.string.Select_Courierc), arrGetCourierName);
                    } else {
                        GetCourierList(true);
                    }
                }
            });

            // Three list loads start as soon as the form is built; broker and company are
            // requested with an empty parameter, and each fills its auto-complete adapter when the
            // response arrives.
            callGetBrokerList("");
            callGetCompanyList("");
            GetCountryList(true);

            // Opens the full broker list on a tap, without waiting for the user to type a prefix.
            autoTxtBroker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoTxtBroker.showDropDown();
                }
            });

            // Reminds the user to choose a country first. It runs on any focus change, because
            // hasFocus is not checked.
            autoTxtState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (globalClass.isEmptyEdt(autoTxtCountry)) {
                        globalClass.toastView(act, act.getResources().getString(R.string.Msg_Edt_Country));
                    }
                }
            });

            // Checks the prerequisites in order, country then state, and shows only the first one
            // that is missing.
            autoTxtCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (globalClass.isEmptyEdt(autoTxtCountry)) {
                        globalClass.toastView(act, act.getResources().getString(R.string.Msg_Edt_Country));
                    } else if (globalClass.isEmptyEdt(autoTxtState)) {
                        globalClass.toastView(act, act.getResources().getString(R.string.Msg_Edt_State));
                    }
                }
            });

            // Clearing or editing the country also clears state and city, so a city from one
            // country is not kept under another.
            autoTxtCountry.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters inserted by the change. Zero means
                    // characters were only removed, for example a backspace with before=1 and
                    // count=0, and that clears the dependent fields.
                    if (count == 0) {
                        autoTxtCity.setText("");
                        autoTxtState.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Like the country watcher, one level down: removing characters from the state clears
            // the city.
            autoTxtState.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only removals trigger the clear; typing characters leaves the city
                    // untouched.
                    if (count == 0) {
                        autoTxtCity.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Picking a company copies that client's stored country into the country field, then
            // runs the country logic on it as if the country had been picked.
            autoTxtCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Looks the client up by the picked name, not by position, because the adapter
                    // position refers to the filtered drop-down, not to arrClientList.
                    getPartyNameToPos(parent.getItemAtPosition(position).toString());
                    // Reads the country text that getPartyNameToPos has just set; the position
                    // passed along is not used for the lookup, which matches by name.
                    directCounterItemClick(autoTxtCountry.getText().toString(), position);
                }
            });
            // A direct country pick resolves the country code, reloads states, and sets the bank
            // rate and bill type.
            autoTxtCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final String selected = parent.getItemAtPosition(position).toString();
                    directCounterItemClick(selected, position);

                }
            });
            // A state pick resolves the state code and its country code, then loads the cities.
            autoTxtState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final String selected = (String) parent.getItemAtPosition(position);
                    AutoCompleteItemCheck(autoTxtState, arrGetStateName, position, selected);
                }
            });


            // Uses the cached salesman list when present; otherwise it fetches the list, and the
            // fetch opens the picker itself.
            edtAssistedSalesman.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (arrSalesManList != null && arrSalesManList.size() > 0) {
                        salesManDialog(arrSalesManList);

                    } else {
                        callGetSalesmanList();
                    }
                }
            });

            // The checks run top to bottom and stop at the first empty field, so only one message
            // shows per tap. Invoice date, comments, courier and assisted salesman are optional.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (globalClass.isEmptyEdt(autoTxtCompany)) {
                        globalClass.toastView(act, act.getResources().getString(R.string.Msg_Txt_Company_Name));
                    } else if (globalClass.isEmptyEdt(autoTxtBroker)) {
                        globalClass.toastView(act, act.getResources().getString(R.string.Msg_Edt_BrokerName));
                    } else if (globalClass.isEmptyEdt(autoTxtCountry)) {
                        globalClass.toastView(act, act.getResources().getString(R.string.Msg_Edt_CountryEnter));
                    } else if (globalClass.isEmptyEdt(edtBillType)) {
                        globalClass.toastView(act, act.getResources().getString(R.string.Msg_Edt_BillType));
                    } else if (globalClass.isEmptyEdt(edtSourceOfSale)) {
                        globalClass.toastView(act, act.getResources().getString(R.string.Msg_Edt_Source_OfSale));
                    } else if (globalClass.isEmptyEdt(edtTerms)) {
                        globalClass.toastView(act, act.getResources().getString(R.string.Msg_Edt_Terms));
                    } else {
                        // The dialog closes when the request is sent; if checkInternetConnection
                        // reports no connection, nothing is sent and the dialog stays open.
                        callConfirmTrans_New1();
                    }
                }
            });
            // The user may close the form with back or an outside touch without sending anything.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // The location check runs on the same packet numbers that the confirm request will
            // send; the dialog appears only on success.
            AsyncCheckStoneLocation asyncCheckStoneLocation = new AsyncCheckStoneLocation(act, globalClass.getSelectedPacketNo(selectedList), Enum_FineStar.TRANSACTIONLOCATIONTYPE.TRA_CONFIRM, new Interface_FineStar.AsyncCheckLocationInterface() {
                @Override
                public void onCheckLocationSuccess() {
                    dialog.show();
                }

                // On a failed check the dialog is never shown.
                @Override
                public void onCheckLocationFailed() {
                }
            });
        }
    }

    /**
     * Shared by the country and company pick paths. It resolves the country and reloads states,
     * then sets the dependent bank rate and bill type.
     */
    private void directCounterItemClick(String selected, int position) {
        AutoCompleteItemCheck(autoTxtCountry, arrGetCountryName, position, selected);
        // Outside India the bank rate is fixed at 0.00. For India it is fetched for the current
        // terms, for example the preset 'Advance'.
        if (!selected.equalsIgnoreCase("INDIA")) {
            edtTermsWithBankRate.setText("0.00");
        } else {
            BankRate_NEW(true, "'" + edtTerms.getText().toString() + "'");
        }
        // The bill type follows the same India test, compared without regard to case, so it is
        // never left blank after a country pick.
        if (autoTxtCountry.getText().toString().equalsIgnoreCase("India")) {
            edtBillType.setText("Rupee Bill");
        } else {
            edtBillType.setText("Dollar Bill");
        }
    }

    /**
     * Resolves a picked name to its server code by name match and starts the next level's load.
     * With an empty list it does nothing; errors are only printed.
     */
    private void AutoCompleteItemCheck(AutoCompleteTextView view, List<Element> arrList, int position, String selected) {
        try {
            // Skipping an empty list keeps the old codes and adapters intact when the list has not
            // loaded yet.
            if (arrList.size() != 0) {
                // Dropping both lower adapters first prevents stale states or cities from being
                // offered while the new list loads.
                autoTxtCity.setAdapter(null);
                autoTxtState.setAdapter(null);
                int viewId = view.getId();
                // The view's id selects the level: a country pick loads states, and a state pick
                // loads cities.
                if (viewId == R.id.autoTxtCountry) {
                    for (int i = 0; i < arrList.size(); i++) {
                        // The loop has no break, so if names repeat the last match sets the code.
                        // If nothing matches, countryCode keeps its previous value.
                        if (selected.equals(arrList.get(i).getName())) {
                            countryCode = arrList.get(i).getSeq_no();
                        }
                    }
                    // Empties the state and city text before requesting the new states, so the
                    // form never pairs the new country with the old lower levels.
                    autoTxtState.setText("");
                    autoTxtCity.setText("");
                    // GetStateList reads countryCode, so it must run after the loop above has set
                    // it.
                    GetStateList(true);
                } else if (viewId == R.id.autoTxtState) {
                    // Sets both the state seq and its country seq from the same matching element,
                    // so the city request gets a consistent pair.
                    for (int i = 0; i < arrList.size(); i++) {
                        if (selected.equals(arrList.get(i).getName())) {
                            stateCode = arrList.get(i).getSeq_no();
                            // Overwrites countryCode with the state's own country seq, keeping it
                            // in step with stateCode.
                            countryCode = arrList.get(i).getCountry_seq();
                        }
                    }
                    autoTxtCity.setText("");
                    GetCityList(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads all countries with no parameters, through VAsyncCall rather than PVAsyncCall, and
     * fills the country adapter.
     */
    private void GetCountryList(boolean isProgress) {
        LinkedHashMap<String, String> hm_Params = new LinkedHashMap<>();
        // The response is handled in the callback; the lists are appended to without clearing, and
        // the load runs once, from the constructor.
        new VAsyncCall(activity, globalClass.webServiceTag.M_countryList, hm_Params, isProgress,
                VAsyncCall.EnumAsyncCall.ASYNC_POST, new VAsyncCall.OnVPostExecuteInterface() {
            @Override
            public void onVPostExecute(JSONObject json, String date, String TAG_STATUS, String msg, boolean IsAsync) {
                try {
                    if (json != null) {
                        String PS = globalClass.getJsonObjectVal(json, globalClass.webServiceTag.R_countryListResult);
                        JSONArray jarray = new JSONArray(PS);
                        if (jarray.length() != 0) {
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject jb = jarray.getJSONObject(i);
                                Element element = new Element();
                                element.setSeq_no(jb.getString(globalClass.webServiceTag.R_seq_no));
                                element.setName(jb.getString(globalClass.webServiceTag.R_name));
                                element.setTitle(element.getName());

                                // Element and title lists grow together, keeping the index pairing
                                // the adapter relies on.
                                arrGetCountryName.add(element);
                                arrTitleCountryName.add(element.getName());
                            }
                        }
                        // The adapter is attached only when at least one country arrived, so a
                        // failed or empty response leaves the field without suggestions.
                        if (arrGetCountryName.size() != 0) {
                            ArrayAdapter adpCountryList = new ArrayAdapter<String>(activity, R.layout.raw_spinner, arrTitleCountryName);
                            adpCountryList.setDropDownViewResource(R.layout.raw_spinner);
                            autoTxtCountry.setAdapter(adpCountryList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the states of countryCode and replaces the state adapter. An empty result string
     * only shows a "not available" toast.
     */
    private void GetStateList(boolean isProgress) {
        Map<String, String> param = new LinkedHashMap<>();
        // countryCode must already be resolved by AutoCompleteItemCheck; if it is still empty, the
        // request goes out with an empty country parameter.
        param.put(globalClass.webServiceTag.P_country, countryCode);
        new PVAsyncCall(activity, globalClass.webServiceTag.M_StateList, param, isProgress,
                PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject json, String date, String TAG_STATUS, String msg, boolean IsAsync) {
                try {
                    if (json != null) {
                        // Both state lists are cleared on each response because this runs on every
                        // country pick, unlike the country load.
                        arrGetStateName.clear();
                        arrTitleStateName.clear();
                        String stateListResult = globalClass.getJsonObjectVal(json, globalClass.webServiceTag.R_StateListResult);
                        // An empty result is treated as no states and is not parsed, which avoids
                        // a JSON parse exception on an empty string.
                        if (!stateListResult.isEmpty()) {
                            JSONArray jArray = new JSONArray(stateListResult);
                            if (jArray.length() != 0) {
                                for (int val = 0; val < jArray.length(); val++) {
                                    JSONObject jb = jArray.getJSONObject(val);
                                    Element element = new Element();
                                    element.setCountry_seq(jb.getString(globalClass.webServiceTag.R_country_seq));
                                    element.setSeq_no(jb.getString(globalClass.webServiceTag.R_seq_no));
                                    element.setName(jb.getString(globalClass.webServiceTag.R_name));
                                    element.setTitle(element.getName());

                                    arrGetStateName.add(element);
                                    arrTitleStateName.add(element.getName());
                                }
                            }
                            if (arrGetStateName.size() != 0) {
                                ArrayAdapter adpStateList = new ArrayAdapter<String>(activity, R.layout.raw_spinner, arrTitleStateName);
                                adpStateList.setDropDownViewResource(R.layout.raw_spinner);
                                autoTxtState.setAdapter(adpStateList);
                            }
                        } else {
                            // The adapter has already been dropped by AutoCompleteItemCheck, so
                            // after this toast the state field offers no suggestions.
                            globalClass.toastView(activity, activity.getResources().getString(R.string.State_Not_Available));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the cities for countryCode and stateCode and replaces the city adapter; the same
     * empty-result rule applies as for states.
     */
    private void GetCityList(boolean isProgress) {
        Map<String, String> param = new LinkedHashMap<>();
        param.put(globalClass.webServiceTag.P_country, countryCode);
        param.put(globalClass.webServiceTag.P_state, stateCode);
        new PVAsyncCall(activity, globalClass.webServiceTag.M_CityList, param, isProgress,
                PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject json, String date, String TAG_STATUS, String msg, boolean IsAsync) {
                try {
                    if (json != null) {
                        // City elements carry only a name; the confirm request sends an empty
                        // city, so the pick is not sent.
                        arrGetCityName.clear();
                        arrTitleCityName.clear();
                        String cityList_Result = globalClass.getJsonObjectVal(json, globalClass.webServiceTag.R_CityListResult);
                        // An empty result shows the "city not available" toast instead of being
                        // parsed.
                        if (!cityList_Result.isEmpty()) {
                            JSONArray jArray = new JSONArray(cityList_Result);
                            if (jArray.length() != 0) {
                                for (int val = 0; val < jArray.length(); val++) {
                                    JSONObject jb = jArray.getJSONObject(val);
                                    Element element = new Element();
                                    element.setName(jb.getString(globalClass.webServiceTag.R_name));
                                    element.setTitle(element.getName());

                                    arrGetCityName.add(element);
                                    arrTitleCityName.add(element.getName());
                                }
                            }
                            if (arrGetCityName.size() != 0) {
                                ArrayAdapter adpStateList = new ArrayAdapter<String>(activity, R.layout.raw_spinner, arrTitleCityName);
                                adpStateList.setDropDownViewResource(R.layout.raw_spinner);
                                autoTxtCity.setAdapter(adpStateList);
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.City_Not_Available));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds and sends the confirm request. Courier is sent as "0", city as empty, and the less
     * fields as fixed zero values; ship date is the picked invoice date, or today.
     */
    private void callConfirmTrans_New1() {
        // With no connection nothing is sent, and the dialog remains open for another try.
        if (globalClass.utility.checkInternetConnection(activity)) {
            // Dismisses before posting, so the response is reported only through toasts and the
            // callback, never in this form.
            dialog.dismiss();
            Map<String, String> param = new LinkedHashMap<>();
            param.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            param.put(globalClass.webServiceTag.P_SendMail, "true");
            // The packet numbers are rebuilt from the same selected list used by the location
            // check.
            param.put(globalClass.webServiceTag.P_PacketNoList, globalClass.getSelectedPacketNo(arrSelectedList));
            param.put(globalClass.webServiceTag.P_CompanyName, globalClass.getEdtVal(autoTxtCompany));
            // Broker id comes from the typed or picked name via getBrokerNameToID, so an unmatched
            // name sends "0" next to the name itself.
            param.put(globalClass.webServiceTag.P_BrokerSeq, getBrokerNameToID(globalClass.getEdtVal(autoTxtBroker)));
            param.put(globalClass.webServiceTag.P_BrokerName, globalClass.getEdtVal(autoTxtBroker));
            // The picked invoice date; with none picked, today.
            param.put(globalClass.webServiceTag.P_ShipDate, getSelectedInvoiceDate(globalClass.isEmptyEdt(edtInvoiceDate) ? "TODAY" : globalClass.getEdtVal(edtInvoiceDate)));
            // Sends the current text flag, "true" or "false", straight from the ship-direct
            // toggle.
            param.put(globalClass.webServiceTag.P_ShipDirect, shipDirectCheck);
            param.put(globalClass.webServiceTag.P_CountryName, globalClass.getEdtVal(autoTxtCountry));
            // Sends city as an empty value and courier as "0" whatever was picked in those fields.
            param.put(globalClass.webServiceTag.P_CityName, "");
            param.put(globalClass.webServiceTag.P_CourierName, "0");
            param.put(globalClass.webServiceTag.P_SourceOfSale, globalClass.getEdtVal(edtSourceOfSale));
            param.put(globalClass.webServiceTag.P_Terms, globalClass.getEdtVal(edtTerms));
            // A blank bank rate field is sent as 0.00, so the parameter always holds a number
            // string.
            param.put(globalClass.webServiceTag.P_BankRate, (!globalClass.isEmptyEdt(edtTermsWithBankRate)) ? globalClass.getEdtVal(edtTermsWithBankRate) : "0.00");
            param.put(globalClass.webServiceTag.P_Comments, globalClass.getEdtVal(edtComments));
            // The less fields are fixed: the flag is "False" and both percentages are "0.00".
            param.put(globalClass.webServiceTag.P_IsLess, "False");
            param.put(globalClass.webServiceTag.P_LessPer1, "0.00");
            param.put(globalClass.webServiceTag.P_LessPer2, "0.00");
            param.put(globalClass.webServiceTag.P_BillType, globalClass.getEdtVal(edtBillType));
            param.put(globalClass.webServiceTag.P_BookedFrom, Global_Class.savedData.L_Source);
            // Empty unless the user is a salesman or a salesman was picked;
            // getSelectedSalesmanDetail updates it.
            param.put(globalClass.webServiceTag.P_AssistedSalesman, strSalesmanID);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_ConfirmTrans_New1, param, true,
                    PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject json, String date, String TAG_STATUS, String msg, boolean IsAsync) {
                    try {
                        if (json != null) {
                            // Three outcomes follow: exactly FAIL, a non-empty text not starting
                            // with a pipe, or anything else, including empty.
                            String jsn = globalClass.getJsonObjectVal(json, globalClass.webServiceTag.R_ConfirmTrans_New1Result);
                            // FAIL, compared without regard to case, is shown as the toast text,
                            // and the callback is not told.
                            if (!globalClass.isEmpty(jsn) && jsn.equalsIgnoreCase("FAIL")) {
                                globalClass.toastView(activity, jsn);
                            } else if (!globalClass.isEmpty(jsn) && !jsn.startsWith("|")) {
                                onAddDeleteInterface.OnDeleteToSuccess(null);
                                globalClass.toastView(activity, jsn + "\n" + activity.getResources().getString(R.string.PacketNo_Confirmed).replaceAll("\\|", ""));
                            } else {
                                // Any other result is shown with every pipe removed; for example,
                                // "|On hold|" becomes "On hold".
                                globalClass.toastView(activity, jsn.replaceAll("\\|", ""));
                            }
                        } else {
                            // A null JSON object means no usable response, and it is reported as a
                            // server time-out.
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after every response, success or not: releases the shared helper and
                    // resets the flag.
                    globalClass.clearGlobalClass();
                    globalClass = null;
                    shipDirectCheck = "false";
                }
            });
        }
    }

    /**
     * Loads brokers matching the given text and fills the broker adapter; it is called once with
     * an empty string.
     */
    private void callGetBrokerList(String brokerName) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> param = new LinkedHashMap<>();
            param.put(globalClass.webServiceTag.P_Parameter, brokerName);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetBrokerList, param, true,
                    PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject json, String date, String TAG_STATUS, String msg, boolean IsAsync) {
                    try {
                        if (json != null) {
                            String broker_Result = globalClass.getJsonObjectVal(json, globalClass.webServiceTag.R_GetBrokerListResult);
                            JSONArray jArray = new JSONArray(broker_Result);
                            // Each array entry is re-parsed from its string form, and its fields
                            // are read through getJsonObjectVal rather than getString.
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jsonObj = new JSONObject(jArray.get(i).toString());
                                Element obj = new Element();
                                obj.setBroker_Id(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Broker_Id));
                                obj.setBrokerName(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_BrokerName));
                                obj.setTitle(obj.getBrokerName());

                                arrBrokerList.add(obj);
                                arrBrokerNameList.add(obj.getBrokerName());
                            }
                            // The adapter is attached only when brokers arrived; the list is
                            // appended to, so it must load only once.
                            if (arrBrokerList.size() != 0) {
                                ArrayAdapter adpBrokerList = new ArrayAdapter<String>(activity, R.layout.raw_spinner, arrBrokerNameList);
                                adpBrokerList.setDropDownViewResource(R.layout.raw_spinner);
                                autoTxtBroker.setAdapter(adpBrokerList);
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Loads the client list for the session token and fills the company adapter, keeping each
     * client's country for getPartyNameToPos.
     */
    private void callGetCompanyList(String clientName) {

        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> param = new LinkedHashMap<>();
            param.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            // Sent with an empty name from the constructor.
            param.put(globalClass.webServiceTag.P_Parameter, clientName);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetClientList, param, true,
                    PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject json, String date, String TAG_STATUS, String msg, boolean IsAsync) {
                    try {
                        if (json != null) {
                            String broker_Result = globalClass.getJsonObjectVal(json, globalClass.webServiceTag.R_GetClientListResult);
                            JSONArray jArray = new JSONArray(broker_Result);
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jsonObj = new JSONObject(jArray.get(i).toString());
                                Element obj = new Element();
                                // Stores the id, name, preferred shipping agent, country and city
                                // per client; only the name and country are used in this form.
                                obj.setParty_Id(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Party_Id));
                                obj.setParty_Name(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_Party_Name));
                                obj.setPREF_SHIP_AGENT(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_PREF_SHIP_AGENT));
                                obj.setCountry(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_country));
                                obj.setCity(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_city));
                                obj.setTitle(obj.getParty_Name());

                                arrClientList.add(obj);
                                arrTitleClientList.add(obj.getParty_Name());
                            }
                            if (arrClientList.size() != 0) {
                                ArrayAdapter adpCompanyList = new ArrayAdapter<String>(activity, R.layout.raw_spinner, arrTitleClientList);
                                adpCompanyList.setDropDownViewResource(R.layout.raw_spinner);
                                autoTxtCompany.setAdapter(adpCompanyList);
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Fetches the exchange rate for the given terms and writes it into edtTermsWithBankRate. An
     * empty array leaves the field unchanged.
     */
    private void BankRate_NEW(boolean isProgress, String strTerms) {
        Map<String, String> hm_Params = new LinkedHashMap<>();
        hm_Params.put(globalClass.webServiceTag.P_Terms, strTerms);
        new PVAsyncCall(activity, globalClass.webServiceTag.M_BankRate_NEW, hm_Params, isProgress,
                PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject json, String date, String TAG_STATUS, String msg, boolean IsAsync) {
                try {
                    if (json != null) {
                        String bankRate_New = globalClass.getJsonObjectVal(json, globalClass.webServiceTag.R_BankRate_NEWResult);
                        // Callers pass the terms already wrapped in single quotes, for example
                        // 'COD'.
                        JSONArray jsonArray = new JSONArray(bankRate_New);
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jb = jsonArray.getJSONObject(i);
                                // Every entry overwrites the field, so with several entries the
                                // last one's rate is shown.
                                edtTermsWithBankRate.setText(jb.getString(globalClass.webServiceTag.R_EXCH_RATE));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches couriers with a GET and opens the courier picker from the response.
     */
    private void GetCourierList(boolean isProgress) {
        LinkedHashMap<String, String> hm_Params = new LinkedHashMap<>();
        // No parameters are sent; the response is appended to the cache that the courier click
        // checks before calling again.
        new PVAsyncCall(activity, globalClass.webServiceTag.M_GetCourierList, hm_Params, isProgress,
                PVAsyncCall.EnumAsyncCall.ASYNC_GET, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject json, String date, String TAG_STATUS, String msg, boolean IsAsync) {
                try {
                    if (json != null) {
                        String PS = globalClass.getJsonObjectVal(json, globalClass.webServiceTag.R_GetCourierListResult);
                        JSONArray jarray = new JSONArray(PS);
                        if (jarray.length() != 0) {
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject jb = jarray.getJSONObject(i);

                                Element element = new Element();
                                element.setAgent_Id(jb.getString(globalClass.webServiceTag.R_Agent_Id));
                                element.setAgentName(jb.getString(globalClass.webServiceTag.R_AgentName));
                                element.setTitle(element.getAgentName());

                                // The courier list keeps only elements; there is no title list
                                // because it feeds the selection dialog, not an adapter.
                                arrGetCourierName.add(element);
                            }
                        }
                        // Opens the picker even after a failed parse step;
                        // singleSelectionDialogSaprate does nothing when no couriers arrived.
                        singleSelectionDialogSaprate(edtCourierName, activity.getResources().getString(R.string.Select_Courierc), arrGetCourierName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens a single-choice picker that writes into the given field. An empty list opens nothing
     * and shows no message.
     */
    private void singleSelectionDialogSaprate(EditText editText, String title, List<Element> array) {
        if (array.size() != 0) {

            new PVSingleMultiSelectionDialog(activity, array, title, editText, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                @Override
                public void onDone(List<Element> arrSelectedList) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Turns comma-separated text into picker elements, one per piece, using the piece as both
     * title and parameter value. For example, "Rupee Bill,Dollar Bill" gives two elements. Empty
     * text adds nothing.
     */
    private void setStringToSplitList(List<Element> array, String string) {
        if (!globalClass.isEmpty(string)) {
            // Appends to the given list and never clears it; the bill type callbacks clear their
            // list to avoid repeats.
            List<String> arrSeq = Arrays.asList(string.split(","));
            for (int i = 0; i < arrSeq.size(); i++) {
                Element element = new Element();
                element.setParameterValue_Title(arrSeq.get(i));
                element.setTitle(arrSeq.get(i));
                array.add(element);
            }
        }
    }

    /**
     * Maps an invoice date choice to a date string in MM/dd/yyyy form. Matching is on the
     * upper-cased choice, so "Today" and "today" both work; any other text returns an empty
     * string.
     */
    private String getSelectedInvoiceDate(String selected) {
        String finalDate = "";
        String currentFinalFormat = "MM/dd/yyyy";
        // Locale.US fixes the digits and form of the date, whatever the device locale.
        SimpleDateFormat currentFinalFormat1 = new SimpleDateFormat(currentFinalFormat, Locale.US);
        // The picker titles come from string resources, so they match here only if they upper-case
        // to these three values.
        switch (selected.toUpperCase()) {
            case "TODAY":
                finalDate = currentFinalFormat1.format(Calendar.getInstance().getTime());
                break;
            case "TOMORROW":
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                finalDate = currentFinalFormat1.format(tomorrow.getTime());
                break;
            // Later maps to a fixed far-off date string instead of a computed one.
            case "LATER":
                finalDate = "01/01/2099";
                break;
        }
        // The result is empty when no case matched.
        return finalDate;
    }

    /**
     * Finds the first client whose name exactly matches and copies that client's country into the
     * country field. With no match, index 0 is used, so the first client's country is filled. With
     * no clients, nothing changes.
     */
    private int getPartyNameToPos(String partName) {
        int loc = 0;
        if (arrClientList.size() != 0) {
            for (int i = 0; i < arrClientList.size(); i++) {
                // The match is exact and case-sensitive; the name comes straight from the adapter,
                // so it matches a loaded client.
                if (partName.equals(arrClientList.get(i).getParty_Name())) {
                    loc = i;
                    break;
                }
            }
            if (arrClientList.size() != 0) {
                // Setting the text fires the country watcher, but it inserts characters, so state
                // and city are kept by the watcher; directCounterItemClick clears them afterwards.
                autoTxtCountry.setText(arrClientList.get(loc).getCountry());
            }
        }
        return loc;
    }

    /**
     * Loads salesmen without a progress indicator and opens the salesman picker from the response.
     */
    private void callGetSalesmanList() {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> param = new LinkedHashMap<>();
            param.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            // The progress flag is false here, unlike the broker and company loads.
            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetSalesmanList, param, false,
                    PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject json, String date, String TAG_STATUS, String msg, boolean IsAsync) {
                    try {
                        if (json != null) {
                            JSONArray getSalesmanListResult = json.getJSONArray(globalClass.webServiceTag.R_GetSalesmanListResult);
                            // The result array holds the salesman list as a JSON string in its
                            // first element, so that string is parsed a second time; an empty
                            // outer array throws here and the catch shows what was loaded, if any.
                            String outerResult = getSalesmanListResult.get(0).toString();
                            JSONArray jArray = new JSONArray(outerResult);
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jsonObj = new JSONObject(jArray.get(i).toString());
                                Element obj = new Element();
                                obj.setUSER_ID(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_USER_ID));
                                obj.setUSER_NAME(globalClass.getJsonObjectVal(jsonObj, globalClass.webServiceTag.R_USER_NAME));
                                obj.setTitle(obj.getUSER_NAME());
                                // Results are appended to the cache, which the field's click
                                // handler reuses once it is non-empty.
                                arrSalesManList.add(obj);
                            }
                            salesManDialog(arrSalesManList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // After a parse error the picker is still offered with whatever loaded, or
                        // the "no salesman" toast shows when nothing did.
                        salesManDialog(arrSalesManList);
                    }
                }
            });
        }
    }

    /**
     * Opens the salesman picker, which writes the chosen name into edtAssistedSalesman; after a
     * pick, the matching user ID is looked up.
     */
    private void salesManDialog(List<Element> arrList) {
        if (arrList.size() != 0) {

            new PVSingleMultiSelectionDialog(activity, arrList, activity.getResources().getString(R.string.Select_Sales_Name), edtAssistedSalesman, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                @Override
                public void onDone(List<Element> arrSelectedList) {
                    getSelectedSalesmanDetail();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // An empty list gives a toast and no picker.
            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Na_Salesman));
        }
    }

    /**
     * Maps the name now in edtAssistedSalesman back to its user ID. The match ignores case and the
     * first hit wins; with no hit, strSalesmanID keeps its previous value.
     */
    private void getSelectedSalesmanDetail() {
        if (arrSalesManList.size() != 0) {
            for (int i = 0; i < arrSalesManList.size(); i++) {
                // Comparing lower-cased text makes "JOHN" and "john" match the same entry.
                if (arrSalesManList.get(i).getUSER_NAME().toLowerCase().equals(globalClass.getEdtVal(edtAssistedSalesman).toLowerCase())) {
                    strSalesmanID = arrSalesManList.get(i).getUSER_ID();
                    break;
                }
            }
        }
    }

    /**
     * Maps a broker name to its id, ignoring case, so a typed "abc" finds a loaded "ABC". With no
     * match or an empty list it returns "0".
     */
    private String getBrokerNameToID(String selectedItem) {
        String id = "0";
        if (arrBrokerList != null && arrBrokerList.size() > 0) {
            for (int i = 0; i < arrBrokerList.size(); i++) {
                // The first matching broker wins, so if names repeat, the id of the earliest one
                // is sent.
                if (selectedItem.toUpperCase().equals(arrBrokerList.get(i).getBrokerName().toUpperCase())) {
                    id = arrBrokerList.get(i).getBroker_Id();
                    break;
                }
            }
        }
        return id;
    }
}
