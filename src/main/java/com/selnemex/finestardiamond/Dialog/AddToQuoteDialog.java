/*
 * Shows a dialog that collects a company name and comments, then posts the selected stones to the
 * quote service. The constructor inflates the layout, fills in the company name from
 * Global_Class.savedData and wires the quote button. The button dismisses the dialog and calls
 * callAddQuoteList only when the company name field is non-empty. That method builds the request
 * from the selected list and both fields and sends it through PVAsyncCall. Its callback turns the
 * returned result string into a toast and, on success, tells the OnAddDeleteInterface given to the
 * constructor.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddToQuoteDialog {

    private Activity activity;
    private Button btnQuoteStone;
    private EditText edtCompanyName,edtComments;

    private Global_Class globalClass = new Global_Class();
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;

    /**
     * Held as the reference passed in, not copied, so callAddQuoteList reads the list as it stands
     * when the button is pressed.
     */
    private List<Element> arrSelectedList;


    public AddToQuoteDialog(final Activity activity, List<Element> arrSelectedList, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {

        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.onAddDeleteInterface = onAddDeleteInterface;

        // init runs before any globalClass helper below is used.
        globalClass.init();

        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_add_quote, null);

        TextView txtDialogTitle = dialogLayout.findViewById(R.id.txtDialogTitle);
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);

        btnQuoteStone = dialogLayout.findViewById(R.id.btnQuoteStone);

        edtCompanyName = dialogLayout.findViewById(R.id.edtCompanyName);
        edtComments = dialogLayout.findViewById(R.id.edtComments);


        // Fills in the saved company name, so a user with a non-empty saved name passes the check
        // below without typing.
        edtCompanyName.setText(Global_Class.savedData.COMPANY_NAME);
        btnQuoteStone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On an empty company name only a toast is shown and the dialog stays open for
                // correction.
                if (globalClass.isEmptyEdt(edtCompanyName)) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Company_Name));
                } else {
                    // The dialog is dismissed first, then the request reads the field values from
                    // the dismissed views, which still hold their text.
                    alertDialog.dismiss();
                    callAddQuoteList();
                }
            }
        });

        alertDialog.setView(dialogLayout);
        alertDialog.show();
        // The listener is attached after show and does nothing on dismiss.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /* This is use for add to quote  */
    private void callAddQuoteList() {

        // When checkInternetConnection returns false, this method sends nothing and shows nothing
        // itself.
        if (globalClass.utility.checkInternetConnection(activity)) {

            // LinkedHashMap keeps the parameters in the order they are put here.
            Map<String, String> params = new LinkedHashMap<>();
            params.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
            params.put(globalClass.webServiceTag.P_PacketNoList, globalClass.getSelectedAddQuote(arrSelectedList));
            params.put(globalClass.webServiceTag.P_Comments, globalClass.getEdtVal(edtComments));
            params.put(globalClass.webServiceTag.P_InstructionBy, globalClass.getEdtVal(edtCompanyName));
            // Mail sending is always requested, and the device source comes from
            // savedData.L_Source.
            params.put(globalClass.webServiceTag.P_SendMail,"true");
            params.put("Device", Global_Class.savedData.L_Source);

            new PVAsyncCall(activity, globalClass.webServiceTag.M_QuoteTrans, params, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject mJsonObject, String webService, String mDialogErrorMessage, String mDialogErrorMessageTitle, boolean isSuccess) {

                    try {

                        String strMessage = "";

                        if (mJsonObject != null) {

                            String strSubCategoryListJsn = globalClass.getJsonObjectVal(mJsonObject, globalClass.webServiceTag.R_QuoteTransResult);

                            // A result equal to "FAIL", in any letter case, is shown as is and the
                            // listener is not called.
                            if (!globalClass.isEmpty(strSubCategoryListJsn) && strSubCategoryListJsn.equalsIgnoreCase("FAIL")) {
                                globalClass.toastView(activity, strSubCategoryListJsn);
                            } else {
                                if (!globalClass.isEmpty(strSubCategoryListJsn)) {
                                    // A non-empty result that does not start with "|" counts as
                                    // success, so the listener's OnDeleteToSuccess(null) runs and
                                    // the success message is used. A result starting with "|" is a
                                    // server message with every pipe removed, for example
                                    // "|Already added|" becomes "Already added".
                                    if (!strSubCategoryListJsn.startsWith("|")) {
                                        onAddDeleteInterface.OnDeleteToSuccess(null);
                                        strMessage = activity.getResources().getString(R.string.Msg_Suc_Add_To_Quote);
                                    } else {
                                        strMessage = globalClass.isEmpty(strSubCategoryListJsn) ? activity.getResources().getString(R.string.Msg_Error_Add_To_Quote) : strSubCategoryListJsn.replaceAll("\\|", "");
                                    }
                                    Toast.makeText(activity, strMessage, Toast.LENGTH_LONG).show();

                                } else {
                                    // An empty result, like a null response below, is reported
                                    // with the server time-out message.
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                }
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        // Any exception in handling is only printed, and no toast is shown for it.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
