/*
 * Shows the home tab through data binding. homeTabLayout is bound to a ControlsViewModel taken
 * from the fragment at "/epg/HomeFragment", with a QuickEntryHandler as presenter. The layout's
 * quick-entry clicks call the handler. The handler opens history, following or the ranking list,
 * and after each click it sends a quick-entry statistics event.
 */
package app.ui.adapter

import android.content.Context
import android.util.AttributeSet
import app.auth.UserSession
import app.intent.NavigationRouter
import app.resids.LayoutIds
import app.resids.FlagIds
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.AdEventSender
import com.drabevel.lib_statistic.bean.QuickEntryEvent
import app.viewmodel.ControlsViewModel

/**
 * 首页 Tab 视图
 */
class HomeTabFragment(context: Context, attrs: AttributeSet?) : BaseBindingView(context, attrs) {

    @JvmField
    var homeFragment: ControlsViewModel? = null

    // homeFragment is read here, so setupViews must run first; otherwise null is bound as the
    // view model.
    override val dataBindingConfig: BindingConfig
        get() = BindingConfig(LayoutIds.homeTabLayout, FlagIds.viewModel, homeFragment)
            .addExtraBinding(FlagIds.presenter, QuickEntryHandler())

    override fun setupViews() {
        // Looks up the view model by class from the fragment at that route path. dataBindingConfig
        // passes the result to the layout.
        homeFragment = getFragmentViewModel(ControlsViewModel::class.java, "/epg/HomeFragment")
    }

    /**
     * Declared inner so its click methods can reach postQuickEntryEvent on the enclosing view.
     */
    inner class QuickEntryHandler {
        fun onHistoryClick() {
            // A logged-out user is sent to login or sign-up instead. The event is sent in both
            // cases, after navigation has been started.
            if (UserSession.isLoggedIn()) {
                NavigationRouter.navigateToPath("/me/RecentActivity")
            } else {
                NavigationRouter.openLoginOrSignUp()
            }
            postQuickEntryEvent("history")
        }

        fun onFollowingClick() {
            if (UserSession.isLoggedIn()) {
                NavigationRouter.navigateToPath("/me/FavoriteActivity")
            } else {
                NavigationRouter.openLoginOrSignUp()
            }
            postQuickEntryEvent("following")
        }

        fun onPopularClick() {
            // Unlike the other two entries, this one has no login check.
            NavigationRouter.navigateToPath("/epg/RankingListActivity")
            postQuickEntryEvent("popular")
        }
    }

    private fun postQuickEntryEvent(entry: String) {
        // The event carries the name quickEntryEvent, the page home and the entry name, for
        // example "following". It is serialised to JSON before sending.
        val content = QuickEntryEvent.Content().apply {
            this.entry = entry
        }
        val event = QuickEntryEvent().apply {
            this.eventName = "quickEntryEvent"
            this.pageName = "home"
            this.content = content
        }
        AdEventSender.send(event.toJson())
    }
}
