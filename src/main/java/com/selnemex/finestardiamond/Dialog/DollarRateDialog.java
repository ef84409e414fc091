/*
 * Shows exchange rates by payment term, fetched from the server when the dialog is created. The
 * constructor builds the dialog and starts BankRate_NEW. The response callback adds one row per
 * returned rate to loutDollarRate and only then shows the dialog. Null responses, empty arrays and
 * parse errors leave it hidden. The submit button just closes it.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DollarRateDialog {
    private Activity activity;
    private AlertDialog alertDialog;
    private Global_Class globalClass = new Global_Class();
    /**
     * Accumulates parsed rates; entries are appended on each response and are not cleared in this
     * class.
     */
    private List<Element> arrBankRateGet = new ArrayList<>();
    private LinearLayout loutDollarRate;
    private TextView txt7Days, txtCOD, txtAdvancePayment;

    public DollarRateDialog(Activity activity) {
        this.activity = activity;
        globalClass.init();

        alertDialog = new AlertDialog.Builder(activity).create();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_dollarrate, null);

        TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp),
                PVViewCorner.CornerTypeEnum.C_TOP);

        Button btnSubmit = dialogView.findViewById(R.id.btnSubmit);
        loutDollarRate = dialogView.findViewById(R.id.loutDollarRate);
        // Requests every term; the single quotes are part of the value sent.
        BankRate_NEW("'All'");

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(dialogView);

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

    }

    /**
     * Posts the terms filter and session token. The response holds a JSON array encoded as a
     * string under the result key, which is parsed with new JSONArray.
     */
    private void BankRate_NEW(final String Terms) {
        Map<String, String> mapElements = new LinkedHashMap<>();
        String pFunctionName = globalClass.webServiceTag.M_BankRate_NEW_1;
        mapElements.put(globalClass.webServiceTag.P_Terms, Terms);
        mapElements.put(globalClass.webServiceTag.P_Token, Global_Class.savedData.TOKEN);
        new PVAsyncCall(activity, pFunctionName, mapElements, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST,
                new PVAsyncCall.OnPVPostExecuteInterface() {
                    @Override
                    public void onPVPostExecute(JSONObject jsonObject, String value, String status, String errorMsg,
                                                boolean isApiHit) {
                        try {
                            if (jsonObject != null) {
                                value = globalClass.getJsonObjectVal(jsonObject, globalClass.webServiceTag.R_BankRate_NEW_1Result);
                                JSONArray jsonArray = new JSONArray(value);
                                // Clears old rows before the list is rebuilt.
                                if (loutDollarRate != null) {
                                    loutDollarRate.removeAllViews();
                                }

                                // An empty array shows nothing and gives no message.
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        Element element = new Element();
                                        // getString throws if a row lacks TERMS or EXCH_RATE; the
                                        // catch below then logs it and the dialog stays hidden.
                                        element.setTERMS(object.getString(globalClass.webServiceTag.R_TERMS));
                                        element.setEXCH_RATE(object.getString(globalClass.webServiceTag.R_EXCH_RATE));
                                        arrBankRateGet.add(element);
                                    }

                                    if (arrBankRateGet != null && arrBankRateGet.size() != 0) {

                                        for (int i = 0; i < arrBankRateGet.size(); i++) {
                                            View rawView = LayoutInflater.from(activity).inflate(R.layout.raw_dollarrate, null);
                                            TextView txtDollarRate = rawView.findViewById(R.id.txtDollarRate);
                                            // Each row reads "term : rate"; for example, a term
                                            // COD with rate 82.50 gives "COD : 82.50".
                                            txtDollarRate.setText(arrBankRateGet.get(i).getTERMS() + " : " + arrBankRateGet.get(i).getEXCH_RATE());
                                            loutDollarRate.addView(rawView);
                                        }

                                        // Showing here means the dialog appears only once at least
                                        // one rate row is on screen.
                                        alertDialog.show();
                                    } else {
                                        globalClass.toastView(activity, activity.getResources().getString(R.string.Rate_Not_Available));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
