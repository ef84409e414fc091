/*
 * Shows a dialog listing date ranges for bid history. The constructor inflates the layout and
 * looks up the title, the buttons, the list and five range text views. It then builds seven
 * Element rows from string resources, from Today through Custom Range, and hands them to
 * BidHistoryAdapter for the list view. Apply and Cancel both only dismiss the dialog.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Adapter.BidHistoryAdapter;
import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Element;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

import java.util.ArrayList;
import java.util.List;

public class BidHistoryDialog {

    private Activity activity;
    /**
     * Kept in a field so that both button listeners can dismiss it.
     */
    private AlertDialog alertDialog;
    private TextView txtToday, txtYesterDay, txtLastDays, txtThisMonth, txtThisYear;
    private ListView listBidHistory;

    private Global_Class globalClass = new Global_Class();

    private List<Element> arrBankRateGet = new ArrayList<>();

    List<Element> arrBidHistory;
    private String[] valueBidHistory;


    public BidHistoryDialog(final Activity activity) {

        this.activity = activity;
        globalClass.init();

        alertDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_bid_history, null);

        TextView txtDialogTitle = dialogLayout.findViewById(R.id.txtDialogTitle);
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);

        Button btnApply = dialogLayout.findViewById(R.id.btnApply);
        Button btnCancel = dialogLayout.findViewById(R.id.btnCancel);
        listBidHistory = dialogLayout.findViewById(R.id.listBidHistory);

        txtToday = dialogLayout.findViewById(R.id.txtToday);
        txtYesterDay = dialogLayout.findViewById(R.id.txtYesterDay);
        txtLastDays = dialogLayout.findViewById(R.id.txtLastDays);
        txtThisMonth = dialogLayout.findViewById(R.id.txtThisMonth);
        txtThisYear = dialogLayout.findViewById(R.id.txtThisYear);



        // Wrapping each resource string in empty strings yields the same text. The array order,
        // Today, Yesterday, Last 7 Day, This Month, This Year, All, Custom Range, fixes each row's
        // position.
        valueBidHistory = new String[]{"" + activity.getResources().getString(R.string.Today) + "",
                "" + activity.getResources().getString(R.string.Yesterday) + "",
                "" + activity.getResources().getString(R.string.Last_7_Day) + "",
                "" + activity.getResources().getString(R.string.This_Month) + "",
                "" + activity.getResources().getString(R.string.This_Year) + "",
                "" + activity.getResources().getString(R.string.All) + "",
                "" + activity.getResources().getString(R.string.Custom_Range) + ""};



        arrBidHistory = new ArrayList<>();
        // One Element per label, with the label stored through setBidHistory, so the list keeps
        // the seven labels in array order.
        for (int i = 0; i < valueBidHistory.length; i++) {
            Element mRptElement = new Element();
            mRptElement.setBidHistory(valueBidHistory[i]);
            arrBidHistory.add(mRptElement);
        }

        // With seven entries built just above, this check always passes and the adapter is always
        // set.
        if (arrBidHistory.size() != 0) {
            listBidHistory.setAdapter(new BidHistoryAdapter(activity, arrBidHistory));
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Apply does the same as Cancel and only dismisses.
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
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




}
