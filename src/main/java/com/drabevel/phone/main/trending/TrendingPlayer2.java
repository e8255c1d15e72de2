package com.drabevel.phone.main.trending;

/** The player of the trending item that plays. */
public class TrendingPlayer2 {
    private boolean playing;

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
