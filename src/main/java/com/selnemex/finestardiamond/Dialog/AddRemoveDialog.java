/*
 * Runs one stone-list operation chosen by an AddRemoveType value: adding to or removing from the
 * cart, removing from the watch list, removing from the office or hold list, or releasing
 * show-memo and extended-memo stones. The constructor picks a confirmation text. For six of the
 * types it shows a Yes/No alert before acting, and every other type goes straight to
 * callAddRemoveAsync. That method chooses the web method, HTTP verb and parameters per type and
 * sends them through PVAsyncCall. Its reply handler switches on the same type to read the matching
 * result field, show a toast and report success through OnAddToSuccess or OnDeleteToSuccess.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Enum_FineStar;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.Interface_FineStar;
import com.selnemex.finestardiamond.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddRemoveDialog {

    private Activity activity;
    private List<Element> arrSelectedList;
    /**
     * This value drives every decision in the constructor, in callAddRemoveAsync and in its reply
     * handler. No shown code reassigns it after the constructor.
     */
    private Enum_FineStar.AddRemoveType addRemoveType;
    private Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface;
    /**
     * Set only by the constructor's switch; types without a case there keep the empty string.
     */
    private String alertMessage = "";
    /**
     * Set by callAddRemoveAsync. Inside onPVPostExecute, the callback's own methodName parameter
     * shadows this field.
     */
    private String methodName = "";
    private Global_Class globalClass = new Global_Class();

    public AddRemoveDialog(Activity activity, List<Element> arrSelectedList, Enum_FineStar.AddRemoveType addRemoveType, Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.addRemoveType = addRemoveType;
        this.onAddDeleteInterface = onAddDeleteInterface;
        globalClass.init();
        // Switching on a null addRemoveType throws NullPointerException, so a non-null type is
        // required.
        switch (addRemoveType) {
            case ADD_CART:
            case ADD_SINGLECART:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Add_To_Cart);
                break;
            case ADD_WATCHLIST:
            case ADD_SINGLEWATCHLIST:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Add_To_WatchList);
                break;
            case REMOVECART:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Delete_From_Cart);
                break;
            case REMOVEWATCHLIST:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Delete_From_WatchList);
                break;
            case REMOVEOFFICE:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Delete_From_WatchList);
                break;
            case PLACEORDER:
                // Example: with three selected stones, the text is the Are_you_place_order string,
                // then 3, then the stones string, joined with no spaces added by this code.
                alertMessage = activity.getResources().getString(R.string.Are_you_place_order) + String.valueOf(arrSelectedList.size()) + activity.getResources().getString(R.string.stones);
                break;
            case UNHOLD:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_UnHold);
                break;
            case UN_SHOWMEMO:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_UnShowMemo);
                break;
            case UN_EXTMEMO:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_UnExtMemo);
                break;
        }

        // Only these six types ask for confirmation. All others, including the add types and
        // REMOVE_SINGLECART, call the service immediately.
        if (addRemoveType==Enum_FineStar.AddRemoveType.PLACEORDER||addRemoveType == Enum_FineStar.AddRemoveType.REMOVECART||addRemoveType == Enum_FineStar.AddRemoveType.REMOVEWATCHLIST||addRemoveType == Enum_FineStar.AddRemoveType.UNHOLD||addRemoveType == Enum_FineStar.AddRemoveType.UN_SHOWMEMO||addRemoveType == Enum_FineStar.AddRemoveType.UN_EXTMEMO) {
            // The alert is non-cancelable, so a back press or an outside tap cannot close it and
            // the user must answer Yes or No.
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(activity.getResources().getString(R.string.app_name))
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (addRemoveType) {
                                case PLACEORDER:
                                    break;
                                default:
                                    callAddRemoveAsync();
                                    break;
                            }
                            // The alert is dismissed right after the handler runs, whatever the
                            // request's outcome.
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            callAddRemoveAsync();
        }
    }

    /**
     * Builds and sends the request for the current type. Nothing happens when
     * checkInternetConnection returns false.
     */
    private void callAddRemoveAsync() {
        if (globalClass.utility.checkInternetConnection(activity)) {
            PVAsyncCall.EnumAsyncCall asyncCall = null;
            // Computed once and reused by every branch below and by the empty check that guards
            // the request.
            String packetNo = globalClass.getSelectedPacketNo(arrSelectedList);
            Map<String, String> map = new LinkedHashMap<>();

            switch (addRemoveType) {
                case ADD_CART:
                case ADD_SINGLECART:
                    // Adding and removing cart items share the M_Addtocart GET call and differ
                    // only in the P_Opration value, Add or Remove.
                    methodName = globalClass.webServiceTag.M_Addtocart;
                    asyncCall = PVAsyncCall.EnumAsyncCall.ASYNC_GET;
                    map.put(globalClass.webServiceTag.P_Packetno, packetNo);
                    map.put(globalClass.webServiceTag.P_Opration, "Add");
                    map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
                    break;
                case REMOVECART:
                case REMOVE_SINGLECART:
                    methodName = globalClass.webServiceTag.M_Addtocart;
                    asyncCall = PVAsyncCall.EnumAsyncCall.ASYNC_GET;
                    map.put(globalClass.webServiceTag.P_Packetno, packetNo);
                    map.put(globalClass.webServiceTag.P_Opration, "Remove");
                    map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
                    break;
                case REMOVEWATCHLIST:
                    methodName = globalClass.webServiceTag.M_RemoveStonesFromWatchList;
                    asyncCall = PVAsyncCall.EnumAsyncCall.ASYNC_POST;
                    map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
                    map.put(globalClass.webServiceTag.P_PacketNos, packetNo);
                    break;
                case REMOVEOFFICE:
                case UNHOLD:
                    // Office removal and unhold share one POST call; only the P_StockType value
                    // set in the nested switch differs.
                    methodName = globalClass.webServiceTag.M_RemoveStoneFromList;
                    asyncCall = PVAsyncCall.EnumAsyncCall.ASYNC_POST;
                    map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
                    // Unlike the other branches, this one passes the packet string through
                    // getItemToQuoteAdd and then getSelectedItemsToQuery with the P_PACKET_NO tag.
                    // The result is sent as P_TransId.
                    map.put(globalClass.webServiceTag.P_TransId, globalClass.getSelectedItemsToQuery(globalClass.webServiceTag.P_PACKET_NO, globalClass.getItemToQuoteAdd(packetNo)));
                    switch (addRemoveType) {
                        case REMOVEOFFICE:
                            map.put(globalClass.webServiceTag.P_StockType, "OFFIC");
                            break;
                        case UNHOLD:
                            map.put(globalClass.webServiceTag.P_StockType, "HOLD");
                            break;
                    }
                    break;
                case UN_SHOWMEMO:
                case UN_EXTMEMO:
                    methodName = globalClass.webServiceTag.M_UnHoldStoneNew;
                    asyncCall = PVAsyncCall.EnumAsyncCall.ASYNC_POST;
                    map.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
                    map.put(globalClass.webServiceTag.P_PacketNo, packetNo);
                    // UN_SHOWMEMO sends type SM; UN_EXTMEMO, the only other type reaching this
                    // branch, sends EM.
                    map.put(globalClass.webServiceTag.P_Type, (addRemoveType == Enum_FineStar.AddRemoveType.UN_SHOWMEMO) ? "SM" : "EM");
                    break;
            }

            // The map is already built at this point, but an empty packet string shows the
            // Msg_Na_Stone_Id toast instead of calling the service.
            if (!globalClass.isEmpty(packetNo)) {
                new PVAsyncCall(activity, methodName, map, true, asyncCall, new PVAsyncCall.OnPVPostExecuteInterface() {
                    @Override
                    public void onPVPostExecute(JSONObject jsonObject, String methodName, String url, String error, boolean isHttps) {
                        // Each type treats the reply differently. Cart add, cart remove and memo
                        // release accept any non-empty result as success. Watch list, office and
                        // unhold results must match a fixed word, ignoring case.
                        switch (addRemoveType) {
                            case ADD_CART:
                            case ADD_SINGLECART:
                                // Cart add shows the raw result and reports success only when it
                                // is non-empty; an empty result shows no toast at all.
                                String jResponse = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_AddtocartResult);
                                if (!globalClass.isEmpty(jResponse)) {
                                    globalClass.toastView(activity, jResponse);
                                    onAddDeleteInterface.OnAddToSuccess();
                                }
                                break;
                            case ADD_WATCHLIST:
                            case ADD_SINGLEWATCHLIST:
                                // jResponse is declared in the ADD_CART case. Later cases share
                                // that switch scope, so each must assign it before reading it, as
                                // each one does here.
                                jResponse = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_Add_Stones_Watch_ListResult);
                                // Only SEND counts as success. The text is then replaced by the
                                // local success message; otherwise the raw result is shown.
                                if (!globalClass.isEmpty(jResponse) && jResponse.equalsIgnoreCase("SEND")) {
                                    onAddDeleteInterface.OnAddToSuccess();
                                    jResponse = activity.getResources().getString(R.string.Msg_Suc_Add_To_WatchList);
                                }
                                globalClass.toastView(activity, jResponse);
                                break;
                            case REMOVECART:
                            case REMOVE_SINGLECART:
                                // Any non-empty result counts as a removal, and the raw text is
                                // shown either way.
                                jResponse = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_AddtocartResult);
                                if (!globalClass.isEmpty(jResponse)) {
                                    onAddDeleteInterface.OnDeleteToSuccess(addRemoveType);
                                }
                                globalClass.toastView(activity, jResponse);
                                break;
                            case REMOVEWATCHLIST:
                                jResponse = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_RemoveStonesFromWatchListResult);
                                // Success requires SUCCESS. On success the caller is told which
                                // type was removed, and the local message replaces the raw text.
                                if (!globalClass.isEmpty(jResponse) && jResponse.equalsIgnoreCase("SUCCESS")) {
                                    onAddDeleteInterface.OnDeleteToSuccess(addRemoveType);
                                    jResponse = activity.getResources().getString(R.string.Msg_Suc_Remove_WatchList);
                                }
                                globalClass.toastView(activity, jResponse);
                                break;
                            case REMOVEOFFICE:
                                jResponse = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_RemoveStoneFromListResult);
                                if (!globalClass.isEmpty(jResponse) && jResponse.equalsIgnoreCase("SUCCESS")) {
                                    onAddDeleteInterface.OnDeleteToSuccess(addRemoveType);
                                    jResponse = activity.getResources().getString(R.string.Msg_Suc_Remove_OfficeList);
                                }
                                globalClass.toastView(activity, jResponse);
                                break;
                            case UNHOLD:
                                jResponse = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_RemoveStoneFromListResult);
                                if (!globalClass.isEmpty(jResponse) && jResponse.equalsIgnoreCase("SUCCESS")) {
                                    onAddDeleteInterface.OnDeleteToSuccess(addRemoveType);
                                    jResponse = activity.getResources().getString(R.string.Msg_Suc_UnHold);
                                }
                                globalClass.toastView(activity, jResponse);
                                break;
                            case UN_SHOWMEMO:
                            case UN_EXTMEMO:
                                jResponse = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_UnHoldStoneNewResult);
                                // Both memo types show the same Msg_Suc_UnHold text when the
                                // result is non-empty.
                                if (!globalClass.isEmpty(jResponse)) {
                                    onAddDeleteInterface.OnDeleteToSuccess(addRemoveType);
                                    jResponse = activity.getResources().getString(R.string.Msg_Suc_UnHold);
                                }
                                globalClass.toastView(activity, jResponse);
                                break;
                        }
                    }
                });
            } else {
                globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Na_Stone_Id));
            }
        }
    }
}
