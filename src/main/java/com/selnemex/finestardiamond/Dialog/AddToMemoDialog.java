/*
 * Shows a dialog that collects a party, broker, assisted salesman and stage for the selected
 * packets, then posts them to the server as a memo. The constructor inflates the layout and
 * prefills the salesman with the logged-in user. It also starts the broker and client list
 * requests and fills the fixed stage list. The responses fill parallel name and element lists: the
 * names back the autocomplete fields, and the elements serve the name-to-ID lookups at save time.
 * The salesman list is fetched on the first tap and kept in arrSalesManList, while Save checks the
 * fields, dismisses the dialog and hands off to callSaveMemo, which reports success to the caller
 * through onAddDeleteInterface.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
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

public class AddToMemoDialog {

    /**
     * Helper for this dialog alone: initialised in the constructor before any other use, then
     * cleared and set to null once the save response has been handled.
     */
    private Global_Class globalClass = new Global_Class();
    /**
     * Full party elements, used to turn the typed party name back into its ID; arrTitlePartyList
     * holds the same parties' names in the same order for the autocomplete adapter.
     */
    private List<Element> arrPartyList = new ArrayList<>();
    private List<String> arrTitlePartyList = new ArrayList<>();
    /**
     * Full broker elements for the name-to-ID lookup; arrBrokerNameList holds the same brokers'
     * names in the same order for the autocomplete adapter.
     */
    private List<Element> arrBrokerList = new ArrayList<>();
    private List<String> arrBrokerNameList = new ArrayList<>();
    /**
     * Stage choices offered by the stage picker, filled once by setHoldTypeData.
     */
    private List<Element> arrStageTypeList = new ArrayList<>();
    /**
     * Salesman cache, empty until the first tap on the salesman field triggers a fetch.
     */
    private List<Element> arrSalesManList = new ArrayList<>();
    /**
     * Value sent as SALESMAN. It starts as the logged-in user's ID and changes only when the
     * salesman picker reports a selection, not when the field's text changes another way.
     */
    private String strAssistedSalesmanID = "";
    private Activity activity;
    /**
     * Packets chosen by the caller; their numbers are sent as PACKETNOS.
     */
    private List<Element> arrSelectedList;
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;
    private AutoCompleteTextView autoTxtParty;
    private AutoCompleteTextView autoTxtBroker;
    private EditText edtAssistedSalesman;
    private EditText edtStage;
    private Button btnSave;
    private Button btnReset;

    /**
     * Wires the views and listeners and shows the dialog straight away, so the caller needs no
     * further call beyond constructing it.
     */
    public AddToMemoDialog(Activity activity, List<Element> arrSelectedList,
                           Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {

        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // Must run before the helper is used below, for example by the connectivity checks in the
        // list requests.
        globalClass.init();

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_memo, null);
        TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
        autoTxtParty = (AutoCompleteTextView) dialogView.findViewById(R.id.autoTxtParty);
        autoTxtBroker = (AutoCompleteTextView) dialogView.findViewById(R.id.autoTxtBroker);
        edtStage = (EditText) dialogView.findViewById(R.id.edtStage);
        edtAssistedSalesman = (EditText) dialogView.findViewById(R.id.edtAssistedSalesman);
        btnSave = (Button) dialogView.findViewById(R.id.btnSave);
        btnReset = (Button) dialogView.findViewById(R.id.btnReset);

        // Rounds only the top corners of the title bar, using the theme colour and a 3dp radius.
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE),
                activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);

        // Prefilling both the text and the ID lets Save pass the salesman check without opening
        // the picker, and keeps the sent ID matching the shown name.
        edtAssistedSalesman.setText(Global_Class.savedData.DISPLAY_NAME);
        strAssistedSalesmanID = Global_Class.savedData.USER_ID;

        // Both requests are asynchronous. Until they return, the autocomplete fields have no
        // suggestions and the name lookups at save time return "0".
        callGetBrokerList("");
        callGetClientList("");
        setHoldTypeData();

        // Tapping opens the whole suggestion list without any typing first.
        autoTxtBroker.setOnClickListener(view -> autoTxtBroker.showDropDown());

        autoTxtParty.setOnClickListener(view -> autoTxtParty.showDropDown());

        edtStage.setOnClickListener(v -> {

            // setHoldTypeData has already added six entries by the time a tap can happen, so this
            // check passes in practice.
            if (arrStageTypeList.size() != 0) {

                // Both callbacks are empty, so the stage is not kept in a field; Save reads it
                // back as text from edtStage.
                new PVSingleMultiSelectionDialog(activity, arrStageTypeList, activity.getResources().getString(R.string.Select_Stage), edtStage, true,
                        new Interface_FineStar.OnSheetDialogClickInterface() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDone(List<Element> arrSelectedList) {

                            }
                        });
            }
        });

        edtAssistedSalesman.setOnClickListener((View v) -> {

            // The first tap fetches the list, and the fetch callback opens the picker; later taps
            // reuse the cached list.
            if (arrSalesManList == null || arrSalesManList.size() == 0)
                callGetSalesmanList(edtAssistedSalesman);
            else
                salesManDialog(arrSalesManList, edtAssistedSalesman);
        });


        btnSave.setOnClickListener(v -> {
            // Checks run in order and only the first failure is toasted. Party and broker are only
            // checked for non-empty text, so a name not in the loaded lists is still saved, with
            // ID "0".
            if (autoTxtParty.getText().toString().isEmpty())
                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Party_Name));
            else if (autoTxtBroker.getText().toString().isEmpty())
                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Broker_Name));
            else if (globalClass.isEmptyEdt(edtAssistedSalesman))
                globalClass.toastView(activity, activity.getResources().getString(R.string.Select_Assisted_Salesman));
            else if (globalClass.isEmptyEdt(edtStage))
                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_Stage));
            else {
                // Dismissing before the request means the result appears as a toast over the
                // activity, not inside the dialog.
                alertDialog.dismiss();
                callSaveMemo();
            }
        });

        btnReset.setOnClickListener(v -> {

        });

        // The view is attached before show() so the dialog opens with this layout.
        alertDialog.setView(dialogView);
        alertDialog.show();

        alertDialog.setOnDismissListener(dialogInterface -> {

        });
    }

    /**
     * Appends six stage entries, External and C1 to C5, setting only their titles. It is called
     * once from the constructor, so the list never holds duplicates.
     */
    private void setHoldTypeData() {
        Element element = new Element();
        element.setTitle("External");
        arrStageTypeList.add(element);

        element = new Element();
        element.setTitle("C1");
        arrStageTypeList.add(element);

        element = new Element();
        element.setTitle("C2");
        arrStageTypeList.add(element);

        element = new Element();
        element.setTitle("C3");
        arrStageTypeList.add(element);

        element = new Element();
        element.setTitle("C4");
        arrStageTypeList.add(element);

        element = new Element();
        element.setTitle("C5");
        arrStageTypeList.add(element);
    }

    /**
     * Sends the token and pParameter to the client-list service. The R_GetClientListResult field
     * holds a JSON array as text, and each item becomes an Element with party ID, name, preferred
     * shipping agent, country and city, titled by its name. Results are appended to the existing
     * lists, and a null response is ignored without a message.
     */
    private void callGetClientList(String pParameter) {

        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> mapTemp = new LinkedHashMap<>();
            mapTemp.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            mapTemp.put(globalClass.webServiceTag.P_Parameter, pParameter);

            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetClientList, mapTemp, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject responseData, String serverDateTime, String status, String msg, boolean isCallAgain) {
                    if (responseData != null) {

                        try {
                            String responce = globalClass.getJsonObjectVal(responseData, globalClass.webServiceTag.R_GetClientListResult);
                            JSONArray jsonArray = new JSONArray(responce);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Each item is re-parsed from its string form, so entries that are
                                // strings holding JSON parse the same as nested objects.
                                JSONObject jsonTepm = new JSONObject(jsonArray.get(i).toString());
                                Element element = new Element();
                                element.setParty_Id(globalClass.getJsonObjectVal(jsonTepm, globalClass.webServiceTag.R_Party_Id));
                                element.setParty_Name(globalClass.getJsonObjectVal(jsonTepm, globalClass.webServiceTag.R_Party_Name));
                                element.setPREF_SHIP_AGENT(globalClass.getJsonObjectVal(jsonTepm, globalClass.webServiceTag.R_PREF_SHIP_AGENT));
                                element.setCountry(globalClass.getJsonObjectVal(jsonTepm, globalClass.webServiceTag.R_country));
                                element.setCity(globalClass.getJsonObjectVal(jsonTepm, globalClass.webServiceTag.R_city));
                                element.setTitle(element.getParty_Name());
                                arrPartyList.add(element);

                                arrTitlePartyList.add(element.getParty_Name());
                            }

                            // The adapter is attached only when at least one name was loaded, so
                            // an empty result leaves the field without suggestions.
                            if (arrTitlePartyList.size() > 0) {

                                // raw_spinner is used both for the items and for the drop-down
                                // rows.
                                ArrayAdapter adapter = new ArrayAdapter<String>(activity, R.layout.raw_spinner, arrTitlePartyList);
                                adapter.setDropDownViewResource(R.layout.raw_spinner);
                                autoTxtParty.setAdapter(adapter);
                            }
                        } catch (Exception e) {
                            // A parse error midway keeps the parties added so far, but the adapter
                            // step is skipped, so they are not offered as suggestions.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Same flow as callGetClientList, but no token is sent and only the broker ID and name are
     * read. A null response shows the server timeout toast.
     */
    private void callGetBrokerList(String pParameter) {

        if (globalClass.utility.checkInternetConnection(activity)) {

            Map<String, String> mapTemp = new LinkedHashMap<>();
            mapTemp.put(globalClass.webServiceTag.P_Parameter, pParameter);

            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetBrokerList, mapTemp, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject responseData, String serverDateTime, String status, String msg, boolean isCallAgain) {
                    try {
                        if (responseData != null) {

                            String responce = globalClass.getJsonObjectVal(responseData, globalClass.webServiceTag.R_GetBrokerListResult);
                            JSONArray jsonArrayBroker = new JSONArray(responce);
                            for (int i = 0; i < jsonArrayBroker.length(); i++) {
                                JSONObject jsonTepm = new JSONObject(jsonArrayBroker.get(i).toString());

                                Element element = new Element();
                                element.setBroker_Id(globalClass.getJsonObjectVal(jsonTepm, globalClass.webServiceTag.R_Broker_Id));
                                element.setBrokerName(globalClass.getJsonObjectVal(jsonTepm, globalClass.webServiceTag.R_BrokerName));
                                element.setTitle(element.getBrokerName());
                                arrBrokerList.add(element);

                                arrBrokerNameList.add(element.getBrokerName());
                            }

                            // arrBrokerList and arrBrokerNameList grow together, so this equals
                            // checking the name list.
                            if (arrBrokerList.size() != 0) {

                                ArrayAdapter adapter = new ArrayAdapter<String>(activity, R.layout.raw_spinner, arrBrokerNameList);
                                adapter.setDropDownViewResource(R.layout.raw_spinner);
                                autoTxtBroker.setAdapter(adapter);
                            }

                        } else
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * Takes the field that asked, so the picker opened after loading writes to that field and the
     * ID update in salesManDialog can tell which field it was.
     */
    private void callGetSalesmanList(EditText edtGetSalesMan) {

        if (globalClass.utility.checkInternetConnection(activity)) {

            Map<String, String> mapTemp = new LinkedHashMap<>();
            mapTemp.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);

            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetSalesmanList, mapTemp, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject responseData, String serverDateTime, String status, String msg, boolean isCallAgain) {

                    if (responseData != null) {

                        try {
                            // Unlike the other calls, this reads a real JSON array from the
                            // response, not a string to be parsed.
                            JSONArray jsonArrayTemp = responseData.getJSONArray(globalClass.webServiceTag.R_GetSalesmanListResult);
                            // The result is an array whose first element is itself the salesman
                            // array, stored as JSON text. An empty outer array throws here, and the
                            // catch shows what was loaded, if any.
                            JSONArray jsonArray = new JSONArray(jsonArrayTemp.get(0).toString());

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObjTemp = new JSONObject(jsonArray.get(i).toString());
                                Element element = new Element();
                                element.setUSER_ID(globalClass.getJsonObjectVal(jsonObjTemp, globalClass.webServiceTag.R_USER_ID));
                                element.setUSER_NAME(globalClass.getJsonObjectVal(jsonObjTemp, globalClass.webServiceTag.R_USER_NAME));
                                element.setTitle(element.getUSER_NAME());
                                arrSalesManList.add(element);
                            }

                            // The picker opens from the callback, because the list only exists
                            // once the response arrives.
                            salesManDialog(arrSalesManList, edtGetSalesMan);

                        } catch (Exception e) {
                            e.printStackTrace();
                            salesManDialog(arrSalesManList, edtGetSalesMan);
                        }
                    }

                }
            });

        }
    }

    /**
     * Opens the single-choice salesman picker, or shows a no-salesman toast when the list is
     * empty, for example after a failed or empty fetch.
     */
    private void salesManDialog(List<Element> arrGetList, EditText edtGetSalesMan) {

        if (arrGetList.size() != 0) {

            new PVSingleMultiSelectionDialog(activity, arrGetList, activity.getResources().getString(R.string.Select_Sales_Name), edtGetSalesMan, true,
                    new Interface_FineStar.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> arrSelectedList) {

                            // Only the assisted salesman field updates the ID. Choosing nothing
                            // sets it to "", which is then sent as SALESMAN.
                            if (edtGetSalesMan.getId() == R.id.edtAssistedSalesman) {
                                strAssistedSalesmanID = arrSelectedList.size() > 0 ? arrSelectedList.get(0).getUSER_ID() : "";
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Na_Salesman));
        }

    }

    /**
     * Builds the memo request from the current field text and looked-up IDs. The keys are literal
     * upper-case names, apart from the service name taken from the tag holder.
     */
    private void callSaveMemo() {

        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> mapTemp = new LinkedHashMap<>();
            // The selected packets are turned into one value by the helper before sending.
            mapTemp.put("PACKETNOS", globalClass.getSelectedPacketNo(arrSelectedList));
            mapTemp.put("PARTY_NAME", globalClass.getEdtVal(autoTxtParty));
            // The ID comes from the typed text. If the party list holds name "ABC" with ID "12",
            // typing "ABC" sends "12", but "abc" sends "0", because the match is case-sensitive.
            mapTemp.put("PARTY_SEQ", getPartyNameToPartyID(globalClass.getEdtVal(autoTxtParty)));
            mapTemp.put("BROKER_NAME", globalClass.getEdtVal(autoTxtBroker));
            mapTemp.put("BROKER_SEQ", getBrokerNameToBrokerID(globalClass.getEdtVal(autoTxtBroker)));
            mapTemp.put("SALESMAN", strAssistedSalesmanID);
            mapTemp.put("STAGE", globalClass.getEdtVal(edtStage));
            mapTemp.put("MEMO_FROM", Global_Class.savedData.L_Source);
            mapTemp.put("TOKEN", Global_Class.savedData.TOKEN);

            new PVAsyncCall(activity, globalClass.webServiceTag.M_SaveMemo, mapTemp, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject responseData, String serverDateTime, String status, String msg, boolean isCallAgain) {

                    try {
                            if (responseData != null) {

                                String responce = globalClass.getJsonObjectVal(responseData, globalClass.webServiceTag.R_SaveMemoResult);
                                // Three outcomes. "FAIL" in any letter case is shown as it is. Any
                                // other non-empty text not starting with "|" counts as success.
                                // The rest is shown with every "|" removed, so "|Already on memo"
                                // shows as "Already on memo".
                                if (!globalClass.isEmpty(responce) && responce.equalsIgnoreCase("FAIL")) {
                                    globalClass.toastView(activity, responce);
                                } else if (!globalClass.isEmpty(responce) && !responce.startsWith("|")) {

                                    // Tells the caller the save succeeded, passing null rather
                                    // than a list.
                                    onAddDeleteInterface.OnDeleteToSuccess(null);
                                    // The server text comes first, then the success message with
                                    // any "|" characters removed.
                                    globalClass.toastView(activity, responce + "\n" + activity.getResources().getString(R.string.Msg_Suc_MEMO).replaceAll("\\|", ""));

                                } else {
                                    globalClass.toastView(activity, responce.replaceAll("\\|", ""));
                                }
                            } else {
                                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after every non-null or null response, even when handling threw, so the
                    // helper is released once the memo request finishes.
                    globalClass.clearGlobalClass();
                    globalClass = null;
                }
            });
        }
    }

    /**
     * Scans the loaded brokers for an exact, case-sensitive name match. The first match wins when
     * names repeat, and "0" is returned when nothing matches or the list has not loaded yet.
     */
    private String getBrokerNameToBrokerID(String pStrVal) {

        if (arrBrokerList.size() != 0) {
            for (int i = 0; i < arrBrokerList.size(); i++) {

                if (pStrVal.equals(arrBrokerList.get(i).getBrokerName()))
                    return arrBrokerList.get(i).getBroker_Id();
            }
        }
        return "0";
    }

    /**
     * Same lookup as getBrokerNameToBrokerID, over the party list and party names; "0" means no
     * party with that exact name was loaded.
     */
    private String getPartyNameToPartyID(String pStrVal) {

        if (arrPartyList.size() != 0) {

            for (int j = 0; j < arrPartyList.size(); j++) {

                if (pStrVal.equals(arrPartyList.get(j).getParty_Name()))
                    return arrPartyList.get(j).getParty_Id();
            }
        }
        return "0";
    }


}
