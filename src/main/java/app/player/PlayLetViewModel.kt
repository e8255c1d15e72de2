package app.player

import androidx.lifecycle.ViewModel

/**
 * State of the shorts player screen (EllaTiaDetailActivity), shared with its episode pages.
 */
class PlayLetViewModel : ViewModel()
