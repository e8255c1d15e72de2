/*
 * Base activity that connects each screen to app-wide services. onCreate fetches an
 * application-scoped StateViewModel, schedules a view-tracking pass and lets the subclass run
 * initViews. It then inflates the layout through the BindingConfig the subclass supplies and
 * registers the activity with ActivityStackManager, which onDestroy and finish later consult.
 * Pause and resume go to PageTracker, resources are rescaled to a 375-unit design width, and the
 * base context is wrapped by LocaleHelper.
 */
package app.state

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util2.LocaleHelper
import app.intent.NavigationRouter
import app.res4.ColorIds
import app.track.PageTracker
import app.util2.ActivityStackManager
import app.util2.StatusBarUtils
import app.util2.orEmpty
import com.blankj.utilcode.util.AdaptScreenUtils
import com.google.android.material.textfield.TextInputEditText
import com.drabevel.common.base.AppContextHolder

abstract class BaseActivity : AppCompatActivity() {
    var binding: ViewDataBinding? = null
    /**
     * Comes from the application-scoped store, so every activity built on this class sees the same
     * StateViewModel instance.
     */
    lateinit var mSharedViewModel: StateViewModel
    private lateinit var viewModelProvider: ViewModelProvider
    private lateinit var appViewModelProvider: ViewModelProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSharedViewModel = createAppViewModel(StateViewModel::class.java)
        // Only posts work to the decor view; it runs after onCreate returns, by which time
        // setupBinding has set the content view.
        refreshViewsAfterLayout()
        // Runs before setupBinding, so binding has not been assigned by this class yet when
        // initViews executes.
        initViews()
        setupBinding()  // 初始化绑定
        with(window) {
            StatusBarUtils.setStatusBarStyle(this@BaseActivity, ColorIds.statusBarColor)
            StatusBarUtils.setLightStatusBarIcons(this, true)
            ActivityStackManager.pushActivity(this@BaseActivity)
        }
    }

    fun setupBinding() {
        val config = getBindingConfig()

        binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            config.layoutId
        ).apply {
            setLifecycleOwner(this@BaseActivity)
            setVariable(config.variableId, config.viewModel)

            // Each SparseArray key is used as a binding variable id with its stored value;
            // generated setVariable ignores ids the layout does not declare.
            with(config.extraBindings) {
                repeat(size()) { index ->
                    setVariable(keyAt(index), valueAt(index))
                }
            }
        }
    }



    abstract fun initViews()
     open fun hideKeyboard(windowToken: IBinder?) {
        windowToken?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
     /**
      * Gives true only when v is an EditText, TextInputEditText or WebView and the touch lies
      * outside its window-relative rectangle; the strict comparisons count a touch exactly on an
      * edge as outside, and a null or other view gives false.
      */
     open fun isTouchOutsideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && (v is TextInputEditText || v is EditText || v is WebView)) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + v.width
            val bottom = top + v.height
            // 触摸点在输入框内部才返回false（不隐藏）
            return !(event.x > left && event.x < right &&
                    event.y > top && event.y < bottom)
        }
        return false
    }

    abstract fun getBindingConfig(): BindingConfig




    /**
     * 提供 ViewModel 的泛型方法（核心功能）
     * @param T ViewModel 类型
     * @return 绑定生命周期的 ViewModel 实例
     */
    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T {
        // Scoped to this activity's store, so repeated calls with the same class in this activity
        // return the same instance.
        viewModelProvider = ViewModelProvider(this)

        // 通过工厂创建或获取已存在的 ViewModel
        return viewModelProvider.get(modelClass)
    }

    /**
     * The cast requires the application context to be an AppContextHolder acting as
     * ViewModelStoreOwner; instances then live as long as the application.
     */
    private fun <T : ViewModel> createAppViewModel(viewModelClass: Class<T>): T {
        // 以 Application 作为作用域
        appViewModelProvider = ViewModelProvider((applicationContext as AppContextHolder))

        // 通过工厂创建或获取已存在的 ViewModel
        return appViewModelProvider.get(viewModelClass)
    }

    companion object {
          fun refreshViews(activity: BaseActivity) {
            val views = ActivityStackManager.getAllViews(activity)
            for (view in views) {
                PageTracker.trackView(view)
            }
        }
    }

     fun refreshViewsAfterLayout() {
        window.decorView.post {
            refreshViews(this)
        }
    }

    open fun getPageName(): String {
        return PageTracker.currentPageName().orEmpty()
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPagePause(getPageName())
    }

    override fun onResume() {
        super.onResume()
        PageTracker.onPageResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
        ActivityStackManager.removeActivity(this@BaseActivity)
    }

    var isEnabled: Boolean = false

     override fun getResources(): Resources {
        val resources = super.getResources()
        // AdaptScreenUtils rescales the display metrics so 375 design units span the screen width;
        // every resource lookup through this activity gets the adapted values.
        return AdaptScreenUtils.adaptWidth(
            resources,
            375
        )
    }
      override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase))

    }

    override fun finish() {
        // When this is the only tracked activity and no EPG activity is on the stack, the EPG
        // screen is opened before this one closes.
        if (ActivityStackManager.getActivityCount() == 1 && ActivityStackManager.findActivityForPath(
                "/epg/EPGActivity"
            ) == null
        ) {
            NavigationRouter.navigateWithTransition(
                this@BaseActivity,
                "/epg/EPGActivity"
            )
        }
        super.finish()
    }

    open fun openEpgActivity(bundle: Bundle?) {
        // Calls super.finish directly, skipping this class's finish check, so the EPG screen is
        // opened only once, with the given bundle.
        NavigationRouter.navigateWithTransition(this, "/epg/EPGActivity", bundle)
        super.finish()
    }
}
