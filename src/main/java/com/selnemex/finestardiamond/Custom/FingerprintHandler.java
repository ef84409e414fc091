/*
 * Runs a fingerprint login on an Android activity. startAuth checks the fingerprint permission and
 * starts a scan, and the framework then calls the overridden methods. A failed match sets the
 * Txt_Touch label to a retry prompt, shakes it and vibrates. A success restores the label, reads
 * saved user details from LoginSession and, unless USER_FLAG is "true", passes the saved user name
 * and password to the activity's OnLogin.
 */
package com.selnemex.finestardiamond.Custom;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Vibrator;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.LoginSession;
import com.selnemex.finestardiamond.R;

import java.util.HashMap;

public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private Activity activity;
    private CancellationSignal cancellationSignal;
    private Global_Class.OnLoginInterface loginInterface;
    private boolean flag = false;

    // Constructor
    public FingerprintHandler(Activity context) {
        this.activity = context;
        // The activity must implement OnLoginInterface, or this cast throws ClassCastException
        // during construction.
        loginInterface = (Global_Class.OnLoginInterface) activity;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // A new signal is made on every call before the permission check, so cancel() always
        // targets the latest attempt, even one that never started.
        cancellationSignal = new CancellationSignal();

        // Without the permission it returns quietly, and no callback will ever fire.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Passing this object as the callback routes every result of the scan to the methods
            // below.
            manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        } catch (SecurityException se) {
            Log.i("EXsce", "" + se);
        }
    }

    public void cancel() {
        if (cancellationSignal != null)
            cancellationSignal.cancel();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        this.update("Fingerprint Authentication error\n" + errString, false);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        this.update("Fingerprint Authentication help\n" + helpString, false);
    }

    @Override
    public void onAuthenticationFailed() {
        this.update("Fingerprint Authentication failed.", false);
        // The activity's layout must contain Txt_Touch, or findViewById returns null and setText
        // fails.
        TextView tv = (TextView) activity.findViewById(R.id.Txt_Touch);
        String buttonText = activity.getResources().getString(R.string.Try_Again);
        tv.setText(buttonText);
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        tv.startAnimation(shake);
        Vibrator v = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
        v.vibrate(300);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

        this.update("Fingerprint Authentication succeeded.", true);
        TextView tv = (TextView) activity.findViewById(R.id.Txt_Touch);
        String buttonText = activity.getResources().getString(R.string.Use_Touch_ID);
        tv.setText(buttonText);
        LoginSession session = new LoginSession(activity);
        HashMap<String, String> user = new HashMap<>();
        user = session.getUserDetails();
        // parseBoolean is true only for "true" in any case, so a missing flag gives false and the
        // login goes ahead.
        flag = Boolean.parseBoolean(user.get("USER_FLAG"));
        if (flag == false) {

            String userName = user.get("USER_NAME");
            String password = user.get("PASSWORD");
            Log.i("UserName_T1 : ", " : " + userName);
            loginInterface.OnLogin(userName, password);
            Log.i("Ladu : ", " Sucess ");
        }

    }
    /**
     * Gets each callback's message and whether the scan succeeded.
     */
    public void update(String e, Boolean success) {

    }
}
