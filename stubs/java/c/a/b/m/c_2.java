// Stand-in for the WhisperLink service description (vendor SDK, not to be had).
package c.a.b.m;

import java.io.Serializable;

public class c_2 implements Serializable {
    private final String serviceId;

    public c_2(String serviceId) {
        this.serviceId = serviceId;
    }

    /** Returns the service id. */
    public String l() {
        return serviceId;
    }
}
