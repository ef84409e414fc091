/*
 * Shows a splash screen and then decides where the app goes next. onCreate starts crash reporting,
 * picks a background image and starts an asynchronous Firebase instance-ID token fetch into
 * Global_Class.RegDeviceId. It then either waits three seconds and calls callCheckDeviceVersion,
 * or, when a saved token exists and Notification_Flag is set, hands off to
 * AsyncGetNotificationData and finishes. callCheckDeviceVersion posts the app's version name to
 * the device-version web service. A "1" result leads to an automatic login with credentials saved
 * by LoginSession, or to LoginActivity if nothing was saved. Any other result shows an update
 * dialog, and a null result or an exception goes to LoginActivity.
 */
package com.selnemex.finestardiamond.Activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Global.AsyncGetNotificationData;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.Global.LoginSession;
import com.selnemex.finestardiamond.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {
    Global_Class globalClass = new Global_Class();
    private LoginSession loginSession;
    BroadcastReceiver mRegistrationBroadcastReceiver;
    ProgressBar progressBar;
    private String strScreenNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Crash reporting is started before anything else in onCreate, so failures in the layout
        // and setup below are reported.
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_splashscreen);
        globalClass.init();
        loginSession = new LoginSession(SplashScreenActivity.this);

        try {
            // Read defensively; if it fails, strScreenNo stays null.
            strScreenNo = getIntent().getStringExtra("ScreenNo");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ImageView imgBg = (ImageView) findViewById(R.id.imgBg);

        // globalClass.isChristmasDays() selects which of two splash backgrounds Picasso loads into
        // imgBg.
        if (globalClass.isChristmasDays())
            Picasso.with(this).load(R.drawable.bg_splash_new).into(imgBg);
        else
            Picasso.with(this).load(R.drawable.bg_splash_mask).into(imgBg);

        // From API 20 upward, FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen
        // decorations so the background can fill the whole display.
        if (Build.VERSION.SDK_INT > 19) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The token arrives asynchronously, so this callback can set RegDeviceId before or after
        // the login path below assigns the stored device token.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(SplashScreenActivity.this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        Global_Class.RegDeviceId = instanceIdResult.getToken();
                    }
                });

        // The normal path runs when either no token is saved or no notification is pending. For
        // example, a set flag with an empty TOKEN still goes through the version check.
        if (globalClass.isEmpty(Global_Class.savedData.TOKEN) || !Global_Class.Notification_Flag) {
            // The Handler posts to the main thread after 3000 ms. The progress bar becomes visible
            // only when the version check starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                    callCheckDeviceVersion();
                }
            }, 3000);
        } else {
            // On the notification path the version check is skipped entirely, and the splash
            // finishes as soon as AsyncGetNotificationData is constructed.
            new AsyncGetNotificationData(SplashScreenActivity.this);
            finish();
        }


    }


    /**
     * Reads "regId" from the private "ah_firebase" preferences and replaces RegDeviceId only when
     * the stored value is neither null nor empty.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        String regId = pref.getString("regId", null);

        if (!TextUtils.isEmpty(regId))
            Global_Class.RegDeviceId = regId;
    }

    private void callCheckDeviceVersion() {
        //region Check Version
        String strV;
        // If the package lookup fails, the version is sent as an empty string instead of aborting
        // the check.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            strV = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {

            ex.printStackTrace();
            strV = "";
        }


        // LinkedHashMap keeps the parameters in insertion order: the device source first, then the
        // version.
        Map<String, String> mapData = new LinkedHashMap<String, String>();
        mapData.put("Device", Global_Class.savedData.L_Source);
        mapData.put(globalClass.webServiceTag.P_Version, strV);

        PVAsyncCall asyncLogin = new PVAsyncCall(this, globalClass.webServiceTag.M_CheckDeviceVersion, mapData, false, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject result, String strError, String strCode, String strMsg, boolean isCompleted) {
                try {
                    if (result != null) {
                        // Only the exact value "1" in the check-version field counts as an
                        // accepted version. An empty or other value shows the update dialog.
                        String strCheckVersion = globalClass.getJsonObjectVal(result, globalClass.webServiceTag.R_CheckDeviceVersionResult);
                        if (!globalClass.isEmpty(strCheckVersion) && strCheckVersion.equals("1")) {
                            //region Call Login Webservice
                            String strUserName = loginSession.getLoginData();

                            if (!globalClass.isEmpty(strUserName)) {
                                strUserName = loginSession.getUserName();
                                String strPassword = loginSession.getPassword();
                                Global_Class.RegDeviceId = loginSession.getDeviceToken();
                                // The splash is not finished on this path; the screen shown after
                                // login is left to callLoginService.
                                globalClass.callLoginService(SplashScreenActivity.this, strUserName, strPassword, globalClass, false, false);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // setCancelable(false) blocks back and outside taps, so the dialog's
                            // only button is the way to leave it.
                            new AlertDialog.Builder(SplashScreenActivity.this)
                                    .setCancelable(false)
                                    .setTitle(getResources().getString(R.string.Update_Available))
                                    .setMessage(getResources().getString(R.string.Update_Dialog_Txt))
                                    .setPositiveButton(getResources().getString(R.string.Update), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                            try {
                                                // Tries the store app's market: URI first, and falls
                                                // back to the store's web page when no activity can
                                                // handle that scheme.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                                            }
                                        }
                                    }).show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        //endregion
    }

}
