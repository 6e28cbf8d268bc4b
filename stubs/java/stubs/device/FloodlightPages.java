/*
 * Stand-in for a channel's floodlight, siren (audio alarm) and red-blue light, part of
 * DeviceStandIn, as the live view switches them: over the HTTP API (pages/floodlight.json, one
 * entry per channel key) and through the device SDK's message 715, which shows the same state as
 * FloodLightMode (the light) and AudioAlarmSwitch (the siren), 0 or 1.
 */
package stubs.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

public class FloodlightPages {
    public static final String PAGE = "/API/AI/Floodlight2AudioAlarm";
    private static final String[] OPERATIONS = {"Floodlight", "AudioAlarm", "RedBlueLight"};

    static void install(DeviceStandIn device) {
        device.handle(PAGE + "/Get", (session, request) -> {
            String channel = channel(request);
            JsonObject state = channel == null ? null : device.getPage(PAGE).getAsJsonObject(channel);
            if (state == null) {
                return DeviceStandIn.failed("not_support", "no floodlight on " + channel);
            }
            JsonObject data = state.deepCopy();
            data.addProperty("Channel", channel);
            return DeviceStandIn.success(data);
        });
        device.handle(PAGE + "/Set", (session, request) -> {
            JsonObject data = request.getAsJsonObject("data");
            String channel = channel(request);
            JsonObject state = channel == null ? null : device.getPage(PAGE).getAsJsonObject(channel);
            JsonElement operation = data.remove("OperationType");
            if (state == null || operation == null || !Arrays.asList(OPERATIONS).contains(operation.getAsString())) {
                return DeviceStandIn.failed("not_support", null);
            }
            data.remove("Channel");
            DeviceStandIn.merge(state, data);
            return DeviceStandIn.success(new JsonObject());
        });
    }

    /**
     * Message 715 of channel number type: {"FloodLightMode": 0|1, "AudioAlarmSwitch": 0|1}, or
     * null for a channel without a floodlight.
     */
    public static JsonObject query(DeviceStandIn device, int type) {
        JsonObject state = state(device, type);
        if (state == null) {
            return null;
        }
        JsonObject value = new JsonObject();
        value.addProperty("FloodLightMode", state.get("FloodLightSwitch").getAsBoolean() ? 1 : 0);
        value.addProperty("AudioAlarmSwitch", state.get("AudioAlarmSwitch").getAsBoolean() ? 1 : 0);
        return value;
    }

    /**
     * Sets message 715 of channel number type: OperBtn 2 switches the light to FloodLightMode, 1
     * the siren to AudioAlarmSwitch. False for another button or channel.
     */
    public static boolean set(DeviceStandIn device, int type, JsonObject value) {
        JsonObject state = state(device, type);
        int button = value.has("OperBtn") ? value.get("OperBtn").getAsInt() : 0;
        if (state == null || (button != 1 && button != 2)) {
            return false;
        }
        if (button == 2) {
            state.addProperty("FloodLightSwitch", value.get("FloodLightMode").getAsInt() != 0);
        } else {
            state.addProperty("AudioAlarmSwitch", value.get("AudioAlarmSwitch").getAsInt() != 0);
        }
        return true;
    }

    private static JsonObject state(DeviceStandIn device, int number) {
        if (number < 1 || number > device.getDevice().getAsJsonArray("channels").size()) {
            return null;
        }
        String channel = device.getDevice().getAsJsonArray("channels").get(number - 1).getAsJsonObject()
                .get("channel").getAsString();
        return device.getPage(PAGE).getAsJsonObject(channel);
    }

    private static String channel(JsonObject request) {
        JsonObject data = request.getAsJsonObject("data");
        return data == null || !data.has("Channel") ? null : data.get("Channel").getAsString();
    }
}
