/*
 * A bottom popup of countries built from three string arrays that share one index. names and codes
 * make the row labels, and countries gives the value passed to the listener. showForCountry checks
 * the current country's row before showing.
 */
package app.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.drabevel.phone.R

/**
 * The country list of the sign-in pages: a popup over the page; a tap hands the country, its
 * calling code and its index in the list to the listener and closes the popup.
 */
class CountryPickerPopup(context: Context) : PopupWindow(context) {
    private val countries: Array<String> = context.resources.getStringArray(R.array.ucenter_countries)
    private val codes: Array<String> = context.resources.getStringArray(R.array.ucenter_country_codes)
    private val names: Array<String> = context.resources.getStringArray(R.array.ucenter_country_names)
    private val list = ListView(context)
    private var listener: OnCountrySelectedListener? = null

    interface OnCountrySelectedListener {
        fun onCountrySelected(country: String, countryCode: String, index: Int)
    }

    init {
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice,
            names.mapIndexed { i, name -> name + " " + codes[i] })
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        // The tapped index is used directly on countries and codes, so all three arrays must keep
        // one order. With no listener, a tap only dismisses.
        list.setOnItemClickListener { _, _, index, _ ->
            listener?.onCountrySelected(countries[index], codes[index], index)
            dismiss()
        }
        contentView = list
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable, so the popup takes key events such as Back instead of the page.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
    }

    fun setListener(listener: OnCountrySelectedListener) {
        this.listener = listener
    }

    /** Shows the list at the bottom of the page with the given country checked. */
    fun showForCountry(parent: View, country: String?) {
        list.setItemChecked(countries.indexOf(country), true)
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
