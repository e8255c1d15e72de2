/*
 * Holds one RCMDModel and observable page fields. loading returns the resetRequest object itself,
 * so both names share one value. guideHistoryCount is a plain, non-observable counter starting at
 * zero. onCleared hands cleanup to the repository.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.state.ObservableValue
import com.drabevel.module_epg.bean.BannerBean
import com.drabevel.module_epg.bean.Group
import com.drabevel.module_epg.model.RCMDModel

/**
 * State of a recommendation page: its root, banners and card groups as shown, the reset request
 * and the guide counter; the data comes from the repository.
 */
class RcmdViewModel : ViewModel() {
    val repository = RCMDModel()
    val rootId = ObservableValue<String>()
    val title = ObservableValue<String>()
    val banners = ObservableValue<MutableList<BannerBean>>()
    val groups = ObservableValue<MutableList<Group>>()
    val resetRequest = ObservableValue<Boolean>()
    /** The pull-to-refresh state is the reset request: a pull sets it, the first page clears it. */
    val loading get() = resetRequest
    var guideHistoryCount = 0

    override fun onCleared() {
        repository.onCleanup()
    }
}
