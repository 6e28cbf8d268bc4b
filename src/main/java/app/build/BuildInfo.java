/*
 * Compile-time constants for the build: a debug switch, a package name string, the build type and
 * flavor, and the version code and name.
 */
package app.build;

public final class BuildInfo {
    public static final boolean DEBUG_ENABLED = false;
    public static final String EXPLORERS_PACKAGE =
        "com.amazon.whisperplay.explorers";

    public static final String BUILD_TYPE = "release";
    public static final String BUILD_FLAVOR = "generic";
    public static final int VERSION_CODE = 26002500;
    public static final String VERSION_NAME = "2.6.260025.00";

}
