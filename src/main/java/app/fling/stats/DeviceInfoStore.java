package app.fling.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the device information of the last sender that loaded media, by key.
 */
public final class DeviceInfoStore {
    private static final Map<String, String> INFO = new ConcurrentHashMap<>();

    private DeviceInfoStore() {
    }

    public static void put(String key, String value) {
        INFO.put(key, value);
    }
}
