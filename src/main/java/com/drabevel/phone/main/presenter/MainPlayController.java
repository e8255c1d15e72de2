/*
 * Adds the live calls to PlayPresenter: play a past program, ask whether one plays, reload the
 * channel list and stop the player.
 */
package com.drabevel.phone.main.presenter;

import com.drabevel.phone.play.PlayPresenter;

/**
 * The player's presenter where it plays live channels and their past programs: the live detail
 * view and the landscape channel and program panels call these.
 */
public interface MainPlayController extends PlayPresenter {
    /** Plays the past program with this id. */
    void playProgram(String programId);

    /** Whether a past program plays instead of the live channel. */
    boolean isPlayingPlayback();

    /**
     * MainPlayPresenter answers this exactly as isPlayingPlayback.
     */
    boolean isPlayingBack();

    void reloadChannels();

    void stopPlayback();
}
