/*
 * Builds its whole view in code: a message line, a four-column grid of avatars and a
 * cancel/confirm row. The owner fills the grid with setIcons and drives the dialog with setState,
 * which also shows it. A tap on a cell moves the selected mark to that cell and reports its
 * position. Confirm sends the first selected icon's URL, or null when none is marked.
 */
package ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoader
import com.drabevel.phone.R

/**
 * The default-avatar picker: a grid of the server's avatars, a confirm and a cancel button. The
 * owner reports the loading state through setState (1 idle/loading, 2 a new pick, 3 load failed,
 * 4 no avatars, 5 the pick is the current avatar); confirm hands the picked URL to onResult.
 */
class IconPickerDialog(context: Context) : Dialog(context) {

    interface IconPickerListener {
        fun onSelected(position: Int)
        fun onCancel()
        fun onResult(avatarUrl: String?)
    }

    private var listener: IconPickerListener? = null
    /**
     * The list is kept as given, not copied, so taps write selected into the caller's
     * SystemHeadIcon objects.
     */
    private var icons: List<SystemHeadIcon> = emptyList()
    private val message = TextView(context).apply { gravity = Gravity.CENTER; setPadding(0, 24, 0, 24) }
    private val grid = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 4) }
    /**
     * setPadding takes pixels, so these paddings don't scale with screen density, unlike the 64dp
     * cells.
     */
    private val confirm = TextView(context).apply { setText(R.string.confirm); gravity = Gravity.CENTER; setPadding(0, 32, 0, 32) }
    private val cancel = TextView(context).apply { setText(R.string.cancel); gravity = Gravity.CENTER; setPadding(0, 32, 0, 32) }

    init {
        val buttons = LinearLayout(context).apply {
            addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(confirm, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(message)
            addView(grid)
            addView(buttons)
        })
        grid.adapter = IconAdapter()
        cancel.setOnClickListener { listener?.onCancel() }
        confirm.setOnClickListener { listener?.onResult(icons.firstOrNull { it.selected }?.icon) }
    }

    fun setListener(listener: IconPickerListener?) {
        this.listener = listener
    }

    fun setIcons(icons: List<SystemHeadIcon>) {
        this.icons = icons
        grid.adapter?.notifyDataSetChanged()
    }

    /**
     * Only state 2 enables confirm. States 2 and 5, and any unknown value, fall through to the
     * pick prompt, so 5 shows the same text as 2 but leaves confirm off. Calling this after a
     * dismiss shows the dialog again.
     */
    fun setState(state: Int) {
        message.setText(
            when (state) {
                1 -> R.string.load_more_loading
                3 -> R.string.load_more_retry
                4 -> R.string.load_more_empty
                else -> R.string.me_pick_avatar
            }
        )
        confirm.isEnabled = state == 2
        if (!isShowing) show()
    }

    private inner class IconAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = (64 * parent.resources.displayMetrics.density).toInt()
            val view = ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size); setPadding(8, 8, 8, 8) }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as ImageView
            val icon = icons[position]
            ImageLoader.postLoadImage(icon.icon, R.drawable.me_default_avatar, view)
            view.setBackgroundColor(if (icon.selected) Color.parseColor("#FFE0457B") else Color.TRANSPARENT)
            view.setOnClickListener {
                // The position is read at click time so it is the holder's current place, or
                // NO_POSITION (-1) if it has none.
                val clicked = holder.adapterPosition
                // Clearing every mark before setting this one keeps at most one icon selected; the
                // full refresh repaints both the old and the new highlight.
                icons.forEach { it.selected = false }
                icon.selected = true
                notifyDataSetChanged()
                listener?.onSelected(clicked)
            }
        }

        override fun getItemCount(): Int = icons.size
    }
}
