// Stand-in for the app's web service (finerestservice.svc), which can't be used here: a small HTTP
// server on 127.0.0.1 over an in-memory H2 database (MSSQLServer mode) loaded from seed.sql. It serves
// what Custom/VAsyncCall sends: GET or POST to BASE_URL + operation + "/k1=v1,k2=v2", and answers the
// JSON object {resultKey: value}. Operations are registered by the *Ops classes.
package standin.webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInService {
    private static final String PATH = "/finerestservice.svc/";

    public interface Handler {
        Object handle(Map<String, String> params) throws Exception;
    }

    private static class Op {
        String resultKey;
        List<String> keys;
        Handler handler;
    }

    private final Map<String, Op> ops = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private final String dbUrl = "jdbc:h2:mem:standin-" + UUID.randomUUID() + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
    private HttpServer server;
    private ExecutorService executor;

    public static StandInService start(int port) throws Exception {
        StandInService s = new StandInService();
        try (InputStream in = StandInService.class.getResourceAsStream("seed.sql");
             Connection c = s.connect(); Statement st = c.createStatement()) {
            st.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        AccountOps.register(s);
        StockOps.register(s);
        ActionOps.register(s);
        QuoteOps.register(s);
        HomeOps.register(s);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-webservice");
            t.setDaemon(true);
            return t;
        });
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext(PATH, s::serve);
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.execute("SHUTDOWN");
        } catch (SQLException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        StandInService s = start(Integer.parseInt(args[0]));
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    /** keys: the parameter keys the operation expects, comma-separated, in the app's order. */
    public void op(String name, String resultKey, String keys, Handler handler) {
        Op op = new Op();
        op.resultKey = resultKey;
        op.keys = keys.isEmpty() ? new ArrayList<>() : Arrays.asList(keys.split("\\s*,\\s*"));
        op.handler = handler;
        ops.put(name.toLowerCase(Locale.ROOT), op);
    }

    public List<Map<String, Object>> query(String sql, Object... args) throws SQLException {
        try (Connection c = connect(); PreparedStatement ps = prepare(c, sql, args); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    row.put(md.getColumnLabel(i), rs.getObject(i));
                }
                rows.add(row);
            }
            return rows;
        }
    }

    public int update(String sql, Object... args) throws SQLException {
        try (Connection c = connect(); PreparedStatement ps = prepare(c, sql, args)) {
            return ps.executeUpdate();
        }
    }

    /** Runs an INSERT of one row and returns the key that the database generated for it. */
    public Object insert(String sql, Object... args) throws SQLException {
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                keys.next();
                return keys.getObject(1);
            }
        }
    }

    /** The users row whose TOKEN (issued by Login1) is token, or null. */
    public Map<String, Object> userOf(String token) throws SQLException {
        if (token == null || token.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> rows = query("SELECT * FROM users WHERE TOKEN = ?", token);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Connection connect() throws SQLException {
        return DriverManager.getConnection(dbUrl);
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            ps.setObject(i + 1, args[i]);
        }
        return ps;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] body = null;
        try {
            String rest = exchange.getRequestURI().getRawPath().substring(PATH.length());
            int slash = rest.indexOf('/');
            Op op = ops.get(decode(slash < 0 ? rest : rest.substring(0, slash)).toLowerCase(Locale.ROOT));
            if (op == null) {
                code = 404;
            } else {
                Map<String, String> params = split(slash < 0 ? "" : rest.substring(slash + 1), op.keys);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put(op.resultKey, op.handler.handle(params));
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
        }
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * Splits "k1=v1,k2=v2" into its pairs. Values may hold commas (WhereCond does), so a value ends
     * only where ",Key=" follows for a key expected after the current one.
     */
    static Map<String, String> split(String s, List<String> keys) {
        Map<String, String> params = new LinkedHashMap<>();
        int p = 0;
        while (p < s.length()) {
            int eq = s.indexOf('=', p);
            if (eq < 0) {
                break;
            }
            String key = s.substring(p, eq);
            int end = s.length();
            for (int j = keys.indexOf(key) + 1; j < keys.size(); j++) {
                int e = s.indexOf("," + keys.get(j) + "=", eq + 1);
                if (e >= 0 && e < end) {
                    end = e;
                }
            }
            params.put(key, decode(s.substring(eq + 1, end)));
            p = end + 1;
        }
        return params;
    }

    /** Percent-decoding only: "+" stays "+", and a "%" not followed by two hex digits stays as it is. */
    static String decode(String s) {
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            if (in[i] == '%' && i + 2 < in.length) {
                int hi = Character.digit(in[i + 1], 16);
                int lo = Character.digit(in[i + 2], 16);
                if (hi >= 0 && lo >= 0) {
                    out.write(hi * 16 + lo);
                    i += 2;
                    continue;
                }
            }
            out.write(in[i]);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
