/*
 * Holds one StandardModel and observable page fields. refreshing returns the reloadFlag object
 * itself, so both names observe and set one value. onCleared asks the repository to clean up once
 * the view model's owner is finished.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.state.ObservableValue
import com.drabevel.common.bean.CategoryBean
import com.drabevel.module_epg.bean.BannerBean
import com.drabevel.module_epg.model.StandardModel

/**
 * State of a standard root page: banners, category tabs, the selected root, the reload flag and
 * the pull-to-refresh state; the data comes from the repository.
 */
class PageViewModel : ViewModel() {
    val repository = StandardModel()
    val title = ObservableValue<String>()
    val banners = ObservableValue<List<BannerBean>>()
    val categoryList = ObservableValue<List<CategoryBean>>()
    val selectedKey = ObservableValue<String>()
    val reloadFlag = ObservableValue<Boolean>()
    /** The pull-to-refresh state is the reload request: a pull sets it, a finished load clears it. */
    val refreshing get() = reloadFlag

    override fun onCleared() {
        repository.onCleanup()
    }
}
