package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.state.ObservableValue;

import com.drabevel.module_original.model.PlayModel;

/**
 * State of the Originals feed's inline player (OriginalPlayerView): the episode's play URL from
 * its PlayModel, the path being played, its state, position, size, and the controls' visibility.
 */
public final class PlayerViewModel extends ViewModel {

    public final PlayModel episodeState = new PlayModel();

    public final ObservableValue<String> videoPath = new ObservableValue<>();
    /** 0 prepared, 1 auto playing, 2 started, 3 paused, 4 stopped, 5 completed, 6 error. */
    public final ObservableValue<Integer> playState = new ObservableValue<>();
    public final ObservableValue<Boolean> ready = new ObservableValue<>();
    public final ObservableValue<Integer> progress = new ObservableValue<>();
    public final ObservableValue<Integer> duration = new ObservableValue<>();
    public final ObservableValue<Boolean> seekRequested = new ObservableValue<>();
    public final ObservableValue<Boolean> controllerVisible = new ObservableValue<>();
    public final ObservableValue<Boolean> audioFocus = new ObservableValue<>();
    public final ObservableValue<Integer> videoWidth = new ObservableValue<>();
    public final ObservableValue<Integer> videoHeight = new ObservableValue<>();
}
