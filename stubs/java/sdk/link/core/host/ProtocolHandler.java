// Stand-in for the WhisperLink SDK (vendor, not to be had): something a ServiceHost can host.
package sdk.link.core.host;

public interface ProtocolHandler {
}
