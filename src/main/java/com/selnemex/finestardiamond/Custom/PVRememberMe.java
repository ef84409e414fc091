package com.selnemex.finestardiamond.Custom;

import android.app.Activity;
import android.widget.CheckBox;

import com.selnemex.finestardiamond.Global.LoginSession;

/**
 * Built after a successful login, when LoginSession already holds the user name and password
 * (setLoginData). A checked box keeps the login data, so the next start logs in again; an unchecked
 * box clears it, as logging out does, and keeps the user name and password for Touch ID.
 */
public class PVRememberMe {

    public PVRememberMe(Activity activity, CheckBox chkRememberMe) {
        LoginSession loginSession = new LoginSession(activity);
        if (!chkRememberMe.isChecked()) {
            loginSession.setLoginData("", loginSession.getUserName(), loginSession.getPassword(), loginSession.getDeviceToken());
        }
    }
}
