/*
 * Each adapter passes its nullable value straight to the card view, except the subtitle. For that,
 * subtitle() picks one of four sources in a fixed order and pairs the result with the score. Both
 * card shapes share that choice.
 */
package app.cards

import app.intent.RootTemplateMapper
import com.drabevel.common.ui.card.HXLandView
import com.drabevel.common.ui.card.HXPosterView
import java.util.Calendar

/**
 * The card views' binding adapters that the generated card bindings call: the name, the tag and the
 * subtitle line (latest episode, episodes so far of the total, release year, else the root's name)
 * with the score beside it.
 */
object CardBinder {

    @JvmStatic
    fun bindTitle(view: HXPosterView, name: String?) = view.setTitle(name)

    @JvmStatic
    fun bindTitle(view: HXLandView, name: String?) = view.setTitle(name)

    @JvmStatic
    fun bindTag(view: HXPosterView, tag: String?) = view.setSubtitle(tag)

    /**
     * The land card turns the tag into a badge that is hidden when the tag is null or empty; the
     * poster card uses the tag as its subtitle.
     */
    @JvmStatic
    fun bindTag(view: HXLandView, tag: String?) = view.setBadge(!tag.isNullOrEmpty(), tag)

    @JvmStatic
    fun bindSubtitle(view: HXPosterView, rootId: String?, total: Int?, count: Int?, latest: String?,
                     releasedAt: Long?, score: Double?) =
        view.setTitleAndScore(subtitle(rootId, total, count, latest, releasedAt), score)

    @JvmStatic
    fun bindSubtitle(view: HXLandView, rootId: String?, total: Int?, count: Int?, latest: String?,
                     releasedAt: Long?, score: Double?) =
        view.setTitleAndScore(subtitle(rootId, total, count, latest, releasedAt), score)

    private fun subtitle(rootId: String?, total: Int?, count: Int?, latest: String?, releasedAt: Long?): String =
        when {
            !latest.isNullOrEmpty() -> latest
            // Latest null, count 5 and total 12 give "5/12"; a total of 0 or a null count falls
            // through to the year.
            total != null && count != null && total > 0 -> "$count/$total"
            // releasedAt is in seconds, scaled to milliseconds; the year is read in the default
            // time zone, and null or zero falls through to RootTemplateMapper.getType.
            releasedAt != null && releasedAt > 0 ->
                Calendar.getInstance().apply { timeInMillis = releasedAt * 1000 }.get(Calendar.YEAR).toString()
            else -> RootTemplateMapper.getType(rootId)
        }
}
