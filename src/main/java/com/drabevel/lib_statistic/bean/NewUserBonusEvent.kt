/*
 * Holds page, event and content fields next to three action string constants; ContentBean carries
 * a single action value.
 */
package com.drabevel.lib_statistic.bean

class NewUserBonusEvent {
    private var pageName: String? = null
    private var eventName: String? = null
    private var content: ContentBean? = null

    class ContentBean {
        private var action: String? = null
    }

    companion object {
        const val NEW_USER_BONUS_ACTION_OPEN = "open"
        const val NEW_USER_BONUS_ACTION_RECEIVE = "receive"
        const val NEW_USER_BONUS_ACTION_ABANDON = "abandon"
    }
}
