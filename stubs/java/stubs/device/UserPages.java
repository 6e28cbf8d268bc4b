/*
 * Stand-in for the device's user settings, part of DeviceStandIn: saving users (a new password
 * among their values) and the password change of the logged-in user, as on a first login. The
 * users' logins are in device.json, their other values and the account rule in pages/user.json.
 */
package stubs.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class UserPages {
    public static final String USER_PAGE = "/API/SystemConfig/User";
    public static final String ACCOUNT_RULE_PAGE = "/API/SystemConfig/User/AccountRule";
    public static final String MODIFY_PASSWORD_SET = "/API/SystemConfig/User/ModifyPassword/Set";

    static void install(DeviceStandIn device) {
        device.handle(USER_PAGE + "/Set", (session, request) -> setUsers(device, session, request.getAsJsonObject("data")));
        device.handle(MODIFY_PASSWORD_SET, (session, request) -> modifyPassword(device, session, request.getAsJsonObject("data")));
    }

    /**
     * Gives the user a new password, unless the account rule refuses it: returns the error code
     * of the refusal ("pwd_weak_rule" out of the rule's length, "pwd_repeated" for the present
     * one), or null when the password was changed.
     */
    public static String setPassword(DeviceStandIn device, JsonObject user, String password) {
        JsonObject rule = device.getPage(ACCOUNT_RULE_PAGE).getAsJsonObject("password");
        if (password.length() < rule.get("min_length").getAsInt() || password.length() > rule.get("max_length").getAsInt()) {
            return "pwd_weak_rule";
        }
        if (password.equals(user.get("password").getAsString())) {
            return "pwd_repeated";
        }
        user.addProperty("password", password);
        return null;
    }

    /**
     * The user of device.json whose name, upper-cased, is key; or, for level, the first user of
     * that level. Null when there is none.
     */
    public static JsonObject user(DeviceStandIn device, String key, String level) {
        for (JsonElement element : device.getDevice().getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("name").getAsString().toUpperCase().equals(key) || user.get("level").getAsString().equals(level)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Saves each user of data.user_info. A password in it replaces the user's when
     * original_password is the logged-in user's; a username that another user has is refused
     * ("username_repeat"); the other values are kept for the next Get.
     */
    private static JsonObject setUsers(DeviceStandIn device, DeviceStandIn.Session session, JsonObject data) {
        JsonObject users = data.getAsJsonObject("user_info");
        JsonObject stored = device.getPage(USER_PAGE).getAsJsonObject("user_info");
        for (Map.Entry<String, JsonElement> entry : users.entrySet()) {
            JsonObject info = entry.getValue().getAsJsonObject();
            JsonObject user = user(device, entry.getKey(), null);
            if (user == null) {
                return DeviceStandIn.failed("user_not_exist", entry.getKey());
            }
            for (Map.Entry<String, JsonElement> other : stored.entrySet()) {
                JsonElement name = other.getValue().getAsJsonObject().get("username");
                if (info.has("username") && !other.getKey().equals(entry.getKey()) && name != null
                        && name.getAsString().equalsIgnoreCase(info.get("username").getAsString())) {
                    return DeviceStandIn.failed("username_repeat", null);
                }
            }
            if (info.has("password")) {
                JsonElement original = info.remove("original_password");
                JsonObject loggedIn = user(device, session.getUser().toUpperCase(), null);
                if (original == null || !original.getAsString().equals(loggedIn.get("password").getAsString())) {
                    return DeviceStandIn.failed("pwd_error", "original password does not match");
                }
                String refused = setPassword(device, user, info.remove("password").getAsString());
                if (refused != null) {
                    return DeviceStandIn.failed(refused, null);
                }
            }
        }
        DeviceStandIn.merge(device.getPage(USER_PAGE), data);
        return DeviceStandIn.success(new JsonObject());
    }

    /**
     * Sets the logged-in user's password, and the cameras' activation password when one is
     * given or synced to the new password; the device no longer reports a first login.
     */
    private static JsonObject modifyPassword(DeviceStandIn device, DeviceStandIn.Session session, JsonObject data) {
        String password = data.get("password").getAsString();
        String refused = setPassword(device, user(device, session.getUser().toUpperCase(), null), password);
        if (refused != null) {
            return DeviceStandIn.failed(refused, null);
        }
        if (data.has("syn_activation_password")) {
            boolean syn = data.get("syn_activation_password").getAsBoolean();
            device.getDevice().addProperty("activation_password", syn ? password : data.get("activation_password").getAsString());
        }
        device.getDevice().addProperty("first_login", false);
        return DeviceStandIn.success(new JsonObject());
    }
}
