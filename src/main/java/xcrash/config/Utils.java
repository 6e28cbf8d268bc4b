/*
 * Declares a final class that has no fields or methods.
 */
package xcrash.config;

public final class Utils {

    /**
     * Private, so only code inside this class could construct an instance.
     */
    private Utils() {
    }
}
