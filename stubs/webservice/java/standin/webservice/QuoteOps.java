// Stand-in for the app's web service: my quotes and their approval, bids and the bid session, the client
// directory, the proforma report and the stones in a show, computed from the quotes, quote_answers, bids,
// bid_sessions, confirmations, instructions, STOCK and users tables.
package standin.webservice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class QuoteOps {
    /** One stone in a line, as the lists show it: packet, shape, carats, colour, clarity, cut, polish, symmetry, fluorescence. */
    private static final String PARAMETERS = "CONCAT_WS(' ', S.SHAPE, CAST(S.CTS AS VARCHAR), S.COLOR, S.PURITY,"
            + " S.CUT, S.POLISH, S.SYMM, S.FLS)";
    private static final String STONE_INFO = "CONCAT_WS(' ', S.PACKET_NO, " + PARAMETERS + ")";

    /** The quote row of My Quotes and of the approval list; the approvers' answers joined as PERSON_A/B/C. */
    private static final String QUOTE_ROW = "SELECT Q.PACKET_NO, " + STONE_INFO + " AS STONE_INFO, Q.DISC_PER, Q.NET_RATE,"
            + " Q.QUOTE, Q.SRNO, FORMATDATETIME(Q.QDATE, 'yyyy-MM-dd') AS QDATE,"
            + " FORMATDATETIME(Q.END_QUOTE, 'yyyy-MM-dd HH:mm:ss') AS END_QUOTE, Q.QDAY, Q.QUOTE_PRICE_CTS, Q.ORDER_STATUS,"
            + " Q.COMPANY_NAME, U.EMAIL_ID, U.MOBILE_NO, A1.ANSWER AS PERSON_A, Q.USER_ID, A2.ANSWER AS PERSON_B,"
            + " A3.ANSWER AS PERSON_C, TRIM(CONCAT(M.FIRST_NAME, ' ', M.LAST_NAME)) AS SALESMAN,"
            + " FORMATDATETIME(S.PRICE_REV_DATE, 'yyyy-MM-dd') AS PRICE_REV_DATE,"
            + " (SELECT FORMATDATETIME(MIN(F.QDATE), 'yyyy-MM-dd') FROM quotes F WHERE F.PACKET_NO = Q.PACKET_NO) AS FIRST_DATE,"
            + " Q.NARRATION, Q.USER_ID AS USER_ID1, Q.OLD_QUOTE, S.INT_STAGE, S.LOCATION, S.STAGE, S.MEMO_SALESMAN,"
            + " (SELECT P.QUOTE FROM quotes P WHERE P.PACKET_NO = Q.PACKET_NO AND P.SRNO < Q.SRNO ORDER BY P.SRNO DESC"
            + " FETCH FIRST 1 ROWS ONLY) AS PREV_DISC,"
            + " (SELECT COUNT(*) FROM quotes T WHERE T.PACKET_NO = Q.PACKET_NO AND T.USER_ID = Q.USER_ID) AS \"attempt\","
            + " FORMATDATETIME(Q.QDATE, 'HH:mm') AS \"Qtime\""
            + " FROM quotes Q JOIN STOCK S ON S.PACKET_NO = Q.PACKET_NO JOIN users U ON U.USER_ID = Q.USER_ID"
            + " LEFT JOIN users M ON M.USER_ID = U.SALESMAN_CODE"
            + " LEFT JOIN quote_answers A1 ON A1.SRNO = Q.SRNO AND A1.USER_ID = 151"
            + " LEFT JOIN quote_answers A2 ON A2.SRNO = Q.SRNO AND A2.USER_ID = 124138"
            + " LEFT JOIN quote_answers A3 ON A3.SRNO = Q.SRNO AND A3.USER_ID = 124139";

    /** The bid row of My Bid: the stone in a line as Parameters, the session's status. */
    private static final String BID_ROW = "SELECT B.SRNO, B.HISTORYCNT, CAST(B.BID_PRICE_CTS AS VARCHAR) AS BID, B.SALESMAN_NAME,"
            + " B.CLIENT, FORMATDATETIME(B.TRANS_DATE, 'yyyy-MM-dd HH:mm') AS TRANS_DATE,"
            + " FORMATDATETIME(S.TRANS_DATE, 'yyyy-MM-dd') AS NEW_ARRIVAL_DATE, B.PACKET_NO, U.COMPANY_NAME AS COMPANY,"
            + " " + STONE_INFO + " AS \"Parameters\", S.REPORT_NO AS DNA, B.RAP, B.DISC, B.PRICE_CTS, B.BID_DISC, B.BID_PRICE_CTS,"
            + " B.BID_VALUE, CASE WHEN B.TRANS_DATE >= ? THEN 'LIVE' ELSE 'CLOSED' END AS STATUS, B.CLIENT_ID,"
            + " B.CLIENT_EMAIL, B.SELLER_EMAIL, B.BID_FROM AS TYPE"
            + " FROM bids B JOIN STOCK S ON S.PACKET_NO = B.PACKET_NO JOIN users U ON U.USER_ID = B.USER_ID";

    static void register(StandInService s) {
        s.op("GetMyQuoteListDatanew", "GetMyQuoteListDataNewResult", "Token", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            return user == null ? "Invalid token." : s.query(QUOTE_ROW + " WHERE Q.USER_ID = ? ORDER BY Q.QDATE DESC, Q.SRNO DESC",
                    user.get("USER_ID"));
        });

        // The quotes of the salesman's customers.
        s.op("GetMyClientQuoteListDataNew", "GetMyClientQuoteListDataNewResult", "Token", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            return user == null ? "Invalid token." : s.query(QUOTE_ROW + " WHERE U.SALESMAN_CODE = ? ORDER BY Q.QDATE DESC, Q.SRNO DESC",
                    user.get("USER_ID"));
        });

        // A pending quote's discount, changed once: the old one is kept in OLD_QUOTE.
        s.op("UpdateQuoteDiscount", "UpdateQuoteDiscountResult", "Token,QuoteValue,Qid,PacketNo", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            Map<String, Object> quote = ownQuote(s, user, p.get("Qid"), p.get("PacketNo"));
            String problem = pendingProblem(quote);
            if (problem != null) {
                return problem;
            }
            if (quote.get("OLD_QUOTE") != null) {
                return "Quote discount can be changed only once.";
            }
            BigDecimal value;
            try {
                value = new BigDecimal(p.get("QuoteValue").trim()).setScale(2, RoundingMode.HALF_UP);
            } catch (RuntimeException e) {
                return "Invalid quote discount.";
            }
            s.update("UPDATE quotes Q SET OLD_QUOTE = QUOTE, QUOTE = ?, QUOTE_PRICE_CTS ="
                            + " (SELECT ROUND(S.RATE * (100 + CAST(? AS DECIMAL(9, 2))) / 100, 2) FROM STOCK S WHERE S.PACKET_NO = Q.PACKET_NO) WHERE SRNO = ?",
                    value, value, quote.get("SRNO"));
            return "SUCCESS";
        });

        // The customer takes back a pending quote.
        s.op("RemoveQuote", "RemoveQuoteResult", "Token,Qid,PacketNo", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            Map<String, Object> quote = ownQuote(s, user, p.get("Qid"), p.get("PacketNo"));
            String problem = pendingProblem(quote);
            if (problem != null) {
                return problem;
            }
            s.update("UPDATE quotes SET ORDER_STATUS = 'REMOVE' WHERE SRNO = ?", quote.get("SRNO"));
            return "SUCCESS";
        });

        // For approvers: every quote, newest first.
        s.op("GetQuoteListNew", "GetQuoteListNewResult", "Token", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            if (!"1".equals(user.get("QAPPROVE_ALLOW"))) {
                return new ArrayList<>();
            }
            return s.query(QUOTE_ROW + " ORDER BY Q.QDATE DESC, Q.SRNO DESC");
        });

        // An approver's answer (Yes/No) to a pending quote; answering again changes it.
        s.op("UpdateQuoteListNEW", "UpdateQuoteListNEWResult", "Token,Qid,QResponse,device", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            String problem = approverProblem(s, user, p.get("Qid"), null);
            if (problem != null) {
                return problem;
            }
            String answer = p.getOrDefault("QResponse", "");
            if (!answer.equalsIgnoreCase("Yes") && !answer.equalsIgnoreCase("No")) {
                return "Answer Yes or No.";
            }
            s.update("MERGE INTO quote_answers (SRNO, USER_ID, ANSWER, DEVICE, ANSWER_DATE) KEY (SRNO, USER_ID)"
                            + " VALUES (?, ?, ?, ?, CURRENT_TIMESTAMP)",
                    number(p.get("Qid")), user.get("USER_ID"), answer.equalsIgnoreCase("Yes") ? "Yes" : "No", p.get("device"));
            return "SUCCESS";
        });

        // The final word: the quote is sold at the quoted discount; the salesman and comment are noted.
        s.op("ConfirmQuoteDevice", "ConfirmQuoteDeviceResult", "Token,Qid,Stone,salesmanname,comment,device", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            String problem = approverProblem(s, user, p.get("Qid"), p.get("Stone"));
            if (problem != null) {
                return problem;
            }
            String note = String.join(" ", p.getOrDefault("salesmanname", ""), p.getOrDefault("comment", "")).trim();
            s.update("UPDATE quotes SET ORDER_STATUS = 'SOLD', NARRATION = CASE WHEN ? = '' THEN NARRATION"
                    + " ELSE TRIM(CONCAT(NARRATION, ' ', ?)) END WHERE SRNO = ?", note, note, number(p.get("Qid")));
            return "SUCCESS";
        });

        s.op("RejectQuoteNEW", "RejectQuoteNEWResult", "Token,Qid,QResponse,device", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            String problem = approverProblem(s, user, p.get("Qid"), null);
            if (problem != null) {
                return problem;
            }
            s.update("UPDATE quotes SET ORDER_STATUS = 'REJECT' WHERE SRNO = ?", number(p.get("Qid")));
            return "SUCCESS";
        });

        // Whether the user may bid now: the bid session's type (the open one, else the latest), with " NOT"
        // without BID_ALLOW or outside a bid session.
        s.op("LOCK_BLID", "LOCK_BLIDResult", "Token", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            List<Map<String, Object>> rows = s.query("SELECT SESSION_TYPE, CASE WHEN START_TIME <= CURRENT_TIMESTAMP"
                    + " AND END_TIME > CURRENT_TIMESTAMP THEN 1 ELSE 0 END AS IS_OPEN FROM bid_sessions"
                    + " ORDER BY IS_OPEN DESC, END_TIME DESC FETCH FIRST 1 ROWS ONLY");
            if (rows.isEmpty()) {
                return "BLIND NOT";
            }
            boolean may = "1".equals(user.get("BID_ALLOW")) && ((Number) rows.get(0).get("IS_OPEN")).intValue() == 1;
            return rows.get(0).get("SESSION_TYPE") + (may ? "" : " NOT");
        });

        // type||session||start||end||now||state||seconds until it starts||seconds until it ends
        s.op("Get_Timmer_Time_NEW", "Get_Timmer_Time_NEWResult", "Token", p -> {
            List<Map<String, Object>> rows = s.query("SELECT * FROM bid_sessions WHERE END_TIME > CURRENT_TIMESTAMP"
                    + " ORDER BY START_TIME FETCH FIRST 1 ROWS ONLY");
            if (rows.isEmpty()) {
                rows = s.query("SELECT * FROM bid_sessions ORDER BY END_TIME DESC FETCH FIRST 1 ROWS ONLY");
            }
            if (rows.isEmpty()) {
                return "";
            }
            Map<String, Object> session = rows.get(0);
            SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
            long now = System.currentTimeMillis();
            long start = ((Timestamp) session.get("START_TIME")).getTime();
            long end = ((Timestamp) session.get("END_TIME")).getTime();
            long wait = Math.max(0, (start - now + 999) / 1000);
            long left = wait > 0 ? 0 : Math.max(0, (end - now) / 1000);
            String state = wait > 0 ? "WAIT" : left > 0 ? "OPEN" : "CLOSED";
            return String.join("||", String.valueOf(session.get("SESSION_TYPE")), String.valueOf(session.get("SESSION_ID")),
                    f.format(new Date(start)), f.format(new Date(end)), f.format(new Date(now)), state,
                    String.valueOf(wait), String.valueOf(left));
        });

        // INSERT: a new bid a stone; UPDATE: the user's live bid changed (HISTORYCNT counts the changes).
        s.op("SAVE_BID", "SAVE_BIDResult", "Token,BIDMASTERS,Bidtype,bidfrom", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            Timestamp start = openSession(s);
            if (start == null || !"1".equals(user.get("BID_ALLOW"))) {
                return "Bidding is closed.";
            }
            List<Map<String, String>> bids;
            try {
                bids = new Gson().fromJson(p.getOrDefault("BIDMASTERS", ""), new TypeToken<List<Map<String, String>>>() { }.getType());
            } catch (RuntimeException e) {
                bids = null;
            }
            if (bids == null || bids.isEmpty()) {
                return "Select stones to bid on.";
            }
            boolean insert = "INSERT".equalsIgnoreCase(p.get("Bidtype"));
            for (Map<String, String> bid : bids) {
                String packet = bid.get("PACKET_NO");
                List<Map<String, Object>> stone = s.query("SELECT NET_RATE FROM STOCK WHERE PACKET_NO = ? AND STATUS = 2"
                        + " AND IS_UPCOMING = 'N'", packet);
                if (stone.isEmpty()) {
                    return "Stone " + packet + " is not open for bidding.";
                }
                BigDecimal price = decimal(bid.get("BID_PRICE_CTS"));
                if (price == null || decimal(bid.get("BID_DISC")) == null || decimal(bid.get("BID_VALUE")) == null) {
                    return "Invalid bid on " + packet + ".";
                }
                if (price.compareTo((BigDecimal) stone.get(0).get("NET_RATE")) < 0) {
                    return "Bid on " + packet + " is below its price per carat.";
                }
                boolean live = !s.query("SELECT SRNO FROM bids WHERE USER_ID = ? AND PACKET_NO = ? AND TRANS_DATE >= ?",
                        user.get("USER_ID"), packet, start).isEmpty();
                if (insert && live) {
                    return "Bid already placed on " + packet + ".";
                }
                if (!insert && !live) {
                    return "No live bid on " + packet + ".";
                }
            }
            for (Map<String, String> bid : bids) {
                if (insert) {
                    s.update("INSERT INTO bids (PACKET_NO, USER_ID, SALESMAN_NAME, CLIENT, CLIENT_ID, CLIENT_EMAIL, SELLER_EMAIL,"
                                    + " RAP, DISC, PRICE_CTS, BID_DISC, BID_PRICE_CTS, BID_VALUE, BID_FROM)"
                                    + " SELECT S.PACKET_NO, ?, TRIM(CONCAT(M.FIRST_NAME, ' ', M.LAST_NAME)), ?, ?, ?, ?, S.RATE, S.DISC_PER,"
                                    + " S.NET_RATE, ?, ?, ?, ? FROM STOCK S LEFT JOIN users M ON M.USER_ID = ? WHERE S.PACKET_NO = ?",
                            user.get("USER_ID"), bid.get("CLIENT"), bid.get("CLIENT_ID"), bid.get("CLIENT_EMAIL"),
                            bid.get("SELLER_EMAIL"), decimal(bid.get("BID_DISC")), decimal(bid.get("BID_PRICE_CTS")),
                            decimal(bid.get("BID_VALUE")), p.get("bidfrom"), user.get("SALESMAN_CODE"), bid.get("PACKET_NO"));
                } else {
                    s.update("UPDATE bids SET BID_DISC = ?, BID_PRICE_CTS = ?, BID_VALUE = ?, HISTORYCNT = HISTORYCNT + 1,"
                                    + " BID_FROM = ? WHERE USER_ID = ? AND PACKET_NO = ? AND TRANS_DATE >= ?",
                            decimal(bid.get("BID_DISC")), decimal(bid.get("BID_PRICE_CTS")), decimal(bid.get("BID_VALUE")),
                            p.get("bidfrom"), user.get("USER_ID"), bid.get("PACKET_NO"), start);
                }
            }
            return "SUCCESS";
        });

        // Empty dates: the bids of the current session; otherwise the bids placed from FromDates to Todates
        // (yyyy-MMM-dd, both days included).
        s.op("Get_BID_Data", "Get_BID_DataResult", "Token,FromDates,Todates", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            Map<String, Object> result = new LinkedHashMap<>();
            Timestamp start = sessionStart(s);
            result.put("StartTimmer", start == null ? "" : new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(start));
            if (user == null) {
                result.put("aaData", new ArrayList<>());
                return result;
            }
            String from = p.getOrDefault("FromDates", "").trim(), to = p.getOrDefault("Todates", "").trim();
            Timestamp live = start == null ? new Timestamp(Long.MAX_VALUE / 2) : start;
            if (from.isEmpty() && to.isEmpty()) {
                result.put("aaData", s.query(BID_ROW + " WHERE B.USER_ID = ? AND B.TRANS_DATE >= ? ORDER BY B.TRANS_DATE DESC",
                        live, user.get("USER_ID"), live));
                return result;
            }
            Date fromDay = day(from), toDay = day(to);
            if (fromDay == null || toDay == null) {
                return "Invalid dates.";
            }
            Calendar dayAfter = Calendar.getInstance();
            dayAfter.setTime(toDay);
            dayAfter.add(Calendar.DAY_OF_MONTH, 1);
            result.put("aaData", s.query(BID_ROW + " WHERE B.USER_ID = ? AND B.TRANS_DATE >= ? AND B.TRANS_DATE < ?"
                    + " ORDER BY B.TRANS_DATE DESC", live, user.get("USER_ID"), new Timestamp(fromDay.getTime()),
                    new Timestamp(dayAfter.getTimeInMillis())));
            return result;
        });

        // Takes back the user's live bid on the stone.
        s.op("BID_DELETE", "BID_DELETEResult", "Token,packet_no", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            Timestamp start = openSession(s);
            int n = start == null ? 0 : s.update("DELETE FROM bids WHERE USER_ID = ? AND PACKET_NO = ? AND TRANS_DATE >= ?",
                    user.get("USER_ID"), p.get("packet_no"), start);
            return n == 0 ? "No live bid on " + p.get("packet_no") + "." : "SUCCESS";
        });

        // The salesman's customers, with their counts of quotes, holds, office views and purchases.
        s.op("ClientDirectory", "ClientDirectoryResult", "Token,ListType,Status", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            return s.query("SELECT C.USER_ID AS SRNO, C.COMPANY_NAME, TRIM(CONCAT(C.FIRST_NAME, ' ', C.LAST_NAME)) AS CONTACT_NAME,"
                    + " C.COUNTRY, (SELECT FORMATDATETIME(MAX(F.CONFIRM_DATE), 'yyyy-MM-dd') FROM confirmations F WHERE F.USER_ID = C.USER_ID)"
                    + " AS LAST_SALE, CASE WHEN C.STATUS = '1' THEN 'A' ELSE 'NA' END AS STATUS,"
                    + " FORMATDATETIME(C.ACTIVATE_DATE, 'yyyy-MM-dd') AS ACCOUNT_FROM, C.MOBILE_NO, C.EMAIL_ID, C.PARTY_CODE AS ACCOUNT,"
                    + " C.SALESMAN_CODE, TRIM(CONCAT(C.FIRST_NAME, ' ', C.LAST_NAME)) AS DISPLAY_NAME,"
                    + " (SELECT COUNT(*) FROM office_views O WHERE O.USER_ID = C.USER_ID) AS OFFC_COUNT,"
                    + " (SELECT COUNT(*) FROM holds H WHERE H.HOLD_BY = C.USER_ID AND H.RELEASE_DATE IS NULL) AS HOLD_COUNT,"
                    + " (SELECT COUNT(*) FROM quotes Q WHERE Q.USER_ID = C.USER_ID) AS QUOT_COUNT, C.USER_ID,"
                    + " (SELECT COUNT(*) FROM confirmations F WHERE F.USER_ID = C.USER_ID) AS SALES_COUNT,"
                    + " (SELECT COUNT(*) FROM CART_STONE W WHERE W.USER_ID = C.USER_ID AND W.TYPE = 'WATCH') AS TREND_COUNT"
                    + " FROM users C WHERE C.SALESMAN_CODE = ? AND C.USER_TYPE <> 'SALESMAN' ORDER BY C.COMPANY_NAME",
                    user.get("USER_ID"));
        });

        // The sales of the seller whose party code is PartySeq; SOFTWARE: proforma made in the office software,
        // WEBSITE: booked elsewhere, proforma pending. Ordered by the group the app shows.
        s.op("SalePerformaReport", "SalePerformaReportResult", "Token,PartySeq,fromdate,todate,datatype,groupby", p -> {
            Map<String, Object> result = new LinkedHashMap<>();
            if (s.userOf(p.get("Token")) == null) {
                result.put("aaData", new ArrayList<>());
                return result;
            }
            String type = p.getOrDefault("datatype", "");
            String group;
            switch (p.getOrDefault("groupby", "").toUpperCase(Locale.ROOT)) {
                case "CUSTOMER": group = "\"Customer_Name\", "; break;
                case "DATE": group = "F.CONFIRM_DATE DESC, "; break;
                case "COUNTRY": group = "\"Location\", "; break;
                default: group = "\"Seller_Name\", "; break;
            }
            result.put("aaData", s.query("SELECT F.SEQ_NO AS SRNO, FORMATDATETIME(F.CONFIRM_DATE, 'yyyy-MM-dd') AS \"Trans_Date\","
                    + " FORMATDATETIME(F.CONFIRM_DATE, 'HH:mm') AS \"Trans_Time\","
                    + " DATEDIFF('DAY', F.CONFIRM_DATE, CURRENT_TIMESTAMP) AS \"Days\","
                    + " COALESCE(NULLIF(F.COMPANY_NAME, ''), C.COMPANY_NAME) AS \"Customer_Name\", M.PARTY_CODE AS \"Seller_Seq\","
                    + " TRIM(CONCAT(M.FIRST_NAME, ' ', M.LAST_NAME)) AS \"Seller_Name\", F.SHIP_DIRECT AS \"Ship_Direct\","
                    + " F.SOURCE_OF_SALE AS \"Inq_Source\", COALESCE(NULLIF(F.COUNTRY_NAME, ''), C.COUNTRY) AS \"Location\", S.PACKET_NO AS \"PacketNo\","
                    + " S.STAGE AS \"Stage\", S.REPORT_NO AS DNA, " + PARAMETERS + " AS \"Parameters\", S.RATE AS \"Rate\","
                    + " ROUND(S.RATE * S.CTS, 2) AS \"VALUE\", S.DISC_PER AS \"Final\", S.NET_RATE AS \"NetRate\","
                    + " S.NET_VALUE AS \"NetValue\", (SELECT I.INSTRUCTION FROM instructions I WHERE I.PACKET_NO = S.PACKET_NO"
                    + " ORDER BY I.SEQ_NO DESC FETCH FIRST 1 ROWS ONLY) AS \"Instruction\", " + STONE_INFO + " AS STONE_INFO,"
                    + " S.STAGE, S.DISC_PER, S.DEPTH_PER, S.TABLE_PER, S.EYE_CLEAN, S.AVG_DIA, S.KEY_TO_SYMBOLS AS INCLUSION_PATTERN"
                    + " FROM confirmations F JOIN STOCK S ON S.PACKET_NO = F.PACKET_NO JOIN users C ON C.USER_ID = F.USER_ID"
                    + " JOIN users M ON M.USER_ID = CASE WHEN C.USER_TYPE = 'SALESMAN' THEN C.USER_ID ELSE C.SALESMAN_CODE END"
                    + " WHERE M.PARTY_CODE = ? AND (? = '' OR (? = 'SOFTWARE') = (COALESCE(F.BOOKED_FROM, '') = 'SOFTWARE'))"
                    + " ORDER BY " + group + "F.SEQ_NO", p.get("PartySeq"), type, type));
            return result;
        });

        // The user's stones at the chosen show (a show whose name starts with it, spaces aside), Start to End.
        s.op("MyStockInshow", "MyStockInshowResult", "Token,Start,End,ShowTypes", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            Map<String, Object> result = new LinkedHashMap<>();
            if (user == null) {
                result.put("aaData", "");
                return result;
            }
            int start = Math.max(1, number(p.get("Start"), 1));
            int end = Math.max(start, number(p.get("End"), start + 49));
            List<Map<String, Object>> rows = s.query("SELECT ROW_NUMBER() OVER (ORDER BY S.PACKET_NO) AS SRNO, S.PACKET_NO,"
                    + " " + STONE_INFO + " AS STONE_INFO, S.STAGE, S.DISC_PER, S.DEPTH_PER, S.TABLE_PER, S.EYE_CLEAN, S.AVG_DIA,"
                    + " S.KEY_TO_SYMBOLS AS INCLUSION_PATTERN, S.SHOW_NAME FROM STOCK S WHERE S.SHOW_BY = ? AND S.STATUS <> 0"
                    + " AND REPLACE(UPPER(S.SHOW_NAME), ' ', '') LIKE CONCAT(REPLACE(UPPER(?), ' ', ''), '%')"
                    + " ORDER BY S.PACKET_NO OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                    user.get("USER_ID"), p.getOrDefault("ShowTypes", ""), start - 1, end - start + 1);
            result.put("aaData", rows.isEmpty() ? "" : rows);
            return result;
        });
    }

    /** The user's quote Qid on that packet, or null. */
    private static Map<String, Object> ownQuote(StandInService s, Map<String, Object> user, String qid, String packet) throws Exception {
        List<Map<String, Object>> rows = s.query("SELECT * FROM quotes WHERE SRNO = ? AND PACKET_NO = ? AND USER_ID = ?",
                number(qid), packet, user.get("USER_ID"));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Why the quote can't be changed any more, or null while it is pending and not expired. */
    private static String pendingProblem(Map<String, Object> quote) {
        if (quote == null) {
            return "Quote not found.";
        }
        if (!"PENDING".equals(quote.get("ORDER_STATUS"))) {
            return "Quote is no longer pending.";
        }
        Timestamp end = (Timestamp) quote.get("END_QUOTE");
        if (end != null && end.getTime() <= System.currentTimeMillis()) {
            return "Quote has expired.";
        }
        return null;
    }

    /** Why the user can't decide on quote Qid (of packet stone, when given), or null. */
    private static String approverProblem(StandInService s, Map<String, Object> user, String qid, String stone) throws Exception {
        if (user == null) {
            return "Invalid token.";
        }
        if (!"1".equals(user.get("QAPPROVE_ALLOW"))) {
            return "You are not allowed to approve quotes.";
        }
        List<Map<String, Object>> rows = s.query("SELECT * FROM quotes WHERE SRNO = ?", number(qid));
        if (rows.isEmpty() || (stone != null && !stone.equals(rows.get(0).get("PACKET_NO")))) {
            return "Quote not found.";
        }
        return pendingProblem(rows.get(0));
    }

    /** The start of the bid session open now, or null. */
    private static Timestamp openSession(StandInService s) throws Exception {
        List<Map<String, Object>> rows = s.query("SELECT START_TIME FROM bid_sessions WHERE START_TIME <= CURRENT_TIMESTAMP"
                + " AND END_TIME > CURRENT_TIMESTAMP ORDER BY START_TIME DESC FETCH FIRST 1 ROWS ONLY");
        return rows.isEmpty() ? null : (Timestamp) rows.get(0).get("START_TIME");
    }

    /** The start of the latest session that has started, or null. */
    private static Timestamp sessionStart(StandInService s) throws Exception {
        List<Map<String, Object>> rows = s.query("SELECT START_TIME FROM bid_sessions WHERE START_TIME <= CURRENT_TIMESTAMP"
                + " ORDER BY START_TIME DESC FETCH FIRST 1 ROWS ONLY");
        return rows.isEmpty() ? null : (Timestamp) rows.get(0).get("START_TIME");
    }

    private static Date day(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        f.setLenient(false);
        try {
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return null;
        }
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
}
