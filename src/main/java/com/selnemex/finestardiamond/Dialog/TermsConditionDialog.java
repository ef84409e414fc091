/*
 * Shows the terms-and-conditions layout in a dialog as soon as the object is constructed. This
 * code only styles the title's top corners and closes the dialog from the close button.
 */
package com.selnemex.finestardiamond.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Custom.PVViewCorner;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

public class TermsConditionDialog {
    @SuppressLint("StaticFieldLeak")
    private Activity activity;
    private Global_Class globalClass = new Global_Class();

    public TermsConditionDialog(Activity activity) {
        this.activity = activity;
        globalClass.init();
        // A local variable, but the close button's listener captures it, so that listener can
        // still dismiss the dialog after the constructor returns.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        int id = R.layout.dialog_terms_condition;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(id, null);
        TextView txtDialogView = dialogView.findViewById(R.id.txtDialogTitle);
        // Fills only the title's top corners, using the TETETE color and the DP_3dp dimension.
        new PVViewCorner().setCorner(txtDialogView, activity.getResources().getColor(R.color.TETETE), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);

        final Button btnClose = dialogView.findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
        // The dismiss listener is attached after show and has an empty body, so dismissing runs no
        // extra code.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

}
