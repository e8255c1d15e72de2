package com.drabevel.module_me.page.vip

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter as ArouterRouter

// The class name is resolved by the router at runtime, so it must not change.
class `VIPActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // Fetched on every inject although this class never reads it.
        serializationService = ArouterRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VIPActivity
        // A missing "param" extra leaves routeParams null; the cast is to a nullable Bundle, so
        // this never throws.
        substitute.routeParams = substitute.getIntent().getParcelableExtra<android.os.Bundle>("param") as android.os.Bundle?
    }
}
