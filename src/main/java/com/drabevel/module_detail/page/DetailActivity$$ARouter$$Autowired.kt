/*
 * Injects a routed DetailActivity's target by fetching the SerializationService from ARouter on
 * every call. When a service is registered, it parses the target intent extra into an InnerTarget.
 * Otherwise it only logs an error, and the field keeps whatever it held.
 */
package com.drabevel.module_detail.page

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.drabevel.common.bean.InnerTarget
import com.alibaba.android.arouter.launcher.ARouter

// Fills DetailActivity's target from the "target" intent extra via the serialization service.
class `DetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        val service = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        serializationService = service
        // The cast throws ClassCastException if inject is handed anything other than a
        // DetailActivity.
        val substitute = target as DetailActivity
        if (service != null) {
            // The anonymous TypeWrapper subclass passes the InnerTarget type to parseObject.
            substitute.target = service.parseObject(
                substitute.getIntent().getStringExtra("target"),
                object : TypeWrapper<InnerTarget>() {}.getType()
            )
            return
        }
        Log.e(
            "ARouter::",
            "You want automatic inject the field 'mTarget' in class 'DetailActivity' , then you should implement 'SerializationService' to support object auto inject!"
        )
    }
}
