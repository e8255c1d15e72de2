/*
 * Turns server HTML into styled text whose links keep their targets but take a chosen colour and
 * underline. Null or empty input returns null instead of empty text.
 */
package app.util2

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/** Descriptions that the server sends as HTML, shown as styled text with coloured, clickable links. */
object HtmlTextFormatter {
    /** The HTML as styled text whose links take linkColor (underlined or not); null for no text. */
    fun toClickableHtml(html: String?, linkColor: Int, underline: Boolean): CharSequence? {
        if (html.isNullOrEmpty()) return null
        // Copied into a SpannableStringBuilder so spans can be removed and added in place.
        val text = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        for (link in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(link)
            val end = text.getSpanEnd(link)
            text.removeSpan(link)
            // Each URLSpan is swapped for a ClickableSpan over the same range. The new span
            // forwards taps to the old link's onClick, so the URL opened is the same, and it sets
            // only the paint colour and underline.
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = link.onClick(widget)

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = underline
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
