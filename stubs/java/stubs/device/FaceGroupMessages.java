/*
 * Stand-in for the face-group messages of the device SDK's human-face-param session, part of
 * DeviceStandIn: the device's face groups (device.json "face_groups": Id, Name and the alarm
 * linkage of each) are listed, added, modified and deleted. Every message gets one reply, of
 * the same msgType; one the device does not know is answered with result "failed".
 */
package stubs.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Answers each JSON message with one JSON reply, working on the "face_groups" array of the shared
 * device data, which is created when absent, so changes last for later messages. Adding gives each
 * group the highest Id plus one (1 when there are none) and stops at an empty or taken name,
 * keeping the groups added before it. Modifying merges into groups by Id and deleting removes
 * them, with a Result of 0 for each found Id and 1 otherwise. Malformed messages and unknown types
 * get a "failed" reply.
 */
public class FaceGroupMessages {

    /**
     * The device's reply to a face-param message ({"msgType": ..., "data": {"MsgId": ...}}).
     */
    public static JsonObject answer(DeviceStandIn device, String json) {
        JsonObject message;
        try {
            message = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return failed(null, "not json");
        }
        String msgType = message.has("msgType") ? message.get("msgType").getAsString() : null;
        try {
            return answer(device, msgType, message);
        } catch (RuntimeException e) {
            return failed(msgType, "bad message: " + e);
        }
    }

    private static JsonObject answer(DeviceStandIn device, String msgType, JsonObject message) {
        JsonObject data = message.has("data") ? message.getAsJsonObject("data") : new JsonObject();
        JsonArray groups = groups(device);
        JsonObject reply = new JsonObject();
        reply.add("MsgId", data.get("MsgId"));
        if ("AI_getGroupConfig".equals(msgType)) {
            reply.add("Group", groups.deepCopy());
        } else if ("AI_addGroup".equals(msgType)) {
            JsonArray added = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("Group")) {
                JsonObject group = element.getAsJsonObject().deepCopy();
                String name = group.has("Name") ? group.get("Name").getAsString() : "";
                if (name.isEmpty() || find(groups, name) != null) {
                    return failed(msgType, "group name empty or taken: " + name);
                }
                group.addProperty("Id", nextId(groups));
                groups.add(group);
                added.add(group.deepCopy());
            }
            reply.add("Group", added);
        } else if ("AI_modifyGroup".equals(msgType) || "AI_deleteGroup".equals(msgType)) {
            boolean delete = "AI_deleteGroup".equals(msgType);
            JsonArray results = new JsonArray();
            JsonArray ids = new JsonArray();
            for (JsonElement element : data.getAsJsonArray(delete ? "Id" : "Group")) {
                JsonObject change = delete ? null : element.getAsJsonObject().deepCopy();
                long id = delete ? element.getAsLong() : change.get("Id").getAsLong();
                JsonObject group = find(groups, id);
                results.add(group == null ? 1 : 0);
                ids.add(id);
                if (group != null && delete) {
                    groups.remove(group);
                } else if (group != null) {
                    DeviceStandIn.merge(group, change);
                }
            }
            reply.addProperty("Count", results.size());
            reply.add("Result", results);
            reply.add("Id", ids);
        } else {
            return failed(msgType, "not supported");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msgType", msgType);
        answer.addProperty("result", "success");
        answer.add("data", reply);
        return answer;
    }

    private static JsonArray groups(DeviceStandIn device) {
        if (!device.getDevice().has("face_groups")) {
            device.getDevice().add("face_groups", new JsonArray());
        }
        return device.getDevice().getAsJsonArray("face_groups");
    }

    private static JsonObject find(JsonArray groups, Object key) {
        for (JsonElement element : groups) {
            JsonObject group = element.getAsJsonObject();
            Object value = key instanceof String ? group.get("Name").getAsString() : (Object) group.get("Id").getAsLong();
            if (value.equals(key)) {
                return group;
            }
        }
        return null;
    }

    private static long nextId(JsonArray groups) {
        long next = 1;
        for (JsonElement element : groups) {
            next = Math.max(next, element.getAsJsonObject().get("Id").getAsLong() + 1);
        }
        return next;
    }

    private static JsonObject failed(String msgType, String reason) {
        JsonObject reply = new JsonObject();
        if (msgType != null) {
            reply.addProperty("msgType", msgType);
        }
        reply.addProperty("result", "failed");
        reply.addProperty("reason", reason);
        return reply;
    }
}
