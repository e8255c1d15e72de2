/*
 * A poster card that works like a land card: it inflates its own data-bound layout into itself
 * when constructed and exposes setters that write text, visibility and an image through the
 * nullable binding. setTitleAndScore calls setContentVisible, and both change the visibility of
 * the binding's view member, so the call that runs last decides it. Leaving the window unbinds the
 * binding.
 */
package com.drabevel.common.ui.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding5.BaseProgramBinding
import com.drabevel.phone.R
import app.util2.ImageLoader

class HXPosterView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    var binding: BaseProgramBinding? = null
    private fun inflateLayout() {
        // attachToRoot true adds the inflated views to this card, and the returned binding keeps
        // references to them.
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.common_layout_posterview,
            this,
            true
        )
    }

    /**
     * A null or empty title makes titleView and view INVISIBLE. A null score changes nothing, 0.0
     * sets textView2 to GONE, and any other score, for example 9.1, is shown as "9.1" and makes
     * view visible again.
     */
    fun setTitleAndScore(title: String?, score: Double?) {
        title?.takeIf { it.isNotEmpty() }?.let {
            binding?.titleView?.setText(it)
            setContentVisible(true)
        } ?: run{
            setContentVisible(false)
        }
        score?.let { value ->
            if (value == 0.0) {
                binding?.textView2?.visibility = View.GONE
            } else {
                binding?.let {
                    it.textView2?.run {
                        visibility = View.VISIBLE
                        setText("$value")
                    }
                    it.view?.visibility = View.VISIBLE
                }
            }
        }
    }

    fun loadImage(url: String?) {
        // The mipmap resource is passed as the fallback image, together with the url and the
        // target view from the binding.
        ImageLoader.postLoadImage(url, R.mipmap.hhh_logo, binding?.imageView)
    }
    fun setSubtitle(title: String?){
       title?.let{
           // A null title keeps the previous text; setTitle below, by contrast, passes null
           // straight to setText.
           binding?.textView1?.setText(it)
       }
    }
    fun setContentVisible(visible: Boolean){
        if (visible){
            binding?.view?.visibility = View.VISIBLE
            binding?.titleView?.visibility = View.VISIBLE
        }else{
            binding?.view?.visibility = View.INVISIBLE
            binding?.titleView?.visibility = View.INVISIBLE
        }
    }
    fun setImageVisible(visible: Boolean){
        // Uses GONE, not INVISIBLE, so the hidden text releases its space in the layout.
        binding?.textView1?.visibility = if(visible) View.VISIBLE else View.GONE
    }
    fun setTitleVisible(visible: Boolean){
        binding?.textView3?.visibility = if(visible) View.VISIBLE else View.GONE
    }
    fun setTitle(title: String?){
        binding?.textView3?.setText(title)
    }
    /**
     * [view removed from a window] [android.view.View.onDetachedFromWindow].
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unbinding here leaves the binding field non-null.
        binding?.unbind()
    }

}
