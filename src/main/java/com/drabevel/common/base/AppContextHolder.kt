/*
 * Base Application that wraps its base context with a locale and installs MultiDex, then in
 * onCreate records itself as sInstance, loads route relationships, initializes ARouter and the
 * Retrofit setup, and finally calls the subclass's initializeApp. It also owns a ViewModelStore,
 * so a ViewModelProvider can be built on the application itself, as BaseFragment does through
 * sInstance.
 */
package com.drabevel.common.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.http.HttpClientProvider
import app.intent.RootTemplateMapper
import androidx.multidex.MultiDex
import app.network.RetrofitProvider
import app.util2.LocaleHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevel.common.network.BaseUrls
import com.drabevel.common.network.HandleErrorInterceptor
import com.drabevel.common.network.LanguageInterceptor
import com.drabevel.common.network.TokenInterceptor
import java.util.Locale
import okhttp3.Interceptor

abstract class AppContextHolder : Application(), ViewModelStoreOwner
{
    private val mAppViewModelStore: ViewModelStore = ViewModelStore()


    companion object AppHolderCompanion
    {
        lateinit var sInstance: AppContextHolder
    }

    var locale: Locale? = null

    override fun attachBaseContext(base: Context?)
    {
        if (base != null)
        {
            // locale stays null when no base context is given, though wrapContext is still called.
            locale = LocaleHelper.getLocale(base)
        }
        val localeContext = LocaleHelper.wrapContext(base)
        super.attachBaseContext(localeContext)
        // MultiDex gets the unwrapped base context, after super.attachBaseContext has stored the
        // wrapped one.
        MultiDex.install(base)
    }

    override fun onCreate()
    {
        super.onCreate()
        // Set before every later init step, so code run from loadRelationships, ARouter, network
        // setup or initializeApp can read sInstance; reading it before onCreate throws because it
        // is lateinit.
        sInstance = this
        RootTemplateMapper.loadRelationships(this)

        initDependencies()
        /* 通用网络配置 */
        initNetwork()
        // 其他初始化
        initializeApp(sInstance)
    }
    /**
     * 初始化业务依赖
     */
    fun initDependencies()
    {
        ARouter.init(this)
    }

    fun initNetwork()
    {
        val commonInterceptors: Array<Interceptor> = arrayOf(
            TokenInterceptor(),
            LanguageInterceptor(),
            HandleErrorInterceptor()
        )

        // The Iof base URL gets its own Retrofit over a client carrying commonInterceptors, while
        // the default builder, set to the Hx base URL, receives new instances of the same three
        // interceptor types in the same order.
        RetrofitProvider.RetrofitBuilder()
            .setBaseUrl(BaseUrls.getHxBaseUrl())
            .addRetrofit(
                BaseUrls.getIofBaseUrl(),
                RetrofitProvider.createRetrofit(
                    BaseUrls.getIofBaseUrl(),
                    HttpClientProvider.createClient(
                        0, commonInterceptors.toList()))
            )
            .addInterceptor(TokenInterceptor())
            .addInterceptor(LanguageInterceptor())
            .addInterceptor(HandleErrorInterceptor())
            .build()
    }
    // Subclass hook, called last in onCreate with sInstance, after routing and network setup.
    abstract fun initializeApp(instance: Application)
    // Returns the one store created with the application, so ViewModelProvider on the application
    // gives every caller the same instances.
    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore
}
