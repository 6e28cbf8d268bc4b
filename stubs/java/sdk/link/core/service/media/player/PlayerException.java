// Stand-in for the WhisperLink player service's error (vendor SDK, not to be had).
package sdk.link.core.service.media.player;

import org.apache.thrift.TException;

public class PlayerException extends TException {
    private final PlayerErrorCode code;

    public PlayerException(PlayerErrorCode code, String message) {
        super(message);
        this.code = code;
    }

    public PlayerErrorCode getCode() {
        return code;
    }
}
