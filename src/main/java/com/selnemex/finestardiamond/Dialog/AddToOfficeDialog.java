/*
 * Shows a dialog that sends the selected stones either to an office appointment or to a show or
 * external memo hold, depending on the AddRemoveType passed in. The constructor inflates the
 * layout, sets up the fields for the chosen mode, starts the broker and company list requests in
 * office mode, and wires the click handlers. The salesman list is fetched on the first tap of
 * either salesman field and kept in arrSalesManList. Picks made in that list update strSalesman,
 * strSalesmanID and strAssistedSalesmanID, which the submit handler passes to callAddToOffice or
 * callHoldStoneNEW. Server replies are reported through toasts and the OnAddDeleteInterface
 * callback.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVDatePickerDialog;
import com.selnemex.finestardiamond.Custom.PVSingleMultiSelectionDialog;
import com.selnemex.finestardiamond.Custom.PVTimePickerDialog;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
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
 * All work starts inside the constructor, which shows the dialog at once. The instance then holds
 * the state for that one dialog and for the network replies that are still pending.
 */
public class AddToOfficeDialog {
    private Activity activity;
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;
    private Enum_FineStar.AddRemoveType addRemoveType;
    /**
     * These are the stones the action applies to. The office request sends their report numbers,
     * built by getSelectedReportNo, and the hold request sends packet numbers from
     * getSelectedPacketNo.
     */
    private List<Element> arrSelectedList;
    /**
     * This helper is used for validation, toasts, JSON reads and request tag names. The
     * constructor calls init on it before anything else uses it, and the office and hold reply
     * handlers clear it and set it to null when they finish.
     */
    private Global_Class globalClass = new Global_Class();
    private EditText edtSalesman, edtAssistedSalesman, edtRoomNo;
    /**
     * These two lists are filled side by side by callGetBrokerList. The name list feeds the broker
     * autocomplete, and the element list maps a chosen name back to its id in
     * getBrokerNameToBrokerID.
     */
    private List<Element> arrBrokerList = new ArrayList<>();
    private List<String> arrBrokerNameList = new ArrayList<>();
    /**
     * These two lists are filled side by side by callGetCompanyList. Only the title list is given
     * to the company autocomplete adapter.
     */
    private List<Element> arrClientList = new ArrayList<>();
    private List<String> arrTitleClientList = new ArrayList<>();
    /**
     * This list is shared by both salesman fields. While it is empty, a tap triggers a fetch, and
     * later taps reuse what was loaded. The dismiss listener sets it to null.
     */
    private List<Element> arrSalesManList = new ArrayList<>();
    /**
     * strSalesman holds comma-joined name and id pairs, for example "N1,11". strSalesmanID holds
     * the id of the last salesman picked and is sent as the party name in a hold.
     * strAssistedSalesmanID is sent as the assisted salesman in the office request.
     */
    private String strSalesman = "", strSalesmanID = "", strAssistedSalesmanID = "";
    private AutoCompleteTextView autoTxtCompany, autoTxtBroker;
    private TextView txtTitleBrokerName, txtAssistedSalesman;

    public AddToOfficeDialog(Activity activity, List<Element> arrSelectedList, Enum_FineStar.AddRemoveType addRemoveType,
                             Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.addRemoveType = addRemoveType;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // init must run before the first use of globalClass below, including the salesman prefill
        // checks and the list requests.
        globalClass.init();

        // The dialog is created but not shown here, so that its view can be set before show() is
        // called at the end of the constructor.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View alertView = LayoutInflater.from(activity).inflate(R.layout.dialog_addtoffice, null);

        TextView txtTitle = alertView.findViewById(R.id.txtDialogTitle);
        // Only the top corners of the title bar are rounded, using the TETETE colour and a 3dp
        // radius.
        new PVViewCorner().setCorner(txtTitle, activity.getResources().getColor(R.color.TETETE),
                activity.getResources().getDimension(R.dimen.DP_3dp),
                PVViewCorner.CornerTypeEnum.C_TOP);
        Button btnSubmit = alertView.findViewById(R.id.btnSubmit);

        autoTxtCompany = alertView.findViewById(R.id.autoTxtCompany);
        autoTxtBroker = alertView.findViewById(R.id.autoTxtBroker);
        EditText edtAppointmentDate = alertView.findViewById(R.id.edtAppointmentDate);
        EditText edtAppointmentTime = alertView.findViewById(R.id.edtAppointmentTime);
        edtRoomNo = alertView.findViewById(R.id.edtRoomNo);
        edtSalesman = alertView.findViewById(R.id.edtSalesman);
        EditText edtComments = alertView.findViewById(R.id.edtComments);
        txtTitleBrokerName = alertView.findViewById(R.id.txtTitleBrokerName);
        txtAssistedSalesman = alertView.findViewById(R.id.txtAssistedSalesman);
        edtAssistedSalesman = alertView.findViewById(R.id.edtAssistedSalesman);

        LinearLayout loutAddToOffice = alertView.findViewById(R.id.loutAddToOffice);

        // Only ADD_OFFICE shows loutAddToOffice and wires the date, time, company and broker
        // inputs. Both memo modes only hide that layout and set their title.
        switch (addRemoveType) {
            case ADD_OFFICE:
                loutAddToOffice.setVisibility(View.VISIBLE);
                txtTitle.setText(activity.getResources().getString(R.string.Add_To_Office));
                // A salesman user gets the assisted field, and both salesman fields are prefilled
                // with the user's own display name. strSalesman is built in the same "name,id"
                // form that getSelectedSalesmanDetail produces, so submitting without opening the
                // picker sends the same shape of value.
                if (Global_Class.savedData.ISSALESMAN) {
                    txtAssistedSalesman.setVisibility(View.VISIBLE);
                    edtAssistedSalesman.setVisibility(View.VISIBLE);
                    edtSalesman.setText(Global_Class.savedData.DISPLAY_NAME);
                    edtAssistedSalesman.setText(Global_Class.savedData.DISPLAY_NAME);
                    strSalesman = Global_Class.savedData.DISPLAY_NAME + "," + Global_Class.savedData.USER_ID;
                    strSalesmanID = Global_Class.savedData.USER_ID;
                    strAssistedSalesmanID = Global_Class.savedData.USER_ID;
                } else {
                    // A non-salesman user gets no broker input and cannot edit the company, which
                    // is fixed to the saved company name. The broker check on submit is skipped
                    // for these users.
                    txtTitleBrokerName.setVisibility(View.GONE);
                    autoTxtBroker.setVisibility(View.GONE);
                    autoTxtCompany.setText(Global_Class.savedData.COMPANY_NAME);
                    autoTxtCompany.setEnabled(false);
                }
                // Both list requests are sent with an empty parameter. Their adapters are attached
                // only when the replies arrive, so no suggestions appear before then.
                callGetBrokerList("");
                callGetCompanyList("");

                edtAppointmentDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker is given the EditText so that it can place the chosen value
                        // there. Validation on submit reads that text back.
                        new PVDatePickerDialog(activity, edtAppointmentDate);
                    }
                });

                edtAppointmentTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PVTimePickerDialog(activity, edtAppointmentTime);
                    }
                });

                // Picking a company suggestion does nothing beyond the text that
                // AutoCompleteTextView itself fills in. The company name is read from the text
                // field when the form is submitted.
                autoTxtCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    }
                });

                // A plain tap opens the whole broker list, because showDropDown does not need any
                // typed text.
                autoTxtBroker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoTxtBroker.showDropDown();
                    }
                });

                break;
            case ADD_SHOWMEMO:
                loutAddToOffice.setVisibility(View.GONE);
                txtTitle.setText(activity.getResources().getString(R.string.Add_To_Show_Memo));
                break;
            case ADD_EXTMEMO:
                loutAddToOffice.setVisibility(View.GONE);
                txtTitle.setText(activity.getResources().getString(R.string.Add_To_External_Memo));
                break;
        }
        // The same EditText is passed all the way through the fetch and the picker. Its id later
        // decides whether the pick updates the main salesman values or the assisted salesman id.
        edtSalesman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrSalesManList == null || arrSalesManList.size() == 0) {
                    callGetSalesmanList(edtSalesman);
                } else {
                    salesManDialog(arrSalesManList, edtSalesman);
                }
            }
        });

        edtAssistedSalesman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrSalesManList == null || arrSalesManList.size() == 0) {
                    callGetSalesmanList(edtAssistedSalesman);
                } else {
                    salesManDialog(arrSalesManList, edtAssistedSalesman);
                }
            }
        });

        // The checks run in order, and the first empty field shows its toast and keeps the dialog
        // open. The broker name is required only for salesman users, since the field is hidden for
        // everyone else. On success the dialog is dismissed right after the request starts, and
        // the reply is handled later by its callback.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (addRemoveType) {
                    case ADD_OFFICE:
                        if (globalClass.isEmptyEdt(edtAppointmentDate)) {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_AppointmentDate));
                        } else if (globalClass.isEmptyEdt(edtAppointmentTime)) {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_AppointmentTime));
                        } else if (globalClass.isEmptyEdt(autoTxtCompany)) {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Company_Name));
                        } else if (globalClass.isEmptyEdt(autoTxtBroker) && Global_Class.savedData.ISSALESMAN) {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_BrokerName));
                        } else if (globalClass.isEmptyEdt(edtSalesman)) {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_Salesman));
                        } else {
                            callAddToOffice(getSelectedReportNo(), globalClass.getEdtVal(edtAppointmentDate),
                                    globalClass.getEdtVal(edtAppointmentTime), strSalesman, globalClass.getEdtVal(edtComments));
                            alertDialog.dismiss();
                        }
                        break;
                    default:
                        // Both memo modes check only the salesman field before sending the hold
                        // request with the comment text as its narration.
                        if (globalClass.isEmptyEdt(edtSalesman)) {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_Salesman));
                        } else {
                            callHoldStoneNEW(globalClass.getEdtVal(edtComments));
                            alertDialog.dismiss();
                        }
                        break;
                }
            }
        });
        alertDialog.setView(alertView);
        alertDialog.show();
        // On dismiss the cached salesman list is dropped by setting it to null.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                arrSalesManList = null;
            }
        });
    }

    //Add Office Packet Function
    private void callAddToOffice(String P_SEL_PACKETS, String P_APPOINT_DATE, String P_APPOINT_TIME,
                                 String P_SALESMAN, String P_COMMENT) {
        // Nothing is sent unless checkInternetConnection returns true. The LinkedHashMap keeps the
        // parameters in the order they are put.
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            map.put(globalClass.webServiceTag.P_USER_ID, Global_Class.savedData.USER_ID);
            map.put(globalClass.webServiceTag.P_SEL_PACKETS, P_SEL_PACKETS);
            map.put(globalClass.webServiceTag.P_APPOINT_DATE, P_APPOINT_DATE);
            map.put(globalClass.webServiceTag.P_APPOINT_TIME, P_APPOINT_TIME);
            map.put(globalClass.webServiceTag.P_SALESMAN, P_SALESMAN);
            map.put(globalClass.webServiceTag.P_COMMENT, P_COMMENT);
            // The client name is the company field text as typed or as picked from the list, not a
            // party id.
            map.put(globalClass.webServiceTag.P_ClientName, globalClass.getEdtVal(autoTxtCompany));
            // The broker id is found by an exact match of the field text against the loaded broker
            // names, and "0" is sent when nothing matches, as when the field is hidden or empty.
            map.put(globalClass.webServiceTag.P_BrokerId, getBrokerNameToBrokerID(globalClass.getEdtVal(autoTxtBroker)));
            map.put(globalClass.webServiceTag.P_Brokername, globalClass.getEdtVal(autoTxtBroker));
            map.put(globalClass.webServiceTag.P_RoomNo, globalClass.getEdtVal(edtRoomNo));
            map.put(globalClass.webServiceTag.P_AssistedSalesman, strAssistedSalesmanID);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_AddToOffice, map, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jObject, String json, String error, String methodName, boolean isInternetOff) {
                    try {
                        if (jObject != null) {
                            // A reply of "FAIL", in any letter case, is shown as is. Any other
                            // non-empty text counts as success and fires OnAddToSuccess before the
                            // toast. An empty value, or a null reply, shows the server timeout
                            // message.
                            String jsonString = globalClass.getJsonObjectVal(jObject, globalClass.webServiceTag.R_AddToOfficeResult);
                            if (!globalClass.isEmpty(jsonString) && jsonString.equalsIgnoreCase("FAIL")) {
                                globalClass.toastView(activity, jsonString);
                            } else if (!globalClass.isEmpty(jsonString)) {
                                onAddDeleteInterface.OnAddToSuccess();
                                globalClass.toastView(activity, jsonString + "\n" + activity.getResources().getString(R.string.Msg_Suc_Add_To_Office));
                            } else {
                                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This runs after every reply, even one that threw while being handled. The
                    // dialog was already dismissed when the request started.
                    globalClass.clearGlobalClass();
                    globalClass = null;
                }
            });
        }
    }

    /**
     * The hold is sent with P_Hold fixed at "-1" and the salesman id as the party name. The hold
     * type is "SM" for ADD_SHOWMEMO and "EM" for any other mode, which from the submit path means
     * ADD_EXTMEMO.
     */
    private void callHoldStoneNEW(String P_Narration) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            map.put(globalClass.webServiceTag.P_Selection, globalClass.getSelectedPacketNo(arrSelectedList));
            map.put(globalClass.webServiceTag.P_Hold, "-1");
            map.put(globalClass.webServiceTag.P_Narration, P_Narration);
            map.put(globalClass.webServiceTag.P_HoldType, addRemoveType == Enum_FineStar.AddRemoveType.ADD_SHOWMEMO ? "SM" : "EM");
            map.put(globalClass.webServiceTag.P_PartyName, strSalesmanID);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_HoldStoneNEW, map, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jObject, String json, String error, String methodName, boolean isInternetOff) {
                    if (jObject != null) {
                        try {
                            if (jObject != null) {
                                String jsonString = globalClass.getJsonObjectVal(jObject, globalClass.webServiceTag.R_HoldStoneNEWResult);
                                if (!globalClass.isEmpty(jsonString) && jsonString.equalsIgnoreCase("FAIL")) {
                                    globalClass.toastView(activity, jsonString);
                                } else if (!globalClass.isEmpty(jsonString) && !jsonString.startsWith("|")) {
                                    onAddDeleteInterface.OnDeleteToSuccess(null);
                                    globalClass.toastView(activity, jsonString + "\n" + activity.getResources().getString(R.string.Msg_Suc_MEMO).replaceAll("\\|", ""));
                                } else {
                                    globalClass.toastView(activity, jsonString.replaceAll("\\|", ""));
                                }
                            } else {
                                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // When the reply is null, no toast is shown, but the helper is still cleared.
                    globalClass.clearGlobalClass();
                    globalClass = null;
                }
            });
        }
    }

    /**
     * Loaded salesmen are appended to arrSalesManList, and then the picker opens for the field
     * that asked. If parsing throws part way through, the picker still opens with whatever entries
     * were added. If none were added, salesManDialog shows the "no salesman" toast.
     */
    private void callGetSalesmanList(final EditText fromWhere) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetSalesmanList, map, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jObject, String json, String error, String methodName, boolean isInternetOff) {
                    if (jObject != null) {
                        try {
                            JSONArray mainArray = jObject.getJSONArray(globalClass.webServiceTag.R_GetSalesmanListResult);
                            // The first element of the result array is itself a JSON array encoded
                            // as a string, so it is parsed a second time. An empty outer array
                            // throws, and the catch shows what was loaded, if any.
                            JSONArray jsonFilterArray = new JSONArray(mainArray.get(0).toString());
                            for (int i = 0; i < jsonFilterArray.length(); i++) {
                                // Each entry is parsed again from its string form. Its title is
                                // set to the user name so that the selection dialog can show it.
                                JSONObject jsonFilterObject = new JSONObject(jsonFilterArray.get(i).toString());
                                Element element = new Element();
                                element.setUSER_ID(globalClass.getJsonObjectVal(jsonFilterObject, globalClass.webServiceTag.R_USER_ID));
                                element.setUSER_NAME(globalClass.getJsonObjectVal(jsonFilterObject, globalClass.webServiceTag.R_USER_NAME));
                                element.setTitle(element.getUSER_NAME());
                                arrSalesManList.add(element);
                            }
                            salesManDialog(arrSalesManList, fromWhere);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            salesManDialog(arrSalesManList, fromWhere);
                        }
                    }
                }
            });
        }
    }

    /**
     * Each report number is added with a leading comma, and the first comma is then cut off. For
     * example, report numbers A1 and B2 give ",A1,B2" and then "A1,B2". An empty selection gives
     * "".
     */
    private String getSelectedReportNo() {
        StringBuilder stringBuilder = new StringBuilder();
        if (arrSelectedList.size() != 0) {
            for (int i = 0; i < arrSelectedList.size(); i++) {
                stringBuilder.append("," + arrSelectedList.get(i).getREPORT_NO());
            }
        }
        return !globalClass.isEmpty(stringBuilder.toString()) ? stringBuilder.toString().substring(1) : "";
    }

    //Salesman selection dialog
    private void salesManDialog(List<Element> arrSalesManList, final EditText fromWhere) {
        // An empty list shows the "no salesman" toast instead of opening the picker. The picker is
        // bound to the field that was tapped.
        if (arrSalesManList.size() != 0) {
            new PVSingleMultiSelectionDialog(activity, arrSalesManList, activity.getResources().getString(R.string.Select_Sales_Name),
                    fromWhere, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                @Override
                public void onDone(List<Element> arrList) {
                    // The result is routed by the id of the field that was tapped. The main
                    // salesman field rebuilds strSalesman and strSalesmanID. The assisted field
                    // takes the first picked id, or "" when nothing was picked.
                    if (fromWhere.getId() == R.id.edtSalesman) {
                        getSelectedSalesmanDetail(arrList);
                    } else if (fromWhere.getId() == R.id.edtAssistedSalesman) {
                        strAssistedSalesmanID = arrList.size() > 0 ? arrList.get(0).getUSER_ID() : "";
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
     * Each picked salesman adds a "name,id" pair, and strSalesmanID ends up with the id of the
     * last one. For example, picks (N1,11) and (N2,12) give strSalesman "N1,11,N2,12" and
     * strSalesmanID "12". An empty pick sets strSalesman to "" but leaves strSalesmanID at its
     * previous value.
     */
    private void getSelectedSalesmanDetail(List<Element> arrLst) {
        StringBuilder stringBuilder = new StringBuilder();
        if (arrLst.size() != 0) {
            for (int i = 0; i < arrLst.size(); i++) {
                stringBuilder.append("," + arrLst.get(i).getUSER_NAME() + "," + arrLst.get(i).getUSER_ID());
                strSalesmanID = arrLst.get(i).getUSER_ID();
            }
        }
        strSalesman = !globalClass.isEmpty(stringBuilder.toString()) ? stringBuilder.toString().substring(1) : "";
    }

    /**
     * Unlike the company request, this one sends no token. The result field holds a JSON array as
     * a string, which is parsed here. Each reply appends to the broker lists.
     */
    private void callGetBrokerList(String P_Parameter) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_Parameter, P_Parameter);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetBrokerList, map, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jObject, String json, String error, String methodName, boolean isInternetOff) {
                    try {
                        if (jObject != null) {
                            String jsonString = globalClass.getJsonObjectVal(jObject, globalClass.webServiceTag.R_GetBrokerListResult);
                            JSONArray jsonArray = new JSONArray(jsonString);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                Element element = new Element();
                                element.setBroker_Id(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_Broker_Id));
                                element.setBrokerName(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_BrokerName));
                                element.setTitle(element.getBrokerName());
                                arrBrokerList.add(element);
                                arrBrokerNameList.add(element.getBrokerName());
                            }
                            if (arrBrokerList.size() != 0) {
                                // The same raw_spinner layout is used for the field's item view
                                // and for its dropdown rows. No adapter is set when the reply
                                // holds no brokers.
                                ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.raw_spinner, arrBrokerNameList);
                                arrayAdapter.setDropDownViewResource(R.layout.raw_spinner);
                                autoTxtBroker.setAdapter(arrayAdapter);
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * This works like callGetBrokerList but also sends the token. Each client also keeps its id,
     * shipping agent, country and city in arrClientList, while only the party names reach the
     * adapter.
     */
    private void callGetCompanyList(String P_Parameter) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            map.put(globalClass.webServiceTag.P_Parameter, P_Parameter);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetClientList, map, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jObject, String json, String error, String methodName, boolean isInternetOff) {
                    try {
                        if (jObject != null) {
                            String jsonString = globalClass.getJsonObjectVal(jObject, globalClass.webServiceTag.R_GetClientListResult);
                            // A result value that is not a JSON array throws here, and the catch
                            // below only logs it. In that case the company field gets no
                            // suggestions.
                            JSONArray jsonArray = new JSONArray(jsonString);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                Element element = new Element();
                                element.setParty_Id(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_Party_Id));
                                element.setParty_Name(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_Party_Name));
                                element.setPREF_SHIP_AGENT(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_PREF_SHIP_AGENT));
                                element.setCountry(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_country));
                                element.setCity(globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_city));
                                element.setTitle(element.getParty_Name());
                                arrClientList.add(element);
                                arrTitleClientList.add(element.getParty_Name());
                            }

                            if (arrClientList.size() != 0) {
                                ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.raw_spinner, arrTitleClientList);
                                arrayAdapter.setDropDownViewResource(R.layout.raw_spinner);
                                autoTxtCompany.setAdapter(arrayAdapter);
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The lookup is a linear, case-sensitive, exact match, so the first broker with a matching
     * name wins. For example, "Gems Co" matches only a loaded name spelled exactly "Gems Co". Any
     * other text, including an empty field, returns "0".
     */
    private String getBrokerNameToBrokerID(String strBrokerName) {
        if (arrBrokerList.size() != 0) {
            for (int i = 0; i < arrBrokerList.size(); i++) {
                if (strBrokerName.equals(arrBrokerList.get(i).getBrokerName())) {
                    return arrBrokerList.get(i).getBroker_Id();
                }
            }
        }
        return "0";
    }
}
