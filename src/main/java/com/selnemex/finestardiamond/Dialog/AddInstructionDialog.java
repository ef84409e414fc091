/*
 * Shows a dialog where the user picks from eleven fixed shipping and billing instruction labels,
 * adds an optional comment, and submits them to the server for the stones passed in. The
 * constructor inflates the layout, fills a one-row horizontal list through
 * PVLimitSelectionAdapter, wires Submit and Reset, and shows the dialog at once, so creating the
 * object is enough to open it. Submit hands the adapter's selectedItems string and the comment to
 * callSaveInstruction. The server reply then decides whether the dialog closes and the caller is
 * notified through OnDeleteToSuccess.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVLimitSelectionAdapter;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddInstructionDialog {
    private Activity activity;
    /**
     * These are the stones the instruction applies to, and they are read only when saving. The
     * first element supplies the seller code, and the whole list feeds the packet number string.
     */
    private List<Element> arrSelectedList;
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;
    private RecyclerView listInstruction;
    /**
     * Filled once by setInstructionData; the order of this list is the order the labels appear on
     * screen.
     */
    private List<Element> arrInstructionList = new ArrayList<>();
    private PVLimitSelectionAdapter adapterInstruction;
    private Global_Class globalClass = new Global_Class();
    /**
     * Kept as a field so the save callback can dismiss the dialog after a successful reply.
     */
    private AlertDialog dialog;

    public AddInstructionDialog(Activity activity, List<Element> arrSelectedList, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.onAddDeleteInterface = onAddDeleteInterface;
        globalClass.init();

        // The dialog is created empty and gets its content view only at the end, after all views
        // are wired and just before show.
        dialog = new AlertDialog.Builder(activity).create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_addinstruction, null);
        TextView txtDialogTitle = view.findViewById(R.id.txtDialogTitle);
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);
        listInstruction = view.findViewById(R.id.listInstruction);
        final EditText edtComments = view.findViewById(R.id.edtComments);


        txtDialogTitle.setText(activity.getResources().getString(R.string.Add_Instructions));
        // Must run after listInstruction is looked up, because it attaches the layout manager and
        // adapter to that view.
        setInstructionData();

        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        Button btnReset = view.findViewById(R.id.btnReset);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedItems is a String kept by the adapter, and an empty string means nothing
                // is picked. In that case a toast is shown and no request is sent.
                if (adapterInstruction != null && adapterInstruction.selectedItems.isEmpty()) {
                    globalClass.toastView(activity, activity.getString(R.string.Kindly_Select_Any_One));
                } else {
                    callSaveInstruction(adapterInstruction.selectedItems, globalClass.getEdtVal(edtComments));
                }
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapterInstruction != null) {
                    // Both the selection map and the selectedItems string are cleared, because
                    // Submit checks only the string. notifyDataSetChanged then redraws every row
                    // as unselected. The comment box is cleared only when an adapter exists.
                    adapterInstruction.mapSelect.clear();
                    adapterInstruction.selectedItems = "";
                    adapterInstruction.notifyDataSetChanged();
                    edtComments.setText("");
                }
            }
        });

        dialog.setView(view);
        dialog.show();
    }

    private void setInstructionData() {
        Element element = new Element();
        element.setParameterValue_Title("BILL-PENDING");
        arrInstructionList.add(element);
        element = new Element();
        element.setParameterValue_Title("PAYMENT-RECEIVED");
        arrInstructionList.add(element);
        element = new Element();
        element.setParameterValue_Title("EXPORT-PENDING");
        arrInstructionList.add(element);
        element = new Element();
        element.setParameterValue_Title("EXPORT-TODAY");
        arrInstructionList.add(element);
        element = new Element();
        element.setParameterValue_Title("DIRECT-SHIP");
        arrInstructionList.add(element);
        element = new Element();
        element.setParameterValue_Title("SHIP-TO-NY");
        arrInstructionList.add(element);
        element = new Element();
        element.setParameterValue_Title("SHIP-TO-HK");
        arrInstructionList.add(element);
        element = new Element();
        element.setParameterValue_Title("SHIP-TO-DUBAI");
        arrInstructionList.add(element);
        element = new Element();
        element.setParameterValue_Title("SHIP-TO-ANTWERP");
        arrInstructionList.add(element);
        element = new Element();
        element.setParameterValue_Title("SEND-ON-MEMO");
        arrInstructionList.add(element);
        element = new Element();
        element.setParameterValue_Title("SEND-ON-CONSIGNMENT");
        arrInstructionList.add(element);

        // A span count of 1 with HORIZONTAL orientation lays the labels out in a single row that
        // scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
        listInstruction.setLayoutManager(gridLayoutManager);
        adapterInstruction = new PVLimitSelectionAdapter(activity, arrInstructionList, false, null);
        listInstruction.setAdapter(adapterInstruction);


    }

    /*SAVE INSTRUCTION*/
    private void callSaveInstruction(String instruction, String comment) {
        // When checkInternetConnection returns false, this method sends nothing and shows no
        // message of its own.
        if (globalClass.utility.checkInternetConnection(activity)) {
            // LinkedHashMap keeps the parameters in insertion order: seller code, packet numbers,
            // comment, instruction.
            Map<String, String> map = new LinkedHashMap<>();
            // The seller code comes from the first selected stone only, and an empty list sends an
            // empty string.
            map.put(globalClass.webServiceTag.P_SellerCode, (arrSelectedList.size() != 0) ? arrSelectedList.get(0).getSeller_Seq() : "");
            map.put(globalClass.webServiceTag.P_PacketNo, globalClass.getSelectedPacketNo(arrSelectedList));
            map.put(globalClass.webServiceTag.P_Comment, comment);
            map.put(globalClass.webServiceTag.P_Instruction, instruction);
            new PVAsyncCall(activity, globalClass.webServiceTag.M_SaveInstruction, map, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jsonObject, String methodName, String url, String error, boolean isHttps) {
                    try {
                        if (jsonObject != null) {
                            String jResponse = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_SaveInstructionResult);
                            // A result of Save, in any letter case, closes the dialog and notifies
                            // the caller. Any other non-empty text is shown as the server's
                            // message and the dialog stays open. An empty result or a null
                            // response shows the time-out message.
                            if (!globalClass.isEmpty(jResponse) && jResponse.equalsIgnoreCase("Save")) {
                                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Suc_Instruction));
                                dialog.dismiss();
                                // The caller is notified with a null argument, after the dialog
                                // has been dismissed.
                                onAddDeleteInterface.OnDeleteToSuccess(null);
                            } else if (!globalClass.isEmpty(jResponse)) {
                                globalClass.toastView(activity, jResponse);
                            } else {
                                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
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
    /*SAVE INSTRUCTION*/
}
