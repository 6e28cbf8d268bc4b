/*
 * Stand-in for the device's channel commands, part of DeviceStandIn: the thermal correction of a
 * channel (background or shutter), which only an online channel whose image-control values offer
 * it carries out. The channel pages' values are in pages/channel.json.
 */
package stubs.device;

import com.google.gson.JsonObject;

public class ChannelPages {
    public static final String IMAGE_CONTROL_PAGE = "/API/ChannelConfig/ImageControl";

    static void install(DeviceStandIn device) {
        device.handle(IMAGE_CONTROL_PAGE + "/InfraredCorr", (session, request) -> infraredCorr(device, request.getAsJsonObject("data")));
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
}
