// Stand-in for the WhisperLink description filter (vendor SDK, not to be had): matches the devices
// that offer one service.
package c.a.b.m;

import java.io.Serializable;

public class d_2 implements Serializable {
    private final String serviceId;

    public d_2(String serviceId) {
        this.serviceId = serviceId;
    }

    public boolean matches(String serviceId) {
        return this.serviceId == null || this.serviceId.equals(serviceId);
    }
}
