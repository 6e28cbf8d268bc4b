/*
 * A string constant for the local network type, in a class that cannot be instantiated.
 */
package app.network;

public class NetworkTypes
{
    /** Local network type */
    public static final String LOCAL_NETWORK_TYPE = "LOCAL_NETWORK";

    private NetworkTypes() { }
}
