/*
 * A centred TextView; setSelect keeps the selected state and the bold typeface in step, and
 * setTitle only replaces the text.
 */
package com.drabevel.module_epg.page.search.widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView

/**
 * One tab of the search results: its title, bold while selected.
 */
class NavItemView(context: Context) : TextView(context) {

    init {
        gravity = Gravity.CENTER
    }

    fun setTitle(title: String) {
        text = title
    }

    fun setSelect(select: Boolean) {
        // Any state-list colour or drawable set on the view follows this flag.
        isSelected = select
        typeface = if (select) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
