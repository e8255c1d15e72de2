/*
 * Holds one repository for the grid's lifetime and releases it in onCleared, which runs when the
 * ViewModel is destroyed.
 */
package app.list

import androidx.lifecycle.ViewModel
import app.state.ObservableValue
import com.drabevel.common.bean.SeriesBean
import com.drabevel.module_epg.model.CategoryModel

/**
 * State of a category grid: the series shown so far; the pages come from the repository.
 */
class ListViewModel : ViewModel() {
    val repository = CategoryModel()
    val items = ObservableValue<MutableList<SeriesBean>?>()

    override fun onCleared() {
        repository.onCleanup()
    }
}
