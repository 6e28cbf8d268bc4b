// Stand-in for the WhisperLink player service's condition of the media (vendor SDK, not to be had).
package sdk.link.core.service.media.player;

public enum ConditionStatus { NONE, CONTENT_ERROR, CONTENT_WARNING, BANDWIDTH_WARNING, CHANNEL_ERROR, UNKNOWN_ERROR }
