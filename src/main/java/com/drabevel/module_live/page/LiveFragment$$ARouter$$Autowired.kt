/*
 * Fills LiveFragment's autowired field from its fragment arguments. inject looks up the router's
 * SerializationService, casts the target to LiveFragment and reads the Parcelable Bundle stored
 * under "param" into mBundle.
 */
package com.drabevel.module_live.page

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LiveFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(
                SerializationService::class.java
            )
        val substitute = target as LiveFragment
        // Fails if the target is not a LiveFragment or the fragment has no arguments.
        substitute.mBundle = substitute.arguments!!.getParcelable<Bundle>("param")
    }
}
