/*
 * Shows six playback speeds bound to the activity's DetailViewModel and reports the chosen speed
 * back through that view model. Clicking a row posts the speed to ratingScore and true to
 * downloadSuccess, then calls the dismiss listener. The 2.0X, 1.75X and 1.5X rows do this only
 * when AccountManager reports a login; otherwise they open the login or sign-up route.
 * setCurrentSpeed marks the selected row, and DismissNotifier lets the layout close the view
 * through the same listener.
 */
package com.drabevel.module_detail.media

import app.detail.DetailLayoutIds

import app.account.AccountManager
import app.detail.adapter.SpeedAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.module_detail.bean.SpeedBean
import app.databinding.TrySectionBinding
import app.detail.BR
import app.detail.BR as BindingVariableIds
import app.intent.NavigationRouter
import app.detail.viewmodel.DetailViewModel

class PlaybackSpeedView constructor(context: Context, attrs: AttributeSet? = null) :
    BaseBindingView(context, attrs) {

        private lateinit var stateViewModel: DetailViewModel
        private var viewBinding: TrySectionBinding? = null
        private lateinit var adapter: SpeedAdapter
        private lateinit var speedList: MutableList<SpeedBean>

    interface OnDismissListener {
        fun onDismiss()
    }

    private var dismissListener: OnDismissListener? = null


    override val dataBindingConfig: BindingConfig
        get() {
        // Reads the lateinit stateViewModel, so this getter throws if it is used before setupViews
        // has assigned it.
        return BindingConfig(DetailLayoutIds.detailLayoutVodSpeed, BindingVariableIds.viewModel, stateViewModel)
            .addExtraBinding(BindingVariableIds.mediaListener, DismissNotifier())
    }

    override fun setupViews() {
        stateViewModel = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as TrySectionBinding?

        setupRecyclerView()

        speedList = mutableListOf()

        val speedText= arrayOf("2.0X","1.75X","1.5X","1.25X","1.0X","0.5X")
        val speedFloat= arrayOf(2f,1.75f,1.5f,1.25f,1.0f,0.5f)
        // The two arrays are parallel and six long, so index i pairs a label with its value; for
        // example, i = 1 gives "1.75X" with 1.75f. The range 0..5 must change together with them.
        for(i in 0..5){
            val playBack = SpeedBean(speedText[i],speedFloat[i])
            speedList.add(playBack)
        }
        // The adapter gets a copy of the list but the same SpeedBean objects, so flags that
        // setCurrentSpeed later sets on speedList entries reach the adapter's rows.
        adapter.submitList(speedList.toMutableList())

    }

    private fun setupRecyclerView() {
        adapter = SpeedAdapter(context)
        val layoutManager = LinearLayoutManager(context)
        viewBinding?.speedView?.layoutManager = layoutManager
        viewBinding?.speedView?.adapter = adapter

        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<SpeedBean> {
            override fun onItemClick(pos: Int, t: SpeedBean, viewType: Int) {
                // The faster speeds are only applied for a signed-in user
                if(t?.speed == 2f|| t?.speed ==1.75f ||t?.speed == 1.5f ){
                    // When there is no login, nothing is posted and the listener is not called, so
                    // this view stays open while the login route opens.
                    if(AccountManager.isLoggedIn() == true){
                        stateViewModel.ratingScore.postValue(t.speed)
                        stateViewModel.downloadSuccess.postValue(true)
                        dismissListener?.onDismiss()
                    }else{
                        NavigationRouter.openLoginOrSignUp(
                            "watchingBehavior",
                            context = context,
                        )

                    }

                }else{
                    stateViewModel.ratingScore.postValue(t?.speed)
                    stateViewModel.downloadSuccess.postValue(true)
                    dismissListener?.onDismiss()
                }
            }
        })
    }

     @SuppressLint("NotifyDataSetChanged")
     fun setCurrentSpeed(currentSpeed: Float?){
        // Clears earlier flags, then sets the one for the current speed. Must run after initView,
        // or speedList is not yet initialized.
        speedList.forEach { it.isSelected = false }
        // This matches exact float values. 1.0f, null and any unlisted value such as 0.75f all
        // fall to else and select the 1.0X row at index 4.
        when(currentSpeed){
            2f -> speedList[0].isSelected = true
            1.75f -> speedList[1].isSelected = true
            1.5f -> speedList[2].isSelected = true
            1.25f -> speedList[3].isSelected = true
            0.5f -> speedList[5].isSelected = true
            else -> speedList[4].isSelected = true
        }
        adapter.notifyDataSetChanged()
    }

    fun setOnDisMissListener(listener: OnDismissListener?){
        // Passing null removes the listener. After that, item clicks still post their values but
        // nothing is dismissed.
        dismissListener = listener
    }

    /**
     * Lets the layout trigger dismissal through the extra viewBinding variable, reaching the same
     * listener as item clicks.
     */
    inner class DismissNotifier {
        fun notifyDismiss() {
            dismissListener?.onDismiss()
        }
    }

}
