/*
 * Starts the app's shared services when the application is initialized: registered modules first,
 * then AppsFlyer attribution, then AppInitializer, and Firebase last. Each registered module is
 * itself an AppContextHolder, and its initializeApp receives the shared application instance.
 * ConversionListener only writes AppsFlyer's attribution results and failures to the log.
 */
package com.drabevel.phone

import android.app.Application
import app.util2.LogUtils
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.init.AppInitializer
import com.drabevel.common.init.ModuleRegistry

class HXApplication : AppContextHolder(){

    companion object{
        private const val TAG = "HXApplication"
    }
    override fun initializeApp(app: Application) {
        initModules()
        initAppsFlyer()
        AppInitializer.getInstance().start()

        FirebaseApp.initializeApp(this)
    }

    fun initAppsFlyer() {
        val conversionListener = ConversionListener()
        // init must run before start, and both calls use the shared AppContextHolder.sInstance as
        // context; debug logging is switched off.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, AppContextHolder.sInstance)
        AppsFlyerLib.getInstance().setDebugLog(false)
        AppsFlyerLib.getInstance().start(AppContextHolder.sInstance)
    }

    /**
     * This is a nested class, not an inner one, so it holds no reference to the application and
     * reaches TAG through the companion object.
     */
    class ConversionListener : AppsFlyerConversionListener {

        // 收到AppsFlyer转化数据时触发
        override fun onConversionDataSuccess(conversionData: Map<String, Any?>) {
           // Each key is logged with its value, and a null value prints as "null".
           for (attr in conversionData.keys) {
                LogUtils.logDebug(TAG, "onConversionDataSuccess. attribute : " + attr + " = " + conversionData[attr])
            }
        }

        // AppsFlyer转化数据获取失败时触发
        override fun onConversionDataFail(errorMessage: String) {
            LogUtils.logError(TAG, "onConversionDataFail. error getting conversion data : " + errorMessage)
        }

        // 获得打开应用的归因数据时触发
        override fun onAppOpenAttribution(conversionData: Map<String, String>) {
            for (attr in conversionData.keys) {
                LogUtils.logDebug(
                    TAG, "onAppOpenAttribution. attribute : " + attr + " = " + conversionData[attr]
                )
            }
        }

        // 归因数据获取失败时触发
        override fun onAttributionFailure(errorMessage: String) {
            LogUtils.logError(TAG, "onAttributionFailure. error onAttributionFailure : " + errorMessage)
        }
    }

    /**
     * Each registered class name is instantiated by reflection and must have a no-argument
     * constructor and extend AppContextHolder.
     */
    fun initModules() {
        val allClassNames = ModuleRegistry.getModuleClassNames()
        for (className in allClassNames) {
            // A failure for one class, such as a missing class or a class that is not an
            // AppContextHolder, is printed, and the loop moves on to the next name.
            try {
                val clazz = Class.forName(className)
                val module = clazz.newInstance()
                (module as AppContextHolder)
                    .initializeApp(AppContextHolder.sInstance)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
