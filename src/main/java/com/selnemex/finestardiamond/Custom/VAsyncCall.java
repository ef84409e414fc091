/*
 * Runs one HTTP GET or POST against Global_Class.BASE_URL plus a method name and hands the parsed
 * JSON to a callback on the UI thread. The constructor starts the request at once, but only when
 * the connectivity check passes. Otherwise nothing is sent and the callback is never called.
 * callAsync optionally shows a PVProgressDialog, builds the URL from mapRequestTag, keeps the
 * response body in strResponse, and onPostExecute turns that body into a JSONObject or a timeout
 * signal.
 */
package com.selnemex.finestardiamond.Custom;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class VAsyncCall {
    private Activity activity;
    private PVProgressDialog progressDialog;
    private Map<String, String> mapRequestTag;
    private String methodName = "";
    private boolean isProgressDialogVisible = true;
    /**
     * Written on the background thread in doInBackground and read back in onPostExecute. An empty
     * string means no body was received.
     */
    private String strResponse = "";
    private Global_Class globalClass = new Global_Class();
    private OnVPostExecuteInterface onVPostExecuteInterface;
    private EnumAsyncCall enumAsyncCall;

    public enum EnumAsyncCall {
        ASYNC_GET, ASYNC_POST
    }

    public VAsyncCall(Activity activity, String methodName, Map<String, String> mapRequestTag, boolean isProgressDialogVisible, EnumAsyncCall enumAsyncCall, OnVPostExecuteInterface onVPostExecuteInterface) {
        this.activity = activity;
        this.methodName = methodName;
        this.mapRequestTag = mapRequestTag;
        this.isProgressDialogVisible = isProgressDialogVisible;
        this.enumAsyncCall = enumAsyncCall;
        this.onVPostExecuteInterface = onVPostExecuteInterface;
        globalClass.init();
        if (globalClass.utility.checkInternetConnection(activity)) {
            // The thread-pool executor lets several instances run their requests at the same time
            // instead of one after another.
            new callAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public interface OnVPostExecuteInterface {
        /**
         * response is null and TIMEOUT is true when there was no body or the body was not valid
         * JSON. This class passes an empty string for each of the three string arguments.
         */
        void onVPostExecute(JSONObject response, String EventName, String EventRefNo, String SessionId, boolean TIMEOUT);
    }

    private class callAsync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created only when requested, and onPostExecute closes it once the
            // callback has returned.
            if (isProgressDialogVisible) {
                progressDialog = new PVProgressDialog(activity);
                progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... uri) {
            HttpResponse responseString = null;
            HttpClient httpClient = new DefaultHttpClient();
            JSONObject objRoot = new JSONObject();
            try {
                BasicHttpParams params = new BasicHttpParams();
                // Waiting for a pooled connection, connecting, and waiting between reads are each
                // limited to 10 seconds. A timeout ends in the catch below.
                ConnManagerParams.setTimeout(params, 10000L);
                HttpConnectionParams.setConnectionTimeout(params, 10000);
                HttpConnectionParams.setSoTimeout(params, 10000);
                httpClient = new DefaultHttpClient(params);
                StringBuilder stringBuilder = new StringBuilder();
                String url = "";
                // GET and POST both put parameters in the URL path, not in a query string or body.
                // Example: {a=1, b=x y} gives BASE_URL + methodName + "/a=1,b=x%20y". Pair order
                // follows the map's iteration order, and substring(1) drops the leading comma.
                // Each value is percent-encoded as UTF-8 except the characters a URL path carries
                // as they are: letters, digits and - _ . ~ ! ' ( ) * : @ $ & , ; = (+ and / are
                // encoded too: a decoder may read + as a space, and HttpClient folds // into /).
                switch (enumAsyncCall) {
                    case ASYNC_GET:
                        if (mapRequestTag.size() != 0) {
                            for (Map.Entry entry : mapRequestTag.entrySet()) {
                                stringBuilder.append("," + entry.getKey() + "=" + Uri.encode((String) entry.getValue(), ":@$&,;="));
                            }
                        }
                        url = Global_Class.BASE_URL + methodName + (globalClass.isEmpty(stringBuilder.toString()) ? "" : "/" + stringBuilder.substring(1));
                        // Values were already encoded by Uri.encode, which turns spaces into %20,
                        // so only spaces in BASE_URL, methodName or the keys are changed here.
                        url = url.replaceAll(" ", "%20");
                        break;

                    case ASYNC_POST:
                        if (mapRequestTag.size() != 0) {
                            for (Map.Entry entry : mapRequestTag.entrySet()) {
                                stringBuilder.append("," + entry.getKey() + "=" + Uri.encode((String) entry.getValue(), ":@$&,;="));
                            }
                        }
                        url = Global_Class.BASE_URL + methodName + (globalClass.isEmpty(stringBuilder.toString()) ? "" : "/" + stringBuilder.substring(1));
                        url = url.replaceAll(" ", "%20");
                        break;
                }
                Log.i("Url_" + methodName, url);
                switch (enumAsyncCall) {
                    case ASYNC_GET:
                        responseString = httpClient.execute(new HttpGet(url));
                        break;

                    case ASYNC_POST:
                        // The POST sends no body; its parameters travel in the same path-style URL
                        // as a GET.
                        responseString = httpClient.execute(new HttpPost(url));
                        break;
                }
                strResponse = EntityUtils.toString(responseString.getEntity());
                Log.i("Result_" + methodName, strResponse);
            } catch (Exception e) {
                Log.d("LOG", "" + e.toString());
                strResponse = "";
            } finally {
                // The connection manager is shut down whether the request worked or not, which
                // frees this client's connections.
                httpClient.getConnectionManager().shutdown();
            }
            return strResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            JSONObject objRoot = null;
            // An empty body shows the timeout toast and calls back with a null response and
            // TIMEOUT set to true.
            if (globalClass.isEmpty(strResponse)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out), Toast.LENGTH_SHORT).show();
                onVPostExecuteInterface.onVPostExecute(null, "", "", "", true);
            } else {
                try {
                    objRoot = new JSONObject(strResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that does not parse as JSON leaves objRoot null, so the callback gets
                // TIMEOUT set to true but no toast is shown.
                onVPostExecuteInterface.onVPostExecute(objRoot, "", "", "", objRoot == null);
            }
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }
}
