/*
 * Builds a subscription-offer card for new subscribers. Inflating the layout wires up the child
 * views, adds clickable terms and privacy links to the agreement text, and starts with the price
 * block hidden. Callers then fill the card through setPriceOrigin, setPrice, setTitle,
 * setTrialDays and bindUserInfo, and switch its modes with showGroup, hideGroup, setSelectedState
 * and showUnsubscribed. Clicks on the child views funnel into onClick, which either forwards them
 * to the single NewSubClickListener or toggles local state. priceOrigin has to be set before
 * setPrice, because setPrice reads it to compute the discount.
 */
package com.drabevel.module_me.widgets

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.commonres.CommonColor
import app.intent.NavigationRouter
import app.res.ResColorIds
import app.res.ResDrawableIds
import app.res.ResViewIds
import app.res.ResLayoutIds
import app.res.ResStringIds
import app.util2.ImageLoader
import app.util2.PrefStore
import app.util2.parseDecimal
import app.util2.substringFromFirstDigit
import com.drabevel.common.base.AppContextHolder
import com.drabevel.lib_ucenter.bean.UserInfoBean
import java.math.BigDecimal
import java.math.RoundingMode

class VIPNewSubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * Toggled only by taps on checkIcon and read back through getCheckState. It starts false to
     * match the unchecked icon that initViews loads.
     */
    private var checked = false
    /**
     * Set by setSelectedState. While it is true, taps on statusView are swallowed instead of
     * reaching onSubscribeClick.
     */
    private var selected = false

    private var checkIcon: ImageView? = null
    private var iconView: ImageView? = null
    private var avatarView: ImageView? = null
    private var nameView: TextView? = null
    private var statusView: TextView? = null
    private var titleView: TextView? = null
    private var priceView: TextView? = null
    private var priceLabel: TextView? = null
    private var vipStatusView: TextView? = null
    private var originPriceView: TextView? = null
    /**
     * Original price stored by setPriceOrigin. A value of 0.0 counts as unset and makes setPrice
     * skip the discount calculation.
     */
    private var priceOrigin = 0.0
    private var discountView: TextView? = null
    private var promoView: TextView? = null
    private var trialDaysView: TextView? = null
    private var termsText: TextView? = null
    private var dividerView: TextView? = null

    private var serviceTermsView: TextView? = null
    private var privacyView: TextView? = null

    private var vipGroup: Group? = null
    /**
     * Only one listener is kept, and setNewSubClickListener replaces any earlier one. Until it is
     * called, every click that would be forwarded is dropped.
     */
    private var listener: NewSubClickListener? = null

    interface NewSubClickListener {
        fun onMainButtonClick()
        fun onSubscribeClick()
        fun onServiceTermsClick()
        fun onPrivacyClick()
    }

    init {
        // The layout must be inflated before initViews, because every findViewById there searches
        // the inflated children. initListeners runs afterwards so that statusView is already
        // assigned.
        inflate(context, ResLayoutIds.layoutNewSubView, this)
        initViews()
        initListeners()
    }

    fun initViews() {
        serviceTermsView = findViewById<TextView?>(ResViewIds.newSubServiceTerms)?.apply {
            setOnClickListener(this@VIPNewSubView)
        }
        privacyView = findViewById<TextView?>(ResViewIds.newSubPrivacy)?.apply {
            setOnClickListener(this@VIPNewSubView)
        }
        termsText = findViewById(ResViewIds.newSubTermsText)

        // The offsets passed to setSpan below are fixed character positions in this string
        // resource, so editing its translation means moving them too. The end index is exclusive,
        // so 26..51 covers 25 characters.
        val spannableString = SpannableString(resources.getString(ResStringIds.termsAndPrivacy))
        val language = PrefStore.getString("language") ?: "default"
        // The link ranges depend on the language of the agreement text; unset (a fresh start) is the system's, as in LocaleHelper
        when (language) {
            "en" -> {
                // These spans navigate by route directly. serviceTermsView and privacyView, by
                // contrast, go through the listener.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        NavigationRouter.navigateToPath("/me/ServiceTermsActivity")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Overriding updateDrawState replaces the default link styling. English
                        // links are underlined, while the zh and fallback branches turn
                        // underlining off.
                        ds.color = resources.getColor(CommonColor.textBlue)
                        ds.isUnderlineText = true
                    }
                }, 26, 51, Spanned.SPAN_INCLUSIVE_INCLUSIVE)


                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        NavigationRouter.navigateToPath("/me/PrivacyActivity")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = resources.getColor(CommonColor.textBlue)
                        ds.isUnderlineText = true
                    }
                }, 56, 70, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            "zh" -> {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        NavigationRouter.navigateToPath("/me/ServiceTermsActivity")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = resources.getColor(CommonColor.textBlue)
                        ds.isUnderlineText = false
                    }
                }, 7, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE)


                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        NavigationRouter.navigateToPath("/me/PrivacyActivity")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = resources.getColor(CommonColor.textBlue)
                        ds.isUnderlineText = false
                    }
                }, 19, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            "default" -> {
                // When no language was saved, the app context's locale picks the ranges. A locale
                // other than en or zh adds no spans, which leaves the text plain.
                if (AppContextHolder.sInstance.locale?.language == "en") {
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            NavigationRouter.navigateToPath("/me/ServiceTermsActivity")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = resources.getColor(CommonColor.textBlue)
                            ds.isUnderlineText = true
                        }
                    }, 26, 51, Spanned.SPAN_INCLUSIVE_INCLUSIVE)


                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            NavigationRouter.navigateToPath("/me/PrivacyActivity")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = resources.getColor(CommonColor.textBlue)
                            ds.isUnderlineText = true
                        }
                    }, 56, 70, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                } else if (AppContextHolder.sInstance.locale?.language == "zh") {
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            NavigationRouter.navigateToPath("/me/ServiceTermsActivity")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = resources.getColor(CommonColor.textBlue)
                            ds.isUnderlineText = false
                        }
                    }, 7, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE)


                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            NavigationRouter.navigateToPath("/me/PrivacyActivity")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = resources.getColor(CommonColor.textBlue)
                            ds.isUnderlineText = false
                        }
                    }, 19, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }

            else -> {
                // Any other saved language reuses the zh offsets and styling.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        NavigationRouter.navigateToPath("/me/ServiceTermsActivity")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = resources.getColor(CommonColor.textBlue)
                        ds.isUnderlineText = false
                    }
                }, 7, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE)


                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        NavigationRouter.navigateToPath("/me/PrivacyActivity")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = resources.getColor(CommonColor.textBlue)
                        ds.isUnderlineText = false
                    }
                }, 19, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        termsText?.text = spannableString
        // LinkMovementMethod is what lets taps on the ClickableSpans register. Without it the
        // spans would only change colour.
        termsText?.movementMethod = LinkMovementMethod.getInstance()

        priceView = findViewById(ResViewIds.newSubPrice)
        priceLabel = findViewById(ResViewIds.newSubPriceLabel)
        trialDaysView = findViewById(ResViewIds.newSubTrialDays)

        iconView = findViewById(ResViewIds.newSubIcon)
        vipStatusView = findViewById(ResViewIds.newSubVipStatus)
        titleView = findViewById(ResViewIds.newSubTitle)
        originPriceView = findViewById<TextView?>(ResViewIds.newSubOriginPrice)?.apply {
            // The original price is drawn struck through. This assignment sets the paint flags to
            // that single value.
            paint?.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
        }
        discountView = findViewById(ResViewIds.newSubDiscount)
        promoView = findViewById(ResViewIds.newSubPromo)

        dividerView = findViewById<TextView?>(ResViewIds.newSubDivider)?.apply {
            setOnClickListener(this@VIPNewSubView)
        }
        // The also block runs even when the view is missing, passing the lookup result to
        // ImageLoader as is. The click listener is attached only when the view exists.
        checkIcon = findViewById<ImageView?>(ResViewIds.newSubCheck).also {
            ImageLoader.loadResourceImage(ResDrawableIds.uncheckedIcon, it)
        }?.apply {
            setOnClickListener(this@VIPNewSubView)
        }
        vipGroup = findViewById(ResViewIds.newSubGroup)
        statusView = findViewById(ResViewIds.newSubStatus)

        avatarView = findViewById(ResViewIds.newSubAvatar)
        nameView = findViewById(ResViewIds.newSubName)

        // Price, title, trial and promo views start hidden. setPrice, setTitle, setTrialDays or
        // showUnsubscribed reveal them as data arrives.
        iconView?.visibility = GONE
        vipStatusView?.visibility = GONE
        priceView?.visibility = GONE
        priceLabel?.visibility = GONE
        titleView?.visibility = GONE
        originPriceView?.visibility = GONE
        discountView?.visibility = GONE
        trialDaysView?.visibility = GONE
        promoView?.visibility = GONE
    }

    private fun initListeners() {
        statusView?.setOnClickListener(this)
    }

    /**
     * Both hideGroup and showGroup hide statusView, and only setSelectedState makes it visible.
     * Call setSelectedState after whichever group method applies.
     */
    fun hideGroup() {
        vipGroup?.visibility = GONE
        statusView?.visibility = GONE
    }

    fun bindUserInfo(userInfo: UserInfoBean) {
        ImageLoader.postLoadImage(userInfo.avatar, ResDrawableIds.defaultAvatar, avatarView)
        nameView?.text = userInfo.nickname
        // A hasBeenVip value of 0 or 1 picks the label, while null or any other value leaves the
        // previous text. The label stays hidden until setPrice shows vipStatusView.
        if (userInfo.vip?.hasBeenVip == 0) {
            vipStatusView?.text = resources.getString(ResStringIds.vipStatusNew)
        } else if (userInfo.vip?.hasBeenVip == 1) {
            vipStatusView?.text = resources.getString(ResStringIds.vipStatusFormer)
        }
    }

    fun showGroup() {
        vipGroup?.visibility = VISIBLE
        statusView?.visibility = GONE
    }

    fun setSelectedState(isSelected: Boolean) {
        selected = isSelected
        statusView?.visibility = VISIBLE
        // Selected shows the unsubscribe label on a flat colour with blue text. Otherwise the
        // subscribe label is shown on the statusBackground drawable.
        if (selected) {
            statusView?.text = resources.getString(ResStringIds.unsubscribedText)
            statusView?.setBackgroundColor(resources.getColor(ResColorIds.statusBackgroundColor))
            statusView?.setTextColor(resources.getColor(CommonColor.blue))
        } else {
            statusView?.text = resources.getString(ResStringIds.subscribeText)
            statusView?.setBackgroundResource(ResDrawableIds.statusBackground)
            statusView?.setBackgroundResource(ResDrawableIds.statusBackground)
        }
    }

    /**
     * Switches to the promo-only layout: it hides every price-related view, shows promoView and
     * paints the divider blue. setPrice reverses this by hiding promoView again.
     */
    fun showUnsubscribed() {
        iconView?.visibility = GONE
        vipStatusView?.visibility = GONE
        priceView?.visibility = GONE
        priceLabel?.visibility = GONE
        titleView?.visibility = GONE
        originPriceView?.visibility = GONE
        discountView?.visibility = GONE
        trialDaysView?.visibility = GONE
        promoView?.visibility = VISIBLE
        dividerView?.setBackgroundColor(context.resources.getColor(CommonColor.blue))
    }

    fun getCheckState(): Boolean = checked

    /**
     * A null view or an unmatched id does nothing. The check toggle is handled locally and never
     * reaches the listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ResViewIds.newSubDivider -> listener?.onMainButtonClick()
            ResViewIds.newSubCheck -> {
                checked = !checked
                if (!checked) {
                    // The icon follows the new value after the flip: false loads the unchecked
                    // drawable and true loads the checked one.
                    ImageLoader.loadPlaceholder(ResDrawableIds.uncheckedIcon, checkIcon)
                } else {
                    ImageLoader.loadPlaceholder(ResDrawableIds.checkedIcon, checkIcon)
                }
            }

            ResViewIds.newSubStatus -> {
                if (!selected) {
                    listener?.onSubscribeClick()
                }
            }

            ResViewIds.newSubServiceTerms -> {
                listener?.onServiceTermsClick()
            }

            ResViewIds.newSubPrivacy -> {
                listener?.onPrivacyClick()
            }
        }
    }

    fun setNewSubClickListener(listener: NewSubClickListener) {
        this.listener = listener
    }

    /**
     * Shows the price from its first digit onward, with substringFromFirstDigit dropping any
     * leading currency text. When an original price is set, it also shows a whole-number discount
     * percentage.
     */
    fun setPrice(price: String) {
        priceView?.text = price.substringFromFirstDigit()
        priceLabel?.text = resources.getString(ResStringIds.priceLabel)
        // Skipping 0.0 avoids dividing by zero. That division would give NaN or Infinity, and the
        // BigDecimal constructor throws on either.
        if (priceOrigin != 0.0) {
            // The percent saved is rounded to two places first, and then any remaining fraction
            // rounds up. For example, an original price of 10.0 and a price parsed as 7.99 give
            // 20.1, which is shown as 21. A float result such as 20.000000000000004 becomes 20.00
            // and stays 20.
            BigDecimal((priceOrigin - parseDecimal(price)) / priceOrigin * 100)
                .setScale(2, RoundingMode.HALF_UP)
                .toDouble()
                .let { value ->
                    val result = if (value > value.toInt()) {
                        value.toInt() + 1
                    } else {
                        value.toInt()
                    }
                    discountView?.text =
                        resources.getString(ResStringIds.discountPrefix) + result.toString() + "%" + resources.getString(
                            ResStringIds.discountSuffix
                        )
                }

        }
        // Reveals the price block but not titleView or trialDaysView, which their own setters
        // control.
        iconView?.visibility = VISIBLE
        vipStatusView?.visibility = VISIBLE
        priceView?.visibility = VISIBLE
        priceLabel?.visibility = VISIBLE
        originPriceView?.visibility = VISIBLE
        discountView?.visibility = VISIBLE
        promoView?.visibility = GONE
    }

    fun setTitle(title: String) {
        titleView?.visibility = VISIBLE
        titleView?.text = title
    }

    fun setPriceOrigin(d: Double) {
        // The template gives a dollar sign, a space and the Double's string form, so 10.0 shows as
        // "$ 10.0". The value is only stored here; the discount is recalculated on the next
        // setPrice call.
        originPriceView?.text = "$ $d"
        priceOrigin = d
    }

    fun setTrialDays(days: Int) {
        // Zero hides the trial line. Any other value, including a negative one, is shown between
        // the prefix and suffix strings.
        if (days == 0) {
            trialDaysView?.visibility = GONE
        } else {
            trialDaysView?.visibility = VISIBLE
            trialDaysView?.text =
                resources.getString(ResStringIds.trialDaysPrefix) + "$days" + resources.getString(ResStringIds.trialDaysSuffix)
        }
    }
}
