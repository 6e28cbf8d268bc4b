/*
 * Holds the SDK version string that PlayerDeviceImpl reports to devices in setMediaSource.
 */
package app.player.impl;

public class FlingVersion {
    protected static final String SDK_VERSION = "1.5.0";
    public FlingVersion() {}
}
