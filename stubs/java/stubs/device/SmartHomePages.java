/*
 * Stand-in for the device's smart-home binding (Google Assistant, Amazon Alexa), part of
 * DeviceStandIn: per assistant the bound account, whether it is bound and the stream it shows
 * (pages/smarthome.json). The HTTP API and the device SDK's getSmarthomeInfo / activeSmarthome
 * messages read and change the same state. The assistants' account services are not here.
 */
package stubs.device;

import com.google.gson.JsonObject;

public class SmartHomePages {
    public static final String PAGE = "/API/NetworkConfig/SmartHome";
    private static final String MAIN = "Mainstream";
    private static final String SUB = "Substream";

    static void install(DeviceStandIn device) {
        device.handle(PAGE + "/Get", (session, request) -> {
            JsonObject state = state(device, request.getAsJsonObject("data"), "SmartHomePage");
            return state == null ? DeviceStandIn.failed("not_support", null) : DeviceStandIn.success(state.deepCopy());
        });
        device.handle(PAGE + "/Set", (session, request) -> {
            JsonObject data = request.getAsJsonObject("data");
            JsonObject state = state(device, data, "SmartHomePage");
            if (state == null) {
                return DeviceStandIn.failed("not_support", null);
            }
            String user = data.has("UserName") ? data.get("UserName").getAsString() : "";
            String refused = operate(state, data.get("Operate").getAsString(), user, data.get("ScreenStream").getAsString());
            return refused == null ? DeviceStandIn.success(new JsonObject()) : DeviceStandIn.failed(refused, null);
        });
    }

    /**
     * SDK message 429/900 ({"msgType":"getSmarthomeInfo","data":{"type":...}}): the user, the state
     * ("actived" or "unactived") and the stream (0 main, 1 sub); null for an unknown assistant.
     */
    public static JsonObject query(DeviceStandIn device, JsonObject request) {
        JsonObject state = state(device, request.getAsJsonObject("data"), "type");
        if (state == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("User", state.get("UserName").getAsString());
        data.addProperty("State", state.get("BindEnable").getAsBoolean() ? "actived" : "unactived");
        data.addProperty("ScreenStream", MAIN.equals(state.get("ScreenStream").getAsString()) ? 0 : 1);
        return reply("getSmarthomeInfo", data);
    }

    /**
     * SDK JSON setting activeSmarthome (command "bind", "unbind" or "Apply"): its reply's State is
     * "1" when done, "0" when another user holds the binding (User names it) or none is there to
     * unbind, "-1" for an unknown assistant or command.
     */
    public static JsonObject activate(DeviceStandIn device, JsonObject request) {
        if (!"activeSmarthome".equals(request.has("msgType") ? request.get("msgType").getAsString() : null)) {
            JsonObject failed = new JsonObject();
            failed.addProperty("result", "failed");
            return failed;
        }
        JsonObject command = request.getAsJsonObject("data");
        JsonObject state = state(device, command, "type");
        JsonObject data = new JsonObject();
        if (state == null) {
            data.addProperty("State", "-1");
            return reply("activeSmarthome", data);
        }
        String operate = command.get("command").getAsString();
        String stream = "0".equals(command.get("screenStream").getAsString()) ? MAIN : SUB;
        String refused = operate(state, "bind".equals(operate) ? "Bind" : "unbind".equals(operate) ? "UnBind" : operate,
                command.get("user").getAsString(), stream);
        data.addProperty("State", refused == null ? "1" : "not_support".equals(refused) ? "-1" : "0");
        data.addProperty("User", state.get("UserName").getAsString());
        return reply("activeSmarthome", data);
    }

    /**
     * Binds user ("Bind"), unbinds ("UnBind", the stream goes back to sub) or applies the stream
     * ("Apply"); the error code of a refusal, or null.
     */
    private static String operate(JsonObject state, String operate, String user, String stream) {
        boolean bound = state.get("BindEnable").getAsBoolean();
        switch (operate) {
            case "Bind":
                if (bound && !state.get("UserName").getAsString().equals(user)) {
                    return "bound_to_other_user";
                }
                state.addProperty("UserName", user);
                state.addProperty("BindEnable", true);
                state.addProperty("ScreenStream", stream);
                return null;
            case "UnBind":
                if (!bound) {
                    return "not_bound";
                }
                state.addProperty("UserName", "");
                state.addProperty("BindEnable", false);
                state.addProperty("ScreenStream", SUB);
                return null;
            case "Apply":
                state.addProperty("ScreenStream", stream);
                return null;
            default:
                return "not_support";
        }
    }

    private static JsonObject state(DeviceStandIn device, JsonObject data, String key) {
        if (data == null || !data.has(key)) {
            return null;
        }
        return device.getPage(PAGE).getAsJsonObject(data.get(key).getAsString());
    }

    private static JsonObject reply(String msgType, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msgType", msgType);
        reply.add("data", data);
        return reply;
    }
}
