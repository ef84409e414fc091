/*
 * Shows a dialog with a title and one block of text from the dialog_status_set layout; everything
 * is built and displayed inside the constructor.
 */
package com.selnemex.finestardiamond.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

public class StringViewDialog {
    @SuppressLint("StaticFieldLeak")
    private Activity activity;
    private AlertDialog alertDialog;
    private Global_Class globalClass = new Global_Class();
    private String strTitle = "", strData = "";

    public StringViewDialog(Activity activity, String strTitle, String strData) {
        this.activity = activity;
        this.strTitle = strTitle;
        this.strData = strData;
        globalClass.init();
        // The dialog is created before its view is inflated, because the btnSubmit listener
        // dismisses it through this field.
        alertDialog = new AlertDialog.Builder(activity).create();
        int id = R.layout.dialog_status_set;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(id, null);
        TextView txtDialogView = dialogView.findViewById(R.id.txtDialogTitle);
        // Fills only the title's top corners, using the TETETE color and the DP_3dp dimension as
        // the corner size.
        new PVViewCorner().setCorner(txtDialogView, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);

        txtDialogView.setText(strTitle);

        final Button btnSubmit = dialogView.findViewById(R.id.btnSubmit);
        final TextView txtReportNo = dialogView.findViewById(R.id.txtReportNo);

        // The passed text is shown unchanged in the txtReportNo view. The only action wired here
        // is btnSubmit, which just dismisses the dialog.
        txtReportNo.setText(strData);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }
}
