// Stand-in for the app's web service: the dashboard and home operations (counts, pending quotes, updates,
// announcements, banners, bank rates, Skype contacts, opening a notification), computed from the stock, quotes,
// notifications, announcements, banners and bank_rates tables.
package standin.webservice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeOps {
    /** Each dashboard count: the stones that the list opened by its tile or circle item would show. */
    private static final String[][] COUNTS = {
            {"TOTAL_NEW_ARRIVAL", "STATUS = 2 AND IS_UPCOMING <> 'Y'"},
            {"TOTAL_MATCHING_PAIR", "STATUS = 1 AND PAIR_SEQ IS NOT NULL"},
            {"TOTAL_UPCOMMING", "STATUS = 2 AND IS_UPCOMING = 'Y'"},
            {"TOTAL_SEARCH_INVENTORY", "STATUS = 1"},
            {"TOTAL_CANADAMARK", "STATUS = 1 AND IS_CANADA_MARK = 'Y'"},
            {"TOTAL_EMBRALD", "STATUS = 1 AND FSD_SHAPE = 'EM' AND FM_NO IS NULL"},
    };

    static void register(StandInService s) {
        s.op("DashBoradnew", "DashBoradNewResult", "Token", p -> {
            if (s.userOf(p.get("Token")) == null) {
                return "";
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String[] count : COUNTS) {
                row.put(count[0], s.query("SELECT COUNT(*) AS N FROM STOCK WHERE " + count[1]).get(0).get("N"));
            }
            // the quotes still waiting for the approvers' answer
            row.put("TOTAL_QUOTE_LISTS", s.query("SELECT COUNT(*) AS N FROM quotes WHERE ORDER_STATUS = 'PENDING'"
                    + " AND (END_QUOTE IS NULL OR END_QUOTE > CURRENT_TIMESTAMP)").get(0).get("N"));
            return List.of(row);
        });

        // [0] the updates sent to this user or to all, newest first; [1] the active announcements; [2] the banners.
        s.op("DashboardMoreInfo", "DashboardMoreInfoResult", "Token", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "";
            }
            List<Object> info = new ArrayList<>();
            info.add(s.query("SELECT SEQ_NO, TITLE AS \"Title\", USER_ID, MESSAGE, PACKET_NO,"
                    + " SENDING_STATUS, STOCK_TYPE AS TYPES, SCREEN_NO, DESCRIPTION,"
                    + " FORMATDATETIME(SENT_AT, 'MM/dd/yyyy') AS \"DATE\", FORMATDATETIME(SENT_AT, 'hh:mm a') AS \"TIME\","
                    + " FORMATDATETIME(SENT_AT, 'dd MMM yyyy') AS \"Column1\""
                    + " FROM notifications WHERE USER_ID IS NULL OR USER_ID = ? ORDER BY SENT_AT DESC", user.get("USER_ID")));
            info.add(s.query("SELECT SEQ_NO, DESCRIPTION FROM announcements WHERE ACTIVE = '1' ORDER BY SEQ_NO"));
            info.add(s.query("SELECT SEQ_NO, DESCRIPTION, LINK AS \"Column1\", IMAGE_URL AS DNA FROM banners ORDER BY SEQ_NO"));
            return info;
        });

        // Terms is 'All' (quotes included) for every term, or one term's name.
        s.op("BankRate_NEW_1", "BankRate_NEW_1Result", "Terms,Token", p -> {
            if (s.userOf(p.get("Token")) == null) {
                return "";
            }
            String terms = p.getOrDefault("Terms", "").replace("'", "");
            return s.query("SELECT TERMS, CAST(EXCH_RATE AS VARCHAR(20)) AS EXCH_RATE FROM bank_rates"
                    + " WHERE ? = 'All' OR TERMS = ? ORDER BY SEQ_NO", terms, terms);
        });

        s.op("GetSkypeId", "GetSkypeIdResult", "Token", p -> {
            if (s.userOf(p.get("Token")) == null) {
                return "";
            }
            return s.query("SELECT SKYPE_ID, TRIM(CONCAT(FIRST_NAME, ' ', LAST_NAME)) AS NAME FROM users"
                    + " WHERE USER_TYPE = 'SALESMAN' AND SKYPE_ID <> '' ORDER BY USER_ID");
        });

        // The notification the user may see, by SeqNo; an empty string when there is none.
        s.op("GetNotificationData", "GetNotificationDataResult", "SeqNo,Token", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "";
            }
            List<Map<String, Object>> rows = s.query("SELECT PACKET_NO, SCREEN_NO, TITLE AS \"Column1\","
                    + " WHERE_COND AS \"WhereCodition\", STOCK_TYPE AS TYPE FROM notifications"
                    + " WHERE CAST(SEQ_NO AS VARCHAR(20)) = ? AND (USER_ID IS NULL OR USER_ID = ?)", p.get("SeqNo"), user.get("USER_ID"));
            return rows.isEmpty() ? "" : rows;
        });
    }
}
