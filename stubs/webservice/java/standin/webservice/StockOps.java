// Stand-in for the app's web service: the stock operations (stock lists by search criteria or list type,
// new-arrival check and extra discount, quick-search grid and counts, the salesman's client watch lists),
// computed from the STOCK, CART_STONE and users tables.
package standin.webservice;

import org.h2.tools.SimpleResultSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StockOps {
    /** The stone keys the result list, summary, detail and compare screens read. */
    private static final String STONE = "S.PACKET_NO, S.REPORT_NO, S.SHAPE, S.CTS, S.RATE, S.NET_RATE, S.DISC_PER,"
            + " S.HIDE_NET_VALUE, ROUND(S.NET_RATE * (100 - CAST(? AS DECIMAL(9, 2))) / 100, 2) AS FINAL_NET_RATE,"
            + " ROUND(S.HIDE_NET_VALUE * (100 - CAST(? AS DECIMAL(9, 2))) / 100, 2) AS FINAL_NET_VALUE, S.COLOR, S.PURITY, S.SHADE, S.CUT,"
            + " S.POLISH, S.SYMM, S.FLS, S.HA, S.LAB, S.LOCATION, S.CENTER_NATTS, S.SIDE_NATTS, S.CENTER_FEATHER,"
            + " S.SIDE_FEATHER, S.EYE_CLEAN, S.BRILLIANCY, S.CULET, S.GIRDLE, S.TABLE_PER, S.DEPTH_PER, S.LENGTH_1,"
            + " S.WIDTH, S.DEPTH, S.AVG_DIA, S.CROWN_ANGLE, S.CROWN_HEIGHT, S.PAV_ANGLE, S.PAV_HEIGHT, S.GIRDLE_PER,"
            + " S.STAR, S.LOWER, S.LASER_INSCRIPTION, S.XTOP, S.COP, S.POP, S.TYPE2_CERT, S.ORIGIN, S.MINES,"
            + " S.KEY_TO_SYMBOLS, S.REPORT_COMMENT, S.INT_STAGE, S.STAGE, S.NEW_STOCK, S.CANADA_MARK_CERT_NO,"
            + " S.PAIR_SEQ, S.EXCL_SEQ, FORMATDATETIME(S.TRANS_DATE, 'dd/MM/yyyy') AS TRANS_DATE, S.HOLD_SALESMAN,"
            + " S.MEMO_SALESMAN, S.REAL_IMAGE, S.ARROW_IMAGE, S.ASST_SCOPE_IMAGE, S.HEART_IMAGE, S.B2C_IMAGE,"
            + " S.PLOTTING_IMAGE, S.B2C_VIDEO, S.VIDEO_LIST, S.VIDEO_PATH, S.CERTI_LINK, S.CERTI_IMAGE";

    /** A WhereCond that names STATUS itself decides the status (a packet look-up, a new-arrival search). */
    private static final Pattern NAMES_STATUS = Pattern.compile("(?i)(^|[^A-Z_.])(S\\.)?STATUS\\s*(=|IN\\b|<>)");

    static void register(StandInService s) throws SQLException {
        s.update("CREATE ALIAS IF NOT EXISTS GET_MATCH_KEYTOSYM FOR \"standin.webservice.StockOps.matchKeyToSym\"");

        s.op("GetFullStockList", "GetFullStockListResult",
                "Token,FormName,Currency,Type,WhereCond,Start,Stop,SortBy,IsNew,ShowFinalCalc", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            Map<String, Object> result = new LinkedHashMap<>();
            if (user == null) {
                result.put("iTotalDisplayRecords", 0);
                result.put("data", new ArrayList<>());
                return result;
            }
            String where = p.getOrDefault("WhereCond", "").replace("''", "'")
                    .replace("<IS_NEW>", "AND S.NEW_STOCK = 'Y'");
            List<Object> args = new ArrayList<>();
            String set = stockSet(p.getOrDefault("Type", ""), where, user.get("USER_ID"), args);
            String from = " FROM STOCK S WHERE " + set + where;
            long total = ((Number) s.query("SELECT COUNT(*) AS N" + from, args.toArray()).get(0).get("N")).longValue();
            int start = Math.max(1, number(p.get("Start"), 1));
            int stop = Math.max(start, number(p.get("Stop"), start + 49));
            List<Object> pageArgs = new ArrayList<>();
            double finalDisc = decimal(String.valueOf(user.get("FINAL_DISC")));
            pageArgs.add(finalDisc);
            pageArgs.add(finalDisc);
            pageArgs.addAll(args);
            pageArgs.add(start - 1);
            pageArgs.add(stop - start + 1);
            result.put("iTotalDisplayRecords", total);
            result.put("data", blanks(s.query("SELECT " + STONE + from + " ORDER BY " + order(p.get("Type"))
                    + " OFFSET ? ROWS FETCH NEXT ? ROWS ONLY", pageArgs.toArray())));
            return result;
        });

        // "1" when every given packet or report number is a new arrival.
        s.op("CheckIsNewArrival", "CheckIsNewArrivalResult", "PacketNo", p -> {
            List<Object> nos = new ArrayList<>();
            for (String no : p.getOrDefault("PacketNo", "").split(",")) {
                if (!no.trim().isEmpty()) {
                    nos.add(no.trim());
                }
            }
            if (nos.isEmpty()) {
                return "0";
            }
            String in = String.join(",", java.util.Collections.nCopies(nos.size(), "?"));
            List<Object> args = new ArrayList<>(nos);
            args.addAll(nos);
            List<Map<String, Object>> rows = s.query("SELECT STATUS, IS_UPCOMING FROM STOCK WHERE PACKET_NO IN (" + in
                    + ") OR REPORT_NO IN (" + in + ")", args.toArray());
            boolean allNew = !rows.isEmpty();
            for (Map<String, Object> row : rows) {
                allNew &= ((Number) row.get("STATUS")).intValue() == 2 && "N".equals(row.get("IS_UPCOMING"));
            }
            return allNew ? "1" : "0";
        });

        s.op("CHECK_EXTRA_DISCOUNT", "CHECK_EXTRA_DISCOUNTResult", "Token", p ->
                s.userOf(p.get("Token")) == null ? new ArrayList<>()
                        : s.query("SELECT STATUS, DISC_DIFF FROM EXTRA_DISCOUNT"));

        // The quick-search grid: size columns, colour/clarity group rows, and a piece count for each cell.
        s.op("ParaWiseSummary", "ParaWiseSummaryResult", "Token,Shape", p -> {
            String shape = "FANCY".equalsIgnoreCase(p.get("Shape")) ? "FANCY" : "ROUND";
            String shapeCond = shape.equals("ROUND") ? "S.SHAPE = 'BR'" : "S.SHAPE <> 'BR'";
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> pointers = s.query("SELECT S.POINTER, MIN(S.CTS) AS FROM_WEIGHT, MAX(S.CTS) AS TO_WEIGHT"
                    + " FROM STOCK S WHERE S.STATUS = 1 AND " + shapeCond + " GROUP BY S.POINTER ORDER BY MIN(S.CTS)");
            int sr = 0;
            for (Map<String, Object> pointer : pointers) {
                pointer.put("POINTER_SR", String.valueOf(++sr));
                rows.add(summaryRow("POINTER", "", "", pointer, ""));
            }
            List<Map<String, Object>> groups = s.query("SELECT C.COLOR_GROUP, P.PURITY_GROUP, MIN(P.SR) AS SR"
                    + " FROM (SELECT COLOR_GROUP, MIN(SR) AS CSR FROM QS_COLOR_GROUP GROUP BY COLOR_GROUP) C"
                    + " CROSS JOIN QS_PURITY_GROUP P GROUP BY C.COLOR_GROUP, C.CSR, P.PURITY_GROUP ORDER BY C.CSR, MIN(P.SR)");
            for (Map<String, Object> group : groups) {
                Map<String, Object> row = summaryRow("GROUP", (String) group.get("COLOR_GROUP"), (String) group.get("PURITY_GROUP"),
                        null, "");
                row.put("POINTER_SR", String.valueOf(group.get("SR")));
                rows.add(row);
            }
            for (Map<String, Object> group : groups) {
                for (Map<String, Object> pointer : pointers) {
                    Object pcs = s.query("SELECT COUNT(*) AS PCS FROM STOCK S"
                                    + " JOIN QS_COLOR_GROUP C ON C.COLOR = S.COLOR JOIN QS_PURITY_GROUP P ON P.PURITY = S.PURITY"
                                    + " WHERE S.STATUS = 1 AND " + shapeCond + " AND C.COLOR_GROUP = ? AND P.PURITY_GROUP = ? AND S.POINTER = ?",
                            group.get("COLOR_GROUP"), group.get("PURITY_GROUP"), pointer.get("POINTER")).get(0).get("PCS");
                    rows.add(summaryRow(shape, (String) group.get("COLOR_GROUP"), (String) group.get("PURITY_GROUP"), pointer,
                            String.valueOf(pcs)));
                }
            }
            return rows;
        });

        // A tapped grid cell: its stones counted by shape class, colour and clarity.
        s.op("ParaWiseStoneCount", "ParaWiseStoneCountResult", "Token,Shape,ColorGroup,PurityGroup,Pointer", p ->
                s.query("SELECT CASE WHEN S.SHAPE = 'BR' THEN 'BR' ELSE 'PR' END AS SHAPE,"
                                + " MIN(CASE WHEN S.SHAPE = 'BR' THEN 1 ELSE 2 END) AS SHAPE_SR, S.COLOR, MIN(C.SR) AS COLOR_SR,"
                                + " S.PURITY, P.PURITY_GROUP, COUNT(*) AS PCS FROM STOCK S"
                                + " JOIN QS_COLOR_GROUP C ON C.COLOR = S.COLOR JOIN QS_PURITY_GROUP P ON P.PURITY = S.PURITY"
                                + " WHERE S.STATUS = 1 AND " + ("FANCY".equalsIgnoreCase(p.get("Shape")) ? "S.SHAPE <> 'BR'" : "S.SHAPE = 'BR'")
                                + " AND C.COLOR_GROUP = ? AND P.PURITY_GROUP = ? AND S.POINTER = ?"
                                + " GROUP BY CASE WHEN S.SHAPE = 'BR' THEN 'BR' ELSE 'PR' END, S.COLOR, S.PURITY, P.PURITY_GROUP"
                                + " ORDER BY MIN(C.SR), MIN(P.SR)",
                        p.get("ColorGroup"), p.get("PurityGroup"), p.get("Pointer")));

        // The watch lists of the salesman's clients: discount when added (W_), now (S_) and expected.
        s.op("GetMyClientsWatchListNew", "GetMyClientsWatchListNewResult", "Token", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            List<Map<String, Object>> rows = user == null ? new ArrayList<>() : blanks(s.query(
                    "SELECT ROW_NUMBER() OVER (ORDER BY W.ADD_DATE DESC, W.PACKET_NO) AS SRNO, S.REPORT_NO, S.PACKET_NO,"
                            + " S.SHAPE, S.CTS, S.COLOR, S.PURITY, S.SYMM, S.FLS, S.CUT, S.POLISH, S.STAGE,"
                            + " W.W_DISCOUNT, S.DISC_PER AS S_DISCOUNT, W.EXPECTED_DISC,"
                            + " CASE WHEN S.DISC_PER < W.W_DISCOUNT THEN 'DOWN' WHEN S.DISC_PER > W.W_DISCOUNT THEN 'UP' ELSE '' END AS MOVEMENT,"
                            + " FORMATDATETIME(W.ADD_DATE, 'dd/MM/yyyy') AS WATCH_LIST_DATE, U.COMPANY_NAME,"
                            + " TRIM(CONCAT(M.FIRST_NAME, ' ', M.LAST_NAME)) AS SALESMAN_NAME"
                            + " FROM CART_STONE W JOIN STOCK S ON S.PACKET_NO = W.PACKET_NO JOIN users U ON U.USER_ID = W.USER_ID"
                            + " JOIN users M ON M.USER_ID = U.SALESMAN_CODE"
                            + " WHERE W.TYPE = 'WATCH' AND S.STATUS <> 0 AND U.SALESMAN_CODE = ? ORDER BY W.ADD_DATE DESC, W.PACKET_NO",
                    user.get("USER_ID")));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("aaTotal", rows.size());
            result.put("aaData", rows);
            return result;
        });
    }

    /** The condition of the stock set that Type names, for the logged-in user (its values added to args). */
    private static String stockSet(String type, String where, Object userId, List<Object> args) {
        String status = NAMES_STATUS.matcher(where).find() ? "1 = 1" : "S.STATUS = 1";
        switch (type.toUpperCase()) {
            case "NEWA":
                return "S.STATUS = 2 AND S.IS_UPCOMING = 'N'";
            case "UPCOM":
                return "S.STATUS = 2 AND S.IS_UPCOMING = 'Y'";
            case "NCERT":
                return "S.STATUS = 9";
            case "CART":
            case "WATCH":
                args.add(userId);
                args.add(type.toUpperCase());
                return "S.STATUS <> 0 AND S.PACKET_NO IN (SELECT PACKET_NO FROM CART_STONE WHERE USER_ID = ? AND TYPE = ?)";
            case "OFFIC":
                args.add(userId);
                return "S.STATUS <> 0 AND S.OFFICE_BY = ?";
            case "HOLD":
                args.add(userId);
                return "S.STATUS <> 0 AND S.HOLD_BY = ?";
            case "MSM":
            case "MEM":
                args.add(type.equalsIgnoreCase("MSM") ? "SM" : "EM");
                args.add(userId);
                return "S.STATUS <> 0 AND S.MEMO_TYPE = ? AND S.MEMO_BY = ?";
            case "BUY":
                args.add(userId);
                return "S.CONFIRMED_BY = ?";
            case "PAIR":
                return "S.STATUS = 1 AND S.PAIR_SEQ IS NOT NULL";
            case "EXCL":
                return "S.STATUS = 1 AND S.EXCL_SEQ IS NOT NULL";
            case "EMB":
                return "S.STATUS = 1 AND S.FSD_SHAPE = 'EM' AND S.FM_NO IS NULL";
            case "CONSG":
            case "MYCONSG":
                return "S.STATUS = 1 AND S.INT_STAGE IN ('C1', 'C2', 'C3', 'C4', 'C5', 'T', 'T1')";
            case "PRREV":
                return "S.STATUS = 1 AND S.PRICE_REV_DATE IS NOT NULL";
            default: // FULL, DOR, EDOR: the stock, narrowed by the WhereCond
                return status;
        }
    }

    private static String order(String type) {
        switch (type == null ? "" : type.toUpperCase()) {
            case "PAIR":
                return "S.PAIR_SEQ, S.PACKET_NO";
            case "EXCL":
                return "S.EXCL_SEQ, S.PACKET_NO";
            case "UPCOM":
                return "S.TRANS_DATE, S.PACKET_NO";
            case "PRREV":
                return "S.PRICE_REV_DATE DESC, S.PACKET_NO";
            default:
                return "S.PACKET_NO";
        }
    }

    private static Map<String, Object> summaryRow(String groupName, String color, String purity, Map<String, Object> pointer,
                                                  String pcs) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("COLOR", color);
        row.put("FROM_WEIGHT", pointer == null ? "" : pointer.get("FROM_WEIGHT"));
        row.put("GROUP_NAME", groupName);
        row.put("PCS", pcs);
        row.put("POINTER", pointer == null ? "" : pointer.get("POINTER"));
        row.put("POINTER_SR", pointer == null ? "" : pointer.get("POINTER_SR"));
        row.put("PURITY", purity);
        row.put("TO_WEIGHT", pointer == null ? "" : pointer.get("TO_WEIGHT"));
        return row;
    }

    /** Empty text for null values, as the app reads every key as text. */
    private static List<Map<String, Object>> blanks(List<Map<String, Object>> rows) {
        for (Map<String, Object> row : rows) {
            row.replaceAll((k, v) -> v == null ? "" : v);
        }
        return rows;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * GET_MATCH_KEYTOSYM(keys, mode): the packets (PNO) whose key to symbols hold any of the comma-separated
     * keys (mode CONTAIN), or none of them (NOT_CONTAIN).
     */
    public static ResultSet matchKeyToSym(Connection c, String keys, String mode) throws SQLException {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("PNO", Types.VARCHAR, 20, 0);
        if (c.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
            return rs;
        }
        boolean contain = !"NOT_CONTAIN".equalsIgnoreCase(mode);
        try (PreparedStatement ps = c.prepareStatement("SELECT PACKET_NO, KEY_TO_SYMBOLS FROM STOCK");
             ResultSet stones = ps.executeQuery()) {
            while (stones.next()) {
                String kts = "," + String.valueOf(stones.getString(2)).toUpperCase().replace(", ", ",") + ",";
                boolean any = false;
                for (String key : keys.split(",")) {
                    any |= !key.trim().isEmpty() && kts.contains("," + key.trim().toUpperCase() + ",");
                }
                if (any == contain) {
                    rs.addRow(stones.getString(1));
                }
            }
        }
        return rs;
    }
}
