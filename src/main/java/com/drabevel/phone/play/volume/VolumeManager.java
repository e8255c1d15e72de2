/*
 * Keeps one process-wide boolean behind an eager singleton. The flag starts false and nothing here
 * persists it, so it returns to false whenever the process starts again.
 */
package com.drabevel.phone.play.volume;

/**
 * The sound setting of audio-only and offline playback, shared by the screens that play it.
 * Muted here means the user has turned the sound on (the mute tip is no longer shown).
 */
public class VolumeManager {
    private static final VolumeManager instance = new VolumeManager();
    private boolean muted;

    public static VolumeManager getInstance() {
        return instance;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
