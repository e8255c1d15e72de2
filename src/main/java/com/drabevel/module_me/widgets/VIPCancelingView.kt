/*
 * A ConstraintLayout card that inflates its own layout and shows a subscriber's avatar, name and
 * VIP status and, once a price arrives, a renewal offer with a discount and an action button. The
 * price views start hidden; setPrice reveals them and hides the notice, and showCanceledState does
 * the reverse. The discount percentage depends on the stored originPrice, so setPriceOrigin has to
 * run before setPrice. Button clicks go to a single registered CancelClickListener.
 */
package com.drabevel.module_me.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ResColorIds
import app.res.ResDrawableIds
import app.res.ResViewIds
import app.res.ResLayoutIds
import app.res.ResStringIds
import app.util2.ImageLoader
import app.util2.parseDecimal
import app.util2.substringFromFirstDigit
import com.drabevel.lib_ucenter.bean.UserInfoBean
import java.math.BigDecimal

/**
 * The view is its own click listener but registers itself only on cancelButton, so onClick never
 * needs to check which view was clicked.
 */
class VIPCancelingView(context: Context, set: AttributeSet?) :
    ConstraintLayout(context, set), View.OnClickListener {

    interface CancelClickListener {
        fun onCancelClick()
    }

    /**
     * Holds a single listener, and each setCancelClickListener call replaces it; while it is null,
     * clicks do nothing.
     */
    private var cancelClickListener: CancelClickListener? = null

    private var backgroundView: View? = null
    private var avatarView: ImageView? = null
    private var vipIcon: ImageView? = null
    private var userNameView: TextView? = null
    private var expireTimeView: TextView? = null
    private var statusView: TextView? = null
    private var labelView: TextView? = null
    private var subLabelView: TextView? = null
    private var titleView: TextView? = null
    private var originPriceView: TextView? = null
    private var discountView: TextView? = null
    private var priceView: TextView? = null
    private var priceHintView: TextView? = null
    private var cancelButton: TextView? = null
    private var noticeView: TextView? = null

    /**
     * These are compared against the product interval unit and decide which status text and badge
     * bindVipStatus picks.
     */
    private val monthType = "month"
    private val yearType = "year"
    private val awardType = "award"
    /**
     * A value of 0.0 means no original price has been set, and setPrice then skips the discount
     * calculation.
     */
    private var originPrice = 0.0

    init {
        // The layout has to be inflated before bindViews, because findViewById only finds children
        // this call adds.
        View.inflate(context, ResLayoutIds.layoutVipCanceling, this)
        bindViews()
        bindListeners()
    }

    private fun bindViews() {
        backgroundView = findViewById(ResViewIds.backgroundView)
        avatarView = findViewById(ResViewIds.avatarView)
        vipIcon = findViewById(ResViewIds.vipIcon)
        userNameView = findViewById(ResViewIds.userNameView)
        expireTimeView = findViewById(ResViewIds.expireTimeView)
        statusView = findViewById(ResViewIds.statusView)
        labelView = findViewById(ResViewIds.labelView)
        subLabelView = findViewById(ResViewIds.subLabelView)
        titleView = findViewById(ResViewIds.titleView)
        originPriceView = findViewById(ResViewIds.originPriceView)
        // Because this is an assignment, strike-through becomes the only paint flag on this text.
        originPriceView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        discountView = findViewById(ResViewIds.discountView)
        priceView = findViewById(ResViewIds.priceView)
        priceHintView = findViewById(ResViewIds.priceHintView)
        cancelButton = findViewById(ResViewIds.cancelButton)
        noticeView = findViewById(ResViewIds.noticeView)

        // The offer views stay hidden until setPrice supplies a price.
        priceView?.visibility = View.GONE
        priceHintView?.visibility = View.GONE
        cancelButton?.visibility = View.GONE
        titleView?.visibility = View.GONE
        originPriceView?.visibility = View.GONE
        discountView?.visibility = View.GONE
        noticeView?.visibility = View.GONE
    }

    private fun bindListeners() {
        cancelButton?.setOnClickListener(this)
    }

    fun bindUserInfo(userInfo: UserInfoBean) {
        userNameView?.text = userInfo.nickname
        // Loads the avatar URL into avatarView, with the default avatar drawable as the
        // placeholder resource.
        ImageLoader.instance.postLoadImage(userInfo.avatar, ResDrawableIds.defaultAvatar, avatarView)
        bindVipStatus(userInfo)
    }

    /**
     * Switches background, label colours, badge visibility and the status indicator together
     * between the selected and unselected styles.
     */
    fun setSelectedState(isSelected: Boolean) {
        if (isSelected) {
            backgroundView?.setBackgroundResource(ResDrawableIds.selectedBackground)
            labelView?.setTextColor(resources.getColor(ResColorIds.colorSelected))
            subLabelView?.setTextColor(resources.getColor(ResColorIds.colorSelected))
            vipIcon?.visibility = View.VISIBLE
            statusView?.setBackgroundResource(ResDrawableIds.selectedIndicator)
        } else {
            backgroundView?.setBackgroundResource(ResDrawableIds.unselectedBackground)
            labelView?.setTextColor(resources.getColor(ResColorIds.colorUnselected))
            subLabelView?.setTextColor(resources.getColor(ResColorIds.colorUnselected))
            vipIcon?.visibility = View.GONE
            statusView?.setBackgroundResource(ResDrawableIds.unselectedIndicator)
        }
    }

    fun bindVipStatus(userInfo: UserInfoBean) {
        // Status 300 is checked before the interval unit; if no branch matches, for example when
        // vip is null, the views keep their previous text and badge.
        if (userInfo.vip?.status == 300) {
            statusView?.text = context.resources.getString(ResStringIds.statusCanceling)
            ImageLoader.instance.loadResourceImage(ResDrawableIds.vipBadge, vipIcon)
            // A hasBeenVip value of 0 gives the resubscribe wording; any other value gives the
            // cancel wording.
            if (userInfo.vip?.hasBeenVip == 0) {
                cancelButton?.text = context.resources.getString(ResStringIds.buttonResubscribe)
            } else {
                cancelButton?.text = context.resources.getString(ResStringIds.buttonCancel)
            }
        } else if (monthType == userInfo.vip?.productIntervalUnit) {
            statusView?.text = context.resources.getString(ResStringIds.statusMonthly)
            ImageLoader.instance.loadResourceImage(ResDrawableIds.vipBadge, vipIcon)
            cancelButton?.text = context.resources.getString(ResStringIds.buttonCancel)
        } else if (yearType == userInfo.vip?.productIntervalUnit) {
            statusView?.text = context.resources.getString(ResStringIds.statusYearly)
            ImageLoader.instance.loadResourceImage(ResDrawableIds.yearVipBadge, vipIcon)
            cancelButton?.text = context.resources.getString(ResStringIds.buttonCancel)
        }
    }

    fun setExpireTime(expireTime: String) {
        expireTimeView?.text = expireTime
    }

    override fun onClick(view: View) {
        cancelClickListener?.onCancelClick()
    }

    fun setCancelClickListener(listener: CancelClickListener) {
        this.cancelClickListener = listener
    }

    fun setPrice(priceText: String) {
        priceView?.text = priceText.substringFromFirstDigit()
        priceHintView?.text = resources.getString(ResStringIds.priceHintText)

        if (originPrice != 0.0) {
            // Percentage saved relative to the original price. For example, an original price of
            // 20.0 and a price of 15.0 gives (20 − 15) / 20 × 100 = 25.0.
            val discountRate = (originPrice - priceText.parseDecimal()) / originPrice * 100
            // Rounding to two decimals half-up first absorbs floating-point noise, so 25.0000001
            // becomes 25.0 and is not pushed up to 26.
            val roundedRate = BigDecimal(discountRate)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toDouble()

            // round the discount percentage up to a whole number
            val discountValue = if (roundedRate > roundedRate.toInt()) {
                // A fractional rate such as 33.33 truncates to 33 and becomes 34 here.
                roundedRate.toInt() + 1
            } else {
                // A whole rate such as 25.0 stays 25.
                roundedRate.toInt()
            }

            discountView?.text =
                resources.getString(ResStringIds.discountPrefix) + discountValue + "%" + resources.getString(ResStringIds.discountSuffix)
        }

        // Every offer view is shown even when the discount was skipped, and in that case
        // discountView keeps whatever text it had before.
        priceView?.visibility = View.VISIBLE
        priceHintView?.visibility = View.VISIBLE
        cancelButton?.visibility = View.VISIBLE
        titleView?.visibility = View.VISIBLE
        originPriceView?.visibility = View.VISIBLE
        discountView?.visibility = View.VISIBLE
        noticeView?.visibility = View.GONE
    }

    fun setPriceOrigin(originPrice: Double) {
        // Uses the Double's default string form, so 19.9 shows as "$ 19.9" with no fixed decimal
        // places.
        originPriceView?.text = "$ $originPrice"
        this.originPrice = originPrice
    }

    fun setTitle(title: String) {
        titleView?.visibility = View.VISIBLE
        titleView?.text = title
    }

    /**
     * Mirrors the visibility changes in setPrice, hiding the whole offer and showing only the
     * notice.
     */
    fun showCanceledState() {
        priceView?.visibility = View.GONE
        priceHintView?.visibility = View.GONE
        cancelButton?.visibility = View.GONE
        titleView?.visibility = View.GONE
        originPriceView?.visibility = View.GONE
        discountView?.visibility = View.GONE
        noticeView?.visibility = View.VISIBLE
    }
}
