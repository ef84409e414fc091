package com.selnemex.finestardiamond.Custom;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Map;

/**
 * The same call as VAsyncCall under another name: it builds a VAsyncCall (which fires at once) and
 * forwards its result to this class's callback.
 */
public class PVAsyncCall {

    public enum EnumAsyncCall {
        ASYNC_GET, ASYNC_POST
    }

    public interface OnPVPostExecuteInterface {
        void onPVPostExecute(JSONObject response, String EventName, String EventRefNo, String SessionId, boolean TIMEOUT);
    }

    public PVAsyncCall(Activity activity, String methodName, Map<String, String> mapRequestTag, boolean isProgressDialogVisible, EnumAsyncCall enumAsyncCall, final OnPVPostExecuteInterface onPVPostExecuteInterface) {
        new VAsyncCall(activity, methodName, mapRequestTag, isProgressDialogVisible, VAsyncCall.EnumAsyncCall.valueOf(enumAsyncCall.name()), new VAsyncCall.OnVPostExecuteInterface() {
            @Override
            public void onVPostExecute(JSONObject response, String EventName, String EventRefNo, String SessionId, boolean TIMEOUT) {
                onPVPostExecuteInterface.onPVPostExecute(response, EventName, EventRefNo, SessionId, TIMEOUT);
            }
        });
    }
}
