/*
 * The checked tab id lives in mState.checkedId, and every distinct change reaches showTab. showTab
 * maps the id to a route and swaps the container's fragment through NavigationRouter, passing the
 * shared arguments bundle. switchToPage writes its bundle into mSharedViewModel.arguments before
 * checking the tab, so the fragment built for that tab receives it. Launch and new intents both
 * pass their "param" bundle to handleParams. The shared fullscreenState hides the bottom bar and
 * redirects Back.
 */
package com.drabevel.module_epg.page

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.distinctUntilChanged
import app.binding4.HistoryBarBinding
import app.epg.EpgNavigator
import app.intent.NavigationRouter
import app.resids.LayoutIds
import app.resids.FlagIds
import app.resids.ViewIds
import app.state.BaseActivity
import app.state.BindingConfig
import app.viewmodel.ToastViewModel
import com.drabevel.module_epg.model.HistoryModel
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The main screen: the tab the bottom bar has checked, each tab a routed fragment in the container
 * (its route is its tag). Opened with a "param" bundle, it follows its page_switch_type through
 * EpgNavigator, and its launcher_type opens sign-up or log-in over it.
 */
@Route(path = "/epg/EPGActivity")
class EPGActivity : app.upgrade.UpgradeActivity() {
    private lateinit var mState: ToastViewModel
    private val historyModel = HistoryModel()
    var homeFragment: HomeFragment? = null
    /**
     * True when the last Home shown was on Shorts; it only changes when a Home fragment is shown,
     * so it survives visits to other tabs.
     */
    private var shortsShown = false

    private val bottomNavBar
        get() = (binding as HistoryBarBinding).bottomNavBar

    val homeImageView: View?
        get() = bottomNavBar.findViewById(ViewIds.radioOne)

    val meButton: RadioButton?
        get() = bottomNavBar.getMeBtn()

    /**
     * getBindingConfig reads mState, a lateinit that throws if it is read before this assignment.
     */
    override fun initViews() {
        mState = createViewModel(ToastViewModel::class.java)
    }

    override fun getBindingConfig(): BindingConfig =
        BindingConfig(LayoutIds.epg_activity_epg, FlagIds.viewModel, mState)
            .addExtraBinding(FlagIds.dataModel, mSharedViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RadioGroup.check (a link or push) reports the new id more than once: a repeat would build
        // the tab's fragment again, and the first one's teardown cancels the second one's requests.
        mState.checkedId.distinctUntilChanged().observe(this) { showTab(it) }
        // Once Home's first cards are in, a signed-in viewer's latest history shows in the toast.
        mState.guideState.observe(this) { if (it) historyModel.loadHistories() }
        historyModel.historyData.observe(this) { bean ->
            bean?.list?.firstOrNull()?.let { (binding as HistoryBarBinding).historyToast.showHistory(it) }
        }
        // A tab's player in full screen (the shared fullscreenState) hides the bottom bar.
        mSharedViewModel.fullscreenState.observe(this) { bottomNavBar.setTabVisible(it != true) }
        // Home is only a default: a tab already set is kept, and the observer above shows
        // whichever tab ends up there.
        if (mState.checkedId.value == null) {
            mState.checkedId.value = ViewIds.radioOne
        }
        handleParams(intent.getBundleExtra("param"))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the launch intent, so later getIntent calls see this one.
        setIntent(intent)
        handleParams(intent.getBundleExtra("param"))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back with a tab's player in full screen only leaves full screen (the tab turns back to
        // portrait), as on the detail page; false keeps the same press from closing the app.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSharedViewModel.fullscreenState.value == true) {
            mSharedViewModel.fullscreenState.value = false
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun handleParams(params: Bundle?) {
        EpgNavigator.dispatchEpgSwitch(params)
        // Only these two values open anything; a missing bundle, a missing key or any other value
        // leaves the screen as it is.
        when (params?.getString("launcher_type")) {
            "signUp" -> NavigationRouter.openLoginOrSignUp(isJumpSignUp = true, context = this)
            "login" -> NavigationRouter.openLoginOrSignUp(isJumpLogin = true, context = this)
        }
    }

    /** Checks the tab of the page (ViewIds.epg*) and hands the tabs its bundle. */
    fun switchToPage(pageId: Int, bundle: Bundle? = null) {
        // Written before the tab changes, so showTab, run from the checkedId change, hands this
        // bundle to the new fragment; null clears the previous one.
        mSharedViewModel.arguments.value = bundle
        // For example, epgChannel maps to radioTwo, so showTab loads "/live/LiveFragment"; an
        // unknown page id falls back to Home.
        val tab = when (pageId) {
            ViewIds.epgRefresh, ViewIds.epgChannel -> ViewIds.radioTwo
            ViewIds.epgDetail -> ViewIds.radioFour
            ViewIds.epgClose -> ViewIds.radioThree
            else -> ViewIds.radioOne
        }
        // Checking the bar's button writes checkedId back, which shows the tab. In onCreate, before
        // the bar's binding first runs, nothing writes it back and that run checks the button from
        // checkedId: it is set here too.
        bottomNavBar.checkTab(tab)
        // If tab equals the current checkedId, distinctUntilChanged drops it and the tab is not
        // rebuilt, so the new bundle only waits in arguments.
        mState.checkedId.value = tab
    }

    private fun showTab(checkedId: Int?) {
        val route = when (checkedId) {
            ViewIds.radioOne, ViewIds.radioFive -> "/epg/HomeFragment"
            ViewIds.radioTwo -> "/live/LiveFragment"
            ViewIds.radioThree -> "/me/MeFragment"
            ViewIds.radioFour -> "/original/OriginalFragment"
            else -> return
        }
        // The Shorts item shows Home on its "shorts" root: a new Home page takes it from its bundle.
        if (checkedId == ViewIds.radioFive) mSharedViewModel.arguments.value = Bundle().apply { putString("template", "shorts") }
        // The bundle passed is whatever arguments holds now: the Shorts bundle above, a
        // switchToPage bundle, or the last one written.
        val fragment = NavigationRouter.replaceFragment(this, ViewIds.container, route, mSharedViewModel.arguments.value)
        if (fragment == null) {
            // A tab whose fragment is not routed shows nothing.
            supportFragmentManager.findFragmentById(ViewIds.container)?.let {
                // commit only schedules the removal, so the old fragment goes when the transaction
                // runs, not at once.
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        // The shown tab is the visible one: BaseFragment loads a page's data once it and its
        // parent are visible.
        fragment?.userVisibleHint = true
        if (fragment is HomeFragment) {
            // Kept after other tabs are shown, so it names the last Home fragment shown rather
            // than one that is on screen.
            homeFragment = fragment
            // A shown Home page turns to the "shorts" root for Shorts, and back to the first root for Home after it:
            // the Shorts selection it keeps for its root list's next load goes, or a later answer turns it back.
            if (checkedId == ViewIds.radioFive) fragment.selectCategory("shorts", null, null) else if (shortsShown) { fragment.mBundle = null; fragment.applyTabSelection(0, null) }
            // For example, Shorts, then Live, then Home: shortsShown is still true on reaching
            // Home, so Home clears mBundle and selects root 0, and then shortsShown becomes false.
            shortsShown = checkedId == ViewIds.radioFive
        }
    }
}
