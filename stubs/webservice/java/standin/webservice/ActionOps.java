// Stand-in for the app's web service: the actions on selected stones (cart, watch list, hold, memo, show
// memo and external memo, office view, show, quote, confirm, location check, share, download, instruction)
// and the pickers they use. Each action sets its mark on STOCK (see the Stock section of seed.sql), which
// GetFullStockList then lists, and records itself in the Actions tables.
package standin.webservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ActionOps {
    /** A stone a hold, memo, quote or confirmation may take: in stock, not sold, on no memo, held by nobody else. */
    private static final String FREE_FOR = " STATUS = 1 AND MEMO_TYPE IS NULL AND (HOLD_BY IS NULL OR HOLD_BY IN (?, ?))";

    static void register(StandInService s) {
        // ---- cart and watch list
        s.op("Addtocart", "AddtocartResult", "Packetno,Opration,Token", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            List<String> packets = packets(p.get("Packetno"));
            int n = 0;
            if ("Remove".equalsIgnoreCase(p.get("Opration"))) {
                for (String packet : packets) {
                    n += s.update("DELETE FROM CART_STONE WHERE PACKET_NO = ? AND USER_ID = ? AND TYPE = 'CART'", packet, user.get("USER_ID"));
                }
                return n + " stone(s) removed from your cart.";
            }
            for (String packet : packets) {
                n += s.update("INSERT INTO CART_STONE (PACKET_NO, USER_ID, TYPE) SELECT PACKET_NO, ?, 'CART' FROM STOCK"
                        + " WHERE PACKET_NO = ? AND STATUS <> 0 AND NOT EXISTS (SELECT 1 FROM CART_STONE"
                        + " WHERE PACKET_NO = ? AND USER_ID = ? AND TYPE = 'CART')", user.get("USER_ID"), packet, packet, user.get("USER_ID"));
            }
            return n == 0 ? "Selected stone(s) are already in your cart." : n + " stone(s) added to your cart.";
        });

        // XmlString: <DocumentElement><ADD_TO_WATCH><PACKET_NO>p</PACKET_NO><DISC_PER>d</DISC_PER><EXP_DISC>x</EXP_DISC></ADD_TO_WATCH>…
        s.op("Add_Stones_Watch_List", "Add_Stones_Watch_ListResult", "XmlString,Token,PacketNos", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            Matcher m = Pattern.compile("<ADD_TO_WATCH><PACKET_NO>(.*?)</PACKET_NO><DISC_PER>(.*?)</DISC_PER><EXP_DISC>(.*?)</EXP_DISC></ADD_TO_WATCH>")
                    .matcher(p.getOrDefault("XmlString", ""));
            int n = 0;
            while (m.find()) {
                s.update("DELETE FROM CART_STONE WHERE PACKET_NO = ? AND USER_ID = ? AND TYPE = 'WATCH'", m.group(1), user.get("USER_ID"));
                n += s.update("INSERT INTO CART_STONE (PACKET_NO, USER_ID, TYPE, W_DISCOUNT, EXPECTED_DISC) SELECT PACKET_NO, ?, 'WATCH', ?, ?"
                                + " FROM STOCK WHERE PACKET_NO = ? AND STATUS <> 0",
                        user.get("USER_ID"), decimal(m.group(2)), decimal(m.group(3)), m.group(1));
            }
            return n == 0 ? "No stone added to your watch list." : "SEND";
        });

        s.op("RemoveStonesFromWatchList", "RemoveStonesFromWatchListResult", "Token,PacketNos", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            int n = 0;
            for (String packet : packets(p.get("PacketNos"))) {
                n += s.update("DELETE FROM CART_STONE WHERE PACKET_NO = ? AND USER_ID = ? AND TYPE = 'WATCH'", packet, user.get("USER_ID"));
            }
            return n == 0 ? "Selected stone(s) are not in your watch list." : "SUCCESS";
        });

        // ---- hold and unhold, office view removal
        s.op("HoldStone", "HoldStoneResult", "Token,Selection,Hold,Narration,HoldType", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "FAIL";
            }
            List<String> packets = packets(p.get("Selection"));
            List<String> busy = notFree(s, packets, user);
            if (!busy.isEmpty()) {
                return "|Stone(s) " + String.join(",", busy) + " can't be held now.|";
            }
            int minutes = Integer.parseInt(p.get("Hold").trim());
            for (String packet : packets) {
                s.update("UPDATE STOCK SET HOLD_BY = ?, HOLD_SALESMAN = ?, HOLD_UNTIL = DATEADD('MINUTE', ?, CURRENT_TIMESTAMP),"
                        + " INT_STAGE = 'H' WHERE PACKET_NO = ?", user.get("USER_ID"), name(user), minutes, packet);
                s.update("INSERT INTO holds (PACKET_NO, HOLD_BY, HOLD_TYPE, MINUTES, NARRATION) VALUES (?, ?, ?, ?, ?)",
                        packet, user.get("USER_ID"), p.get("HoldType"), minutes, p.get("Narration"));
            }
            return "On hold for " + minutes + " minutes: " + String.join(",", packets);
        });

        // TransId: " AND PACKET_NO IN (''p1'',''p2'')"; StockType HOLD (the caller's holds) or OFFIC (the
        // caller's office view).
        s.op("RemoveStoneFromList", "RemoveStoneFromListResult", "Token,TransId,StockType", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            String cond = sql(p.get("TransId"));
            int n;
            if ("HOLD".equalsIgnoreCase(p.get("StockType"))) {
                s.update("UPDATE holds SET RELEASE_DATE = CURRENT_TIMESTAMP WHERE RELEASE_DATE IS NULL AND HOLD_BY = ?"
                        + " AND PACKET_NO IN (SELECT PACKET_NO FROM STOCK WHERE HOLD_BY = ?" + cond + ")", user.get("USER_ID"), user.get("USER_ID"));
                n = s.update("UPDATE STOCK SET HOLD_BY = NULL, HOLD_SALESMAN = NULL, HOLD_UNTIL = NULL,"
                        + " INT_STAGE = CASE WHEN INT_STAGE = 'H' THEN 'A' ELSE INT_STAGE END WHERE HOLD_BY = ?" + cond, user.get("USER_ID"));
            } else if ("OFFIC".equalsIgnoreCase(p.get("StockType"))) {
                n = s.update("UPDATE STOCK SET OFFICE_BY = NULL WHERE OFFICE_BY = ?" + cond, user.get("USER_ID"));
            } else {
                return "Unknown list " + p.get("StockType") + ".";
            }
            return n == 0 ? "Selected stone(s) are not in this list." : "SUCCESS";
        });

        // ---- memo, show memo and external memo
        s.op("GetClientList", "GetClientListResult", "Token,Parameter", p ->
                s.query("SELECT PARTY_CODE AS \"Party_Id\", COMPANY_NAME AS \"Party_Name\","
                        + " COUNTRY AS \"country\", CITY AS \"city\" FROM users WHERE USER_TYPE = 'CUSTOMER'"
                        + " AND UPPER(COMPANY_NAME) LIKE CONCAT(UPPER(?), '%') ORDER BY COMPANY_NAME", p.getOrDefault("Parameter", "")));

        s.op("GetBrokerList", "GetBrokerListResult", "Parameter", p ->
                s.query("SELECT BROKER_ID AS \"Broker_Id\", BROKER_NAME AS \"BrokerName\" FROM brokers"
                        + " WHERE UPPER(BROKER_NAME) LIKE CONCAT(UPPER(?), '%') ORDER BY BROKER_NAME", p.getOrDefault("Parameter", "")));

        // An array whose one element is the list.
        s.op("GetSalesmanList", "GetSalesmanListResult", "Token", p ->
                Collections.singletonList(s.query("SELECT USER_ID, CONCAT(FIRST_NAME, ' ', LAST_NAME) AS USER_NAME FROM users"
                        + " WHERE USER_TYPE = 'SALESMAN' ORDER BY FIRST_NAME, LAST_NAME")));

        // STAGE: External (INT_STAGE 'E') or C1 … C5.
        s.op("SaveMemo", "SaveMemoResult", "PACKETNOS,PARTY_NAME,PARTY_SEQ,BROKER_NAME,BROKER_SEQ,SALESMAN,STAGE,MEMO_FROM,TOKEN", p -> {
            Map<String, Object> user = s.userOf(p.get("TOKEN"));
            if (user == null) {
                return "FAIL";
            }
            List<Map<String, Object>> salesman = s.query("SELECT * FROM users WHERE USER_ID = ? AND USER_TYPE = 'SALESMAN'", number(p.get("SALESMAN")));
            if (salesman.isEmpty()) {
                return "|Select a salesman.|";
            }
            List<String> packets = packets(p.get("PACKETNOS"));
            List<String> busy = notFree(s, packets, user);
            if (!busy.isEmpty()) {
                return "|Stone(s) " + String.join(",", busy) + " can't go on memo now.|";
            }
            String stage = "External".equalsIgnoreCase(p.get("STAGE")) ? "E" : p.get("STAGE");
            List<String> memoNos = new ArrayList<>();
            for (String packet : packets) {
                s.update("UPDATE STOCK SET MEMO_TYPE = 'M', MEMO_BY = ?, MEMO_SALESMAN = ?, INT_STAGE = ? WHERE PACKET_NO = ?",
                        salesman.get(0).get("USER_ID"), name(salesman.get(0)), stage, packet);
                Object memoNo = s.insert("INSERT INTO memos (PACKET_NO, MEMO_TYPE, STAGE, PARTY_NAME, PARTY_SEQ, BROKER_NAME, BROKER_SEQ, SALESMAN,"
                                + " MEMO_FROM, CREATED_BY) VALUES (?, 'M', ?, ?, ?, ?, ?, ?, ?, ?)", packet, stage, p.get("PARTY_NAME"),
                        p.get("PARTY_SEQ"), p.get("BROKER_NAME"), p.get("BROKER_SEQ"), salesman.get(0).get("USER_ID"), p.get("MEMO_FROM"), user.get("USER_ID"));
                memoNos.add(String.valueOf(memoNo));
            }
            return "Memo no. " + String.join(",", memoNos);
        });

        // Show memo (HoldType SM) or external memo (EM) to the salesman whose USER_ID is PartyName.
        s.op("HoldStoneNEW", "HoldStoneNEWResult", "Token,Selection,Hold,Narration,HoldType,PartyName", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "FAIL";
            }
            List<Map<String, Object>> salesman = s.query("SELECT * FROM users WHERE USER_ID = ? AND USER_TYPE = 'SALESMAN'", number(p.get("PartyName")));
            if (salesman.isEmpty()) {
                return "|Select a salesman.|";
            }
            String type = p.get("HoldType");
            List<String> packets = packets(p.get("Selection"));
            List<String> busy = notFree(s, packets, user);
            if (!busy.isEmpty()) {
                return "|Stone(s) " + String.join(",", busy) + " can't go on memo now.|";
            }
            for (String packet : packets) {
                s.update("UPDATE STOCK SET MEMO_TYPE = ?, MEMO_BY = ?, MEMO_SALESMAN = ?, INT_STAGE = ? WHERE PACKET_NO = ?",
                        type, salesman.get(0).get("USER_ID"), name(salesman.get(0)), type, packet);
                s.update("INSERT INTO memos (PACKET_NO, MEMO_TYPE, SALESMAN, NARRATION, CREATED_BY) VALUES (?, ?, ?, ?, ?)",
                        packet, type, salesman.get(0).get("USER_ID"), p.get("Narration"), user.get("USER_ID"));
            }
            return ("SM".equals(type) ? "Show memo: " : "External memo: ") + String.join(",", packets);
        });

        s.op("UnHoldStoneNew", "UnHoldStoneNewResult", "Token,PacketNo,Type", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "";
            }
            int n = 0;
            for (String packet : packets(p.get("PacketNo"))) {
                s.update("UPDATE memos SET RELEASE_DATE = CURRENT_TIMESTAMP WHERE PACKET_NO = ? AND MEMO_TYPE = ? AND RELEASE_DATE IS NULL",
                        packet, p.get("Type"));
                n += s.update("UPDATE STOCK SET MEMO_TYPE = NULL, MEMO_BY = NULL, MEMO_SALESMAN = NULL, INT_STAGE = 'A'"
                        + " WHERE PACKET_NO = ? AND MEMO_TYPE = ?", packet, p.get("Type"));
            }
            return n + " stone(s) released.";
        });

        // ---- office view: SEL_PACKETS holds report numbers; the stones go to the caller's office view list
        s.op("AddToOffice", "AddToOfficeResult", "Token,USER_ID,SEL_PACKETS,APPOINT_DATE,APPOINT_TIME,SALESMAN,COMMENT,ClientName,"
                + "BrokerId,Brokername,RoomNo,AssistedSalesman", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "FAIL";
            }
            List<String> added = new ArrayList<>();
            for (String report : packets(p.get("SEL_PACKETS"))) {
                for (Map<String, Object> stone : s.query("SELECT PACKET_NO FROM STOCK WHERE REPORT_NO = ? AND STATUS <> 0", report)) {
                    s.update("UPDATE STOCK SET OFFICE_BY = ? WHERE PACKET_NO = ?", user.get("USER_ID"), stone.get("PACKET_NO"));
                    s.update("INSERT INTO office_views (PACKET_NO, USER_ID, CLIENT_NAME, BROKER_ID, BROKER_NAME, APPOINT_DATE, APPOINT_TIME,"
                                    + " ROOM_NO, SALESMAN, ASSISTED_SALESMAN, COMMENT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                            stone.get("PACKET_NO"), user.get("USER_ID"), p.get("ClientName"), p.get("BrokerId"), p.get("Brokername"),
                            p.get("APPOINT_DATE"), p.get("APPOINT_TIME"), p.get("RoomNo"), p.get("SALESMAN"), p.get("AssistedSalesman"),
                            p.get("COMMENT"));
                    added.add((String) stone.get("PACKET_NO"));
                }
            }
            return added.isEmpty() ? "FAIL" : "Appointment " + p.get("APPOINT_DATE") + " " + p.get("APPOINT_TIME") + ": " + String.join(",", added);
        });

        // ---- show
        s.op("GetActiveShowName", "GetActiveShowNameResult", "", p -> {
            List<Map<String, Object>> rows = s.query("SELECT SHOW_NAME FROM shows WHERE ACTIVE = '1'");
            return rows.isEmpty() ? "" : rows.get(0).get("SHOW_NAME");
        });

        s.op("GetShowList", "GetShowListResult", "", p ->
                Collections.singletonList(s.query("SELECT SHOW_NAME AS PARA_VALUE FROM shows ORDER BY SHOW_ID")));

        s.op("SaveAddToShow", "SaveAddToShowResult", "Token,PacketNo,ShowName,Comments,ShowAction", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            if (s.query("SELECT SHOW_ID FROM shows WHERE SHOW_NAME = ?", p.get("ShowName")).isEmpty()) {
                return "There is no show " + p.get("ShowName") + ".";
            }
            int n = 0;
            for (String packet : packets(p.get("PacketNo"))) {
                if (s.update("UPDATE STOCK SET SHOW_BY = ?, SHOW_NAME = ?, INT_STAGE = 'S' WHERE PACKET_NO = ? AND STATUS = 1",
                        user.get("USER_ID"), p.get("ShowName"), packet) > 0) {
                    s.update("INSERT INTO show_stones (PACKET_NO, SHOW_NAME, USER_ID, SHOW_ACTION, COMMENTS) VALUES (?, ?, ?, ?, ?)",
                            packet, p.get("ShowName"), user.get("USER_ID"), p.get("ShowAction"), p.get("Comments"));
                    n++;
                }
            }
            return n == 0 ? "No stone in stock to add." : "SUCCESS";
        });

        // ---- quote: PacketNoList "P1$<discount>$<hours>,P2$…"
        s.op("QuoteTrans", "QuoteTransResult", "Token,PacketNoList,Comments,InstructionBy,SendMail,Device", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "FAIL";
            }
            List<String[]> items = new ArrayList<>();
            for (String item : packets(p.get("PacketNoList"))) {
                items.add(item.split("\\$"));
            }
            List<String> packets = new ArrayList<>();
            for (String[] item : items) {
                packets.add(item[0]);
            }
            List<String> busy = notFree(s, packets, user);
            if (!busy.isEmpty()) {
                return "|Stone(s) " + String.join(",", busy) + " can't be quoted now.|";
            }
            List<String> srNos = new ArrayList<>();
            for (String[] item : items) {
                Object srNo = s.insert("INSERT INTO quotes (PACKET_NO, USER_ID, DISC_PER, NET_RATE, QUOTE, QUOTE_PRICE_CTS, QDAY, END_QUOTE, COMPANY_NAME,"
                                + " NARRATION, DEVICE) SELECT PACKET_NO, ?, DISC_PER, NET_RATE, ?, ROUND(RATE * (100 + CAST(? AS DECIMAL(9, 2))) / 100, 2), ?,"
                                + " DATEADD('HOUR', ?, CURRENT_TIMESTAMP), ?, ?, ? FROM STOCK WHERE PACKET_NO = ?",
                        user.get("USER_ID"), decimal(item[1]), decimal(item[1]), number(item[2]), number(item[2]),
                        p.get("InstructionBy"), p.get("Comments"), p.get("Device"), item[0]);
                srNos.add(String.valueOf(srNo));
            }
            return "Quote no. " + String.join(",", srNos);
        });

        // ---- confirm: the stones leave the stock (STATUS 0) and go to the caller's confirmed list
        s.op("ConfirmTrans_New1", "ConfirmTrans_New1Result", "Token,SendMail,PacketNoList,CompanyName,BrokerSeq,BrokerName,ShipDate,"
                + "ShipDirect,CountryName,CityName,CourierName,SourceOfSale,Terms,BankRate,Comments,IsLess,LessPer1,LessPer2,BillType,"
                + "BookedFrom,AssistedSalesman", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "FAIL";
            }
            List<String> packets = packets(p.get("PacketNoList"));
            List<String> busy = notFree(s, packets, user);
            if (!busy.isEmpty()) {
                return "|Stone(s) " + String.join(",", busy) + " can't be confirmed now.|";
            }
            Object transNo = s.query("SELECT NEXT VALUE FOR order_nos AS N").get(0).get("N");
            for (String packet : packets) {
                s.update("UPDATE STOCK SET STATUS = 0, CONFIRMED_BY = ?, CONFIRM_DATE = CURRENT_TIMESTAMP, HOLD_BY = NULL,"
                        + " HOLD_SALESMAN = NULL, HOLD_UNTIL = NULL WHERE PACKET_NO = ?", user.get("USER_ID"), packet);
                s.update("INSERT INTO confirmations (TRANS_NO, PACKET_NO, USER_ID, COMPANY_NAME, BROKER_SEQ, BROKER_NAME, SHIP_DATE,"
                                + " SHIP_DIRECT, COUNTRY_NAME, CITY_NAME, COURIER_NAME, SOURCE_OF_SALE, TERMS, BANK_RATE, BILL_TYPE, COMMENTS,"
                                + " ASSISTED_SALESMAN, BOOKED_FROM) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        transNo, packet, user.get("USER_ID"), p.get("CompanyName"), p.get("BrokerSeq"), p.get("BrokerName"),
                        p.get("ShipDate"), p.get("ShipDirect"), p.get("CountryName"), p.get("CityName"), p.get("CourierName"),
                        p.get("SourceOfSale"), p.get("Terms"), p.get("BankRate"), p.get("BillType"), p.get("Comments"),
                        p.get("AssistedSalesman"), p.get("BookedFrom"));
            }
            return "Order no. " + transNo + ": " + String.join(",", packets);
        });

        s.op("GetCourierList", "GetCourierListResult", "", p ->
                s.query("SELECT AGENT_ID AS \"Agent_Id\", AGENT_NAME AS \"AgentName\" FROM couriers ORDER BY AGENT_NAME"));

        // Terms comes quoted: "'Advance'".
        s.op("BankRate_NEW", "BankRate_NEWResult", "Terms", p ->
                s.query("SELECT EXCH_RATE FROM bank_rates WHERE UPPER(TERMS) LIKE CONCAT(UPPER(?), '%')",
                        p.getOrDefault("Terms", "").replace("'", "").trim()));

        // ---- location check before confirm, quote and bid: stones outside India need the user's consent
        s.op("CheckStoneLocation", "CheckStoneLocationResult", "Packet_no,fortransaction", p -> {
            List<String> packets = packets(p.get("Packet_no"));
            List<Map<String, Object>> away = s.query("SELECT PACKET_NO, LOCATION FROM STOCK WHERE PACKET_NO IN (" + marks(packets.size())
                    + ") AND COALESCE(LOCATION, 'INDIA') <> 'INDIA' ORDER BY PACKET_NO", packets.toArray());
            if (away.isEmpty()) {
                return List.of(Map.of("PACKET_NO", String.join(",", packets), "LOCATION", "INDIA", "MESSAGE", "", "RESULT", "1"));
            }
            List<String> names = new ArrayList<>();
            for (Map<String, Object> stone : away) {
                names.add(stone.get("PACKET_NO") + " (" + stone.get("LOCATION") + ")");
            }
            return List.of(Map.of("PACKET_NO", away.get(0).get("PACKET_NO"), "LOCATION", away.get(0).get("LOCATION"),
                    "MESSAGE", "Stone(s) " + String.join(", ", names) + " are outside India; delivery after this "
                            + p.get("fortransaction") + " takes 7 to 10 working days.", "RESULT", "0"));
        });

        // ---- share by e-mail and download; WhereCondi: " AND S.PACKET_NO IN (''p1'',''p2'')"
        s.op("ShareStock", "ShareStockResult", "Token,WhereCondi,DownloadExcel,DownloadPic,DownloadCerti,DownloadVideo,SendExcel,SendPic,"
                + "SendCerti,SendVideo,ToEmailId,Subject,Message,StockType,ShowFinalCalc,Image_Video_Type", p -> {
            Map<String, Object> user = s.userOf(p.get("Token"));
            if (user == null) {
                return "Invalid token.";
            }
            if (p.getOrDefault("ToEmailId", "").isEmpty()) {
                return "Your e-mail id is missing.";
            }
            List<String> packets = new ArrayList<>();
            for (Map<String, Object> stone : s.query("SELECT S.PACKET_NO FROM STOCK S WHERE 1 = 1" + sql(p.get("WhereCondi")) + " ORDER BY S.PACKET_NO")) {
                packets.add((String) stone.get("PACKET_NO"));
            }
            if (packets.isEmpty()) {
                return "No stone found.";
            }
            s.update("INSERT INTO share_mails (USER_ID, TO_EMAIL, SUBJECT, PACKETS, SEND_EXCEL, SEND_PIC, SEND_CERTI, SEND_VIDEO, STOCK_TYPE)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", user.get("USER_ID"), p.get("ToEmailId"), p.get("Subject"),
                    String.join(",", packets), p.get("SendExcel"), p.get("SendPic"), p.get("SendCerti"), p.get("SendVideo"), p.get("StockType"));
            return "SUCCESS";
        });

        // The links of what was asked for, comma-separated (the maker's media host), or NOTFOUND.
        s.op("DownloadImageStock", "DownloadImageStockResult", "Token,WhereCondi,DownloadExcel,RealImage,HeartImage,ArrowImage,"
                + "PlottingImage,asset_scope_image,DownloadCerti,DownloadVideo,StockType,ShowFinalCalc,Image_Video_Type", p -> {
            if (s.userOf(p.get("Token")) == null) {
                return "FAIL";
            }
            List<Map<String, Object>> stones = s.query("SELECT S.* FROM STOCK S WHERE 1 = 1" + sql(p.get("WhereCondi")) + " ORDER BY S.PACKET_NO");
            List<String> links = new ArrayList<>();
            if ("1".equals(p.get("DownloadExcel")) && !stones.isEmpty()) {
                links.add("http://media.example/Excel/" + ("1".equals(p.get("ShowFinalCalc")) ? "FinalCalc_" : "Stock_")
                        + stones.get(0).get("PACKET_NO") + "_" + stones.size() + ".xlsx");
            }
            for (Map<String, Object> stone : stones) {
                link(links, p.get("RealImage"), stone.get("REAL_IMAGE"), "http://media.example/RealImages/%s.jpg");
                link(links, p.get("HeartImage"), stone.get("HEART_IMAGE"), "http://media.example/HeartImages/%s.jpg");
                link(links, p.get("ArrowImage"), stone.get("ARROW_IMAGE"), "http://media.example/ArrowImages/%s.jpg");
                link(links, p.get("PlottingImage"), stone.get("PLOTTING_IMAGE"), "http://media.example/PlottingImages/%s.gif");
                link(links, p.get("asset_scope_image"), stone.get("ASST_SCOPE_IMAGE"), "http://media.example/AssetScopeImages/%s.jpg");
                link(links, p.get("DownloadCerti"), stone.get("CERTI_LINK") == null ? null : stone.get("REPORT_NO"), "http://media.example/CERPDF/%s.pdf");
                link(links, p.get("DownloadVideo"), stone.get("VIDEO_PATH") != null ? stone.get("VIDEO_PATH") : stone.get("VIDEO_LIST"),
                        "http://media.example/B2B/imaged/%s/video.mp4");
            }
            return links.isEmpty() ? "NOTFOUND" : String.join(",", links);
        });

        // ---- instruction on sold stones; Instruction: "''BILL-PENDING'',''DIRECT-SHIP''"
        s.op("SaveInstruction", "SaveInstructionResult", "SellerCode,PacketNo,Comment,Instruction", p -> {
            String instruction = p.getOrDefault("Instruction", "").replace("'", "");
            if (instruction.isEmpty()) {
                return "Select an instruction.";
            }
            for (String packet : packets(p.get("PacketNo"))) {
                s.update("INSERT INTO instructions (SELLER_CODE, PACKET_NO, INSTRUCTION, COMMENT) VALUES (?, ?, ?, ?)",
                        p.get("SellerCode"), packet, instruction, p.get("Comment"));
            }
            return "Save";
        });
    }

    /** The stones of packets that are sold, on memo, or held by someone other than the user and the user's salesman. */
    private static List<String> notFree(StandInService s, List<String> packets, Map<String, Object> user) throws Exception {
        List<String> busy = new ArrayList<>();
        for (String packet : packets) {
            if (s.query("SELECT PACKET_NO FROM STOCK WHERE PACKET_NO = ? AND" + FREE_FOR, packet, user.get("USER_ID"),
                    user.get("SALESMAN_CODE") == null ? -1 : user.get("SALESMAN_CODE")).isEmpty()) {
                busy.add(packet);
            }
        }
        return busy;
    }

    private static void link(List<String> links, String wanted, Object id, String format) {
        if ("1".equals(wanted) && id != null && !id.toString().isEmpty()) {
            links.add(String.format(format, id));
        }
    }

    /** A WhereCond fragment of the app as SQL ('' stands for '). */
    private static String sql(String fragment) {
        return fragment == null ? "" : " " + fragment.replace("''", "'");
    }

    private static List<String> packets(String list) {
        List<String> packets = new ArrayList<>();
        for (String packet : new LinkedHashSet<>(Arrays.asList((list == null ? "" : list).split(",")))) {
            if (!packet.trim().isEmpty()) {
                packets.add(packet.trim());
            }
        }
        return packets;
    }

    private static String marks(int n) {
        return n == 0 ? "NULL" : String.join(", ", Collections.nCopies(n, "?"));
    }

    private static String name(Map<String, Object> user) {
        return (user.get("FIRST_NAME") + " " + user.get("LAST_NAME")).trim();
    }

    private static Integer number(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static java.math.BigDecimal decimal(String s) {
        try {
            return new java.math.BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
