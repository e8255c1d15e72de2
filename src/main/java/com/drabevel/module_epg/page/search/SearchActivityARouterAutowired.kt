/*
 * Fills the Autowired param field of a SearchActivity from the Parcelable Bundle extra under
 * "param" in its intent. The target must be a SearchActivity or the cast throws, and a missing
 * extra leaves param null.
 */
package com.drabevel.module_epg.page.search

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchActivity

        substitute.param = substitute.intent.getParcelableExtra<Bundle>("param")
    }
}
