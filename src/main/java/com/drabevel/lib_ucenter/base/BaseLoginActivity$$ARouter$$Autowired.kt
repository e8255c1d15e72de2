/*
 * ARouter injector that copies the "param" Bundle extra from a BaseLoginActivity's launch intent
 * into its params field when ARouter's inject is called on that activity.
 */
package com.drabevel.lib_ucenter.base

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

//ARouter按类名查找此类，名字不能改
class `BaseLoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any object that is not a BaseLoginActivity makes this cast throw ClassCastException.
        val substitute = `object` as BaseLoginActivity

        substitute.params = substitute.intent.getParcelableExtra<Bundle?>("param")
    }
}
