/*
 * Declares the callback interfaces a player's listeners implement. Every callback except audio
 * focus receives the raising Player, so one listener can serve several players and tell them
 * apart.
 */
package com.drabevel.phone.play.media.player;

/**
 * A DF player as its listeners see it: each callback names the player that raised it. The codes
 * passed to onInfo are the platform MediaPlayer's (3 first frame, 701 buffering start, 702
 * buffering end).
 */
public interface Player {

    interface AudioFocusListener {
        /**
         * Focus is reported only as held or not held, as a single boolean.
         */
        void onAudioFocusChange(boolean hasFocus);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(Player player);
    }

    interface CompletionListener {
        void onCompletion(Player player);
    }

    interface InfoListener {
        boolean onInfo(Player player, int what, int extra);
    }

    interface ErrorListener {
        boolean onError(Player player, int what, int extra);
    }

    /** Buffering itself comes through onInfo (701, 702); the percentage only to who asks for it. */
    interface BufferingListener {
        /**
         * The empty default lets implementers skip this method unless they need the percentage.
         */
        default void onBufferingUpdate(Player player, int percent) {
        }
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(Player player, int width, int height, int sarNum, int sarDen);
    }
}
