/*
 * Stand-in for the device's maintenance requests, part of DeviceStandIn: restoring groups of
 * settings pages to the values of the data files, and rebooting. Both run only once the user's
 * password is proven again with a key derived from a "base_salt" transfer key.
 */
package stubs.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Map;

public class SystemPages {
    public static final String LOAD_DEFAULT_SET = "/API/Maintenance/LoadDefault/Set";
    public static final String REBOOT_SET = "/API/Maintenance/Reboot/Set";
    /** The pages each group restores: every page whose path starts so. */
    private static final Map<String, String> GROUPS = Map.ofEntries(Map.entry("ai", "/API/AI/"),
            Map.entry("alarm", "/API/AlarmConfig/"), Map.entry("attendance", "/API/Attendance/"),
            Map.entry("channel", "/API/ChannelConfig/"), Map.entry("device", "/API/DeviceConfig/"),
            Map.entry("event", "/API/EventConfig/"), Map.entry("intelligent", "/API/AlarmConfig/Intelligent/"),
            Map.entry("network", "/API/NetworkConfig/"), Map.entry("record", "/API/RecordConfig/"),
            Map.entry("storage", "/API/StorageConfig/"), Map.entry("system", "/API/SystemConfig/"),
            Map.entry("system_maintain", "/API/Maintenance/"));
    /** The network page (address, mask, gateway) that "except_network_param" keeps. */
    private static final String NETWORK_PARAM_PAGE = "/API/NetworkConfig/NetBase";

    static void install(DeviceStandIn device) {
        device.handle(LOAD_DEFAULT_SET, (session, request) -> loadDefault(device, session, request.getAsJsonObject("data")));
        device.handle(REBOOT_SET, (session, request) -> verified(device, session, request.getAsJsonObject("data"))
                ? DeviceStandIn.success(new JsonObject()) : DeviceStandIn.failed("pwd_error", "password does not match"));
    }

    /**
     * Whether data carries base_secondary_authentication: the session user's password derived
     * with the salt of transfer key seq.
     */
    static boolean verified(DeviceStandIn device, DeviceStandIn.Session session, JsonObject data)
            throws GeneralSecurityException {
        JsonObject auth = data == null ? null : data.getAsJsonObject("base_secondary_authentication");
        return auth != null && auth.has("seq") && auth.has("cipher")
                && device.checkDerived(session, auth.get("seq").getAsInt(), auth.get("cipher").getAsString());
    }

    /**
     * Gives every page of each group set true the value its data file holds.
     */
    private static JsonObject loadDefault(DeviceStandIn device, DeviceStandIn.Session session, JsonObject data)
            throws GeneralSecurityException, IOException {
        if (!verified(device, session, data)) {
            return DeviceStandIn.failed("pwd_error", "password does not match");
        }
        boolean exceptNetworkParam = data.has("except_network_param") && data.get("except_network_param").getAsBoolean();
        File[] files = new File(System.getProperty("device.data", "stubs/device"), "pages")
                .listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files == null ? new File[0] : files) {
            JsonObject pages = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            for (Map.Entry<String, JsonElement> page : pages.entrySet()) {
                if (restores(data, page.getKey(), exceptNetworkParam) && page.getValue().getAsJsonObject().has("Get")) {
                    JsonObject value = device.getPage(page.getKey());
                    new ArrayList<>(value.keySet()).forEach(value::remove);
                    DeviceStandIn.merge(value, page.getValue().getAsJsonObject().getAsJsonObject("Get"));
                }
            }
        }
        return DeviceStandIn.success(new JsonObject());
    }

    private static boolean restores(JsonObject data, String page, boolean exceptNetworkParam) {
        if (exceptNetworkParam && page.startsWith(NETWORK_PARAM_PAGE)) {
            return false;
        }
        for (Map.Entry<String, String> group : GROUPS.entrySet()) {
            if (data.has(group.getKey()) && data.get(group.getKey()).getAsBoolean() && page.startsWith(group.getValue())) {
                return true;
            }
        }
        return false;
    }
}
