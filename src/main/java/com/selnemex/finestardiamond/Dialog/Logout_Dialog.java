/*
 * Asks the user to confirm logout in a dialog that cannot be cancelled. Yes rewrites the saved
 * login data, keeping only the stored user name and password. It then opens LoginActivity in a
 * fresh task and finishes the current activity. No just closes the dialog.
 */
package com.selnemex.finestardiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.finestardiamond.Activity.LoginActivity;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.LoginSession;
import com.selnemex.finestardiamond.R;

public class Logout_Dialog {
    private Activity activity;
    private Global_Class globalClass = new Global_Class();

    public Logout_Dialog(final Activity activity) {
        this.activity = activity;
        globalClass.init();

        // setCancelable(false) stops back or an outside tap from closing the dialog, so one of the
        // two buttons must be pressed.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(activity.getResources().getString(R.string.dialogTitle))
                .setMessage(activity.getResources().getString(R.string.Msg_Que_Logout))
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialogInterface.dismiss();

                        LoginSession loginSession = new LoginSession(activity);
                        // The first and fourth values are blanked, while the stored user name and
                        // password are read back and written again unchanged.
                        loginSession.setLoginData("", loginSession.getUserName(), loginSession.getPassword(), "");

                        Intent intentLog = new Intent(activity, LoginActivity.class);
                        // CLEAR_TASK with NEW_TASK removes every activity of the existing task, so
                        // back from the login screen cannot return into the app; finish() also
                        // ends this activity explicitly.
                        intentLog.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intentLog);
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialogInterface.dismiss();
                    }
                })
                .show();
    }
}
