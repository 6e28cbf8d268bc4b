/*
 * Stand-in for the device's storage requests, part of DeviceStandIn: formatting the SD cards of
 * an IP camera (only once the user's password is proven again, as SystemPages checks it), and
 * activating cloud storage, either by the device itself or with a Dropbox token that the app
 * got. The cloud service itself is not reached: an activation marks the cloud active.
 */
package stubs.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class StoragePages {
    public static final String IPC_DISK_PAGE = "/API/StorageConfig/IPCDisk";
    public static final String CLOUD_PAGE = "/API/StorageConfig/Cloud";

    static void install(DeviceStandIn device) {
        device.handle(IPC_DISK_PAGE + "/Format", (session, request) -> format(device, session, request.getAsJsonObject("data")));
        device.handle(CLOUD_PAGE + "/Activate", (session, request) -> activate(device));
        device.handle(CLOUD_PAGE + "/DropboxToken/Set", (session, request) -> {
            JsonObject token = request.getAsJsonObject("data");
            boolean given = token != null && (nonEmpty(token, "access_token") || nonEmpty(token, "refresh_token"));
            return given ? activate(device) : DeviceStandIn.failed("token_error", "no token");
        });
    }

    /**
     * Empties the SD cards of data.channel: all their space is free and nothing is recorded.
     */
    private static JsonObject format(DeviceStandIn device, DeviceStandIn.Session session, JsonObject data) throws Exception {
        if (!SystemPages.verified(device, session, data)) {
            return DeviceStandIn.failed("pwd_error", "password does not match");
        }
        JsonElement disks = device.getPage(IPC_DISK_PAGE).getAsJsonObject("channel_info").get(data.get("channel").getAsString());
        if (disks == null) {
            return DeviceStandIn.failed("not_support", "no disk on " + data.get("channel").getAsString());
        }
        for (JsonElement disk : (JsonArray) disks) {
            JsonObject card = disk.getAsJsonObject();
            card.add("Free", card.get("sdInfo"));
            card.addProperty("recTime", "0");
        }
        return DeviceStandIn.success(new JsonObject());
    }

    private static JsonObject activate(DeviceStandIn device) {
        JsonObject cloud = device.getPage(CLOUD_PAGE);
        cloud.addProperty("cloud_status", "Activated");
        JsonObject reply = new JsonObject();
        reply.add("cloud_status", cloud.get("cloud_status"));
        return DeviceStandIn.success(reply);
    }

    private static boolean nonEmpty(JsonObject object, String key) {
        return object.has(key) && !object.get(key).getAsString().isEmpty();
    }
}
