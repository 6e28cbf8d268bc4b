// Stand-in for the WhisperLink filter helpers (vendor SDK, not to be had).
package c.a.b.r;

public final class s {
    private s() {
    }

    /** Filter for the devices that offer the given service. */
    public static class b extends c.a.b.m.d_2 {
        public b(String serviceId) {
            super(serviceId);
        }
    }
}
