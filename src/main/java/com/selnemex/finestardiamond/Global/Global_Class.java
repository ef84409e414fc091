/*
 * Shared helper object and static store that carries a logged-in session across the app's screens.
 * The static fields hold cross-screen state: the user's SaveData (filled by setLoginResponseData),
 * the current search parameters, the stones picked for the next screen and the device registration
 * id. Instance methods need init() first, because they use msgFineStar, webServiceTag and utility.
 * Typically a list screen passes its rows and checkbox states to addRemoveValidation, which keeps
 * the checked rows and then stores them statically and starts an activity, or hands them to a
 * dialog. Network calls go through PVAsyncCall with the saved token and read replies in callbacks
 * through getJsonObjectVal. The remaining methods format numbers and query fragments, validate
 * input, build detail-image paths and test dates.
 */
package com.selnemex.finestardiamond.Global;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selnemex.finestardiamond.Activity.AddToActivity;
import com.selnemex.finestardiamond.Activity.AddToQuoteActivity;
import com.selnemex.finestardiamond.Activity.BidPlaceActivity;
import com.selnemex.finestardiamond.Activity.DiamondCompareActivity;
import com.selnemex.finestardiamond.Activity.DiamondDetailActivity;
import com.selnemex.finestardiamond.Activity.LoginActivity;
import com.selnemex.finestardiamond.Activity.NavigationActivity;
import com.selnemex.finestardiamond.Custom.PVAsyncCall;
import com.selnemex.finestardiamond.Custom.PVRememberMe;
import com.selnemex.finestardiamond.Dialog.AddInstructionDialog;
import com.selnemex.finestardiamond.Dialog.AddRemoveDialog;
import com.selnemex.finestardiamond.Dialog.AddToHoldDialog;
import com.selnemex.finestardiamond.Dialog.AddToMemoDialog;
import com.selnemex.finestardiamond.Dialog.AddToOfficeDialog;
import com.selnemex.finestardiamond.Dialog.AddToShowDialog;
import com.selnemex.finestardiamond.Dialog.ConfirmStoneDialog;
import com.selnemex.finestardiamond.Dialog.ConfirmStoneDialogSalesLogin;
import com.selnemex.finestardiamond.Dialog.DownloadDialog;
import com.selnemex.finestardiamond.Dialog.ShareDialog;
import com.selnemex.finestardiamond.R;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Global_Class {

    /**
     * Helpers created by init(). Every instance method that touches them throws a
     * NullPointerException if called before init(). clearGlobalClass() nulls msgFineStar and
     * utility but leaves webServiceTag set.
     */
    public Msg_FineStar msgFineStar;
    public WebService_Tag webServiceTag;
    public Utility utility;

    public static boolean Flag_CommaAppend = false;
    /**
     * The US locale keeps the month abbreviation in English whatever the device language is.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy", Locale.US);

    /**
     * Search parameters of the current result screen. addRemoveValidation reads its "Type" key for
     * ShareDialog, and falls back to "FULL" only when the map is empty.
     */
    public static Map<String, String> mapPassingSearchParam = new HashMap<>();
    /**
     * Hand-off list for the next screen. addRemoveValidation overwrites it with the checked rows
     * just before starting the watchlist, quote, compare or bid activity. The Intent itself
     * carries no stone data.
     */
    public static List<Element> arrWatchSelectedList = new ArrayList<>();
    public static Map<String, String> mapResultSelectedData = new HashMap<>();
    /**
     * Set by callGetFullStockList to the first returned row just before DiamondDetailActivity is
     * started.
     */
    public static Element arrDetailItem = new Element();

    public static List<Element> arrMyBidList = new ArrayList<>();

    public static String Customer_ID = "";
    public static String Notification_ID = "";
    public static boolean Notification_Flag = false;

    /**
     * Sent as the UDID in callLoginService and stored in the login session by
     * setLoginResponseData.
     */
    public static String RegDeviceId = "";
    /**
     * getSummaryDiscountTxt parses getDisDiff with Double.parseDouble whenever it is non-empty, so
     * it must hold a number or stay empty.
     */
    public static String getStatus = "", getDisDiff = "";


    /**
     * Profile, permissions and token of the logged-in user, overwritten on each login by
     * setLoginResponseData. Its TOKEN is sent with every request built in this class.
     */
    public static SaveData savedData = new SaveData();
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String SHARED_PREF = "ah_firebase";
    public static final String TOPIC_GLOBAL = "global";

    public static String BASE_URL = "https://service.example/finerestservice.svc/";

    /**
     * Must run before any instance method that uses messages, service tags or connectivity checks.
     */
    public void init() {
        msgFineStar = new Msg_FineStar();
        webServiceTag = new WebService_Tag();
        utility = new Utility();
    }

    /**
     * After this call, methods that show msgFineStar messages or call utility fail until init()
     * runs again.
     */
    public void clearGlobalClass() {
        msgFineStar = null;
        utility = null;
    }

    // ---------------------------------------------------------------------- Get Json Object String ---------------------------------------------------------------------------//

    public String getJsonObjectVal(JSONObject fromJson, String strFieldName) {
        // Returns "" when the object is null, the key is absent or getString throws, so callers
        // never receive null. A JSON null value comes back as the text "null", which isEmpty()
        // treats as empty.
        String resultValue = "";
        if (fromJson != null) {
            try {
                if (fromJson.has(strFieldName))
                    resultValue = fromJson.getString(strFieldName);
            } catch (JSONException e) {
                e.printStackTrace();
                resultValue = "";
            }
        }
        return resultValue;
    }

    // ---------------------------------------------------------------------- Check Edittext isEmpty Not? ---------------------------------------------------------------------------//

    public boolean isEmptyEdt(EditText edt) {
        // Moving focus onto the empty field puts the cursor where the user has to type.
        boolean isEmpty = isEmpty(edt.getText().toString());
        if (isEmpty)
            edt.requestFocus();
        return isEmpty;
    }

    public boolean isEmpty(String strFieldName) {
        boolean isEmpty = false;
        // Counts as empty: null, the literal text "null" (as JSON nulls arrive) and any
        // whitespace-only string. For example, "  " gives true, while "0" gives false.
        if (strFieldName == null || strFieldName.equals("null") || strFieldName.trim().equals(
                "") || strFieldName.isEmpty()) {
            isEmpty = true;
        }
        return isEmpty;
    }

    // ---------------------------------------------------------------------- Get Edittext Value ---------------------------------------------------------------------------//

    public String getEdtVal(EditText fieldName) {
        // Trimmed, so "  abc " returns "abc". Combine it with isEmpty() to reject blank input.
        return fieldName.getText().toString().trim();
    }

    // ---------------------------------------------------------------------- View Taost ---------------------------------------------------------------------------//

    public void toastView(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------------- Set Two Point No. Formatter ---------------------------------------------------------------------------//

    public String setTwoPointDecimalFormatter(String fieldName) {
        // Rounds to two decimals: "3.456" becomes "3.46", and empty input becomes "0.00". Text
        // that is not a number throws NumberFormatException. String.format uses the default
        // locale, so some devices print a comma as the decimal separator.
        if (!isEmpty(fieldName))
            fieldName = String.format("%.2f", Double.parseDouble(fieldName));
        else
            fieldName = "0.00";
        return fieldName;
    }

    // ---------------------------------------------------------------------- Set No. Formatter ---------------------------------------------------------------------------//

    public String setDecimalFormatter(String fieldName) {
        // Takes the device currency pattern and strips the currency sign "¤", keeping its grouping
        // and decimal digits. With a US locale, "¤#,##0.00" becomes "#,##0.00", so "1234.5"
        // formats as "1,234.50". Empty input returns "0.00" without any formatting.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance();
        String strPattern = formatter.toPattern();
        strPattern = strPattern.replace("¤", "");
        strPattern = strPattern.trim();
        DecimalFormat newFormat = new DecimalFormat(strPattern);
        if (!isEmpty(fieldName))
            fieldName = newFormat.format(Double.parseDouble(fieldName));
        else
            fieldName = "0.00";
        return fieldName;
    }

    // ---------------------------------------------------------------------- Check No. Negative or Positive? ---------------------------------------------------------------------------//

    public boolean isValueNegativeOrNot(String fieldName) {
        boolean isNegativeVal = false;
        if (!isEmpty(fieldName)) {
            // Empty input skips parsing and returns false. Double.compare orders -0.0 below 0.0,
            // so "-0" counts as negative while "0" does not. Text that is not a number throws
            // NumberFormatException.
            double doubleDiscValue = Double.parseDouble(fieldName);
            int doubleCompareVal = Double.compare(doubleDiscValue, 0);
            if (doubleCompareVal < 0) {
                /* Value is Negative !! */
                isNegativeVal = true;
            } else {
                /* Value is Positive !! */
                isNegativeVal = false;
            }
        }
        return isNegativeVal;
    }

    // ---------------------------------------------------------------------- E-mail Validation ---------------------------------------------------------------------------//

    public boolean isValidEmail(String email) {
        Pattern pattern = null;
        Matcher matcher = null;
        String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Returns the mapped value, or "" when the key is absent. A key mapped to null still returns
     * null.
     */
    public String isSelectedDataKeyExists(String searchParam, Map<String, String> mapResultSelectedModel) {
        String searchValue = "";
        if (mapResultSelectedModel.containsKey(searchParam)) {
            searchValue = mapResultSelectedModel.get(searchParam);
        }
        return searchValue;
    }

    /**
     * Base text always shows savedData.FINAL_DISC. The extra getDisDiff sentence is appended only
     * for NEW_ARRIVAL and only when getDisDiff is non-empty and not zero. For example, "0.5" with
     * NEW_ARRIVAL gives both sentences, while "0" or any other navigation type gives only the base
     * text.
     */
    public String getSummaryDiscountTxt(Activity activity, Enum_FineStar.NavigationType navigationType) {
        String getDisTxt = activity.getResources().getString(R.string.Discount_After_) +
                savedData.FINAL_DISC + activity.getResources().getString(R.string.on_amount_value);

        String getSummaryDiscountDifTxt = activity
                .getResources().getString(R.string.and_also_the_additional0_5) + getDisDiff +
                activity.getResources().getString(R.string.on_amount_value);

        // The isEmpty check short-circuits, so an empty getDisDiff is never passed to parseDouble.
        if (!isEmpty(getDisDiff) && Double.parseDouble(getDisDiff) != 0) {
            if (navigationType != null) {
                switch (navigationType) {
                    case NEW_ARRIVAL:
                        getDisTxt = getDisTxt + getSummaryDiscountDifTxt;
                        break;
                }
            }
        }
        return getDisTxt;
    }

    public String isEmptyValOrNot(String fieldName, Enum_FineStar.FormatterType formatterType, String currency) {
        // Empty input returns "-" with no currency. Otherwise the value is formatted and then
        // followed by a space and the currency. For example, "2.5" with TWOPOINT and "%" gives
        // "2.50 %". An unlisted formatter type gives just " " plus the currency.
        boolean isEmptyForDouble = isEmpty(fieldName);
        if (!isEmptyForDouble) {
            switch (formatterType) {
                case NONE:
                    fieldName = fieldName;
                    break;
                case TWOPOINT:
                    fieldName = setTwoPointDecimalFormatter(fieldName);
                    break;
                case DECIMAL:
                    fieldName = setDecimalFormatter(fieldName);
                    break;
                default:
                    fieldName = "";
                    break;
            }
            fieldName = fieldName + " " + currency;
        } else
            fieldName = "-";
        return fieldName;
    }

    /**
     * Null or empty input gives "IND". The match is done on the uppercased input, so "hong kong"
     * and "HongKong" both give "HK". Unmatched names are returned unchanged in their original
     * case, for example "France".
     */
    public String getLocationShortName(String get_Status) {
        String locName = "IND";
        if (!isEmpty(get_Status)) {
            switch (get_Status.toUpperCase()) {
                case "CANADA":
                    locName = "CAN";
                    break;
                case "CAMBODIA":
                    locName = "CAM";
                    break;
                case "CHINA":
                    locName = "CHN";
                    break;
                case "HONGKONG":
                    locName = "HK";
                    break;
                case "HONG KONG":
                    locName = "HK";
                    break;
                case "INDIA":
                    locName = "IND";
                    break;
                case "ISRAEL":
                    locName = "ISR";
                    break;
                case "JAPAN":
                    locName = "JPN";
                    break;
                case "U.S.A.":
                    locName = "U.S.A.";
                    break;
                case "U.A.E.":
                    locName = "U.A.E.";
                    break;
                case "VIETNAM":
                    locName = "VTN";
                    break;
                case "SOUTH KOREA":
                    locName = "SK";
                    break;
                case "THAILAND":
                    locName = "THAI";
                    break;
                case "BELGIUM":
                    locName = "ANT";
                    break;
                case "TAIWAN":
                    locName = "TWN";
                    break;
                case "PHILIPPINES":
                    locName = "PHN";
                    break;
                case "ARMENIA":
                    locName = "ARM";
                    break;
                default:
                    /* Unknown location: keep the given name */
                    locName = get_Status;
                    break;
            }
        }
        return locName;
    }

    public void addRemoveValidation(Activity activity, List<Element> arrMainList, SparseBooleanArray sparseBooleanArray,
                                    final Enum_FineStar.AddRemoveType addRemoveType, final Interface_FineStar.OnAddDeleteInterface onAddDeleteInterface) {
        String getMessage = "";
        // An empty main list does nothing at all, not even a toast, because getMessage stays "".
        if (arrMainList.size() != 0) {
            List<Element> arrSelectedList = new ArrayList<>();
            // Keeps only rows whose position is checked, in list order.
            arrSelectedList.addAll(getSelectedArrList(arrMainList, sparseBooleanArray));
            String getResultSelectedParamsVal = "FULL";
            // When the map has entries but no "Type" key, the value becomes "" rather than "FULL".
            if (mapPassingSearchParam.size() != 0) {
                getResultSelectedParamsVal = isSelectedDataKeyExists("Type", mapPassingSearchParam);
            }
            if (arrSelectedList.size() == 0) {
                getMessage = msgFineStar.Msg_Raw_Stone;
            } else {
                switch (addRemoveType) {
                    case ADD_COMPARE:
                    case ADD_WATCHLIST:
                    case ADD_SINGLEWATCHLIST:
                    case ADD_QUOTE:
                    case BID_STONE: {
                        // The selection must be in the static list before the activity starts,
                        // since the started screen gets no stones through its Intent.
                        arrWatchSelectedList.clear();
                        arrWatchSelectedList.addAll(arrSelectedList);
                        switch (addRemoveType) {
                            case ADD_WATCHLIST:
                            case ADD_SINGLEWATCHLIST:
                                // Request codes 1001 to 1004 let the caller's onActivityResult
                                // tell the four screens apart.
                                activity.startActivityForResult(new Intent(activity, AddToActivity.class), 1001);
                                break;
                            case ADD_QUOTE:
                                arrWatchSelectedList.clear();
                                arrWatchSelectedList.addAll(arrSelectedList);
                                activity.startActivityForResult(new Intent(activity, AddToQuoteActivity.class), 1002);
                                break;
                            case ADD_COMPARE:
                                activity.startActivityForResult(new Intent(activity, DiamondCompareActivity.class), 1003);
                                break;
                            case BID_STONE:
                                // The bid screen opens only after the server check in callLOCKBILD
                                // passes. No check happens at all when there is no connection.
                                callLOCKBILD(activity, new Interface_FineStar.OnBidCheckInterface() {
                                    @Override
                                    public void onBidSuccess(boolean flag) {
                                        if (flag) {
                                            activity.startActivityForResult(new Intent(activity, BidPlaceActivity.class).putExtra("BidType", Enum_FineStar.BidType.BID_SAVE), 1004);
                                        } else {
                                            Toast.makeText(activity, activity.getResources().getString(R.string.You_can_not_placebid), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                break;
                        }
                        break;
                    }
                    case ADD_CART:
                    case ADD_SINGLECART:
                        new AddRemoveDialog(activity, arrSelectedList, addRemoveType, onAddDeleteInterface);
                        break;
                    case ADD_OFFICE:
                    case ADD_SHOWMEMO:
                    case ADD_EXTMEMO:
                        new AddToOfficeDialog(activity, arrSelectedList, addRemoveType, onAddDeleteInterface);
                        break;
                    case ADD_HOLD:
                        new AddToHoldDialog(activity, arrSelectedList, onAddDeleteInterface);
                        break;
                    case ADD_SHOW:
                        new AddToShowDialog(activity, arrSelectedList, onAddDeleteInterface);
                        break;
                    case ADD_MEMO:
                        new AddToMemoDialog(activity, arrSelectedList, onAddDeleteInterface);
                        break;
                    case SHARE:
                        new ShareDialog(activity, arrSelectedList, getResultSelectedParamsVal, onAddDeleteInterface);
                        break;
                    case DOWNLOAD:
                        // From API 23, writing to external storage needs a runtime grant. Without
                        // it, this call only requests the permission (request code 1) and shows no
                        // dialog, so the download has to be started again once access is granted.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                new DownloadDialog(activity, arrSelectedList, onAddDeleteInterface);
                            } else {
                                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        } else {
                            new DownloadDialog(activity, arrSelectedList, onAddDeleteInterface);
                        }
                        break;
                    case REMOVECART:
                    case REMOVEWATCHLIST:
                    case REMOVEOFFICE:
                    case UNHOLD:
                    case UN_SHOWMEMO:
                    case UN_EXTMEMO:
                        new AddRemoveDialog(activity, arrSelectedList, addRemoveType, onAddDeleteInterface);
                        break;
                    case CONFIRM_STONE:
                        // ISSALESMAN is set in setLoginResponseData from USER_TYPE, so the dialog
                        // choice depends on the last login.
                        if (savedData.ISSALESMAN) {
                            new ConfirmStoneDialogSalesLogin(activity, arrSelectedList, onAddDeleteInterface);
                        } else {
                            new ConfirmStoneDialog(activity, arrSelectedList, onAddDeleteInterface);
                        }
                        break;
                    case ADD_INSTRUCTION:
                        new AddInstructionDialog(activity, arrSelectedList, onAddDeleteInterface);
                        break;
                }
                getMessage = "";
            }
        }
        if (!isEmpty(getMessage)) {
            toastView(activity, getMessage);
        }
    }

    /**
     * Callback that hands entered credentials to whoever runs the login.
     */
    public interface OnLoginInterface {
        void OnLogin(String username, String password);
    }

    public void callLOCKBILD(final Activity activity, final Interface_FineStar.OnBidCheckInterface onBidCheckInterface) {
        // Without a connection nothing is sent and the callback never fires. The request carries
        // only the session token.
        if (utility.checkInternetConnection(activity)) {
            Map<String, String> request = new LinkedHashMap<>();
            request.put(webServiceTag.P_Token, savedData.TOKEN);
            new PVAsyncCall(activity, webServiceTag.M_LOCK_BLID, request, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jsonObject, String name, String status, String result, boolean isOK) {
                    try {
                        if (jsonObject != null) {
                            String getLockBild = getJsonObjectVal(jsonObject, webServiceTag.R_LOCK_BLIDResult);
                            // The result is compared in upper case. Any reply other than the two
                            // refusal texts, including "" when the key is missing, counts as
                            // allowed. A refusal shows its toast here, so callers only ever
                            // receive onBidSuccess(true). A null reply does nothing.
                            if (!getLockBild.toUpperCase().equals("LOOK_AND_BID NOT") && !getLockBild.toUpperCase().equals("BLIND NOT")) {
                                onBidCheckInterface.onBidSuccess(true);
                            } else {
                                Toast.makeText(activity, activity.getResources().getString(R.string.You_can_not_placebid), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public String getSelectedItemsToQuery(String columnName, String strSelectedItem) {
        // The leading space and "AND" let it be appended to an existing condition. For example,
        // ("S.PACKET_NO", "''A'',''B''") gives " AND S.PACKET_NO IN (''A'',''B'')".
        String query = " AND " + columnName + " IN (" + strSelectedItem + ")";
        return query;
    }

    /**
     * Wraps each comma-separated value in two single quotes on each side, then drops the leading
     * comma. For example, "A,B" gives "''A'',''B''". An empty input still yields one empty entry,
     * "''''", because split returns a single empty string.
     */
    public String getItemToQuoteAdd(String finalStrSelectedList) {
        String strSelectedItem = "";
        StringBuilder str = new StringBuilder();
        List<String> ls = Arrays.asList(finalStrSelectedList.split(","));
        for (int i = 0; i < ls.size(); i++) {
            str.append(",''" + ls.get(i) + "''");
        }
        if (!isEmpty(str.toString())) {
            strSelectedItem = str.toString().substring(1, str.toString().length());
        }
        return strSelectedItem;
    }

    /**
     * Joins packet numbers with commas, so [P1, P2] gives "P1,P2". An empty list gives "".
     * substring(1) drops the leading comma.
     */
    public String getSelectedPacketNo(List<Element> arrSelectedList) {
        StringBuilder sbDispNo = new StringBuilder();
        if (arrSelectedList.size() != 0) {
            for (int i = 0; i < arrSelectedList.size(); i++) {
                sbDispNo.append("," + arrSelectedList.get(i).getPACKET_NO());
            }
        }
        String strSelectedItem = "";
        if (!isEmpty(sbDispNo.toString())) {
            strSelectedItem = sbDispNo.toString().substring(1, sbDispNo.toString().length());
        }
        return strSelectedItem;
    }

    /**
     * Positions are matched against the main list's indexes. Checked positions beyond its size are
     * never read, and unset positions count as unchecked.
     */
    public List<Element> getSelectedArrList(List<Element> arrMainList, SparseBooleanArray sparseBooleanArray) {
        List<Element> arrSelected = new ArrayList<>();
        if (arrMainList.size() != 0) {
            for (int i = 0; i < arrMainList.size(); i++) {
                if (sparseBooleanArray.get(i, false)) {
                    arrSelected.add(arrMainList.get(i));
                }
            }
        }
        return arrSelected;
    }

    /**
     * Each stone becomes packet$quoteDiscount$hours, joined by commas. For example,
     * "P1$0.50$24,P2$1$48". An empty list gives "".
     */
    public String getSelectedAddQuote(List<Element> arrSelectedList) {
        StringBuilder sbDispNo = new StringBuilder();
        String strAddQuote = "";
        if (arrSelectedList.size() != 0) {
            for (int i = 0; i < arrSelectedList.size(); i++) {
                sbDispNo.append("," + arrSelectedList.get(i).getPACKET_NO() + "$" + arrSelectedList.get(i).getQuoteDiscount() + "$" + arrSelectedList.get(i).getHours());
            }
        }
        if (!isEmpty(sbDispNo.toString())) {
            strAddQuote = sbDispNo.toString().substring(1, sbDispNo.toString().length());
        }
        return strAddQuote;
    }

    /**
     * Returns quote minus disc as a float string. For example, "5" and "2.5" give "2.5". Any parse
     * failure, including null input, is caught and leaves "0.00".
     */
    public String getQuoteToDisc(String quoteValue, String discValue) {
        String getAvgVal = "0.00";
        try {
            float quote = Float.parseFloat(quoteValue);
            float disc = Float.parseFloat(discValue);
            getAvgVal = String.valueOf(quote - disc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getAvgVal;
    }

    /**
     * "Select" sits at index 0 as the unchosen entry, so real discounts start at index 1.
     */
    public ArrayList<String> getAddQuoteDiscountList() {
        ArrayList<String> spn = new ArrayList<>();
        spn.add("Select");
        spn.add("0.50");
        spn.add("1");
        return spn;
    }

    /* ------------------------------------------ Quote Status Methods ------------------------------------------------------ */

    public String setQuoteStatus(Element myQuotesModel) {
        String strQuoteStatus = "";
        // Only ORDER_STATUS decides the result. STAGE and INT_STAGE are read but do not affect it.
        String getSTAGE = myQuotesModel.getSTAGE();
        getSTAGE.toUpperCase();

        String getINT_STAGE = myQuotesModel.getINT_STAGE();
        getINT_STAGE.toUpperCase();

        String getORDER_STATUS = myQuotesModel.getORDER_STATUS();
        getORDER_STATUS.toUpperCase();

        // SOLD gives "Quote Confirmed", CANCEL gives "Quote Canceled", REJECT gives "Quote
        // Rejected", and any other status gives "".
        switch (getORDER_STATUS.toUpperCase()) {
            case "SOLD":
                /* Confirmed */
                strQuoteStatus = "Confirmed";
                break;
            case "CANCEL":
                /* Canceled */
                strQuoteStatus = "Canceled";
                break;
            case "REJECT":
                /* Rejected */
                strQuoteStatus = "Rejected";
                break;
        }
        return !isEmpty(strQuoteStatus) ? "Quote " + strQuoteStatus : "";
    }

    public void callGetFullStockList(final Activity activity, String strSelectedItem, final Global_Class global_class) {
        // Asks for the first 50 rows of the FULL stock restricted to status 0, 1 or 2 and the
        // given packet. strSelectedItem goes between one pair of doubled quotes, so "P1" gives
        // "S.PACKET_NO IN (''P1'')".
        Map<String, String> map = new LinkedHashMap<>();
        map.put(global_class.webServiceTag.P_Token, savedData.TOKEN);
        map.put(global_class.webServiceTag.P_FormName, "");
        map.put(global_class.webServiceTag.P_Currency, "0");
        map.put(global_class.webServiceTag.P_Type, "FULL");
        map.put(global_class.webServiceTag.P_WhereCond, " AND STATUS IN (''0'',''1'',''2'') AND S.PACKET_NO IN (''" + strSelectedItem + "'')");
        map.put(global_class.webServiceTag.P_Start, "1");
        map.put(global_class.webServiceTag.P_Stop, "50");
        map.put(global_class.webServiceTag.P_SortBy, "");
        map.put(global_class.webServiceTag.P_IsNew, "");
        map.put(global_class.webServiceTag.P_ShowFinalCalc, "1");

        new PVAsyncCall(activity, global_class.webServiceTag.M_GetFullStockList, map, true, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject jsonObject, String getUrl, String getResult, String response, boolean isAlive) {
                Gson gson = new Gson();
                try {
                    // Gson maps the result object to Element, and its getData() rows are copied. A
                    // null reply, missing key or parse error lands in the catch and shows the same
                    // not-available toast as an empty list.
                    Element responseObj = gson.fromJson(jsonObject.getJSONObject(global_class.webServiceTag.R_GetFullStockListResult).toString(), Element.class);
                    List<Element> getTableData = responseObj.getData();
                    List<Element> myStonesModelList = new ArrayList<>(getTableData);
                    if (myStonesModelList.size() != 0) {
                        // Only the first row is kept, and it must be stored before the detail
                        // activity starts, since the Intent carries only the navigation type.
                        arrDetailItem = myStonesModelList.get(0);
                        activity.startActivityForResult(new Intent(activity, DiamondDetailActivity.class).putExtra("NavigationType", Enum_FineStar.NavigationType.ADMIN_QUOTE_LIST), 1111);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.Msg_NA_Detail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, activity.getResources().getString(R.string.Msg_NA_Detail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /* ---------------------------------------------------- Detailed Page Align Methods ------------------------------------------------------------------*/

    public List<Element> getDetailImageList(Element myStonesModel) {
        // Builds image entries in a fixed order that the detail screen shows as slides. A null
        // model gives an empty list. Entries for still, arrow, asset, heart, B2C still and
        // plotting appear only when their field is non-empty, while dark field, ideal and office
        // are always added from the packet number.
        List<Element> listArray = new ArrayList<>();
        if (myStonesModel != null) {
            if (!isEmpty(myStonesModel.getREAL_IMAGE())) {
                /* B2B / 1st Image / STILL */
                Element myStonesModelObj = new Element();
                myStonesModelObj.setImagePath("http://media.example/B2B/imaged/" + Utility.packetNoAHMR(myStonesModel.getREAL_IMAGE()) + "/" + "still.jpg");
                listArray.add(myStonesModelObj);
            }

            if (!isEmpty(myStonesModel.getARROW_IMAGE())) {
                /* B2B / 2nd Image / ARROW */
                Element myStonesModelObj = new Element();
                myStonesModelObj.setImagePath("http://media.example/B2B/imaged/" + Utility.packetNoAHMR(myStonesModel.getARROW_IMAGE()) + "/" + "Arrow_Black_BG.jpg");
                listArray.add(myStonesModelObj);
            }

            if (!isEmpty(myStonesModel.getASST_SCOPE_IMAGE())) {
                /* B2B / 3rd Image / ASSET */
                Element myStonesModelObj = new Element();
                myStonesModelObj.setImagePath("http://media.example/B2B/imaged/" + Utility.packetNoAHMR(myStonesModel.getASST_SCOPE_IMAGE()) + "/" + "ASET_White_BG.jpg");
                listArray.add(myStonesModelObj);
            }

            {
                /* B2B / 4th Image / DARKFIELD */
                Element myStonesModelObj = new Element();
                myStonesModelObj.setImagePath("http://media.example/B2B/imaged/" + Utility.packetNoAHMR(myStonesModel.getPACKET_NO()) + "/" + "Dark_Field_White_BG.jpg");
                listArray.add(myStonesModelObj);
            }

            // Fluorescence is skipped for empty FLS and for exactly "NON" or "NONE". The test is
            // case-sensitive, so "none" still adds the image.
            if (!isEmpty(myStonesModel.getFLS())) {
                if (!myStonesModel.getFLS().equals("NON") && !myStonesModel.getFLS().equals("NONE")) {
                    /* B2B / 5th Image / FLS */
                    Element myStonesModelObj = new Element();
                    myStonesModelObj.setImagePath("http://media.example/B2B/imaged/" + Utility.packetNoAHMR(myStonesModel.getPACKET_NO()) + "/" + "fluorescence.jpg");
                    listArray.add(myStonesModelObj);
                }
            }

            if (!isEmpty(myStonesModel.getHEART_IMAGE())) {
                /* B2B / 6th Image / HEART */
                Element myStonesModelObj = new Element();
                myStonesModelObj.setImagePath("http://media.example/B2B/imaged/" + Utility.packetNoAHMR(myStonesModel.getHEART_IMAGE()) + "/" + "Heart_Black_BG.jpg");
                listArray.add(myStonesModelObj);
            }

            {
                /* B2B / 7th Image / IDEAL */
                Element myStonesModelObj = new Element();
                myStonesModelObj.setImagePath("http://media.example/B2B/imaged/" + Utility.packetNoAHMR(myStonesModel.getPACKET_NO()) + "/" + "IDEAL_White_BG.jpg");
                listArray.add(myStonesModelObj);
            }

            {
                /* B2B / 8th Image / OFFICE */
                Element myStonesModelObj = new Element();
                myStonesModelObj.setImagePath("http://media.example/B2B/imaged/" + Utility.packetNoAHMR(myStonesModel.getPACKET_NO()) + "/" + "Office_Light_Black_BG.jpg");
                listArray.add(myStonesModelObj);
            }

            if (!isEmpty(myStonesModel.getB2C_IMAGE())) {
                /* B2C / 9th Image / STILL */
                Element myStonesModelObj = new Element();
                myStonesModelObj.setImagePath("http://media.example/B2C/imaged/" + Utility.packetNoAHMR(myStonesModel.getB2C_IMAGE()) + "/still.jpg");
                listArray.add(myStonesModelObj);
            }

            if (!isEmpty(myStonesModel.getPLOTTING_IMAGE())) {
                /* PLOTTING / 10th Image / PLOTTING */
                Element myStonesModelObj = new Element();
                // Plotting images are a single .gif file, not a folder holding a jpg like the
                // other entries.
                myStonesModelObj.setImagePath("http://media.example/PLOTTING/" + Utility.packetNoAHMR(myStonesModel.getPLOTTING_IMAGE()) + ".gif");
                listArray.add(myStonesModelObj);
            }

        }
        return listArray;
    }

    public static boolean isFinger(final Activity activity) {
        // Below Android M this always returns false. Otherwise it returns true only when a
        // fingerprint manager exists, its hardware is detected and at least one fingerprint is
        // enrolled. A SecurityException, thrown when the fingerprint permission is missing, also
        // gives false.
        boolean isFingerSupport = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyguardManager mKeyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            FingerprintManager mFingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
            try {
                if (mFingerprintManager != null) {
                    if (!mFingerprintManager.isHardwareDetected()) {
                        /* "Your device doesn't support fingerprint authentication" */
                        return false;
                    } else if (!mFingerprintManager.hasEnrolledFingerprints()) {
                        /* "Please enable the fingerprint permission" */
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (SecurityException s) {
                s.printStackTrace();
                return false;
            }
            isFingerSupport = true;
        }
        return isFingerSupport;
    }

    public void callLoginService(final Activity activity, final String strUsername, final String strPassword, final Global_Class global_class, final boolean isProgress, final boolean isLogin) {
        // Sends the username, password, device id and source. With isProgress false, the page's
        // own R.id.progressBar is shown instead of PVAsyncCall's loader, so the layout must
        // contain that view.
        Map<String, String> map = new LinkedHashMap<>();
        map.put(global_class.webServiceTag.P_UserName, strUsername);
        map.put(global_class.webServiceTag.P_Password, strPassword);
        map.put(global_class.webServiceTag.P_UDID, RegDeviceId);
        map.put(global_class.webServiceTag.P_Source, savedData.L_Source);
        if (!isProgress) {
            ((ProgressBar) activity.findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
        }
        new PVAsyncCall(activity, global_class.webServiceTag.M_Login1, map, isProgress, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(JSONObject jsonObject, String getUrl, String getResult, String response, boolean isAlive) {
                try {
                    if (jsonObject != null) {
                        JSONArray getData = jsonObject.getJSONArray(global_class.webServiceTag.R_Login1Result);
                        String getMessage = "";
                        // The first entry's MESSAGE decides the outcome. A non-empty message is
                        // the server's refusal text, and an empty one means success.
                        if (getData != null && getData.length() > 0) {
                            JSONObject jsonObjectMessage = getData.getJSONObject(0);
                            getMessage = jsonObjectMessage.getString("MESSAGE");
                        }
                        if (getData != null && getData.length() > 0 && global_class.isEmpty(getMessage)) {
                            /* Success..! */
                            setLoginResponseData(activity, getData, strUsername, strPassword, global_class, true);
                            if (isLogin) {
                                final CheckBox chkRememberMe = ((CheckBox) activity.findViewById(R.id.chkRememberMe));
                                new PVRememberMe(activity, chkRememberMe);
                            }
                        } else {
                            // On failure, a call that is not from the login screen (an automatic
                            // login) sends the user to LoginActivity and closes the current
                            // screen.
                            global_class.toastView(activity, getMessage);
                            if (!isLogin) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                activity.finish();
                            }
                        }
                    } else {
                        global_class.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        if (!isLogin) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();
                        }
                    }
                } catch (JSONException e) {
                    // This also covers a missing result key or a MESSAGE field, and it hides the
                    // inline progress bar that was shown when isProgress is false.
                    e.printStackTrace();
                    if (!isProgress) {
                        ((ProgressBar) activity.findViewById(R.id.progressBar)).setVisibility(View.GONE);
                    }
                    global_class.toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                    if (!isLogin) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Copies each returned field into savedData. If the array holds several entries, the last one
     * wins. The password stored is the one passed in, not a server value. Then it optionally saves
     * a session and navigates: to notification data when Notification_Flag is set, or else to the
     * home screen.
     */
    public static void setLoginResponseData(Activity activity, JSONArray getData, String strUsername, String strPassword, Global_Class global_class, boolean isCreateSession) {
        try {
            for (int i = 0; i < getData.length(); i++) {
                JSONObject jsonObject = getData.getJSONObject(i);
                savedData.ADD_TO_SHOW = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_ADD_TO_SHOW);
                savedData.BID_ALLOW = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_BID_ALLOW);
                savedData.BUY_ALLOW = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_BUY_ALLOW);
                savedData.COMPANY_NAME = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_COMPANY_NAME);
                savedData.DISPLAY_NAME = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_DISPLAY_NAME);
                savedData.EMAIL_ID = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_EMAIL_ID);
                savedData.FINAL_DISC = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_FINAL_DISC);
                savedData.FIRST_NAME = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_FIRST_NAME);
                savedData.HOLD_DURATION = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_HOLD_DURATION);
                savedData.HOLD_TYPE = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_HOLD_TYPE);
                savedData.PARTY_CODE = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_PARTY_CODE);
                savedData.QAPPROVE_ALLOW = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_QAPPROVE_ALLOW);
                savedData.EXTERNAL_MEMO = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_EXTERNAL_MEMO);
                savedData.SHOW_MEMO = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_SHOW_MEMO);
                savedData.QUOT_ALLOW = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_QUOT_ALLOW);
                savedData.STATUS = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_STATUS);
                savedData.TOKEN = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_TOKEN);
                savedData.USER_ID = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_USER_ID);
                savedData.USER_NAME = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_USER_NAME);
                savedData.USER_TYPE = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_USER_TYPE);

                savedData.SALESMAN_NAME = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_SALESMAN_NAME);
                savedData.SALESMAN_MOBILE = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_SALESMAN_MOBILE);
                savedData.SALESMAN_EMAIL = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_SALESMAN_EMAIL);
                savedData.SALESMAN_PHOTO = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_SALESMAN_PHOTO);
                savedData.SKYPE_ID = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_SKYPE_ID);

                savedData.FM_STOCK = global_class.getJsonObjectVal(jsonObject, global_class.webServiceTag.R_FM_STOCK);

                savedData.PASSWORD = strPassword;
            }
            // Set once after the loop, and case-insensitive, so "Salesman" also counts.
            savedData.ISSALESMAN = (!global_class.isEmpty(savedData.USER_TYPE) && savedData.USER_TYPE.equalsIgnoreCase("SALESMAN")) ? true : false;
            if (isCreateSession) {
                LoginSession session = new LoginSession(activity);
                session.createLoginSession(savedData.USER_ID, savedData.USER_NAME, savedData.PASSWORD, "true");
                session.setLoginData(getData.toString(), strUsername, strPassword, RegDeviceId);
            }
            if (Notification_Flag) {
                new AsyncGetNotificationData(activity);
            } else {
                activity.startActivity(new Intent(activity, NavigationActivity.class).putExtra("NavigationType", Enum_FineStar.NavigationType.HOME).putExtra("NavigationBtnType", Enum_FineStar.NavigationBtnType.NAV_SLIDER));
            }
            // Without a new session, the page must contain R.id.progressBar. It is hidden and the
            // calling activity is finished after the next screen has started.
            if (!isCreateSession) {
                ((ProgressBar) activity.findViewById(R.id.progressBar)).setVisibility(View.GONE);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* Shows the office layout when the two timer values differ */
    public void callGet_Timmer_Time_NEW(final Activity activity, boolean isLoader, final LinearLayout loutOffice) {
        // Without a connection nothing happens and the layout keeps its current visibility. The
        // reply is split on "||", and its third and fourth parts are reduced to hour and minute
        // before being compared, so two times within the same minute count as equal.
        if (utility.checkInternetConnection(activity)) {
            Map<String, String> getMapOfParams = new LinkedHashMap<>();
            getMapOfParams.put(webServiceTag.P_Token, savedData.TOKEN);

            new PVAsyncCall(activity, webServiceTag.M_Get_Timmer_Time_NEW, getMapOfParams, isLoader, PVAsyncCall.EnumAsyncCall.ASYNC_POST, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(JSONObject jsonObject, String getUrl, String getResult, String response, boolean isAlive) {
                    try {
                        if (jsonObject != null) {
                            String DateINSD = getJsonObjectVal(jsonObject, webServiceTag.R_Get_Timmer_Time_NEWResult);
                            if (!isEmpty(DateINSD)) {

                                List<String> getSplitdate = Arrays.asList(DateINSD.split("\\|\\|"));
                                String DateINSDT = "", DateUSSDTD = "";
                                try {
                                    // A reply with fewer than three or four parts throws here. The
                                    // inner catch keeps that side as "", so the layout is shown
                                    // whenever only one side exists.
                                    DateINSDT = changeTimerDateFormat(getSplitdate.get(2));
                                    Log.i("Dana 2 : ", "" + DateINSDT);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    DateUSSDTD = changeTimerDateFormat(getSplitdate.get(3));
                                    Log.i("Dana 3 : ", "" + DateUSSDTD);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!DateINSDT.equals(DateUSSDTD)) {
                                    loutOffice.setVisibility(View.VISIBLE);
                                } else {
                                    loutOffice.setVisibility(View.GONE);
                                }
                            } else {
                                toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                            }
                        } else {
                            toastView(activity, activity.getResources().getString(R.string.Msg_Server_Time_Out));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    private String changeTimerDateFormat(String sDate) {
        // Drops the date and seconds. "hh:mm:ss a" input such as "10:30:45 PM" becomes "10:30 PM".
        // The output uses the default locale, so AM/PM markers follow the device language. Text
        // that fails to parse returns null, not "".
        String convertedDate = "";
        SimpleDateFormat df_in = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        SimpleDateFormat df_out = new SimpleDateFormat("hh:mm aa");
        try {
            Date date = df_in.parse(sDate);
            convertedDate = df_out.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            convertedDate = null;
        }
        return convertedDate;
    }

    public void setLongClickCopiedText(final Activity activity, View v, final String getTxt, final String strCopied) {
        // Clearing first makes repeated calls replace the listener rather than stack behaviour.
        // Returning true consumes the long press. The clipboard gets strCopied, while the toast
        // names getTxt.
        v.setOnLongClickListener(null);
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied", strCopied);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, getTxt + " Copied", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    public boolean isChristmasDays() {
        boolean isChristmasDay = false;
        // True only strictly between the start of 20 December and the start of 2 January. The
        // exact opening millisecond and all of 2 January give false. In any month from February to
        // November the window is still ahead, so the result is false.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // In January the window began the previous December, so the start year steps back one and
        // the end falls in the current year.
        int year = (calendar.get(Calendar.MONTH) == Calendar.JANUARY) ? calendar.get(Calendar.YEAR) - 1 : calendar.get(Calendar.YEAR);
        int nextYear = year + 1;
        try {
            Date initDate = simple.parse(String.valueOf(year) + "-12-20");
            // Parsing accepts single digits for the "MM" and "dd" fields, so "-1-2" reads as 2
            // January.
            Date nextDate = simple.parse(String.valueOf(nextYear) + "-1-2");
            Date currentDate = calendar.getTime();
            if ((initDate.before(currentDate)) && (nextDate.after(currentDate))) {
                isChristmasDay = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isChristmasDay;
    }
}
