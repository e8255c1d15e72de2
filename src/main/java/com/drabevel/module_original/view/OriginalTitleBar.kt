/*
 * Shows the title bar over the original-content screen and binds it to the OriginalViewModel of
 * the "/original/OriginalFragment" page and to a TitleBarActions instance that the layout calls on
 * clicks. setupViews fetches the view model, and afterInit stores the binding as a TitleBarBinding
 * so that setMessageCount can update the badge.
 */
package com.drabevel.module_original.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import app.auth.UserSession
import app.binding3.TitleBarBinding
import app.intent.NavigationRouter
import app.state.BaseBindingView
import app.state.BindingConfig
import app.statistics.AdEventSender as EventSender
import com.drabevel.lib_statistic.bean.QuickEntryEvent
import com.drabevel.module_original.viewmodel.OriginalViewModel
import resources.ControlIds
import resources.IntConstants

class OriginalTitleBar(context: Context, attrs: AttributeSet?) : BaseBindingView(context, attrs){
    var originalFragment: OriginalViewModel? = null
    var titleBinding : TitleBarBinding? = null

    /**
     * The getter builds a new BindingConfig on every read, so it uses whatever originalFragment
     * holds at that moment, which is null until setupViews has run.
     */
    override val dataBindingConfig: BindingConfig get() = BindingConfig(ControlIds.titleBar, IntConstants.stateVariable, originalFragment)
        .addExtraBinding(IntConstants.clickVariable, TitleBarActions())

    override fun setupViews() {
        originalFragment = getFragmentViewModel(OriginalViewModel::class.java, "/original/OriginalFragment")
    }

    override fun afterInit() {
        titleBinding = binding as TitleBarBinding?
    }

    /**
     * A positive count is written to the badge and shown, so 5 shows "5"; zero or a negative count
     * hides the badge. Until afterInit sets titleBinding, the safe calls leave the view unchanged.
     */
    fun setMessageCount(iCount: Int){
        if (iCount > 0){
            titleBinding?.cardRank?.text = iCount.toString()
            titleBinding?.cardRank?.visibility = VISIBLE
        } else {
            titleBinding?.cardRank?.visibility = GONE
        }
    }

    inner class TitleBarActions {
        fun openMessages() { NavigationRouter.navigate("/me/MessageActivity") }

        fun openSearch() {
            val bundle = Bundle().apply { putString("search_type", "search_type_normal") }
            NavigationRouter.navigateToPath("/epg/SearchActivity", bundle)
        }

        /**
         * The quick-entry event is sent whether the user went to the history page or to the login
         * flow.
         */
        fun openHistory() {
            if (UserSession.isLoggedIn()) {
                NavigationRouter.navigate("/me/RecentActivity")
            } else {
                NavigationRouter.openLoginOrSignUp()
            }

            sendQuickEntry("history")
        }

        fun openRanking() {
            NavigationRouter.navigate("/epg/RankingListActivity")
            sendQuickEntry("popular")
        }

        /**
         * Wraps the entry name in a QuickEntryEvent for the home page and sends it as JSON.
         */
        fun sendQuickEntry(entry: String) {
            val contentBean = QuickEntryEvent.Content().apply {
                this.entry = entry
            }
            val event = QuickEntryEvent().apply {
                eventName = "quickEntryEvent"
                pageName = "home"
                content = contentBean
            }
            val jsonString = event.toJson()
            EventSender.sendEvent(jsonString)
        }
    }
}
