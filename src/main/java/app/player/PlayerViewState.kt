/*
 * Pairs one DetailPlayModel with a holder for the URL to play, both created per page, so each
 * episode page makes its own request.
 */
package app.player

import androidx.lifecycle.ViewModel
import app.state.ObservableValue
import com.drabevel.module_detail.model.DetailPlayModel

/**
 * State of one episode page of the shorts player (EllaTiaFragment).
 */
class PlayerViewState : ViewModel() {
    /** Asks for the episode's play URL (playUrlLiveData) or its error (errorLiveData). */
    val playRequest = DetailPlayModel()
    val playUrlState = ObservableValue<String>()
}
