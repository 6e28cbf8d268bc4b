// Stand-in for the WhisperLink player service's error code of a PlayerException (vendor SDK, not to be had).
package sdk.link.core.service.media.player;

public enum PlayerErrorCode { INVALID_ARGUMENT, INVALID_STATE, GENERAL_FAILURE }
