/*
 * Stand-in for the device's network settings, part of DeviceStandIn: saving the network page
 * (its page_type names the part saved; passwords come encrypted with a transfer key; the Wi-Fi
 * client joins a network with a "join_ms" that long after), the Wi-Fi scan (the networks of
 * device.json's "wifi_networks", strongest first) and e-mail's test mail, which the device checks
 * against the mail servers of device.json's "mail_servers" instead of sending it: no mail leaves
 * the machine. The device keeps the passwords it is given to itself:
 * its pages show them empty. The pages' data are in pages/network.json.
 */
package stubs.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class NetworkPages {
    public static final String NET_BASE_PAGE = "/API/NetworkConfig/NetBase";
    public static final String WLAN_SCAN = "/API/NetworkConfig/Wireless/Scan";
    public static final String EMAIL_PAGE = "/API/NetworkConfig/Email";
    private final DeviceStandIn device;
    /** Test mails by id: why the server refused each, or null for one it took. */
    private final Map<Integer, String> tests = new HashMap<>();
    /** The passwords of the Wi-Fi client ("wifi"), PPPoE ("pppoe") and the mail account ("email"). */
    private final Map<String, String> passwords = new HashMap<>();
    private int nextTestId = 1;

    private NetworkPages(DeviceStandIn device) {
        this.device = device;
    }

    static void install(DeviceStandIn device) {
        NetworkPages pages = new NetworkPages(device);
        pages.keep("wifi", device.getPage(NET_BASE_PAGE).getAsJsonObject("wifi"));
        pages.keep("pppoe", device.getPage(NET_BASE_PAGE).getAsJsonObject("pppoe"));
        pages.keep("email", device.getPage(EMAIL_PAGE));
        device.handle(NET_BASE_PAGE + "/Set", pages::setNetBase);
        device.handle(WLAN_SCAN, (session, request) -> pages.scan());
        device.handle(EMAIL_PAGE + "/Set", pages::setEmail);
        device.handle(EMAIL_PAGE + "/Test", pages::testEmail);
    }

    /**
     * Saves the part of the network page that the request carries; the Wi-Fi client then joins
     * its network, or not.
     */
    private JsonObject setNetBase(DeviceStandIn.Session session, JsonObject request) throws GeneralSecurityException {
        JsonObject data = request.getAsJsonObject("data");
        data.remove("page_type");
        for (String part : new String[]{"wifi", "pppoe"}) {
            if (data.has(part)) {
                if (!decrypt(session, data.getAsJsonObject(part))) {
                    return DeviceStandIn.failed("param_error", "no such transfer key");
                }
                keep(part, data.getAsJsonObject(part));
            }
        }
        JsonObject page = device.getPage(NET_BASE_PAGE);
        DeviceStandIn.merge(page, data);
        if (data.has("wifi")) {
            JsonObject wifi = page.getAsJsonObject("wifi");
            JsonObject network = wifiNetwork(wifi.get("ssid").getAsString());
            boolean joined = wifi.get("enable").getAsBoolean() && network != null
                    && network.get("password").getAsString().equals(passwords.get("wifi"));
            wifi.addProperty("status", joined ? "Connected" : "Disconnected");
            if (joined && network.has("join_ms")) {
                wifi.addProperty("status", "Connecting");
                CompletableFuture.delayedExecutor(network.get("join_ms").getAsLong(), TimeUnit.MILLISECONDS).execute(() -> {
                    synchronized (device) {
                        if ("Connecting".equals(wifi.get("status").getAsString())) {
                            wifi.addProperty("status", "Connected");
                        }
                    }
                });
            }
        }
        return DeviceStandIn.success(new JsonObject());
    }

    /**
     * The Wi-Fi networks in reach, strongest first.
     */
    private JsonObject scan() {
        List<JsonObject> networks = new ArrayList<>();
        for (JsonElement network : device.getDevice().getAsJsonArray("wifi_networks")) {
            networks.add(network.getAsJsonObject());
        }
        networks.sort(Comparator.comparingInt((JsonObject network) -> network.get("signal").getAsInt()).reversed());
        JsonArray infos = new JsonArray();
        for (JsonObject network : networks) {
            JsonObject info = new JsonObject();
            info.add("ssid", network.get("ssid"));
            info.add("signal", network.get("signal"));
            infos.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("wifi_infos", infos);
        return DeviceStandIn.success(data);
    }

    private JsonObject setEmail(DeviceStandIn.Session session, JsonObject request) throws GeneralSecurityException {
        JsonObject data = request.getAsJsonObject("data");
        data.remove("email_test_flag");
        data.remove("test_id");
        if (!decrypt(session, data)) {
            return DeviceStandIn.failed("param_error", "no such transfer key");
        }
        keep("email", data);
        data.addProperty("password_empty", !passwords.containsKey("email"));
        DeviceStandIn.merge(device.getPage(EMAIL_PAGE), data);
        return DeviceStandIn.success(new JsonObject());
    }

    /**
     * "Start" hands the mail (the stored settings with the request's over them) to its server
     * and answers the test's id; "Query" answers how the server took it.
     */
    private JsonObject testEmail(DeviceStandIn.Session session, JsonObject request) throws GeneralSecurityException {
        JsonObject data = request.getAsJsonObject("data");
        String flag = data == null || !data.has("email_test_flag") ? "" : data.get("email_test_flag").getAsString();
        JsonObject reply = new JsonObject();
        if (flag.equals("Start")) {
            JsonObject mail = device.getPage(EMAIL_PAGE).deepCopy();
            DeviceStandIn.merge(mail, data);
            if (!decrypt(session, mail)) {
                return DeviceStandIn.failed("param_error", "no such transfer key");
            }
            if (mail.get("password").getAsString().isEmpty() && passwords.containsKey("email")) {
                mail.addProperty("password", passwords.get("email"));
            }
            int id = nextTestId++;
            tests.put(id, send(mail));
            reply.addProperty("test_id", id);
            return DeviceStandIn.success(reply);
        }
        if (flag.equals("Query") && data.has("test_id") && tests.containsKey(data.get("test_id").getAsInt())) {
            int id = data.get("test_id").getAsInt();
            if (tests.get(id) != null) {
                return DeviceStandIn.failed(tests.get(id), null);
            }
            reply.addProperty("test_id", id);
            reply.addProperty("test_state", "Ok");
            return DeviceStandIn.success(reply);
        }
        return DeviceStandIn.failed("param_error", "unknown test " + flag);
    }

    /**
     * Why the mail's SMTP server refuses it, as the device reports it, or null when the server
     * takes it.
     */
    private String send(JsonObject mail) {
        for (JsonElement element : device.getDevice().getAsJsonArray("mail_servers")) {
            JsonObject server = element.getAsJsonObject();
            if (!server.get("server").equals(mail.get("smtp_server"))) {
                continue;
            }
            if (!server.get("port").equals(mail.get("smtp_port"))) {
                return "check_smtp_port";
            }
            if (!server.get("encryption").equals(mail.get("encryption"))) {
                return "tls_ssl_handshake_err";
            }
            for (JsonElement user : server.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("name").equals(mail.get("username"))
                        && user.getAsJsonObject().get("password").equals(mail.get("password"))) {
                    return null;
                }
            }
            return "email_invalid_user_psw";
        }
        return "connect_server_err";
    }

    /**
     * Puts the password that part's base_enc_password holds in its password; false when the
     * session has no such transfer key.
     */
    private boolean decrypt(DeviceStandIn.Session session, JsonObject part) throws GeneralSecurityException {
        JsonElement encrypted = part.remove("base_enc_password");
        if (encrypted == null) {
            return true;
        }
        JsonObject cipher = encrypted.getAsJsonObject();
        String password = device.decryptPassword(session, cipher.get("seq").getAsInt(), cipher.get("cipher").getAsString());
        if (password != null) {
            part.addProperty("password", password);
        }
        return password != null;
    }

    /**
     * Keeps the password that part holds, when it has a new one, and leaves it empty there.
     */
    private void keep(String name, JsonObject part) {
        JsonElement password = part.get("password");
        if (password != null && !password.getAsString().isEmpty()) {
            passwords.put(name, password.getAsString());
        }
        if (password != null) {
            part.addProperty("password", "");
        }
    }

    private JsonObject wifiNetwork(String ssid) {
        for (JsonElement network : device.getDevice().getAsJsonArray("wifi_networks")) {
            if (network.getAsJsonObject().get("ssid").getAsString().equals(ssid)) {
                return network.getAsJsonObject();
            }
        }
        return null;
    }
}
