/*
 * Home screen title bar that binds its layout to a ControlsViewModel looked up under
 * "/epg/HomeFragment" and routes its button clicks. setupViews must run before dataBindingConfig
 * is read, because the config passes the lateinit view model. afterInit keeps the typed binding
 * that setMessageCount uses. Only the history and ranking clicks also send a quick-entry
 * statistics event.
 */
package com.drabevel.module_epg.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import app.auth.UserSession
import app.binding4.HomeTitleBinding
import app.intent.NavigationRouter
import app.resids.LayoutIds
import app.resids.FlagIds
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.AdEventSender
import app.viewmodel.ControlsViewModel
import com.drabevel.lib_statistic.bean.QuickEntryEvent

class HomeTitleBar(context: Context, attrs: AttributeSet?) : BaseBindingView(context, attrs) {
    @JvmField
    var titleBinding: HomeTitleBinding? = null
    lateinit var homeFragment: ControlsViewModel

    override fun setupViews() {
        // The !! makes a missing view model fail here, before the binding config tries to use it.
        homeFragment = getFragmentViewModel(ControlsViewModel::class.java, "/epg/HomeFragment")!!
    }

    override val dataBindingConfig: BindingConfig
        get() = BindingConfig(LayoutIds.homeTitleBar, FlagIds.viewModel, homeFragment)
            .addExtraBinding(FlagIds.listener, ClickHandler())

    override fun afterInit() {
        // The cast throws if binding is another type; until this runs, titleBinding is null and
        // setMessageCount does nothing.
        titleBinding = binding as HomeTitleBinding
    }

    fun setMessageCount(count: Int) {
        // A count of 3 shows "3" on the button, while 0 or a negative count hides it.
        if (count > 0) {
            titleBinding?.actionButton?.setText(count.toString())
            titleBinding?.actionButton?.setVisibility(VISIBLE)
        } else {
            titleBinding?.actionButton?.setVisibility(GONE)
        }
    }

    inner class ClickHandler {
        fun openMessages() {
            NavigationRouter.intentNavigationUrl("/me/MessageActivity")
        }

        fun openHistory() {
            // The history event is sent whether the user goes to recent items or to login.
            if (UserSession.isLoggedIn()) {
                NavigationRouter.intentNavigationUrl("/me/RecentActivity")
            } else {
                NavigationRouter.openLoginOrSignUp()
            }
            sendQuickEntryEvent("history")
        }

        fun openRanking() {
            NavigationRouter.intentNavigationUrl("/epg/RankingListActivity")
            sendQuickEntryEvent("popular")
        }

        fun openSearch() {
            val bundle = Bundle()
            bundle.putString("search_type", "search_type_normal")
            NavigationRouter.intentNavigationUrl("/epg/SearchActivity", bundle)
        }
    }

    private fun sendQuickEntryEvent(entry: String) {
        val content = QuickEntryEvent.Content()
        content.entry = entry

        val quickEntryEvent = QuickEntryEvent()
        quickEntryEvent.eventName = "quickEntryEvent"
        quickEntryEvent.pageName = "home"
        quickEntryEvent.content = content

        AdEventSender.addClickInfo(quickEntryEvent.toJson())
    }
}
