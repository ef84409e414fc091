/*
 * Builds and shows a modal dialog that puts the caller's selected stones on hold. The constructor
 * inflates the layout and fills the hold-duration strip and the single hold-type entry. It then
 * starts a client-list request that fills the autocomplete field when its response arrives. Submit
 * checks hold type, client name and narration in that order; only when all three are filled does
 * it send the hold request and dismiss the dialog. The hold response may notify the caller through
 * the add/delete callback, and then releases the shared helper. Both requests are skipped when
 * checkInternetConnection returns false.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Adapter.HorizontalSelectionAdapter;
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

public class AddToHoldDialog {
    /**
     * Shared helper used by every method and callback here; after a hold response it is cleared
     * and set to null, so nothing in this object may use it afterwards.
     */
    private Global_Class globalClass = new Global_Class();
    private Activity activity;
    private List<Element> arrHoldDurationList = new ArrayList<>();
    private List<Element> arrClientList = new ArrayList<>();
    private List<String> arrTitleClientList = new ArrayList<>();
    /**
     * Only arrHoldTypeList is initialised here; arrSelectedList is the caller's list, only read
     * when building the hold request and report numbers.
     */
    private List<Element> arrSelectedList, arrHoldTypeList = new ArrayList<>();
    private RecyclerView listHoldDuration;
    private AutoCompleteTextView autoTxtClientName;
    private EditText edtHoldType, edtNarration;
    private HorizontalSelectionAdapter horizontalSelectionAdapter;
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;

    public AddToHoldDialog(Activity activity, List<Element> arrSelectedList, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // Runs before any other helper call below, since every later step goes through
        // globalClass.
        globalClass.init();

        AlertDialog.Builder alD = new AlertDialog.Builder(activity);
        // Created before the views are wired so the submit listener can capture it and dismiss it
        // after sending.
        final AlertDialog deleteDialog = alD.create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogView = inflater.inflate(R.layout.dialog_addtohold, null);

        TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
        PVViewCorner cornerView = new PVViewCorner();
        // Rounds only the top corners of the title bar.
        cornerView.setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp),PVViewCorner.CornerTypeEnum.C_TOP);

        Button btnSubmit = (Button) dialogView.findViewById(R.id.btnSubmit);
        listHoldDuration = (RecyclerView) dialogView.findViewById(R.id.listHoldDuration);
        edtHoldType = (EditText) dialogView.findViewById(R.id.edtHoldType);
        autoTxtClientName = (AutoCompleteTextView) dialogView.findViewById(R.id.autoTxtClientName);
        edtNarration = (EditText) dialogView.findViewById(R.id.edtNarration);

        // These calls need listHoldDuration and edtHoldType already found in the inflated view, so
        // they must stay after the findViewById lines.
        setHoldDurationData();
        setHoldTypeData();
        // Empty filter text; suggestions appear only once the asynchronous response has attached
        // an adapter.
        callGetClientList("");

        edtNarration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strGroupText = s.toString();
                if (!globalClass.isEmpty(strGroupText)) {
                    int iText = strGroupText.length() % 3;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtHoldType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrHoldTypeList.size() != 0) {
                    // Both callbacks are empty, so a choice has effect only through what the
                    // selection dialog does with edtHoldType.
                    PVSingleMultiSelectionDialog pDialog = new PVSingleMultiSelectionDialog(activity, arrHoldTypeList, "", edtHoldType, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> arrSelectedList) {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        });

        autoTxtClientName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the suggestion list on tap, without the user having to type first.
                autoTxtClientName.showDropDown();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hold type is prefilled by setHoldTypeData, so this check fails only if the user
                // clears it.
                if (globalClass.isEmptyEdt(edtHoldType)) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_Hold_Type));

                } else if (autoTxtClientName.getText().toString().isEmpty()) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_ClientName));

                } else if (globalClass.isEmptyEdt(edtNarration)) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Narration));

                } else {
                    // The request runs asynchronously; the dialog is dismissed at once, and later
                    // toasts go through the activity, not the dialog.
                    callHoldStone();
                    deleteDialog.dismiss();
                }
            }
        });

        deleteDialog.setView(dialogView);
        deleteDialog.show();
        deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    private void setHoldDurationData() {
        if (!globalClass.isEmpty(Global_Class.savedData.HOLD_DURATION)) {
            // Each entry is a multiple of 5 below the saved limit; for "30", iCount is 6 and i
            // runs 1 to 5, giving 5, 10, 15, 20 and 25, with 30 itself left out. A limit below 10
            // gives iCount under 2 and an empty strip; a non-numeric value throws
            // NumberFormatException.
            int iCount = Integer.parseInt(Global_Class.savedData.HOLD_DURATION) / 5;
            for (int i = 1; i < iCount; i++) {
                Element packetModel = new Element();
                int iTemp = (i) * 5;
                packetModel.setParameterValue_Title(String.valueOf(iTemp));
                packetModel.setTitle(String.valueOf(iTemp));
                arrHoldDurationList.add(packetModel);
            }
        }
        LinearLayoutManager ml_voucher = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        listHoldDuration.setLayoutManager(ml_voucher);
        horizontalSelectionAdapter = new HorizontalSelectionAdapter(activity, arrHoldDurationList, true, null);
        // Puts position 0 into the adapter's selection map, so the first duration starts marked;
        // the entry is put even when the list is empty.
        horizontalSelectionAdapter.mapSelect.put(0, true);
        listHoldDuration.setAdapter(horizontalSelectionAdapter);
    }

    private void setHoldTypeData() {
        // Exactly one hold type exists, and its title is written into edtHoldType so the field
        // starts filled.
        Element packetModel = new Element();
        packetModel.setTitle(activity.getResources().getString(R.string.Client_Hold));
        arrHoldTypeList.add(packetModel);
        edtHoldType.setText(arrHoldTypeList.get(0).getTitle());
    }

    private void callHoldStone() {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> parameter = new LinkedHashMap<String, String>();
            parameter.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            parameter.put(globalClass.webServiceTag.P_Selection, globalClass.getSelectedPacketNo(arrSelectedList));
            // The hold value is the adapter's selectedItems string, i.e. whatever durations the
            // strip currently marks.
            parameter.put(globalClass.webServiceTag.P_Hold, horizontalSelectionAdapter != null ? horizontalSelectionAdapter.selectedItems : "");
            parameter.put(globalClass.webServiceTag.P_Narration, globalClass.getEdtVal(edtNarration));
            // The hold type is sent as the fixed code "H"; the text in edtHoldType does not change
            // it.
            parameter.put(globalClass.webServiceTag.P_HoldType, "H");

            // Sent as ASYNC_GET, while the client-list request uses ASYNC_POST.
            new PVAsyncCall(activity, globalClass.webServiceTag.M_HoldStone, parameter, true, PVAsyncCall.EnumAsyncCall.ASYNC_GET, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jObj, String sRespond, String TAG, String sMethodName, boolean isFail) {
                    try {
                        if (jObj != null) {
                            String sData = globalClass.getJsonObjectVal(jObj, globalClass.webServiceTag.R_HoldStoneResult);
                            // "FAIL" in any case is shown as is; any other non-empty text not
                            // starting with "|" counts as success, calls OnDeleteToSuccess and
                            // appends the PacketNo_Hold message; otherwise the text is shown with
                            // pipes removed, so "|A1|B2" becomes "A1B2".
                            if (!globalClass.isEmpty(sData) && sData.equalsIgnoreCase("FAIL")) {
                                globalClass.toastView(activity, sData);
                            } else if (!globalClass.isEmpty(sData) && !sData.startsWith("|")) {
                                onAddDeleteInterface.OnDeleteToSuccess(null);
                                globalClass.toastView(activity, sData + "\n" + activity.getResources().getString(R.string.PacketNo_Hold).replaceAll("\\|", ""));
                            } else {
                                globalClass.toastView(activity, sData.replaceAll("\\|", ""));
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        // Errors are only printed, and the cleanup below still runs.
                        e.printStackTrace();
                    }
                    // Runs after every response, including a null one.
                    globalClass.clearGlobalClass();
                    globalClass = null;
                }
            });
        }
    }

    private void callGetClientList(String sText) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> parameter = new LinkedHashMap<String, String>();
            parameter.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            parameter.put(globalClass.webServiceTag.P_Parameter, sText);

            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetClientList, parameter, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jObj, String sRespond, String TAG, String sMethodName, boolean isFail) {
                    if (jObj != null) {
                        try {
                            // The result field holds a JSON array as text; each item is turned
                            // back into a string and parsed again as an object.
                            JSONArray jArrData = new JSONArray(globalClass.getJsonObjectVal(jObj, globalClass.webServiceTag.R_GetClientListResult));
                            for (int i = 0; i < jArrData.length(); i++) {
                                JSONObject jObjStateData = new JSONObject(jArrData.get(i).toString());
                                Element elements = new Element();
                                elements.setParty_Id(globalClass.getJsonObjectVal(jObjStateData, globalClass.webServiceTag.R_Party_Id));
                                elements.setParty_Name(globalClass.getJsonObjectVal(jObjStateData, globalClass.webServiceTag.R_Party_Name));
                                elements.setPREF_SHIP_AGENT(globalClass.getJsonObjectVal(jObjStateData, globalClass.webServiceTag.R_PREF_SHIP_AGENT));
                                elements.setCountry(globalClass.getJsonObjectVal(jObjStateData, globalClass.webServiceTag.R_country));
                                elements.setCity(globalClass.getJsonObjectVal(jObjStateData, globalClass.webServiceTag.R_city));
                                elements.setTitle(elements.getParty_Name());

                                // The two lists stay index-aligned; each response appends without
                                // clearing, so a second call would add the same clients again.
                                arrClientList.add(elements);
                                arrTitleClientList.add(elements.getParty_Name());
                            }

                            // An adapter is attached only when at least one client arrived; an
                            // empty result leaves the field with no suggestions.
                            if (arrClientList.size() != 0) {
                                // Adapter over the client names for the autocomplete field.
                                ArrayAdapter<String> adapterOwnerName = new ArrayAdapter<String>(activity, R.layout.raw_spinner, arrTitleClientList);
                                // Specify the layout to use when the list of choices appears.
                                adapterOwnerName.setDropDownViewResource(R.layout.raw_spinner);
                                autoTxtClientName.setAdapter(adapterOwnerName);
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
     * Builds a comma-separated list of report numbers by prefixing each with a comma and dropping
     * the first character; R1 and R2 give ",R1,R2" and then "R1,R2", and an empty selection gives
     * "".
     */
    private String getSelectedReportNo() {
        StringBuilder strBuilder = new StringBuilder();
        if (arrSelectedList.size() != 0) {
            for (int i = 0; i < arrSelectedList.size(); i++) {
                strBuilder.append("," + arrSelectedList.get(i).getREPORT_NO());
            }
        }

        return globalClass.isEmpty(strBuilder.toString()) ? "" : strBuilder.toString().substring(1);
    }

    /**
     * Opens a selection dialog over arrList bound to edtSetView, with both callbacks empty.
     */
    private void subDialog(List<Element> arrList, EditText edtSetView) {
        if (arrList.size() != 0) {
            PVSingleMultiSelectionDialog pDialog = new PVSingleMultiSelectionDialog(activity, arrList, "", edtSetView, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                @Override
                public void onDone(List<Element> arrSelectedList) {
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // An empty list opens no dialog and shows the Msg_Na_Salesman message instead.
            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Na_Salesman));
        }
    }
}
