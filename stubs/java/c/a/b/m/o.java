// Stand-in for the WhisperLink registrar service (vendor SDK, not to be had); the registrar of
// this machine is sdk.link.core.util.WhisperLinkPlatform's.
package c.a.b.m;

import java.util.List;

import org.apache.thrift.TException;

import sdk.link.core.service.Device;
import sdk.link.core.service.PlayerHandler;

public final class o {
    private o() {
    }

    /** The registrar's calls. */
    public interface b {
        /** Adds a registrar listener (a hosted {@link p.b}). */
        void q(PlayerHandler listener) throws TException;

        /** Removes a registrar listener. */
        void t0(PlayerHandler listener) throws TException;

        /** Returns the ids of the explorers (routes) that search. */
        List<String> U() throws TException;

        /** Searches the given explorers; the listeners hear of each matching service. */
        void p(d_2 filter, List<String> explorers, boolean blocking) throws TException;

        /** Returns the known devices that match the filter. */
        List<Device> l0(d_2 filter) throws TException;
    }
}
