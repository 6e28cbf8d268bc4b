// Stand-in for the WhisperLink SDK's device record (vendor, not to be had): a device of the
// network, its routes, and what it tells of itself to the services it calls.
package sdk.link.core.service;

import java.io.Serializable;
import java.util.Map;

public class Device implements Serializable {
    private final String id;
    private final Map<String, String> routes;
    private Descriptor descriptor;

    public Device(String id, String name, Map<String, String> routes) {
        this.id = id;
        this.routes = routes;
        this.descriptor = new Descriptor(id, name);
    }

    /** The device's unique id. */
    public String getId() {
        return id;
    }

    /** Explorer id to address, one entry for each route the device is reached by. */
    public Map<String, String> getRoutes() {
        return routes;
    }

    public boolean hasRoutes() {
        return routes != null;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Id, name, make, model and attributes of a device. */
    public static class Descriptor implements Serializable {
        public final String name;
        private final String id;
        private String manufacturer;
        private String model;
        private Spec spec;

        public Descriptor() {
            this(null, null);
        }

        Descriptor(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public Spec getSpec() {
            return spec;
        }

        public void setSpec(Spec spec) {
            this.spec = spec;
        }
    }

    /** Attributes (device parameters) of a device. */
    public static class Spec implements Serializable {
        private Map<String, String> attributes;

        public Map<String, String> getAttributes() {
            return attributes;
        }

        public void setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
        }
    }
}
