// Stand-in for the WhisperLink player service's status (vendor SDK, not to be had); position and
// duration are optional.
package sdk.link.core.service.media.player;

import java.io.Serializable;

public class PlaybackStatus implements Serializable {
    private final PlaybackState state;
    private final ConditionStatus condition;
    private Long position;
    private Long duration;

    public PlaybackStatus(PlaybackState state, ConditionStatus condition) {
        this.state = state;
        this.condition = condition;
    }

    public PlaybackState getState() {
        return state;
    }

    public ConditionStatus getCondition() {
        return condition;
    }

    public boolean isSetPosition() {
        return position != null;
    }

    /**
     * When no position is set this unboxes null and throws NullPointerException, where a
     * Thrift-generated getter returns 0.
     */
    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public boolean isSetDuration() {
        return duration != null;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
