package com.drabevel.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.network.call.CallTracker

/**
 * ViewModel 基类
 *
 * 生命周期感知，在 onDestroy 时按 [tag] 取消请求
 */
abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver
{
    /**
     * 当前 ViewModel 发起的请求标签，ON_DESTROY 时按此标签取消。
     */
    var tag: String = "BaseViewModel"

    /**
     * 生命周期 ON_DESTROY 时取消以 [tag] 标记的请求。
     *
     * @param owner 关联的 LifecycleOwner
     */
    override fun onDestroy(owner: LifecycleOwner)
    {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        // Runs only while registered as a lifecycle observer. With the default tag, one destroy
        // cancels every request tagged with that default.
        CallTracker.cancelByTag(tag)
    }
}
