package com.selnemex.finestardiamond.Global;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class LoginSession {

    // Sharedpref file name
    private static final String PREF_NAME = "LOGIN_PREF";

    // LOGIN User id (make variable public to access from outside)
    public static final String User_Id = "USER_ID";

    // LOGIN User name (make variable public to access from outside)
    public static final String User_Name = "USER_NAME";

    // LOGIN User Password (make variable public to access from outside)
    public static final String User_Pass = "PASSWORD";

    // Logged-in state key (make variable public to access from outside)
    public static final String IS_LOGIN = "ISLOOGEDIN";

    // LOGIN User Flag (make variable public to access from outside)
    public static final String User_Flag = "USER_FLAG";

    // LoginData (make variable public to access from outside)
    public static final String LoginData = "LOGINDATA";

    // Device token (make variable public to access from outside)
    public static final String DEVICETOKEN = "DEVICETOKEN";

    Context _Context;

    SharedPreferences pref;

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Constructor
    public LoginSession(Context context) {
        this._Context = context;
        pref = _Context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Create login session
     */
    public void createLoginSession(String user_id, String name, String pass, String flag) {
        // Storing login state in pref
        editor.putBoolean(IS_LOGIN, true);
        android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Id, user_id).commit();
        android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Pass, pass).commit();
        android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Name, name).commit();
        android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Flag, flag).commit();
        // commit changes
        editor.commit();
    }

    public void setLoginData(String loginData, String userName, String password, String deviceToken) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(LoginData, loginData).commit();
        android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Name, userName).commit();
        android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Pass, password).commit();
        android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(DEVICETOKEN, deviceToken).commit();
        // commit changes
        editor.commit();
    }

    public String getLoginData() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).getString(LoginData, "");
    }

    public String getPassword() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Pass, "");
    }
    public String getUserName() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Name, "");
    }

    public String getDeviceToken() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).getString(DEVICETOKEN, "");
    }


    /**
     * Returns the stored logged-in state
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }


    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(User_Id, android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Id, null));
        user.put(User_Name, android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Name, null));
        user.put(User_Pass, android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Pass, null));
        user.put(LoginData, android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).getString(LoginData, null));
        user.put(User_Flag, android.preference.PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Flag, "false"));
        return user;
    }
}
