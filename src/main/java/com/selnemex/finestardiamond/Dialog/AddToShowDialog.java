/*
 * Shows a dialog that adds the selected packets to a show, asking for a show name, a reference
 * type and comments. On creation it requests the active show name from the server and writes the
 * reply into the show-name field. It also builds a fixed two-item list that the reference field
 * opens in a single-selection picker. Submit checks all three fields, sends the save request and
 * dismisses the dialog. The save callback toasts the outcome, notifies the OnAddDeleteInterface on
 * success, and then clears its Global_Class and sets that field to null. Any dismissal sets both
 * list fields to null.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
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

public class AddToShowDialog {

    private Activity activity;
    private EditText edtShowName, edtReferenceBy, edtComments;
    private Global_Class globalClass = new Global_Class();
    private String strActiveShowName = "";
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;

    /**
     * Kept by reference and read when the save request is built, to produce the packet number
     * parameter.
     */
    private List<Element> arrSelectedList;
    /**
     * Filled only by callGetShowList, one Element per returned entry.
     */
    private List<Element> arrShowNameList = new ArrayList<>();
    /**
     * The reference choices, built in the constructor and shown by subDialog.
     */
    private List<Element> arrReferenceByList = new ArrayList<>();


    public AddToShowDialog(final Activity activity, List<Element> arrSelectedList, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {

        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.onAddDeleteInterface = onAddDeleteInterface;

        globalClass.init();

        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_addtoshow, null);

        TextView txtDialogTitle = dialogLayout.findViewById(R.id.txtDialogTitle);
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);

        Button btnSubmit = dialogLayout.findViewById(R.id.btnSubmit);

        edtShowName = dialogLayout.findViewById(R.id.edtShowName);
        edtReferenceBy = dialogLayout.findViewById(R.id.edtReferenceBy);
        edtComments = dialogLayout.findViewById(R.id.edtComments);

        // The request starts before the rest of the setup and answers asynchronously. Its reply
        // overwrites the show-name field even if the user has already typed there.
        callGetActiveShowName();

        // The two fixed reference titles, in this order. Whatever text the reference field ends up
        // holding is sent as P_ShowAction.
        Element mRptElement = new Element();
        mRptElement.setTitle("Selection");
        arrReferenceByList.add(mRptElement);

        mRptElement = new Element();
        mRptElement.setTitle("Client Reference");
        arrReferenceByList.add(mRptElement);

        // Tapping the reference field opens the picker over the two reference choices.
        edtReferenceBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subDialog(arrReferenceByList, edtReferenceBy);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fields are checked in order: show name, then reference, then comments. Only
                // the first empty field's message is shown and the dialog stays open.
                if (globalClass.isEmptyEdt(edtShowName)) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_Show));
                } else if (globalClass.isEmptyEdt(edtReferenceBy)) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Edt_Reference_By));
                } else if (globalClass.isEmptyEdt(edtComments)) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Comments));
                } else {
                    // The request reads the field values inside callSaveAddToShow, before the
                    // dialog is dismissed.
                    callSaveAddToShow();
                    alertDialog.dismiss();
                }
            }
        });

        alertDialog.setView(dialogLayout);
        alertDialog.show();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, including the one after a valid submit.
                arrShowNameList = null;
                arrReferenceByList = null;
            }
        });
    }

    /* This is use for add to show packets  */
    private void callSaveAddToShow() {

        // When offline, nothing is sent, and the dialog has already been dismissed by the caller.
        if (globalClass.utility.checkInternetConnection(activity)) {

            Map<String, String> params = new LinkedHashMap<>();
            params.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            // The packet numbers come from getSelectedPacketNo over the selected list.
            params.put(globalClass.webServiceTag.P_PacketNo, globalClass.getSelectedPacketNo(arrSelectedList));
            params.put(globalClass.webServiceTag.P_ShowName, globalClass.getEdtVal(edtShowName));
            params.put(globalClass.webServiceTag.P_Comments, globalClass.getEdtVal(edtComments));
            // The reference field text is sent as the show action.
            params.put(globalClass.webServiceTag.P_ShowAction, globalClass.getEdtVal(edtReferenceBy));

            new PVAsyncCall(activity, globalClass.webServiceTag.M_SaveAddToShow, params, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject mJsonObject, String webService, String mDialogErrorMessage, String mDialogErrorMessageTitle, boolean isSuccess) {

                    try {

                        if (mJsonObject != null) {

                            String strSaveAddToShow = globalClass.getJsonObjectVal(mJsonObject, globalClass.webServiceTag.R_SaveAddToShowResult);

                            // Only a result equal to "SUCCESS", in any letter case, calls
                            // OnAddToSuccess and shows the success toast.
                            if (!globalClass.isEmpty(strSaveAddToShow) && strSaveAddToShow.equalsIgnoreCase("SUCCESS")) {

                                onAddDeleteInterface.OnAddToSuccess();
                                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Suc_Add_To_Show));

                            } else {
                                // Any other non-empty result is shown as is. An empty result, or a
                                // null response, gets the server time-out message.
                                if (!globalClass.isEmpty(strSaveAddToShow)) {
                                    globalClass.toastView(activity, strSaveAddToShow);
                                } else {
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                }
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after every outcome, including caught exceptions, because it sits
                    // outside the try block.
                    globalClass.clearGlobalClass();
                    globalClass = null;
                }
            });
        }
    }

    /*This is used for get Active show name data from server*/
    private void callGetActiveShowName() {

        if (globalClass.utility.checkInternetConnection(activity)) {

            // The GET call sends an empty parameter map.
            Map<String, String> params = new LinkedHashMap<>();

            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetActiveShowName, params, true, PVAsyncCall.EnumAsyncCall.ASYNC_GET, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject mJsonObject, String webService, String mDialogErrorMessage, String mDialogErrorMessageTitle, boolean isSuccess) {

                    try {

                        if (mJsonObject != null) {

                            // The result string goes straight into edtShowName. This local
                            // variable hides the field of the same name, which keeps its initial
                            // empty value.
                            String strActiveShowName = globalClass.getJsonObjectVal(mJsonObject, globalClass.webServiceTag.R_GetActiveShowNameResult);
                            edtShowName.setText(strActiveShowName);

                        } else {
                            // A null response only shows the time-out toast, and the show-name
                            // field keeps its current text.
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /*This is used for get Show list data from server*/
    private void callGetShowList() {

        if (globalClass.utility.checkInternetConnection(activity)) {

            Map<String, String> params = new LinkedHashMap<>();

            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetShowList, params, true, PVAsyncCall.EnumAsyncCall.ASYNC_GET, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject mJsonObject, String webService, String mDialogErrorMessage, String mDialogErrorMessageTitle, boolean isSuccess) {

                    try {

                        if (mJsonObject != null) {

                            // The result key holds an array whose first element is itself the text
                            // of a JSON array. That text is parsed again, so a reply like [
                            // "[{...},{...}]" ] yields two entries.
                            JSONArray mJsonArrayShow = mJsonObject.getJSONArray(globalClass.webServiceTag.R_GetShowListResult);
                            JSONArray mRootJsonArrayShow = new JSONArray(mJsonArrayShow.get(0).toString());

                            for (int i = 0; i < mRootJsonArrayShow.length(); i++) {

                                // Each entry is parsed from its string form, and its PARA_VALUE is
                                // used as both the value and the title.
                                JSONObject mRootJsonObjectShow = new JSONObject(mRootJsonArrayShow.get(i).toString());

                                Element mRptElement = new Element();
                                mRptElement.setPARA_VALUE(globalClass.getJsonObjectVal(mRootJsonObjectShow, globalClass.webServiceTag.R_PARA_VALUE));
                                mRptElement.setTitle(mRptElement.getPARA_VALUE());
                                // Entries are appended, so calling this again adds them again.
                                arrShowNameList.add(mRptElement);
                            }

                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        // A missing key, an empty outer array or malformed text throws here. The
                        // exception is printed, and any entries added before the failure stay in
                        // the list.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /*get selected report no from the list of diamond*/
    private String getSelectedReportNo() {

        // Prefixes each REPORT_NO with a comma, then drops the first character. For example,
        // reports A and B give ",A,B", which becomes "A,B", and an empty list gives "".
        StringBuilder selectedRateIds = new StringBuilder();

        if (arrSelectedList.size() != 0) {
            for (int i = 0; i < arrSelectedList.size(); i++) {
                selectedRateIds.append("," + arrSelectedList.get(i).getREPORT_NO());
            }
        }
        return (!globalClass.isEmpty(selectedRateIds.toString())) ? selectedRateIds.toString().substring(1) : "";
    }

    /*This is use for call single sub dialog*/
    private void subDialog(List<Element> arrDialogList, final EditText edtDialog) {

        // An empty list only shows the Msg_Na_Salesman toast. Otherwise the picker is built over
        // the list and the target field, and its onDone and onCancel callbacks do nothing here.
        if (arrDialogList.size() != 0) {

            PVSingleMultiSelectionDialog pvSingleMultiSelectionDialog = new PVSingleMultiSelectionDialog(activity, arrDialogList, "", edtDialog, true, new Interface_FineStar.OnSheetDialogClickInterface() {
                @Override
                public void onDone(List<Element> arrSelectedList) {

                }

                @Override
                public void onCancel() {

                }
            });

        } else {
            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Na_Salesman));
        }
    }

}
