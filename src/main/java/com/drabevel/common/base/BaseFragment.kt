/*
 * Base fragment that inflates a data-binding layout per view and defers loadData until the view
 * exists, the fragment is marked visible and its parent, if any, is a visible BaseFragment.
 * tryLoadData is the single gate: onActivityCreated and setUserVisibleHint call it, and after a
 * load it retries visible child BaseFragments, so nested fragments load top-down. onDestroyView
 * clears the flags, binding and root view, so the next view inflates and loads again. ViewModels
 * come from activity, fragment or application scope.
 */
package com.drabevel.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.guide.GuideManager
import app.state.BindingConfig
import app.state.StateViewModel
import app.util2.ActivityStackManager
import app.view.ViewCleaner

abstract class BaseFragment : Fragment() {
    /**
     * These three flags gate tryLoadData and are all cleared in onDestroyView.
     */
    private var mIsViewCreated = false
    private var mIsVisibleToUser = false
    private var mIsDataLoaded = false

    private var mBinding: ViewDataBinding? = null

    private var mRootView: View? = null

    lateinit var mActivity: AppCompatActivity

    private var mActivityProvider: ViewModelProvider? = null
    private var mFragmentProvider: ViewModelProvider? = null
    private var mApplicationProvider: ViewModelProvider? = null

    lateinit var mSharedViewModel: StateViewModel

    /**
     * mRootView can still sit in a container and must be detached before it is returned.
     */
    private fun reattachRootView()
    {
        // Detaching first keeps onCreateView from returning a view that already has a parent,
        // which the framework rejects.
        val parent = mRootView?.parent as ViewGroup?
        if (parent != null)
        {
            parent.removeView(mRootView)
        }

        // Once the decor view is ready, remove the views flagged as removable
        activity?.window?.decorView?.post { removeInvalidViews(this) }
    }

    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding
    {
        // The config supplies the layout, the main variable id and its view model, plus extra
        // id-to-value pairs bound in index order.
        val bindingVariables = createBindingVariables()
        val layoutId = bindingVariables.layoutId

        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        // viewLifecycleOwner must exist here, as it does inside onCreateView; bound LiveData then
        // stops with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(bindingVariables.variableId, bindingVariables.viewModel)

        val extraBindings = bindingVariables.extraBindings
        val size = extraBindings.size()
        if (size > 0)
        {
            for (i in 0 until size)
            {
                binding.setVariable(extraBindings.keyAt(i), extraBindings.valueAt(i))
            }
        }

        this.mBinding = binding
        return binding
    }

    /**
     * True for a top-level fragment; a nested one needs a BaseFragment parent whose visible flag
     * is set, so a parent of any other type blocks loading.
     */
    val isParentVisible: Boolean
        get() {
            val parent = parentFragment
            return parent == null || (parent is BaseFragment && parent.mIsVisibleToUser)
        }

    abstract fun createBindingVariables(): BindingConfig

    open fun onUserVisibleChanged(isVisibleToUser: Boolean)
    {
    }

    fun setDataLoaded(loaded: Boolean)
    {
        mIsDataLoaded = loaded
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        // Retries the load for the case where the visible hint arrived before the view existed.
        mIsViewCreated = true
        tryLoadData()
    }

    abstract fun observeData()

    abstract fun initViewModels()

    abstract fun initViews()

    val isDataLoaded: Boolean
        get() = mIsDataLoaded

    abstract fun loadData()

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // Throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Application-scoped, so every BaseFragment gets the same StateViewModel; fetched before
        // initViewModels so subclasses can use it there.
        mSharedViewModel = getApplicationViewModel(StateViewModel::class.java)
        initViewModels()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // The view is inflated and initViews runs once per view. observeData runs on every view
        // creation.
        if (mRootView == null)
        {
            mRootView = inflateBinding(inflater, container).root
            observeData()
            initViews()
        } else
        {
            observeData()
        }
        reattachRootView()
        return mRootView
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // The StateViewModel is shared app-wide, so clearing its arguments affects every fragment
        // reading them.
        mSharedViewModel.arguments.value = null

        mIsViewCreated = false
        mIsVisibleToUser = false
        mIsDataLoaded = false
        if (mBinding != null)
        {
            mBinding!!.unbind()
        }
        mBinding = null
        // Nulling the root view makes the next onCreateView inflate a fresh binding.
        mRootView = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean)
    {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
        tryLoadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        GuideManager.getInstance().clickAllGuides()
    }

    fun tryLoadData()
    {
        // Example: a true hint before the view exists returns here; onActivityCreated then sets
        // the view flag and the load runs once; a later true hint does nothing because
        // mIsDataLoaded is set.
        if (mIsViewCreated && mIsVisibleToUser && isParentVisible && !mIsDataLoaded)
        {
            loadData()
            // Set only after loadData returns, so a load that throws leaves the flag false and can
            // run again.
            mIsDataLoaded = true
            // Children may have been blocked earlier by isParentVisible, so visible ones are
            // retried now.
            loadChildFragments()
        }
    }

    fun loadChildFragments()
    {
        val fragments = childFragmentManager.fragments
        if (fragments.isNotEmpty())
        {
            for (f in fragments)
            {
                if (f is BaseFragment && f.mIsVisibleToUser)
                {
                    f.tryLoadData()
                }
            }
        }
    }

    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T
    {
        // A new provider is built on each call, but it reads the activity's store, so one instance
        // per class is returned.
        mActivityProvider = ViewModelProvider(mActivity)
        return mActivityProvider!!.get(modelClass)
    }

    fun getBinding(): ViewDataBinding? = mBinding

    fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T
    {
        mFragmentProvider = ViewModelProvider(this)
        return mFragmentProvider!!.get(modelClass)
    }

    private fun <T : ViewModel> getApplicationViewModel(modelClass: Class<T>): T
    {
        // Needs AppContextHolder.onCreate to have set sInstance first.
        mApplicationProvider = ViewModelProvider(AppContextHolder.sInstance)
        return mApplicationProvider!!.get(modelClass)
    }

    companion object
    {
        private fun removeInvalidViews(fragment: BaseFragment)
        {
            val decorViews = ActivityStackManager.getAllViews(fragment.getActivity())
            for (view in decorViews)
            {
                // A null view passes a null id, and only an explicit true result removes the view.
                val isRemovable = ViewCleaner.isRemovable(view?.id)
                if (isRemovable == true)
                {
                    ViewCleaner.remove(view)
                }
            }
        }
    }
}
