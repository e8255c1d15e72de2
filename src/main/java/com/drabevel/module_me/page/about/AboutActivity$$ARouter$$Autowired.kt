/*
 * ARouter's inject on an AboutActivity lands here and fills its mBundle from the intent's "param"
 * Parcelable extra before the activity reads the url from it.
 */
package com.drabevel.module_me.page.about

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AboutActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an AboutActivity; a null target throws here.
        val substitute = (target as AboutActivity?)!!

        //获取参数
        val intent = substitute.intent
        // A missing "param" extra throws here, so launchers must always supply it.
        substitute.mBundle = intent.getParcelableExtra("param")!!
    }
}
