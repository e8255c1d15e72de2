package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * View model of the home title bar and its quick-entry buttons; the bar keeps no state of its own.
 */
open class ControlsViewModel : ViewModel()
