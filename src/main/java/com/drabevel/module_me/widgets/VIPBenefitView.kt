/*
 * Membership benefits panel that inflates its layout into itself, then finds an ad view, a list
 * and a title, and starts an ad load during construction. A fixed-content adapter fills the list
 * with four icon and text pairs taken from resources, so no data needs to be supplied. Callers
 * only set the title.
 */
package com.drabevel.module_me.widgets

import app.zalrirex.ZalriRex
import baseres.BaseDrawables
import res.Drawables
import res.Ids
import res.Layouts
import res.Strings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabevel.lib_ad.image.view.MobileNativeAdView

class VIPBenefitView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var adView: MobileNativeAdView? = null
    var recyclerView: RecyclerView? = null
    var titleView: TextView? = null
    lateinit var adapter: BenefitAdapter

    init {
        inflate(context, Layouts.vipBenefitView, this)

        adView = findViewById(Ids.vipAd)
        recyclerView = findViewById(Ids.vipBenefitList)
        titleView = findViewById(Ids.vipTitle)

        setupAd()
        setupRecyclerView()
    }

    private fun setupAd() {
        // The ad is given its unit id and a center-cropped placeholder before loadAd is called.
        // Each step uses a ?. call, which does nothing if the layout has no view with that id.
        adView?.setAdUnitId(ZalriRex.vipImageUrl)
        adView?.setImagePlaceHolderScaled(
            BaseDrawables.placeholder,
            "center_crop"
        )
        adView?.loadAd(context)
    }

    private fun setupRecyclerView() {
        adapter = BenefitAdapter(context)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }

    class BenefitAdapter(context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * iconResIds and titleResIds are parallel: position n shows icon n beside title n.
         * getItemCount uses the titles' length, so both arrays must keep the same length and
         * order.
         */
        private val iconResIds = arrayOf(
            Drawables.vipIcon1,
            Drawables.vipIcon2,
            Drawables.vipIcon3,
            Drawables.vipIcon4,
        )

        private val titleResIds = arrayOf(
            Strings.vipBenefit1,
            Strings.vipBenefit2,
            Strings.vipBenefit3,
            Strings.vipBenefit4,
        )

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(Layouts.vipBenefitItem, parent, false)
            return BenefitViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates BenefitViewHolder.
            val viewHolder = holder as BenefitViewHolder
            viewHolder.iconView?.setImageResource(iconResIds[position])
            viewHolder.titleView?.setText(titleResIds[position])
        }

        override fun getItemCount(): Int {
            return titleResIds.size
        }

        inner class BenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Lookups run once per holder. Either view is null if the item layout lacks that id,
             * and binding then skips it.
             */
            val iconView: ImageView? = itemView.findViewById(Ids.benefitIcon)
            val titleView: TextView? = itemView.findViewById(Ids.benefitTitle)
        }

    }
}
