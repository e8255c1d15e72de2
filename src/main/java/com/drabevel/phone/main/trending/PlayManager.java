package com.drabevel.phone.main.trending;

/** Which trending player plays now. */
public class PlayManager {
    private static final PlayManager instance = new PlayManager();
    private TrendingPlayer2 currentPlayer;

    public static class Instance {
        public static PlayManager getInstance() { return instance; }
    }

    public TrendingPlayer2 getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(TrendingPlayer2 player) {
        currentPlayer = player;
    }
}
