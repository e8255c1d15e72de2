package app.button

import androidx.lifecycle.ViewModel

/**
 * View model of the live module's own container (LiveActivity), bound to its overlay button's
 * layout; the button's visibility follows the shared state, so it holds nothing of its own.
 */
class ButtonViewModel : ViewModel()
