/*
 * Fetches the data behind a pending notification and opens the screen that data points to. The
 * constructor sends the stored notification id and session token. The response handler reads the
 * first result row, clears the shared notification id, and refills the shared search parameter map
 * with the row's type and where condition. It then starts an activity chosen by the row's screen
 * number. Screen "1" opens new arrivals, and "2" or "3" open search results. Any other screen
 * value, a null response or an exception opens the login screen, while an empty result string
 * leads to no navigation.
 */
package com.selnemex.finestardiamond.Global;

import android.app.Activity;
import android.content.Intent;

import com.selnemex.finestardiamond.Activity.LoginActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetNotificationData {

    private Activity activity;
    private Global_Class globalClass = new Global_Class();

    public AsyncGetNotificationData(Activity activity) {

        this.activity = activity;
        globalClass.init();
        if (globalClass.utility.checkInternetConnection(activity)) {

            Map<String, String> params = new LinkedHashMap<>();
            // The sequence number comes from the static Global_Class.Notification_ID, which is
            // state shared across the app; it is cleared only after a row has been parsed.
            params.put(globalClass.webServiceTag.P_SeqNo, Global_Class.Notification_ID);
            params.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);

            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetNotificationData, params, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject json, String jsonString, String jsonLog, String error, boolean success) {
                    try {
                        if (json != null) {

                            String str = globalClass.getJsonObjectVal(json, globalClass.webServiceTag.R_GetNotificationDataResult);

                            // When the result is empty nothing is started and Notification_ID
                            // keeps its value.
                            if (!globalClass.isEmpty(str)) {

                                JSONArray jResult = new JSONArray(str);

                                // An empty array makes getJSONObject(0) throw JSONException, which
                                // the catch below turns into a move to the login screen.
                                JSONObject objnoti = jResult.getJSONObject(0);
                                String NPacket_No = globalClass.getJsonObjectVal(objnoti,
                                        globalClass.webServiceTag.R_PACKET_NO);
                                String NScreen_No = globalClass.getJsonObjectVal(objnoti,
                                        globalClass.webServiceTag.R_SCREEN_NO);
                                String NColumn1 = globalClass.getJsonObjectVal(objnoti,
                                        globalClass.webServiceTag.R_Column1);
                                String NWhereCodition = globalClass.getJsonObjectVal(objnoti,
                                        globalClass.webServiceTag.R_WhereCodition);

                                String NTYPE = globalClass.getJsonObjectVal(objnoti,
                                        globalClass.webServiceTag.R_TYPE);

                                // Clearing the id means a later call sends an empty sequence
                                // number instead of fetching this notification again.
                                Global_Class.Notification_ID = "";
                                // The map is cleared first so that no keys from an earlier search
                                // remain. FormName is always put as an empty string.
                                Global_Class.mapPassingSearchParam.clear();
                                Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_Type, NTYPE);
                                Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_FormName, "");
                                Global_Class.mapPassingSearchParam.put(globalClass.webServiceTag.P_WhereCond, NWhereCodition);

                                int check;
                                // Screen numbers are compared as exact strings, so "01" or " 1"
                                // fall to the default. If the value were null, switching on it
                                // would throw NullPointerException, and the catch would open the
                                // login screen.
                                switch (NScreen_No) {

                                    case "1":

                                        check = 0;
                                        break;

                                    case "2":

                                        check = 1;
                                        break;

                                    case "3":

                                        check = 2;
                                        break;

                                    default:
                                        check = -1;
                                        break;
                                }

                                // The second switch maps the index to a screen, for example
                                // NScreen_No "3" gives check 2, which gives SEARCH_RESULT, the
                                // same as "2".
                                switch (check) {

                                    case 0:

                                        moveToResultPage(Enum_FineStar.NavigationType.NEW_ARRIVAL);
                                        break;

                                    case 1:
                                    case 2:

                                        moveToResultPage(Enum_FineStar.NavigationType.SEARCH_RESULT);
                                        break;

                                    default:

                                        // An unknown screen number, for example "4", gives check
                                        // -1 and sends the user to the login screen.
                                        activity.startActivity(new Intent(activity, LoginActivity.class));
                                        break;
                                }
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
            });
        }
    }

    /**
     * Both extras are enum constants, which are Serializable, so putExtra(String, Serializable)
     * carries them. The key strings must match the ones the receiving activity reads.
     */
    private void moveToResultPage(Enum_FineStar.NavigationType navType) {

        activity.startActivity(new Intent(activity, NavigationActivity.class)
                .putExtra("NavigationType", navType)
                .putExtra("NavigationBtnType", Enum_FineStar.NavigationBtnType.NAV_BACK));
    }
}
