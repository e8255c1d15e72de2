/*
 * Android ViewModel exposing one observable Boolean loading flag, both as a public field and
 * through its getter.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import app.state.ObservableValue;

public final class LoadingViewModel extends ViewModel {

    public final ObservableValue<Boolean> loadingState = new ObservableValue<>();

    public final ObservableValue<Boolean> getLoadingState() {
        return loadingState;
    }
}
