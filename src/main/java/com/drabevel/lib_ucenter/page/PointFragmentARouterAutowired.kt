/*
 * Copies the "param" Bundle from PointFragment's arguments into mBundle when ARouter injects the
 * fragment.
 */
package com.drabevel.lib_ucenter.page

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** ARouter auto-generated class */
class `PointFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PointFragment
        // Throws if the fragment has no arguments; a missing "param" leaves mBundle unset.
        substitute.arguments!!.getParcelable<Bundle>("param")?.let {
            substitute.mBundle = it
        }
    }
}
