/*
 * Lazily creates one shared OfflineMediaPlayer on the first getInstance call and returns that same
 * object on every later call.
 */
package com.drabevel.phone.play.media;

/**
 * The player of audio-only and offline playback: a second shared player beside the video one, so
 * that the two modes keep their own source and position.
 */
public class OfflineMediaPlayer extends MediaPlayer {
    private static OfflineMediaPlayer instance;

    public static OfflineMediaPlayer getInstance() {
        if (instance == null) {
            instance = new OfflineMediaPlayer();
        }
        return instance;
    }
}
