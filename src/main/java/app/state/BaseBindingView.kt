/*
 * Hosts a data-bound layout inside a ConstraintLayout that acts as its own lifecycle owner and
 * ViewModel owner. Each constructor runs init. Init creates the store and the registry, takes the
 * hosting activity from the context and fetches the application-wide StateViewModel. It then calls
 * setupViews, inflates the binding and calls afterInit, in that order. The get...ViewModel methods
 * build a ViewModelProvider on demand for the application, the activity, a tagged fragment or this
 * view. Attach sets the registry to CREATED, and window visibility moves it up to RESUMED or back
 * down to CREATED.
 */
package app.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.drabevel.common.base.AppContextHolder

/**
 * A ConstraintLayout that is its own LifecycleOwner and ViewModelStoreOwner. Window attach and
 * visibility drive its lifecycle, and detach returns it to CREATED while keeping its ViewModels.
 */
abstract class BaseBindingView : ConstraintLayout, LifecycleOwner, ViewModelStoreOwner {


    /**
     * Both constructors end in init, so the binding, the registry and the shared ViewModel exist
     * once the superclass constructor chain returns.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Set in init from the view's context, which must be an AppCompatActivity or the cast throws.
     */
    lateinit var mActivity: AppCompatActivity
    /**
     * Only assigned by getFragmentViewModel when a fragment with the given tag is found; reading
     * it before that throws.
     */
    lateinit var mFragment: Fragment

    /**
     * Null until initBinding finishes; setupViews runs before that and still sees null, while
     * afterInit sees the inflated binding.
     */
    var binding: ViewDataBinding? = null
        private set

    private lateinit var appProvider: ViewModelProvider
    private lateinit var activityProvider: ViewModelProvider
    private lateinit var fragmentProvider: ViewModelProvider

    private lateinit var mViewModelStore: ViewModelStore
    override val viewModelStore: ViewModelStore
        get() = mViewModelStore
    private lateinit var mRegistry: LifecycleRegistry
    abstract val dataBindingConfig: BindingConfig

    lateinit var mSharedViewModel: StateViewModel

    private fun initBinding() {
        val dataBindingConfig = dataBindingConfig
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates with attachToParent set to true, so the layout root becomes a child of this
        // view.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            dataBindingConfig.layoutId,
            this,
            true
        )
        // The main variable is set before the extras, so an extra entry with the same id would
        // overwrite it.
        binding.setVariable(dataBindingConfig.variableId, dataBindingConfig.viewModel)
        val bindingParams = dataBindingConfig.extraBindings
        var i = 0
        val size = bindingParams.size()
        // Walks every pair by index: keyAt(i) is read before valueAt(i++) advances i, so with two
        // entries indexes 0 and 1 are set and the loop stops at i == 2; an empty set skips the
        // loop.
        while (i < size) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i++))
        }
        this.binding = binding
    }


    private fun init() {
        mViewModelStore = ViewModelStore()
        mRegistry = LifecycleRegistry(this)

        // Must come before getAppViewModel, which reaches the application through this activity.
        mActivity = context as AppCompatActivity

        mSharedViewModel = getAppViewModel(StateViewModel::class.java)

        // setupViews runs before the layout is inflated and bound, and afterInit runs only after
        // binding is assigned.
        setupViews()
        initBinding()
        afterInit()
    }

    open fun afterInit() {
        //anything after layout is ready and component is initialised
    }

    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // A new provider on each call, but it reads the activity's store, so a given class yields
        // the same instance for every view in that activity.
        activityProvider = ViewModelProvider(mActivity)
        return activityProvider.get(modelClass)
    }

    fun <T : ViewModel> getAppViewModel(modelClass: Class<T>): T {
        // Scoped to the application, so every view and screen gets the same instance. The
        // application must be an AppContextHolder.
        appProvider =
            ViewModelProvider(mActivity.applicationContext as AppContextHolder)
        return appProvider.get(modelClass)
    }

    fun <T : ViewModel> getFragmentViewModel(
        modelClass: Class<T>,
        tag: String
    ): T? {
        val fragmentManager = mActivity.supportFragmentManager
        val currentFragment = fragmentManager.findFragmentByTag(tag)
        // Returns null when no fragment carries the tag; mFragment and the provider change only on
        // a match.
        if (currentFragment != null) {
            mFragment = currentFragment
            fragmentProvider = ViewModelProvider(currentFragment)
            return fragmentProvider.get(modelClass)
        }
        return null
    }

    fun <T : ViewModel> getViewViewModel(modelClass: Class<T>): T {
        // Scoped to this view's own store, which is kept across detach and reattach.
        activityProvider = ViewModelProvider(this)
        return activityProvider.get(modelClass)
    }

    override val lifecycle: Lifecycle
        get() = mRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new LifecycleRegistry starts at INITIALIZED; attach raises it to CREATED and
        // visibility changes take it further.
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Falls back to CREATED and keeps the binding and the ViewModels from getViewViewModel, so
        // a later attach finds them intact.
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    abstract fun setupViews()

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Events go in pairs, so becoming visible ends at RESUMED and becoming invisible or gone
        // ends back at CREATED; any other value leaves the state alone.
        when (visibility) {
            View.VISIBLE-> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            View.INVISIBLE, View.GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

}
