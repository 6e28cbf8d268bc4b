// Stand-in for the WhisperLink SDK's callback address (vendor, not to be had): a service on a
// device, which ServiceSession connects to.
package sdk.link.core.service;

import java.io.Serializable;
import java.util.Objects;

public class PlayerHandler implements Serializable {
    public final Device device;
    public final String serviceId;

    public PlayerHandler(Device device, String serviceId) {
        this.device = device;
        this.serviceId = serviceId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlayerHandler && serviceId.equals(((PlayerHandler) o).serviceId)
            && device.getId().equals(((PlayerHandler) o).device.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(device.getId(), serviceId);
    }

    @Override
    public String toString() {
        return serviceId + "@" + device.getId();
    }
}
