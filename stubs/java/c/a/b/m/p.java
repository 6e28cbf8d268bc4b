// Stand-in for the WhisperLink registrar callback service (vendor SDK, not to be had).
package c.a.b.m;

import org.apache.thrift.TException;

import sdk.link.core.service.Device;

public final class p {
    private p() {
    }

    /** What a registrar listener hears. */
    public interface b {
        /** A service was added on a device, over the given explorer. */
        void Y(Device device, c_2 service, String explorer) throws TException;

        /** A service or route was removed. */
        void s0(Device device, c_2 service, String explorer) throws TException;

        /** A search is complete. */
        void l(String explorer) throws TException;

        /** Discovery is complete. */
        void v0(String explorer) throws TException;
    }
}
