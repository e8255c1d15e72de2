/*
 * Declares the one-method listener that the home screen uses for its main action.
 */
package com.drabevel.phone.main.home;

/** Listeners of the DF home screen. */
public class HomeListeners {
    /** The main screen's action (from the home tab). */
    public interface MainActionListener {
        void onMainAction();
    }
}
