package app.viewmodel.compat;

import androidx.lifecycle.ViewModel;

/**
 * Final and empty, like PlayerViewModel; everything comes from ViewModel.
 */
public final class CaseViewModel extends ViewModel {
}
