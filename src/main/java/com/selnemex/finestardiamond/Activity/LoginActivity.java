/*
 * Logs the user in in one of two ways: from the typed user name and password, or, on a supporting
 * device with touch ID switched on, through FingerprintHandler, which answers through OnLogin.
 * Both paths end in the same Global_Class.callLoginService call, made with this activity. The
 * activity's own Global_Class is set up at the start of onCreate and cleared in onDestroy.
 */
package com.selnemex.finestardiamond.Activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnemex.finestardiamond.Custom.FingerprintHandler;
import com.selnemex.finestardiamond.Dialog.ForgotPasswordDialog;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;

/**
 * Log-in screen. Global_Class.callLoginService looks up progressBar and chkRememberMe on it, and
 * FingerprintHandler looks up Txt_Touch and calls OnLogin with the stored credentials.
 */
public class LoginActivity extends AppCompatActivity implements Global_Class.OnLoginInterface {

    //Global Class
    private Global_Class globalClass = new Global_Class();

    //Variable
    private EditText edtUserName, edtPassword;
    private Button btnLogin;
    private TextView txtSignUp, txtForgotPassword, Txt_Touch;
    private FingerprintHandler fingerprintHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //Initialize First Time Class
        globalClass.init();

        FindViewById();

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in order. If both are empty, only the user-name message
                // is shown, and no service call is made until both are filled.
                if (globalClass.isEmptyEdt(edtUserName)) {
                    globalClass.toastView(LoginActivity.this, globalClass.msgFineStar.Msg_Txt_UserName);
                } else if (globalClass.isEmptyEdt(edtPassword)) {
                    globalClass.toastView(LoginActivity.this, globalClass.msgFineStar.Msg_Txt_PassWord);
                } else {
                    globalClass.callLoginService(LoginActivity.this, globalClass.getEdtVal(edtUserName), globalClass.getEdtVal(edtPassword), globalClass, true, true);
                }
            }
        });

        txtSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
            }
        });

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ForgotPasswordDialog(LoginActivity.this);
            }
        });

        // Touch ID needs a supporting device and the drawer's "Enable Touch Id" switch (SwitchPref/SwitchFlag)
        Txt_Touch.setVisibility(View.GONE);
        if (Global_Class.isFinger(this) && getSharedPreferences("SwitchPref", 0).getBoolean("SwitchFlag", false)) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            // A null service leaves touch ID off and fingerprintHandler null.
            if (fingerprintManager != null) {
                Txt_Touch.setVisibility(View.VISIBLE);
                fingerprintHandler = new FingerprintHandler(this);
                fingerprintHandler.startAuth(fingerprintManager, null);
            }
        }
    }

    private void FindViewById() {
        edtUserName = findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        txtSignUp = findViewById(R.id.txtSignUp);
        txtForgotPassword = findViewById(R.id.txtForgotPassword);
        Txt_Touch = findViewById(R.id.Txt_Touch);
    }

    @Override
    public void OnLogin(String username, String password) {
        // This is the same call the login button makes, so a fingerprint match and a typed login
        // go through the same code.
        globalClass.callLoginService(LoginActivity.this, username, password, globalClass, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // fingerprintHandler is set only when touch ID was shown, which is why the null check is
        // needed. Cancelling stops the listening started in onCreate.
        if (fingerprintHandler != null)
            fingerprintHandler.cancel();

        //Clear Global Class
        globalClass.clearGlobalClass();
        // The reference is dropped after clearing, so the destroyed activity no longer holds it.
        globalClass = null;
    }
}
