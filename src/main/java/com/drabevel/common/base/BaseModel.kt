package com.drabevel.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 基于 [DefaultLifecycleObserver] 的生命周期感知模型基类。
 *
 * 需通过 `lifecycle.addObserver()` 注册后才会收到生命周期回调。
 */
abstract class BaseModel : DefaultLifecycleObserver
{
    /**
     * 生命周期 ON_DESTROY 事件回调。
     *
     * 调用后委托给 [onCleanup] 执行清理逻辑。
     *
     * @param owner 关联的 [LifecycleOwner]
     */
    override fun onDestroy(owner: LifecycleOwner)
    {
        // The default onDestroy does nothing. Subclasses that override onDestroy must call super,
        // or onCleanup is skipped.
        super<DefaultLifecycleObserver>.onDestroy(owner)
        onCleanup()
    }

    /**
     * 生命周期销毁时的自定义清理逻辑，由 [onDestroy] 调用。
     */
    abstract fun onCleanup()
}
