// Stand-in for the WhisperLink player service's media info (vendor SDK, not to be had).
package sdk.link.core.service.media.player;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    private final String source;
    private final String metadata;
    private final String extra;

    public MediaInfo(String source, String metadata, String extra) {
        this.source = source;
        this.metadata = metadata;
        this.extra = extra;
    }

    public String getSource() {
        return source;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getExtra() {
        return extra;
    }
}
