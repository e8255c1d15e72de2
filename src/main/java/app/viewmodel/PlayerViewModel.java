package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Final and empty; all behaviour comes from interface__2.
 */
public final class PlayerViewModel extends ViewModel {
}
