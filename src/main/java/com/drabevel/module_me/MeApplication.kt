package com.drabevel.module_me

import android.app.Application
import com.drabevel.common.base.AppContextHolder

/**
 * Me模块Application
 * 继承自 AppContextHolder，提供模块级别的 Application 初始化
 */
class MeApplication : AppContextHolder() {
    
    /**
     * 应用初始化
     */
    override fun initializeApp(app: Application) {
    }
}
