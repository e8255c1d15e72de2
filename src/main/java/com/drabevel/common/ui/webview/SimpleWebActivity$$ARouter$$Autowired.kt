/*
 * Fills a SimpleWebActivity's arguments field from the Bundle extra named "param" in its launching
 * intent. It also fetches SerializationService from ARouter.
 */
package com.drabevel.common.ui.webview

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `SimpleWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not a SimpleWebActivity.
        val substitute = target as SimpleWebActivity
        substitute.arguments = substitute.intent.getParcelableExtra<Bundle>("param")
    }
}
