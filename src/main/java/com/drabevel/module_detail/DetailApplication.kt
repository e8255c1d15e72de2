/*
 * At app start, sets up casting: it initializes HXCast.cast, registers a session listener and sets
 * a CastStopListenerImpl.
 */
package com.drabevel.module_detail

import android.app.Application
import cast.CastStopListenerImpl
import com.drabevel.common.base.AppContextHolder
import com.drabevel.lib_cast.HXCast

class DetailApplication : AppContextHolder() {
    override fun initializeApp(app: Application) {
        initCast()
    }

    /**
     * 初始化Cast设置
     * */
    private fun initCast() {
        HXCast.cast.init(AppContextHolder.sInstance)
        HXCast.cast.addSessionManagerListener()
        HXCast.cast.setStopCastListener(CastStopListenerImpl())
    }

    /**
     * Android does not call onTerminate on production devices, so this removal runs only in
     * emulated processes.
     */
    override fun onTerminate() {
        super.onTerminate()
        //移除Cast回调
        HXCast.cast.removeSessionManagerListener()
    }

}
