/*
 * Lists what the player's views call on their presenter. PlayPresenterImpl answers for a series,
 * so its channel calls do nothing and isBuffering is always false.
 */
package com.drabevel.phone.play;

/**
 * The player's presenter as its views see it (the play view, its landscape panels and the detail
 * views): they report the user's choices and the player's events, and ask about the playing
 * program.
 */
public interface PlayPresenter {
    /** The device turned to portrait (true) or to landscape (false). */
    void setOrientation(boolean portrait);

    void onOrientationChanged();

    boolean isCastingNow();

    boolean isCastAvailable();

    void onPresenterUpdate();

    /** Plays the current episode in the definition at this index of the rate list. */
    void switchResolution(int index);

    /** Whether the episode being prepared is the next one, started by the presenter itself. */
    boolean isNextPlaying();

    /** Asks the server for the current episode's play URL and hands it to the play view. */
    void requestPlayUrl();

    /**
     * PlayPresenterImpl remembers the player's position here, so the next play starts from it.
     */
    void onSurfaceDestroyed();

    boolean isBuffering();

    /**
     * False on the last episode, and in PlayPresenterImpl always false when it was built with
     * naLatest.
     */
    boolean hasNext();

    void playNext();

    /** Loads the program's episodes again (after an error). */
    void loadEpisode();

    /** Plays the episode at this index (from the landscape series panel). */
    void selectEpisode(int index);

    /** Plays the episode at this index (from the detail view's series list). */
    void playSeries(int index);

    /**
     * In PlayPresenterImpl, this and selectChannel do nothing.
     */
    void changeChannel(int index);

    void selectChannel(int index);

    /**
     * In PlayPresenterImpl, this and isLoginRequired are the same check: the series requires
     * registration.
     */
    boolean needLogin();

    boolean isLoginRequired();

    void share();

    /** The playing episode's program id. */
    String getPlayId();

    /** The program (series) id of the detail. */
    String getDetailId();

    /** The series' id on the comment server. */
    String getDramaId();
}
