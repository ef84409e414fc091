/*
 * Keeps one session's account values as public string fields, all starting empty rather than null,
 * plus the ISSALESMAN flag; L_Source is fixed at "Android", and clearSavedData blanks part of the
 * state.
 */
package com.selnemex.finestardiamond.Global;

public class SaveData
{

    public String L_Source = "Android";
    public String ADD_TO_SHOW = "",BID_ALLOW ="", BUY_ALLOW ="", COMPANY_NAME = "", CONSG_ALLOW="",
        DISPLAY_NAME = "", EMAIL_ID = "", FINAL_DISC="", FIRST_NAME="", HOLD_DURATION="",
        HOLD_TYPE="", PARTY_CODE="", QAPPROVE_ALLOW="", QUOT_ALLOW="", STATUS="",
        TOKEN="", USER_ID="", USER_NAME="",USER_TYPE="",PASSWORD="",
        EXTERNAL_MEMO="",SHOW_MEMO="",
            SALESMAN_NAME="",
            SALESMAN_MOBILE="",
            SALESMAN_EMAIL="",
            SALESMAN_PHOTO="",
            SKYPE_ID="",FM_STOCK = "";

    public boolean ISSALESMAN = false;



    /**
     * Resets the fields from ADD_TO_SHOW through PASSWORD to empty and ISSALESMAN to false;
     * EXTERNAL_MEMO, SHOW_MEMO, the four SALESMAN_ fields, SKYPE_ID, FM_STOCK and L_Source keep
     * their values across a call.
     */
    public void clearSavedData()
    {
        ADD_TO_SHOW = "";
        BID_ALLOW ="";
        BUY_ALLOW ="";
        COMPANY_NAME = "";
        CONSG_ALLOW="";
        DISPLAY_NAME = "";
        EMAIL_ID = "";
        FINAL_DISC="";
        FIRST_NAME="";
        HOLD_DURATION="";
        HOLD_TYPE="";
        PARTY_CODE="";
        QAPPROVE_ALLOW="";
        QUOT_ALLOW="";
        STATUS="";
        TOKEN="";
        USER_ID="";
        USER_NAME="";
        USER_TYPE="";
        PASSWORD="";
        ISSALESMAN = false;


    }
}
