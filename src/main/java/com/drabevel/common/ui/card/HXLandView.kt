/*
 * A ConstraintLayout card that inflates a data-bound layout into itself when constructed, then
 * exposes setters that write text, colors and visibility onto the binding's child views. Every
 * setter goes through the nullable binding with safe calls, so it does nothing while no binding is
 * set. setTitleAndScore drives setContentVisible, and both change separatorView's visibility, so
 * whichever runs last wins. Leaving the window unbinds the binding.
 */
package com.drabevel.common.ui.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding5.BaseCardItemBinding
import com.drabevel.phone.R
import app.util2.ImageLoader

class HXLandView : ConstraintLayout {

    /**
     * Passes defStyleAttr 0 on to the three-argument constructor, which is the only place
     * inflation runs.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    var binding: BaseCardItemBinding? = null
    private fun inflateLayout() {
        // With attachToRoot true, the layout's views become children of this card and are reached
        // through the returned binding.
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.common_layout_landview,
            this,
            true
        )
    }

    /**
     * A null or empty title makes the subtitle and separator INVISIBLE, which keeps their space. A
     * null score leaves the score view as it is, and 0.0 hides it with GONE. Any other score is
     * shown through a string template and also makes the separator visible. For example, title ""
     * with score 7.0 leaves the subtitle invisible but shows the separator and "7.0".
     */
    fun setTitleAndScore(title: String?, score: Double?) {
        title?.takeIf { it.isNotEmpty() }?.let {
            binding?.subtitleText?.setText(it)
            setContentVisible(true)
        } ?: run{
            setContentVisible(false)
        }
        score?.let { value ->
            if (value == 0.0) {
                binding?.descriptionText?.visibility = View.GONE
            } else {
                binding?.let {
                    it.descriptionText?.run {
                        visibility = View.VISIBLE
                        setText("$value")
                    }
                    it.separatorView?.visibility = View.VISIBLE
                }
            }
        }
    }

    fun loadImage(url: String?) {
        ImageLoader.postLoadImage(url, R.mipmap.hhz_logo, binding?.iconImage)
    }
    fun setSubtitle(title: String?){
       title?.let{
           binding?.timeText?.setText(it)
       }
    }
    /**
     * Setting both maxLines and setLines fixes the text at exactly this many lines, even when the
     * text is shorter.
     */
    fun setMaxLines(line:Int){
        binding?.timeText?.maxLines = line
        binding?.timeText?.setLines(line)
    }
    fun setContentVisible(visible: Boolean){
        if (visible){
            binding?.separatorView?.visibility = View.VISIBLE
            binding?.subtitleText?.visibility = View.VISIBLE
        }else{
            binding?.separatorView?.visibility = View.INVISIBLE
            binding?.subtitleText?.visibility = View.INVISIBLE
        }
    }
    fun setBadge(
        visible: Boolean,
        text: String? = null,
        textColorRes: Int? = null,
        backgroundRes: Int? = null
    ) {
        // The badge is always hidden first and shows again only when visible is true and text is
        // non-null.
        binding?.titleText?.visibility = View.GONE
        if(visible) {
            text?.let {
                binding?.titleText?.run {
                    visibility = View.VISIBLE
                    setText(it)
                    textColorRes?.let {
                        // textColorRes is a color resource id resolved through resources, not an
                        // ARGB value; a null id keeps the current color.
                        setTextColor(this@HXLandView.context.resources.getColor(it))
                    }
                    backgroundRes?.let {
                        setBackgroundResource(it)
                    }
                }
            }
        }
    }
    fun setRatingVisible(visible: Boolean){
        binding?.timeText?.visibility = if(visible) View.VISIBLE else View.GONE
    }
    fun setTitleVisible(visible: Boolean){
        binding?.durationText?.visibility = if(visible) View.VISIBLE else View.GONE
    }
    fun setTitle(title: String?){
        binding?.durationText?.setText(title)
    }
    /**
     * [view removed from a window] [android.view.View.onDetachedFromWindow].
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only unbinds; the binding field stays set, so later setter calls still reach the views.
        binding?.unbind()
    }

    /**
     * 设置名称颜色
    */
    fun setNameColor(color: Int?) {
        // A null color leaves the text color unchanged; any other value is treated as a color
        // resource id.
        color?.let {
            binding?.timeText?.setTextColor(context.resources.getColor(it))
        }
    }
}
