// Stand-in for the WhisperLink player service's state of a player (vendor SDK, not to be had).
package sdk.link.core.service.media.player;

public enum PlaybackState { NO_SOURCE, PREPARING_MEDIA, READY_TO_PLAY, PLAYING, PAUSED, SEEKING, FINISHED, ERROR }
