// Stands in for the app's own server at http://api.example/ and the city-database host, answering from stubs/server-data.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.sqlite.SQLiteDataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {
    private static final int PAGE_SIZE = 5;
    // 欢迎页上报、打卡、分享、奖励: 这些请求记下来
    private static final Set<String> RECORDED = new HashSet<>(Arrays.asList("look_first", "open_first", "dust", "share", "report"));

    private final Map<String, List<Map<String, String>>> reports = new ConcurrentHashMap<>();
    private HttpServer server;
    private JsonObject data;
    private File cityDb;

    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 数据里以 "/" 开头的地址指向本服务器
        data = new Gson().fromJson(resource("data.json").replace("\"/", "\"" + url() + "/"), JsonObject.class);
        cityDb = buildCityDb();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        cityDb.delete();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Replaces the answer of one route ("tp:action", e.g. "api/ini_loading:") with the given JSON. */
    public void answer(String route, String json) {
        data.add(route, new Gson().fromJson(json, JsonElement.class));
    }

    /** The recorded requests (their params) of one action, e.g. "look_first", "dust", "share", "report". */
    public List<Map<String, String>> reports(String action) {
        return new ArrayList<>(reports.getOrDefault(action, Collections.emptyList()));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
        if (path.equals("/index.php")) {
            route(ex, p);
        } else if (path.equals("/users")) {
            users(ex, Integer.parseInt(p.get("since")), Integer.parseInt(p.get("per_page")));
        } else if (path.equals("/upload/radio/common/citydb.db")) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(cityDb.toPath()));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png((path.hashCode() & 0x7f7f7f) + 0x404040));
        } else {
            send(ex, 404, "text/plain", path.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void route(HttpExchange ex, Map<String, String> p) throws IOException {
        String tp = p.getOrDefault("tp", "");
        String action = p.getOrDefault("action", "");
        if (tp.startsWith("front/")) {
            String page = "<html><head><title>" + tp + "</title></head><body><h1>" + tp + "</h1></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        // 签名: 除 sign 外的参数按键排序, 拼成 k=v&k=v 后取 MD5
        Map<String, String> kept = new TreeMap<>(p);
        String sign = kept.remove("sign");
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : kept.entrySet()) {
            joined.append(joined.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        if (!md5(joined.toString()).equals(sign)) {
            send(ex, 403, "text/plain", "sign mismatch".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement answer = data.get(tp + ":" + action);
        if (answer == null) {
            send(ex, 404, "text/plain", (tp + ":" + action).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (RECORDED.contains(action)) {
            reports.computeIfAbsent(action, k -> new CopyOnWriteArrayList<>()).add(p);
        }
        if (answer.isJsonArray()) {
            JsonArray list = answer.getAsJsonArray();
            if (p.containsKey("page")) {
                int page = Integer.parseInt(p.get("page"));
                list = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < page * PAGE_SIZE && i < answer.getAsJsonArray().size(); i++) {
                    list.add(answer.getAsJsonArray().get(i));
                }
            }
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("status", "1");
            wrapped.add("data", list);
            answer = wrapped;
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void users(HttpExchange ex, int since, int perPage) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsInt() > since && out.size() < perPage) {
                out.add(user);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private File buildCityDb() throws Exception {
        File file = File.createTempFile("citydb", ".db");
        SQLiteDataSource source = new SQLiteDataSource();
        source.setUrl("jdbc:sqlite:" + file.getPath());
        try (Connection connection = source.getConnection()) {
            connection.createStatement().execute("CREATE TABLE city (name TEXT, cityid TEXT)");
            PreparedStatement insert = connection.prepareStatement("INSERT INTO city (name, cityid) VALUES (?, ?)");
            String[] lines = resource("cities.csv").split("\n");
            // 第一行是表头
            for (int i = 1; i < lines.length; i++) {
                String[] fields = lines[i].trim().split(",");
                insert.setString(1, fields[0]);
                insert.setString(2, fields[1]);
                insert.executeUpdate();
            }
        }
        return file;
    }

    // 纯色 PNG: 签名 + IHDR + IDAT(zlib 压缩的扫描行, 每行前一个过滤字节 0) + IEND
    private static byte[] png(int rgb) throws IOException {
        int w = 320, h = 180;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + w * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(zipped)) {
            deflater.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(name);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String md5(String text) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/server-data/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
