// Stand-in for the WhisperLink player service's calls (vendor SDK, not to be had): what a
// receiver serves and a sender calls through ServiceSession.
package sdk.link.core.service.media.player.remote;

import org.apache.thrift.TException;

import sdk.link.core.service.PlayerHandler;
import sdk.link.core.service.media.player.MediaInfo;
import sdk.link.core.service.media.player.PlaybackStatus;
import sdk.link.core.service.media.player.PlayerException;
import sdk.link.core.service.media.player.SeekMode;

public interface DeviceEvent {
    void setMute(boolean mute) throws PlayerException, TException;

    MediaInfo getMediaInfo() throws PlayerException, TException;

    void setPollFrequency(long frequency) throws PlayerException, TException;

    void setStyle(String styleJson) throws PlayerException, TException;

    boolean isMimeTypeSupported(String mimeType) throws PlayerException, TException;

    void sendCommand(String action) throws PlayerException, TException;

    boolean isPlaying() throws PlayerException, TException;

    void setVolume(double volume) throws PlayerException, TException;

    void load(String source, String metadataJson, boolean autoPlay, boolean playInBg,
              String mobileDeviceInfoJson) throws PlayerException, TException;

    void seek(SeekMode mode, long posInMsec) throws PlayerException, TException;

    void addStatusCallback(PlayerHandler cb) throws PlayerException, TException;

    void removeStatusCallback(PlayerHandler cb) throws PlayerException, TException;

    long getDuration() throws PlayerException, TException;

    long getPosition() throws PlayerException, TException;

    PlaybackStatus getStatus() throws PlayerException, TException;

    double getVolume() throws PlayerException, TException;

    void pause() throws PlayerException, TException;

    void play() throws PlayerException, TException;

    void stop() throws PlayerException, TException;
}
