/*
 * Fills a HomeFragment's mBundle when ARouter injects it. The target is cast to HomeFragment, and
 * the Bundle stored under "param" in its arguments is copied in. A fragment with no arguments
 * throws at the `!!`.
 */
package com.drabevel.module_epg.page

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `HomeFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HomeFragment
        substitute.mBundle =
            substitute.getArguments()!!.getParcelable<Bundle>("param")
    }
}
