/*
 * Shows a forgot-password dialog with one email field and a send button, and posts the address to
 * the forgot-password web service. The click listener validates the field, then starts the request
 * and dismisses the dialog at once. The outcome is therefore reported only by toasts from the
 * response callback. That callback also clears the globalClass helper and sets it to null.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgotPasswordDialog {

    private Activity activity;
    private Global_Class globalClass = new Global_Class();

    /**
     * Kept as a field so that callForgetPassword can read the address after the click handler has
     * validated it.
     */
    private EditText edtEmailId;

    public ForgotPasswordDialog(final Activity activity) {
        this.activity = activity;
        globalClass.init();

        // Local dialog, captured by the click listener so that a valid send can dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View dialogLogoutView = LayoutInflater.from(activity).inflate(R.layout.dialog_forgotpassword, null);

        TextView txtDialogTitle = (TextView) dialogLogoutView.findViewById(R.id.txtDialogTitle);
        // Gives the title's background rounded top corners only.
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);

        Button btnSend = (Button) dialogLogoutView.findViewById(R.id.btnSendEmail);
        edtEmailId = (EditText) dialogLogoutView.findViewById(R.id.edtEmailId);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs before the pattern check, so an empty field gets its own
                // message.
                if (globalClass.isEmptyEdt(edtEmailId)) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Email));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(globalClass.getEdtVal(edtEmailId)).matches()) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Email_Valid));
                } else {
                    // The request starts before dismissal and the dialog does not wait for the
                    // reply; an invalid address instead keeps the dialog open for correction.
                    callForgetPassword();
                    alertDialog.dismiss();
                }
            }
        });

        alertDialog.setView(dialogLogoutView);
        alertDialog.show();
        // Registered after show(), and it takes no action.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    /****************
     *
     * FORGET Password
     *
     ****************/
    private void callForgetPassword() {
        // With no connection, nothing is sent and no message is shown, yet the caller still
        // dismisses the dialog.
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> mapParam = new LinkedHashMap<>();

            mapParam.put(globalClass.webServiceTag.P_EmailId, globalClass.getEdtVal(edtEmailId));

            new PVAsyncCall(activity, globalClass.webServiceTag.M_ForgetPassword, mapParam, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(JSONObject jsonObject, String returnTime, String outputTime, String serverDate, boolean isOfflineData) {
                            try {
                                if (jsonObject != null) {
                                    String strRes = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_ForgetPasswordResult);
                                    // SEND is the only success value. Any other non-empty result
                                    // is shown to the user as it came, and an empty result or a
                                    // null response is reported as a server time-out.
                                    if (!globalClass.isEmpty(strRes) && strRes.equalsIgnoreCase("SEND")) {
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Suc_Email));
                                    } else if (!globalClass.isEmpty(strRes)) {
                                        globalClass.toastView(activity, strRes);
                                    } else {
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                    }
                                } else {
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after every handled response, success or not; from here on this
                            // instance's helper is null and must not be used again.
                            globalClass.clearGlobalClass();
                            globalClass = null;
                        }
                    });
        }
    }
    /****************
     *
     * FORGET Password END
     *
     ****************/

}
