// Stand-in for the WhisperLink player service's seek mode (vendor SDK, not to be had).
package sdk.link.core.service.media.player;

public enum SeekMode { ABSOLUTE, RELATIVE }
