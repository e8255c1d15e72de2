/*
 * Shows an active subscriber's card: avatar, nickname, billing period, payment channel and next
 * payment date, each filled by its own setter after inflation. The string constants map server
 * values onto localized labels and icons. The single button forwards taps to one
 * SubscribeClickListener.
 */
package com.drabevel.module_me.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ResDrawableIds
import app.res.ResViewIds
import app.res.ResLayoutIds
import app.res.ResStringIds
import app.util2.ImageLoader
import com.drabevel.lib_ucenter.bean.UserInfoBean
import com.drabevel.module_me.bean.PayChannelBean

class VIPSubscribedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private var avatarView: ImageView? = null
    private var periodIcon: ImageView? = null
    private var nameView: TextView? = null
    private var channelView: TextView? = null
    private var nextPayView: TextView? = null
    private var subscribeButton: TextView? = null
    private var periodView: TextView? = null

    private var listener: SubscribeClickListener? = null

    /**
     * Method names matched against PayChannelBean.method in setPayChannel. iphone and ipad both
     * map to the same label.
     */
    val CYBERSOURCE = "cybersource"
    val IPHONE = "iphone"
    val IPAD = "ipad"
    val ANDROID = "android"

    /**
     * Interval units compared with the vip product interval in bindUserInfo and with the flag in
     * setPeriod.
     */
    val MONTH = "month"
    val YEAR = "year"

    init {
        inflate(context, ResLayoutIds.layoutSubscribed, this)
        initViews()
        initListeners()
    }

    private fun initViews() {
        avatarView = findViewById(ResViewIds.subscribedAvatar)
        periodIcon = findViewById(ResViewIds.subscribedPeriodIcon)
        nameView = findViewById(ResViewIds.subscribedName)
        channelView = findViewById(ResViewIds.subscribedChannel)
        nextPayView = findViewById(ResViewIds.subscribedNextPay)
        subscribeButton = findViewById(ResViewIds.subscribedButton)
        periodView = findViewById(ResViewIds.subscribedPeriod)
    }

    private fun initListeners() {
        subscribeButton?.setOnClickListener(this)
    }

    fun bindUserInfo(userInfo: UserInfoBean) {
        nameView?.text = userInfo.nickname
        ImageLoader.postLoadImage(userInfo.avatar, ResDrawableIds.defaultAvatar, avatarView)
        // Only month or year triggers setPeriod. A null vip or any other unit leaves the period
        // label and icon as they were.
        if (MONTH == userInfo.vip?.productIntervalUnit) {
            setPeriod(MONTH)
        } else if (YEAR == userInfo.vip?.productIntervalUnit) {
            setPeriod(YEAR)
        }
    }

    fun setNextPayTime(nextPayTime: String) {
        nextPayView?.text = nextPayTime
    }

    fun setPayChannel(payChannel: PayChannelBean) {
        // The comparison is exact and case-sensitive. An unrecognised method leaves the previous
        // channel text in place.
        if (CYBERSOURCE == payChannel.method) {
            channelView?.text = context.resources.getString(ResStringIds.payChannelCybersource)
        } else if (IPHONE == payChannel.method || IPAD == payChannel.method) {
            channelView?.text = context.resources.getString(ResStringIds.payChannelApple)
        } else if (ANDROID == payChannel.method) {
            channelView?.text = context.resources.getString(ResStringIds.payChannelAndroid)
        }
    }

    fun setPeriod(flag: String) {
        // equals and == behave the same for these strings. Any flag other than the two constants
        // changes nothing.
        if (flag.equals(MONTH)) {
            periodView?.text = context.resources.getString(ResStringIds.periodMonthly)
            ImageLoader.loadResourceImage(ResDrawableIds.monthlyFlag, periodIcon)
        } else if (flag == YEAR) {
            periodView?.text = context.resources.getString(ResStringIds.periodYearly)
            ImageLoader.loadResourceImage(ResDrawableIds.yearlyFlag, periodIcon)
        }
    }

    /**
     * Only subscribeButton registers this listener, so the view argument is ignored. Taps made
     * before setSubscribeClickListener is called are dropped.
     */
    override fun onClick(v: View?) {
        listener?.onSubscribeClick()
    }

    fun setSubscribeClickListener(listener: SubscribeClickListener) {
        this.listener = listener
    }

    interface SubscribeClickListener {
        fun onSubscribeClick()
    }
}
