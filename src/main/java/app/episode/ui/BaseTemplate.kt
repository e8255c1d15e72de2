/*
 * Supplies the top action row layout of an episode list and binds it to a DetailViewModel that
 * setupViews fetches.
 */
package app.episode.ui

import android.content.Context
import app.detail.BR as BindingVariableIds
import com.drabevel.phone.R
import app.detail.viewmodel.DetailViewModel
import app.state.BaseBindingView
import app.state.BindingConfig

class BaseTemplate @JvmOverloads constructor(
    context: Context
) : BaseBindingView(context) {

    private lateinit var mState: DetailViewModel

    /**
     * This getter reads mState, so it must not run before setupViews has assigned that lateinit
     * field.
     */
    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(
            layoutId = R.layout.item_episode_list_top_action,
            variableId = BindingVariableIds.viewModel,
            value = mState
        )
    }

    override fun setupViews() {
        mState = getViewModel(DetailViewModel::class.java)
    }

    companion object
}
