/*
 * PlayManager.getCurrentPlayer exposes the player only as this type, so callers can just pause it.
 */
package com.drabevel.phone.main.trending;

/** The player of the trending item that plays, as the main screen pauses it (TrendingPlayer is one). */
public interface PausablePlayer {
    void pause();
}
