/*
 * Holds the Home tab's root list and message counter for the page's binding, and frees the root
 * list through onCleanup when the model is cleared.
 */
package viewmodel

import app.viewmodel.ControlsViewModel
import app.state.ObservableValue
import com.drabevel.module_epg.model.RootListModel

/**
 * State of the Home tab: the list of roots (channels) shown as its pages, and the unread-message
 * count on its title bar, cleared when the tab comes back.
 * The home layout's binding (HomeTitleBinding2) holds it as the title bar's ControlsViewModel.
 */
class HomeViewModel : ControlsViewModel() {
    val homeData = RootListModel()
    val messageCount = MessageCount()

    class MessageCount {
        val count = ObservableValue<Int>()

        fun clear() {
            // Clears to 0 rather than null, so observers get a number after a clear.
            count.value = 0
        }
    }

    override fun onCleared() {
        homeData.onCleanup()
    }
}
