/*
 * Stand-in for the device: the HTTP API of a recorder or camera, which the app's remote settings
 * log in to and configure. A small HTTP server on 127.0.0.1 that keeps its state in memory,
 * loaded from the JSON data files in stubs/device (system property device.data): it logs a user
 * in, hands out transfer keys, answers each settings page's Range and Get, and stores what Set
 * sends.
 */
package stubs.device;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DeviceStandIn {
    public static final String LOGIN_PATH = "/API/Web/Login";
    private static final String TOKEN_HEADER = "X-csrftoken";
    private static final int SALT_ITERATIONS = 1000;
    private static final String[] LOGIN_FIELDS = {"device_type", "first_login", "password_enc", "channels", "menu",
            "capabilities"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static volatile DeviceStandIn current;

    /**
     * Answers a request to one path: gets the logged-in session and the request's JSON, returns
     * the reply's JSON, which is sent with HTTP 200.
     */
    public interface Handler {
        JsonObject handle(Session session, JsonObject request) throws Exception;
    }

    /**
     * A logged-in user, and the transfer keys handed out to it by sequence number.
     */
    public static class Session {
        private final String user;
        private final String level;
        private final Map<Integer, byte[]> keys = new HashMap<>();
        private final Map<Integer, Integer> iterations = new HashMap<>();

        Session(String user, String level) {
            this.user = user;
            this.level = level;
        }

        public String getUser() {
            return user;
        }

        public String getLevel() {
            return level;
        }
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject device;
    /** Page path to {"Range": ..., "Get": ...}, from pages/*.json (keys that are no path are skipped). */
    private final JsonObject pages = new JsonObject();
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Session cookie value to session; tokens by the same cookie value. */
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private int nextSeq = 1;

    private DeviceStandIn(int port) throws IOException {
        File dir = new File(System.getProperty("device.data", "stubs/device"));
        device = read(new File(dir, "device.json"));
        File[] files = new File(dir, "pages").listFiles((d, name) -> name.endsWith(".json"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                for (Map.Entry<String, JsonElement> page : read(file).entrySet()) {
                    if (page.getKey().startsWith("/")) {
                        pages.add(page.getKey(), page.getValue());
                    }
                }
            }
        }
        handle("/API/Web/Logout", (session, request) -> {
            sessions.values().remove(session);
            tokens.keySet().retainAll(sessions.keySet());
            return success(new JsonObject());
        });
        handle("/API/Login/TransKey/Get", this::transKey);
        UserPages.install(this);
        AiPages.install(this, dir);
        NetworkPages.install(this);
        ChannelPages.install(this);
        SmartHomePages.install(this);
        FloodlightPages.install(this);
        AiEventPages.install(this);
        SystemPages.install(this);
        StoragePages.install(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
    }

    /**
     * Starts a device on 127.0.0.1 at port, or at a free port for 0.
     */
    public static DeviceStandIn start(int port) throws IOException {
        DeviceStandIn device = new DeviceStandIn(port);
        device.server.start();
        current = device;
        return device;
    }

    /**
     * The device last started in this JVM and not stopped, or null.
     */
    public static DeviceStandIn current() {
        return current;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (current == this) {
            current = null;
        }
    }

    /**
     * Answers requests to path with handler, ahead of the settings pages.
     */
    public synchronized void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /**
     * How many transfer keys the device has handed out.
     */
    public synchronized int getKeysIssued() {
        return nextSeq - 1;
    }

    /**
     * The device's own data, as device.json holds it (users, channels, menu ...). Changes stay.
     */
    public JsonObject getDevice() {
        return device;
    }

    /**
     * The stored value of a settings page (what its Get returns), or null for a page the data
     * doesn't define. Changes to it are what the next Get returns.
     */
    public synchronized JsonObject getPage(String path) {
        JsonObject page = pages.getAsJsonObject(path);
        if (page == null) {
            return null;
        }
        if (!page.has("Get")) {
            page.add("Get", new JsonObject());
        }
        return page.getAsJsonObject("Get");
    }

    /**
     * Deep-merges data into a stored value, as Set does: objects merge key by key, arrays and
     * primitives replace.
     */
    public static void merge(JsonObject into, JsonObject data) {
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            JsonElement old = into.get(entry.getKey());
            if (old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else {
                into.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    /**
     * The password that the app sent as Base64 of AES/ECB/PKCS5Padding under the session's
     * transfer key seq, or null when the session has no such key.
     */
    public synchronized String decryptPassword(Session session, int seq, String cipher)
            throws GeneralSecurityException {
        byte[] key = session.keys.get(seq);
        if (key == null || session.iterations.containsKey(seq)) {
            return null;
        }
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(aes.doFinal(Base64.getDecoder().decode(cipher)), StandardCharsets.UTF_8);
    }

    /**
     * Whether derived is Base64 of PBKDF2WithHmacSHA256 over the session user's password with the
     * session's salt seq and its iteration count, 32 bytes long.
     */
    public synchronized boolean checkDerived(Session session, int seq, String derived)
            throws GeneralSecurityException {
        byte[] salt = session.keys.get(seq);
        String password = password(session.user);
        if (salt == null || !session.iterations.containsKey(seq) || password == null || derived == null) {
            return false;
        }
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, session.iterations.get(seq), 256);
        byte[] expected = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        return Base64.getEncoder().encodeToString(expected).equals(derived);
    }

    public static JsonObject success(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "success");
        reply.add("data", data);
        return reply;
    }

    public static JsonObject failed(String errorCode, String reason) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "failed");
        reply.addProperty("error_code", errorCode);
        if (reason != null) {
            reply.addProperty("reason", reason);
        }
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        synchronized (this) {
            JsonObject answer;
            try {
                String path = exchange.getRequestURI().getPath();
                JsonElement body = JsonParser.parseString(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                Session session = session(exchange);
                if (LOGIN_PATH.equals(path)) {
                    answer = login(exchange);
                    status = answer == null ? 401 : 200;
                    answer = answer == null ? failed("login_failed", null) : answer;
                } else if (session == null) {
                    status = 401;
                    answer = failed("no_session", "log in first");
                } else if (handlers.containsKey(path)) {
                    answer = handlers.get(path).handle(session, request);
                } else {
                    answer = page(path, request);
                    status = answer == null ? 404 : 200;
                    answer = answer == null ? failed("not_support", null) : answer;
                }
            } catch (Exception e) {
                status = 500;
                answer = failed("device_error", e.toString());
            }
            reply = GSON.toJson(answer);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Range, Get or Set of a page that the data defines; null for any other path.
     */
    private JsonObject page(String path, JsonObject request) {
        int slash = path.lastIndexOf('/');
        String page = path.substring(0, Math.max(slash, 0));
        String op = path.substring(slash + 1);
        if (!pages.has(page)) {
            return null;
        }
        switch (op) {
            case "Range":
                JsonElement range = pages.getAsJsonObject(page).get("Range");
                return success(range == null ? new JsonObject() : range);
            case "Get":
                return success(getPage(page));
            case "Set":
                JsonElement data = request.get("data");
                if (data != null && data.isJsonObject()) {
                    merge(getPage(page), data.getAsJsonObject());
                }
                return success(new JsonObject());
            default:
                return null;
        }
    }

    /**
     * Logs in the user of the Basic Authorization header; null when no user matches.
     */
    private JsonObject login(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String[] pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8)
                .split(":", 2);
        String password = password(pair[0]);
        if (pair.length < 2 || password == null || !password.equals(pair[1])) {
            return null;
        }
        Session session = new Session(pair[0], user(pair[0]).get("level").getAsString());
        String cookie = randomHex();
        String token = randomHex();
        sessions.put(cookie, session);
        tokens.put(cookie, token);
        exchange.getResponseHeaders().add("Set-Cookie", "session=" + cookie + "; Path=/");
        exchange.getResponseHeaders().add(TOKEN_HEADER, token);
        JsonObject data = new JsonObject();
        for (String field : LOGIN_FIELDS) {
            if (device.has(field)) {
                data.add(field, device.get(field));
            }
        }
        data.addProperty("user_level", session.level);
        return success(data);
    }

    /**
     * The live session whose cookie and token the request carries, or null.
     */
    private Session session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
        if (cookies == null || token == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("session") && token.equals(tokens.get(pair[1]))) {
                return sessions.get(pair[1]);
            }
        }
        return null;
    }

    /**
     * A new transfer key for the session: an AES key for "base_x_public", a PBKDF2 salt with its
     * iteration count for "base_salt".
     */
    private JsonObject transKey(Session session, JsonObject request) {
        JsonObject data = request.getAsJsonObject("data");
        String type = data == null || !data.has("type") ? "" : data.get("type").getAsString();
        if (!type.equals("base_x_public") && !type.equals("base_salt")) {
            return failed("not_support", "unknown key type " + type);
        }
        byte[] key = new byte[16];
        random.nextBytes(key);
        int seq = nextSeq++;
        session.keys.put(seq, key);
        JsonObject entry = new JsonObject();
        entry.addProperty("key", Base64.getEncoder().encodeToString(key));
        entry.addProperty("seq", seq);
        entry.addProperty("type", type);
        if (type.equals("base_salt")) {
            session.iterations.put(seq, SALT_ITERATIONS);
            entry.addProperty("iter", SALT_ITERATIONS);
        }
        JsonArray keyLists = new JsonArray();
        keyLists.add(entry);
        JsonObject reply = new JsonObject();
        reply.add("keyLists", keyLists);
        return success(reply);
    }

    private JsonObject user(String name) {
        for (JsonElement user : device.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("name").getAsString().equals(name)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private String password(String name) {
        JsonObject user = user(name);
        return user == null ? null : user.get("password").getAsString();
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonObject read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /**
     * Starts a device by hand: at the port of the first argument, 8080 without one.
     */
    public static void main(String[] args) throws IOException {
        DeviceStandIn device = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Device stand-in on http://127.0.0.1:" + device.getPort());
    }
}
