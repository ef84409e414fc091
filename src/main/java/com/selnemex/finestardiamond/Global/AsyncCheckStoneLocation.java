/*
 * Asks the server whether a packet may go ahead with a confirm, bid or quote, and reports the
 * answer through a callback. The constructor stores its arguments, initialises the helper and
 * starts the request at once, so creating the object is the whole call. The response handler reads
 * the first result row. If that row carries a message, a dialog the user cannot cancel makes them
 * agree or quit; with no message, success is reported directly. A null response only shows a
 * timeout toast and calls neither callback method, and when the connection check fails no request
 * is sent at all.
 */
package com.selnemex.finestardiamond.Global;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncCheckStoneLocation {

    private String strPacketNo = "";
    private Activity activity;
    private Global_Class globalClass = new Global_Class();
    private Enum_FineStar.TRANSACTIONLOCATIONTYPE transactionlocationtype;
    private Interface_FineStar.AsyncCheckLocationInterface asyncCheckLocationInterface;

    public AsyncCheckStoneLocation(Activity activity, String packetNo,
                                      Enum_FineStar.TRANSACTIONLOCATIONTYPE transactionlocationtype,
                                      Interface_FineStar.AsyncCheckLocationInterface asyncCheckLocationInterface) {

        this.activity = activity;
        this.strPacketNo = packetNo;
        this.transactionlocationtype = transactionlocationtype;
        this.asyncCheckLocationInterface = asyncCheckLocationInterface;
        // init must run before callCheckStoneLocation, which reads globalClass.utility and
        // globalClass.webServiceTag.
        globalClass.init();
        // The request starts inside the constructor, so the callback passed in must be ready to
        // receive results before the object is created.
        callCheckStoneLocation();
    }

    private void callCheckStoneLocation() {
        if (globalClass.utility.checkInternetConnection(activity)) {

            String fortransaction = "";

            // Maps the enum to the text the server expects, for example TRA_BID sends "Bid" and
            // TRA_CONFIRM sends "CONFIRM". A null type throws NullPointerException here, outside
            // the try, before any request is made.
            switch(transactionlocationtype){
                case TRA_CONFIRM:
                    fortransaction = "CONFIRM";
                    break;
                case TRA_BID:
                    fortransaction = "Bid";
                    break;
                case TRA_QUOTE:
                    fortransaction = "Quote";
                    break;

            }
            // LinkedHashMap keeps insertion order, so the packet number is put in the request
            // before the transaction type.
            Map<String, String> params = new LinkedHashMap<>();
            params.put(globalClass.webServiceTag.P_Packet_no, strPacketNo);
            params.put(globalClass.webServiceTag.P_fortransaction, fortransaction);

            new PVAsyncCall(activity, globalClass.webServiceTag.M_CheckStoneLocation, params, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject json, String jsonString, String jsonLog, String error, boolean success) {
                    try {
                        // When the response is null only a toast appears, and neither
                        // onCheckLocationSuccess nor onCheckLocationFailed is called, so the
                        // caller gets no answer.
                        if (json != null) {

                            // The result field holds a JSON array stored as a string, so it is
                            // read as text and then parsed into the array on the next step.
                            String str = globalClass.getJsonObjectVal(json, globalClass.webServiceTag.R_CheckStoneLocationResult);

                            JSONArray jResult = new JSONArray(str);

                            // Only the first row is read. An empty array throws JSONException,
                            // which is caught below and reported as a failure.
                            JSONObject objsearch = jResult.getJSONObject(0);

                            String packetNo = globalClass.getJsonObjectVal(objsearch, globalClass.webServiceTag.R_PACKET_NO);
                            String Packet_location = globalClass.getJsonObjectVal(objsearch, globalClass.webServiceTag.R_LOCATION);
                            String Packet_message = globalClass.getJsonObjectVal(objsearch, globalClass.webServiceTag.R_MESSAGE);

                            String Packet_result = globalClass.getJsonObjectVal(objsearch, globalClass.webServiceTag.R_RESULT);

                            // A message from the server must be accepted before the transaction goes on
                            if (!globalClass.isEmpty(Packet_message)) {

                                // With setCancelable(false) the back key and outside touches
                                // cannot close the dialog. Only the two buttons end it, and each
                                // calls exactly one of the two callback methods.
                                new AlertDialog.Builder(activity)
                                        .setCancelable(false)
                                        .setTitle(activity.getResources().getString(R.string.dialogTitle))
                                        .setMessage(Packet_message)
                                        .setPositiveButton(activity.getResources().getString(R.string.I_Agree), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // On agree, success is reported before the dialog is
                                                // dismissed, while the quit button dismisses first
                                                // and then reports failure.
                                                asyncCheckLocationInterface.onCheckLocationSuccess();
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton(activity.getResources().getString(R.string.Quit), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                                asyncCheckLocationInterface.onCheckLocationFailed();
                                            }
                                        })
                                        .show();

                            } else {
                                asyncCheckLocationInterface.onCheckLocationSuccess();
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (
                            Exception e) {
                        // Parse errors are printed and reported to the caller as a failure.
                        e.printStackTrace();
                        // The try also covers the direct onCheckLocationSuccess call in the
                        // no-message branch, so an exception thrown by that callback lands here,
                        // and failure is then reported after success.
                        asyncCheckLocationInterface.onCheckLocationFailed();
                    }
                }
            });
        }
    }
}
