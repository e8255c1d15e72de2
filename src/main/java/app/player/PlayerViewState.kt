package app.player

import androidx.lifecycle.ViewModel

/**
 * State of one episode page of the shorts player (EllaTiaFragment).
 */
class PlayerViewState : ViewModel()
