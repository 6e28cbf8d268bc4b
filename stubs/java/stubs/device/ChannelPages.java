/*
 * Stand-in for the device's channel commands, part of DeviceStandIn: the thermal correction of a
 * channel (background or shutter), which only an online channel whose image-control values offer
 * it carries out; and the saving of motion settings, which the device refuses when more channels
 * than its limit would run smart detection on the recorder. The channel pages' values are in
 * pages/channel.json.
 */
package stubs.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ChannelPages {
    public static final String IMAGE_CONTROL_PAGE = "/API/ChannelConfig/ImageControl";
    public static final String MOTION_PAGE = "/API/AlarmConfig/Motion";

    static void install(DeviceStandIn device) {
        device.handle(IMAGE_CONTROL_PAGE + "/InfraredCorr", (session, request) -> infraredCorr(device, request.getAsJsonObject("data")));
        device.handle(MOTION_PAGE + "/Set", (session, request) -> setMotion(device, request.getAsJsonObject("data")));
    }

    private static JsonObject infraredCorr(DeviceStandIn device, JsonObject data) {
        String type = data.get("infrared_corr_type").getAsString();
        String support = type.equals("BackgroundCorr") ? "support_background_corr"
                : type.equals("ShutterCorr") ? "support_shutter_corr" : null;
        JsonObject channel = device.getPage(IMAGE_CONTROL_PAGE).getAsJsonObject("channel_info")
                .getAsJsonObject(data.get("channel").getAsString());
        if (support == null || channel == null || !"Online".equals(channel.get("status").getAsString())
                || !channel.has(support) || !channel.get(support).getAsBoolean()) {
            return DeviceStandIn.failed("not_support", type + " is not offered on this channel");
        }
        return DeviceStandIn.success(new JsonObject());
    }

    private static JsonObject setMotion(DeviceStandIn device, JsonObject data) {
        JsonObject stored = device.getPage(MOTION_PAGE);
        JsonObject after = stored.deepCopy();
        DeviceStandIn.merge(after, data);
        int limit = stored.get("max_target_detection_num").getAsInt();
        int detecting = 0;
        for (Map.Entry<String, JsonElement> channel : after.getAsJsonObject("channel_info").entrySet()) {
            JsonElement smd = channel.getValue().getAsJsonObject().get("smd_recorder");
            if (smd != null && !"Disable".equals(smd.getAsString())) {
                detecting++;
            }
        }
        if (detecting > limit) {
            JsonObject reply = DeviceStandIn.failed("target_detection_chn_limit", null);
            JsonObject limits = new JsonObject();
            limits.addProperty("max_target_detection_num", limit);
            reply.add("data", limits);
            return reply;
        }
        DeviceStandIn.merge(stored, data);
        return DeviceStandIn.success(new JsonObject());
    }
}
