/*
 * Receives playlist cue updates; implementers must handle onEvent, while the deprecated
 * onPeriodsChanged defaults to doing nothing.
 */
package app.playlist;

import java.util.List;

public interface PlaylistListener {
    @Deprecated
    default void onPeriodsChanged(List<Cue> periods) {
    }

    void onEvent(CueGroup cueGroup);
}
