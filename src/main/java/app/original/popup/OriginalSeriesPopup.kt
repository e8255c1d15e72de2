/*
 * Shows a full-screen, focusable popup whose list is filled by SeriesModel. show starts the load
 * for a root and opens the popup at the bottom of the activity's window. The observer set in init
 * resubmits the list on every emission. The layout's close callback and the adapter's selection
 * listener both end in slideOut.
 */
package app.original.popup

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding3.PopSeriesGroupBinding
import com.drabevel.module_original.adapter.PopSeriesGroupAdapter
import com.drabevel.module_original.bean.OriginalSeriesList
import com.drabevel.module_original.model.SeriesModel
import resources.ControlIds
import resources.IntConstants

/**
 * The originals' series popup: the series of a root grouped by category, the user's follows first.
 * Choosing a series opens it and closes the popup, as does the header.
 */
class OriginalSeriesPopup(private val context: Context) : PopupWindow(context) {

    interface CloseCallback {
        fun onDismissed()
    }

    private val binding: PopSeriesGroupBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), ControlIds.popSeriesGroup, null, false)
    private val adapter = PopSeriesGroupAdapter(context)
    private val seriesModel = SeriesModel()

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        binding.setVariable(IntConstants.adapter, adapter)
        binding.setVariable(IntConstants.layoutManager, LinearLayoutManager(context))
        binding.setVariable(IntConstants.listener, object : CloseCallback {
            override fun onDismissed() = slideOut()
        })
        adapter.setSeriesClickListener(object : PopSeriesGroupAdapter.OnSeriesSelectedListener {
            override fun onSeriesSelected() = slideOut()
        })
        // Registered once for the popup's lifetime with no lifecycle owner, so it also runs while
        // the popup is hidden.
        seriesModel.seriesListState.observeForever { bean ->
            adapter.submitList(bean?.list?.toMutableList<OriginalSeriesList?>())
            // Both a null bean and an empty list show the empty view; any list with entries hides
            // it.
            binding.emptyView.visibility = if (bean?.list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun show(rootId: String?) {
        seriesModel.loadSeriesList(rootId)
        // context must be an Activity or this cast throws. The popup is anchored to the window's
        // decor view.
        showAtLocation((context as Activity).window.decorView, Gravity.BOTTOM, 0, 0)
        // Runs pending bindings at once so the adapter and layout manager set in init are applied
        // before the first frame.
        binding.executePendingBindings()
    }

    fun slideOut() {
        if (isShowing) dismiss()
    }
}
