package com.selnemex.finestardiamond.Custom;

import android.app.Activity;
import android.widget.CheckBox;

import com.selnemex.finestardiamond.Global.LoginSession;

/**
 * Built after a successful login, when LoginSession already holds the user name and password
 * (setLoginData). A checked box keeps them, so the next start logs in again and the login screen
 * can show them; an unchecked box clears them, as logging out does.
 */
public class PVRememberMe {

    public PVRememberMe(Activity activity, CheckBox chkRememberMe) {
        LoginSession loginSession = new LoginSession(activity);
        if (!chkRememberMe.isChecked()) {
            loginSession.setLoginData("", "", "", loginSession.getDeviceToken());
        }
    }
}
