/*
 * Stand-in for the device's AI and thermal settings, part of DeviceStandIn: the pages of each
 * form in stubs/device/ai.json (detection setup, alarm linkage, sound detection, measurement ...)
 * with a Range and a value for every channel of device.json. Set stores what it is sent, as a
 * device does, but refuses to turn a detection on where a function it excludes is on for that
 * channel ("part_failed", per channel), and refuses a save that would put the limited functions on
 * more channels than the device can serve ("pid_lcd_pd_fd_chn_limit").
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class AiPages {
    private final JsonObject config;
    /**
     * Page path to its Range, its stored value, and its entry in ai.json ("name", "limit").
     */
    private final Map<String, JsonObject[]> pages = new LinkedHashMap<>();

    private AiPages(JsonObject config) {
        this.config = config;
    }

    static void install(DeviceStandIn device, File dir) throws IOException {
        File file = new File(dir, "ai.json");
        if (!file.exists()) {
            return;
        }
        AiPages ai = new AiPages(JsonParser.parseString(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        JsonArray channels = new JsonArray();
        for (JsonElement channel : device.getDevice().getAsJsonArray("channels")) {
            channels.add(channel.getAsJsonObject().get("channel"));
        }
        for (Map.Entry<String, JsonElement> form : ai.config.getAsJsonObject("forms").entrySet()) {
            JsonObject template = form.getValue().getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : template.getAsJsonObject("pages").entrySet()) {
                String path = entry.getKey();
                JsonObject page = entry.getValue().getAsJsonObject();
                ai.pages.put(path, new JsonObject[]{ai.build(template, page, "range", channels),
                        ai.build(template, page, "value", channels), page});
                device.handle(path + "/Range", (session, request) -> DeviceStandIn.success(ai.pages.get(path)[0]));
                device.handle(path + "/Get", (session, request) -> DeviceStandIn.success(ai.pages.get(path)[1]));
                device.handle(path + "/Set", (session, request) -> ai.set(path, request.getAsJsonObject("data")));
            }
        }
    }

    /**
     * The Range (part "range") or the value (part "value") of a page: the form's channel entry
     * with the page's own merged over it, for each channel, and the form's and page's top-level
     * entries ("range_page", "value_page"); a null entry of the page drops the entry. "$channels"
     * stands for the device's channel names.
     */
    private JsonObject build(JsonObject template, JsonObject page, String part, JsonArray channels) {
        JsonObject channelInfo = new JsonObject();
        for (JsonElement name : channels) {
            JsonObject channel = merged(template.getAsJsonObject(part), page.getAsJsonObject(part));
            if (part.equals("value")) {
                DeviceStandIn.merge(channel, status(name.getAsString()));
                if (page.has("on") && page.getAsJsonArray("on").contains(name)) {
                    channel.addProperty("Switch", true);
                }
                channelInfo.add(name.getAsString(), channel);
            } else {
                JsonObject items = new JsonObject();
                items.add("Items", channel);
                channelInfo.add(name.getAsString(), items);
            }
        }
        JsonObject result = merged(template.getAsJsonObject(part + "_page"), page.getAsJsonObject(part + "_page"));
        if (part.equals("value")) {
            result.add("ChannelInfo", channelInfo);
        } else {
            JsonObject wrap = new JsonObject();
            wrap.add("Items", channelInfo);
            result.add("ChannelInfo", wrap);
        }
        return JsonParser.parseString(result.toString().replace("\"$channels\"", channels.toString())).getAsJsonObject();
    }

    private JsonObject status(String channel) {
        JsonObject status = config.getAsJsonObject("channel_status").getAsJsonObject(channel);
        if (status == null) {
            status = new JsonObject();
            status.addProperty("Status", "Online");
        }
        return status;
    }

    private static JsonObject merged(JsonObject base, JsonObject over) {
        JsonObject result = base == null ? new JsonObject() : base.deepCopy();
        if (over != null) {
            DeviceStandIn.merge(result, over);
        }
        return dropNulls(result);
    }

    private static JsonObject dropNulls(JsonObject object) {
        object.entrySet().removeIf(entry -> entry.getValue().isJsonNull());
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue().isJsonObject()) {
                dropNulls(entry.getValue().getAsJsonObject());
            }
        }
        return object;
    }

    /**
     * Stores data in the page; see the top of the file for what is refused.
     */
    private JsonObject set(String path, JsonObject data) {
        JsonObject stored = pages.get(path)[1];
        JsonObject before = stored.deepCopy();
        data.remove("PageType");
        JsonObject channels = data.has("ChannelInfo") ? data.remove("ChannelInfo").getAsJsonObject() : new JsonObject();
        DeviceStandIn.merge(stored, data);
        JsonArray refused = new JsonArray();
        for (Map.Entry<String, JsonElement> channel : channels.entrySet()) {
            List<String> excluding = excluding(path, channel.getKey(), channel.getValue().getAsJsonObject());
            if (excluding.isEmpty()) {
                DeviceStandIn.merge(stored.getAsJsonObject("ChannelInfo").getAsJsonObject(channel.getKey()),
                        channel.getValue().getAsJsonObject());
            } else {
                JsonObject error = new JsonObject();
                error.addProperty("channel", channel.getKey());
                JsonArray mutual = new JsonArray();
                excluding.forEach(mutual::add);
                error.add("mutual_array", mutual);
                refused.add(error);
            }
        }
        JsonObject limit = overLimit();
        if (limit != null) {
            pages.get(path)[1] = before;
            JsonObject reply = DeviceStandIn.failed("pid_lcd_pd_fd_chn_limit", null);
            reply.add("data", limit);
            return reply;
        }
        if (refused.size() > 0) {
            JsonObject reply = DeviceStandIn.failed("part_failed", null);
            reply.add("ch_error_code", refused);
            return reply;
        }
        return DeviceStandIn.success(new JsonObject());
    }

    /**
     * The functions that are on for the channel and exclude the page's, when the new value turns
     * the page's function on.
     */
    private List<String> excluding(String path, String channel, JsonObject value) {
        List<String> names = new ArrayList<>();
        String name = name(pages.get(path)[2]);
        if (name == null || !value.has("Switch") || !value.get("Switch").getAsBoolean()) {
            return names;
        }
        for (JsonElement group : config.getAsJsonArray("exclusive")) {
            if (!group.getAsJsonArray().contains(pages.get(path)[2].get("name"))) {
                continue;
            }
            for (JsonObject[] page : pages.values()) {
                String other = name(page[2]);
                if (other != null && !other.equals(name) && group.getAsJsonArray().contains(page[2].get("name"))
                        && isOn(page[1], channel)) {
                    names.add(other);
                }
            }
        }
        return names;
    }

    /**
     * The channels of each limited function (by the page's "limit" key) when more channels than
     * "max_ai_channels" use any of them, with the limit; null when within it.
     */
    private JsonObject overLimit() {
        TreeSet<String> used = new TreeSet<>();
        JsonObject data = new JsonObject();
        for (JsonObject[] page : pages.values()) {
            if (!page[2].has("limit")) {
                continue;
            }
            JsonArray numbers = new JsonArray();
            for (String channel : page[1].getAsJsonObject("ChannelInfo").keySet()) {
                if (isOn(page[1], channel)) {
                    used.add(channel);
                    numbers.add(channel.replaceAll("\\D", ""));
                }
            }
            data.add(page[2].get("limit").getAsString(), numbers);
        }
        int max = config.get("max_ai_channels").getAsInt();
        if (used.size() <= max) {
            return null;
        }
        data.addProperty("max_limit_num", max);
        return data;
    }

    private static boolean isOn(JsonObject value, String channel) {
        JsonObject bean = value.getAsJsonObject("ChannelInfo").getAsJsonObject(channel);
        return bean != null && bean.has("Switch") && bean.get("Switch").getAsBoolean();
    }

    private static String name(JsonObject page) {
        return page.has("name") ? page.get("name").getAsString() : null;
    }
}
