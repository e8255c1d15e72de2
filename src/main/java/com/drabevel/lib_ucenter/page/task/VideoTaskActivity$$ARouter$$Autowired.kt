/*
 * Fills VideoTaskActivity's bundle field from the intent that launched it, when ARouter injects
 * the page.
 */
package com.drabevel.lib_ucenter.page.task

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this class by name (the page's name + $$ARouter$$Autowired); the name must stay.
class `VideoTaskActivity$$ARouter$$Autowired` : ISyringe {
    /** Fills bundle from the "param" extra, as @Autowired(name = "param") asks; absent, it stays null. */
    override fun inject(target: Any?) {
        // The cast throws for a null target or one of another type, so only a VideoTaskActivity
        // can be injected.
        val substitute = target as VideoTaskActivity
        substitute.bundle = substitute.intent.getParcelableExtra<Bundle?>("param")
    }
}
