/*
 * Holds observable fields only, with no logic; observers set and read the values directly. Each
 * field is @JvmField, so Java code reads it as a public field without a getter.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.state.ObservableValue

/**
 * The main screen's state, shared by EPGActivity, its bottom bar and the Home tab's pages
 * (activity scope).
 */
class ToastViewModel : ViewModel() {
    /** The checked bottom-bar button's view id; EPGActivity shows that button's tab. */
    @JvmField val checkedId = ObservableValue<Int>()

    /** The root id whose list is to scroll back to its top. */
    @JvmField val toastEvent = ObservableValue<String>()

    /** The root whose page the Home tab shows. */
    @JvmField val activeRoot = ObservableValue<String>()

    @JvmField val guideState = ObservableValue<Boolean>()

    @JvmField val interstitialAdShowing = ObservableValue<Boolean>()

    @JvmField val refreshing = ObservableValue<Boolean>()
}
