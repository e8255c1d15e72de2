/*
 * Fills HelpCenterActivity.mBundle from the "param" parcelable extra of the launching intent when
 * ARouter injects it, after fetching ARouter's SerializationService.
 */
package com.drabevel.module_me.page.help

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `HelpCenterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as HelpCenterActivity
        substitute.mBundle = substitute.intent.getParcelableExtra("param")
    }
}
