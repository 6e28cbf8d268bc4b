package app.service;

import sdk.link.core.host.ProtocolService;

/**
 * A named service that a ServiceHost can host; the name is its service id. Subclasses supply the
 * processor that serves them (newCallbackHandle).
 */
public abstract class BaseService extends ProtocolService {

    protected BaseService(String name) {
        super(name);
    }

    @Override
    public Object getService() {
        return this;
    }
}
