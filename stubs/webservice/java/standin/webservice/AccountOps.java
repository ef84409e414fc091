// Stand-in for the app's web service: the start and account operations (version check, login,
// sign-up pickers, registration, profile, forgot and change password), computed from the users,
// places and app_versions tables.
package standin.webservice;

import java.util.List;
import java.util.Map;
import java.util.UUID;

class AccountOps {
    /** The Login1 row: every key Global_Class.setLoginResponseData reads, salesman details joined. */
    private static final String LOGIN_ROW = "SELECT u.ADD_TO_SHOW, u.BID_ALLOW, u.BUY_ALLOW, u.COMPANY_NAME,"
            + " CONCAT(u.FIRST_NAME, ' ', u.LAST_NAME) AS DISPLAY_NAME, u.EMAIL_ID, u.FINAL_DISC, u.FIRST_NAME,"
            + " u.LAST_NAME, u.HOLD_DURATION, u.HOLD_TYPE, u.PARTY_CODE, u.QAPPROVE_ALLOW, u.EXTERNAL_MEMO,"
            + " u.SHOW_MEMO, u.QUOT_ALLOW, u.CONSG_ALLOW, u.STATUS, u.TOKEN, u.USER_ID, u.USER_NAME, u.USER_TYPE,"
            + " TRIM(CONCAT(s.FIRST_NAME, ' ', s.LAST_NAME)) AS SALESMAN_NAME, s.MOBILE_NO AS SALESMAN_MOBILE,"
            + " s.EMAIL_ID AS SALESMAN_EMAIL, s.PHOTO AS SALESMAN_PHOTO, s.SKYPE_ID, u.FM_STOCK, '' AS MESSAGE"
            + " FROM users u LEFT JOIN users s ON s.USER_ID = u.SALESMAN_CODE WHERE u.USER_ID = ?";

    static void register(StandInService s) {
        s.op("CheckDeviceVersion", "CheckDeviceVersionResult", "Device,Version", p -> {
            List<Map<String, Object>> rows = s.query("SELECT VERSION FROM app_versions WHERE DEVICE = ?", p.get("Device"));
            String version = p.getOrDefault("Version", "");
            String required = rows.isEmpty() ? "0" : (String) rows.get(0).get("VERSION");
            return !version.isEmpty() && compareVersions(version, required) >= 0 ? "1" : "0";
        });

        s.op("Login1", "Login1Result", "UserName,Password,UDID,Source", p -> {
            List<Map<String, Object>> rows = s.query("SELECT USER_ID, PASSWORD FROM users WHERE UPPER(USER_NAME) = UPPER(?)", p.get("UserName"));
            if (rows.isEmpty() || !rows.get(0).get("PASSWORD").equals(p.get("Password"))) {
                return List.of(Map.of("MESSAGE", "Invalid username or password."));
            }
            Object userId = rows.get(0).get("USER_ID");
            s.update("UPDATE users SET TOKEN = ?, UDID = ?, LAST_LOGIN_DATE = CURRENT_TIMESTAMP WHERE USER_ID = ?",
                    UUID.randomUUID().toString(), p.get("UDID"), userId);
            return s.query(LOGIN_ROW, userId);
        });

        s.op("GetSalesPersonNameList", "GetSalesPersonNameListResult", "", p ->
                s.query("SELECT USER_ID, CONCAT(FIRST_NAME, ' ', LAST_NAME) AS USER_NAME FROM users"
                        + " WHERE USER_TYPE = 'SALESMAN' ORDER BY FIRST_NAME, LAST_NAME"));

        s.op("countryList", "countryListResult", "", p ->
                s.query("SELECT SEQ_NO AS \"seq_no\", NAME AS \"name\" FROM countries ORDER BY NAME"));

        // No states or cities: an empty string, which the app reports as "not available".
        s.op("StateList", "StateListResult", "country", p -> orEmpty(
                s.query("SELECT COUNTRY_SEQ AS \"country_seq\", SEQ_NO AS \"seq_no\", NAME AS \"name\" FROM states"
                        + " WHERE COUNTRY_SEQ = ? ORDER BY NAME", number(p.get("country")))));

        s.op("CityList", "CityListResult", "country,state", p -> orEmpty(
                s.query("SELECT c.NAME AS \"name\" FROM cities c JOIN states st ON st.SEQ_NO = c.STATE_SEQ"
                        + " WHERE st.COUNTRY_SEQ = ? AND c.STATE_SEQ = ? ORDER BY c.NAME",
                        number(p.get("country")), number(p.get("state")))));

        // insert "0": sign-up (the e-mail address becomes the user name); insert "1": the logged-in
        // user's profile, which sends back the PASSWORD that UserFullDetail gave it, and its address
        // joined into ADDRESS_1.
        s.op("UserRegistrationNew", "UserRegistrationNewResult",
                "Token,insert,EMAIL_ID,FIRST_NAME,LAST_NAME,PASSWORD,SALESMAN_CODE,ADDRESS_1,COUNTRY,STATE,CITY,"
                        + "MOBILENO,PHONE_NO,COMPANY_NAME,PAN_NO,GST_NO,REGI_FOR", p -> {
            if ("1".equals(p.get("insert"))) {
                Map<String, Object> user = s.userOf(p.get("Token"));
                if (user == null) {
                    return "Invalid token.";
                }
                s.update("UPDATE users SET EMAIL_ID = ?, FIRST_NAME = ?, LAST_NAME = ?, PASSWORD = ?, SALESMAN_CODE = ?,"
                                + " ADDRESS_1 = ?, ADDRESS_2 = '', ADDRESS_3 = '', COUNTRY = ?, STATE = ?, CITY = ?, MOBILE_NO = ?,"
                                + " PHONE_NO_1 = ?, COMPANY_NAME = ? WHERE USER_ID = ?",
                        p.get("EMAIL_ID"), p.get("FIRST_NAME"), p.get("LAST_NAME"), p.get("PASSWORD"), number(p.get("SALESMAN_CODE")),
                        p.get("ADDRESS_1"), p.get("COUNTRY"), p.get("STATE"), p.get("CITY"), p.get("MOBILENO"),
                        p.get("PHONE_NO"), p.get("COMPANY_NAME"), user.get("USER_ID"));
                return "SUCCESS";
            }
            if (!s.query("SELECT USER_ID FROM users WHERE UPPER(USER_NAME) = UPPER(?) OR UPPER(EMAIL_ID) = UPPER(?)",
                    p.get("EMAIL_ID"), p.get("EMAIL_ID")).isEmpty()) {
                return "Email id already registered.";
            }
            s.update("INSERT INTO users (USER_NAME, PASSWORD, EMAIL_ID, FIRST_NAME, LAST_NAME, SALESMAN_CODE, ADDRESS_1,"
                            + " COUNTRY, STATE, CITY, MOBILE_NO, PHONE_NO_1, COMPANY_NAME, PAN_NO, GST_NO, REGI_FOR)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    p.get("EMAIL_ID"), p.get("PASSWORD"), p.get("EMAIL_ID"), p.get("FIRST_NAME"), p.get("LAST_NAME"),
                    number(p.get("SALESMAN_CODE")), p.get("ADDRESS_1"), p.get("COUNTRY"), p.get("STATE"), p.get("CITY"), p.get("MOBILENO"),
                    p.get("PHONE_NO"), p.get("COMPANY_NAME"), p.get("PAN_NO"), p.get("GST_NO"), p.get("REGI_FOR"));
            s.update("UPDATE users SET PARTY_CODE = CAST(1000 + USER_ID AS VARCHAR(20)) WHERE PARTY_CODE IS NULL");
            return "SUCCESS";
        });

        s.op("ForgetPassword", "ForgetPasswordResult", "EmailId", p ->
                s.query("SELECT USER_ID FROM users WHERE UPPER(EMAIL_ID) = UPPER(?)", p.get("EmailId")).isEmpty()
                        ? "Email id is not registered." : "SEND");

        s.op("UserFullDetail", "UserFullDetailResult", "Token", p ->
                s.query("SELECT u.EMAIL_ID, u.FIRST_NAME, u.LAST_NAME, TRIM(CONCAT(s.FIRST_NAME, ' ', s.LAST_NAME)) AS SALESMAN_NAME,"
                        + " u.SALESMAN_CODE, u.COMPANY_NAME, u.STATE, st.SEQ_NO AS STATE_SEQ, u.CITY, u.COUNTRY,"
                        + " c.SEQ_NO AS COUNTRY_SEQ, u.MOBILE_NO, u.PHONE_NO_1, u.ADDRESS_1, u.ADDRESS_2, u.ADDRESS_3, u.PASSWORD"
                        + " FROM users u LEFT JOIN users s ON s.USER_ID = u.SALESMAN_CODE"
                        + " LEFT JOIN countries c ON UPPER(c.NAME) = UPPER(u.COUNTRY)"
                        + " LEFT JOIN states st ON st.COUNTRY_SEQ = c.SEQ_NO AND UPPER(st.NAME) = UPPER(u.STATE)"
                        + " WHERE u.TOKEN = ? AND u.TOKEN <> ''", p.getOrDefault("Token", "")));

        s.op("ChangePassword", "ChangePasswordResult", "Token,OldPassword,NewPassword", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            if (!user.get("PASSWORD").equals(p.get("OldPassword"))) {
                return "Old password is wrong.";
            }
            s.update("UPDATE users SET PASSWORD = ? WHERE USER_ID = ?", p.get("NewPassword"), user.get("USER_ID"));
            return "SUCCESS";
        });
    }

    /** Dotted versions compared part by part as numbers ("4.10" is newer than "4.9"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i], 0) : 0, i < y.length ? number(y[i], 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static Integer number(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int number(String s, int otherwise) {
        Integer n = number(s);
        return n == null ? otherwise : n;
    }

    private static Object orEmpty(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? "" : rows;
    }
}
