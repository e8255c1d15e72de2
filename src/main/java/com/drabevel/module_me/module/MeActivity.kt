/*
 * Hosts the me section: initViews creates the ListViewModel, getBindingConfig passes it to the
 * layout as the state variable, and onCreate routes "/me/MeFragment" into the fragment container.
 * getBindingConfig reads the lateinit mState, so initViews must run before it or it throws.
 */
package com.drabevel.module_me.module

import android.os.Bundle
import app.binding2.FrameBaseBinding
import app.intent.NavigationRouter
import app.res.ResIds
import app.res.ResLayouts
import app.res.ResVariables
import app.state.BaseActivity
import app.state.BindingConfig
import list.ListViewModel

class MeActivity : BaseActivity() {
    lateinit var mState: ListViewModel
    lateinit var fragment: FrameBaseBinding

    /**
     * 创建绑定配置信息
     */
    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(ResLayouts.activityMe, ResVariables.state, mState)
    }

    /**
     * 初始化Views
     */
    override fun initViews() {
        mState = createViewModel(ListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the layout's binding is not a FrameBaseBinding.
        fragment = binding as FrameBaseBinding
        NavigationRouter.navigateTo(this, ResIds.fragmentContainerId, "/me/MeFragment")
    }

}
