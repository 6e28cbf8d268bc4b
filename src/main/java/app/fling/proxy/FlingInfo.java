package app.fling.proxy;

import android.os.Build;

/**
 * Describes this receiver.
 */
final class FlingInfo {
    private FlingInfo() {
    }

    /** The device type of this receiver, its model name. */
    static String getDeviceType() {
        return Build.MODEL;
    }
}
