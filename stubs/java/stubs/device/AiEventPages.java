/*
 * Stand-in for the device's AI groups and captured events, part of DeviceStandIn: its face groups
 * (device.json "face_groups", shared with the SDK's face-param messages) and license-plate groups
 * (ai_events.json, beside device.json; they join the device's data as "plate_groups"), the faces
 * and plates added to them, and the faces and objects its cameras captured (ai_events.json). A
 * search keeps its matches for the session, which then reads them by index; single captures are
 * read by id.
 */
package stubs.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class AiEventPages {
    private final DeviceStandIn device;
    private final JsonObject data;
    /** The matches of each session's last face search, and of its last object or plate search. */
    private final Map<DeviceStandIn.Session, List<JsonObject>> faceMatches = new HashMap<>();
    private final Map<DeviceStandIn.Session, List<JsonObject>> objectMatches = new HashMap<>();

    private AiEventPages(DeviceStandIn device, JsonObject data) {
        this.device = device;
        this.data = data;
    }

    static void install(DeviceStandIn device) throws IOException {
        File file = new File(System.getProperty("device.data", "stubs/device"), "ai_events.json");
        AiEventPages ai = new AiEventPages(device, JsonParser.parseString(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        // the plate groups join the device's data, beside its face groups
        if (ai.data.has("plate_groups")) {
            device.getDevice().add("plate_groups", ai.data.remove("plate_groups"));
        }
        ai.installGroups("/API/AI/FDGroup", "/API/AI/Faces/Add", "FaceInfo", "Faces");
        ai.installGroups("/API/AI/PlateGroup", "/API/AI/Plates/Add", "PlateInfo", "Plates");
        device.handle("/API/AI/SnapedFaces/Search", (session, request) ->
                ai.search(session, ai.faceMatches, "snaped_faces", request(request), ai::faceMatches));
        device.handle("/API/AI/SnapedObjects/Search", (session, request) ->
                ai.search(session, ai.objectMatches, "snaped_objects", request(request), ai::objectMatches));
        device.handle("/API/AI/SnapedObjects/SearchPlate", (session, request) ->
                ai.search(session, ai.objectMatches, "snaped_objects", request(request), ai::plateMatches));
        device.handle("/API/AI/SnapedFaces/GetByIndex", (session, request) ->
                ai.byIndex(ai.faceMatches.get(session), request(request), "SnapedFaceInfo", "WithFaceImage", "FaceImage"));
        device.handle("/API/AI/SnapedObjects/GetByIndex", (session, request) ->
                ai.byIndex(ai.objectMatches.get(session), request(request), "SnapedObjInfo", "WithObjectImage", "ObjectImage"));
        device.handle("/API/AI/SnapedFaces/GetById", (session, request) ->
                ai.byId("snaped_faces", request(request), "SnapedFaceInfo", "WithFaceImage", "FaceImage"));
        device.handle("/API/AI/SnapedObjects/GetById", (session, request) ->
                ai.byId("snaped_objects", request(request), "SnapedObjInfo", "WithObjectImage", "ObjectImage"));
    }

    private static JsonObject request(JsonObject request) {
        return request.has("data") ? request.getAsJsonObject("data") : new JsonObject();
    }

    /**
     * GetId, Get and Add of a kind of group, and the Add of its members (faces: the whole entry;
     * plates: the plate number, Id), which go into the group's member list.
     */
    private void installGroups(String page, String addMembers, String infoKey, String memberKey) {
        String key = page.endsWith("FDGroup") ? "face_groups" : "plate_groups";
        device.handle(page + "/GetId", (session, request) -> {
            JsonArray ids = new JsonArray();
            for (JsonElement group : groups(key)) {
                ids.add(group.getAsJsonObject().get("Id"));
            }
            JsonObject reply = new JsonObject();
            reply.add("GroupsId", ids);
            return DeviceStandIn.success(reply);
        });
        device.handle(page + "/Get", (session, request) -> {
            JsonArray wanted = request(request).getAsJsonArray("GroupsId");
            JsonArray groups = new JsonArray();
            for (JsonElement group : groups(key)) {
                if (wanted == null || wanted.size() == 0 || wanted.contains(group.getAsJsonObject().get("Id"))) {
                    JsonObject entry = new JsonObject();
                    entry.add("Id", group.getAsJsonObject().get("Id"));
                    entry.add("Name", group.getAsJsonObject().get("Name"));
                    groups.add(entry);
                }
            }
            JsonArray channels = new JsonArray();
            for (JsonElement channel : device.getDevice().getAsJsonArray("channels")) {
                channels.add(channel.getAsJsonObject().get("channel"));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("Result", 0);
            reply.add("Group", groups);
            reply.add("Channel", channels);
            return DeviceStandIn.success(reply);
        });
        device.handle(page + "/Add", (session, request) -> {
            JsonArray groups = groups(key);
            JsonArray added = new JsonArray();
            for (JsonElement element : request(request).getAsJsonArray("Group")) {
                String name = element.getAsJsonObject().has("Name") ? element.getAsJsonObject().get("Name").getAsString() : "";
                if (name.trim().isEmpty() || group(groups, "Name", name) != null) {
                    return DeviceStandIn.failed("name_taken", "group name empty or taken: " + name);
                }
                long id = 1;
                for (JsonElement group : groups) {
                    id = Math.max(id, group.getAsJsonObject().get("Id").getAsLong() + 1);
                }
                JsonObject group = new JsonObject();
                group.addProperty("Id", id);
                group.addProperty("Name", name);
                groups.add(group);
                added.add(group.deepCopy());
            }
            JsonObject reply = new JsonObject();
            reply.add("Group", added);
            return DeviceStandIn.success(reply);
        });
        device.handle(addMembers, (session, request) -> {
            JsonArray results = new JsonArray();
            for (JsonElement element : request(request).getAsJsonArray(infoKey)) {
                JsonObject info = element.getAsJsonObject();
                JsonObject group = group(groups(key), "Id", info.has("GrpId") ? info.get("GrpId").getAsString() : "");
                results.add(group != null && addMember(group, memberKey, info) ? 0 : 1);
            }
            JsonObject reply = new JsonObject();
            reply.add("Result", results);
            return DeviceStandIn.success(reply);
        });
    }

    /**
     * Adds a face with its name and picture, or a plate number the group doesn't hold yet.
     */
    private static boolean addMember(JsonObject group, String memberKey, JsonObject info) {
        if (!group.has(memberKey)) {
            group.add(memberKey, new JsonArray());
        }
        JsonArray members = group.getAsJsonArray(memberKey);
        if (memberKey.equals("Plates")) {
            String plate = info.has("Id") ? info.get("Id").getAsString() : "";
            if (plate.isEmpty() || members.contains(info.get("Id"))) {
                return false;
            }
            members.add(plate);
            return true;
        }
        if (!info.has("Name") || info.get("Name").getAsString().isEmpty() || !info.has("Image1")) {
            return false;
        }
        members.add(info.deepCopy());
        return true;
    }

    private JsonArray groups(String key) {
        if (!device.getDevice().has(key)) {
            device.getDevice().add(key, new JsonArray());
        }
        return device.getDevice().getAsJsonArray(key);
    }

    private static JsonObject group(JsonArray groups, String field, String value) {
        for (JsonElement group : groups) {
            if (group.getAsJsonObject().get(field).getAsString().equals(value)) {
                return group.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Keeps the captures of kind that match the request, in time order, as the session's matches,
     * and answers their count.
     */
    private JsonObject search(DeviceStandIn.Session session, Map<DeviceStandIn.Session, List<JsonObject>> matches,
                              String kind, JsonObject request, java.util.function.Function<JsonObject, Predicate<JsonObject>> filter)
            throws ParseException {
        long start = seconds(request.get("StartTime").getAsString());
        long end = seconds(request.get("EndTime").getAsString());
        JsonArray channels = request.getAsJsonArray("Chn");
        Predicate<JsonObject> wanted = filter.apply(request);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject capture = element.getAsJsonObject();
            long time = seconds(capture.get("Time").getAsString());
            if (time >= start && time <= end && channels != null && channels.contains(capture.get("Chn"))
                    && wanted.test(capture)) {
                found.add(capture);
            }
        }
        found.sort(Comparator.comparing(capture -> capture.get("Time").getAsString()));
        matches.put(session, found);
        JsonObject reply = new JsonObject();
        reply.addProperty("Result", 0);
        reply.addProperty("Count", found.size());
        return DeviceStandIn.success(reply);
    }

    private Predicate<JsonObject> faceMatches(JsonObject request) {
        JsonArray groups = request.getAsJsonArray("AlarmGroup");
        return capture -> groups != null && groups.contains(capture.get("Group"));
    }

    private Predicate<JsonObject> objectMatches(JsonObject request) {
        JsonArray types = request.getAsJsonArray("Type");
        return capture -> types != null && types.contains(capture.get("Type"));
    }

    /**
     * Plates read in the groups asked for; with plate numbers given, only plates that differ from
     * one of them in MaxErrorCharCnt characters at most.
     */
    private Predicate<JsonObject> plateMatches(JsonObject request) {
        JsonArray groups = request.getAsJsonArray("AlarmGroup");
        JsonArray plates = request.getAsJsonArray("PlatesId");
        int tolerance = request.has("MaxErrorCharCnt") ? request.get("MaxErrorCharCnt").getAsInt() : 0;
        return capture -> {
            if (!capture.has("Plate") || groups == null || !groups.contains(capture.get("Group"))) {
                return false;
            }
            if (plates == null || plates.size() == 0) {
                return true;
            }
            String plate = capture.get("Plate").getAsString();
            for (JsonElement wanted : plates) {
                String number = wanted.getAsString();
                int differ = 0;
                for (int i = 0; i < Math.min(plate.length(), number.length()); i++) {
                    differ += plate.charAt(i) == number.charAt(i) ? 0 : 1;
                }
                if (plate.length() == number.length() && differ <= tolerance) {
                    return true;
                }
            }
            return false;
        };
    }

    /**
     * Count of the session's matches from StartIndex; Result 1 when the session has searched
     * nothing.
     */
    private JsonObject byIndex(List<JsonObject> matches, JsonObject request, String listKey, String withImage,
                               String imageKey) throws ParseException {
        JsonObject reply = new JsonObject();
        if (matches == null) {
            reply.addProperty("Result", 1);
            return DeviceStandIn.success(reply);
        }
        int from = Math.max(0, request.get("StartIndex").getAsInt());
        int to = Math.min(matches.size(), from + Math.max(0, request.get("Count").getAsInt()));
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(info(matches.get(i), request, withImage, imageKey));
        }
        reply.addProperty("Result", 0);
        reply.add(listKey, page);
        return DeviceStandIn.success(reply);
    }

    private JsonObject byId(String kind, JsonObject request, String listKey, String withImage, String imageKey)
            throws ParseException {
        JsonArray ids = request.getAsJsonArray("UUIds");
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            if (ids != null && ids.contains(element.getAsJsonObject().get("UUId"))) {
                found.add(info(element.getAsJsonObject(), request, withImage, imageKey));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add(listKey, found);
        return DeviceStandIn.success(reply);
    }

    /**
     * A capture as the device reports it: its time in seconds since 1970, its picture only when
     * asked for.
     */
    private JsonObject info(JsonObject capture, JsonObject request, String withImage, String imageKey) throws ParseException {
        JsonObject info = new JsonObject();
        info.add("UUId", capture.get("UUId"));
        info.add("Chn", capture.get("Chn"));
        info.addProperty("StartTime", seconds(capture.get("Time").getAsString()));
        if (capture.has("Similarity")) {
            info.add("Similarity", capture.get("Similarity"));
        }
        if (request.has(withImage) && request.get(withImage).getAsInt() == 1) {
            info.add(imageKey, data.getAsJsonObject("images").get(capture.get("Image").getAsString()));
        }
        return info;
    }

    /**
     * A device time, "yyyy-MM-dd HH:mm:ss" in the device's (this machine's) zone, in seconds since
     * 1970.
     */
    private static long seconds(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time).getTime() / 1000;
    }
}
