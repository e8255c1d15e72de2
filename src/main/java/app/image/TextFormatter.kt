/*
 * Maps a fixed set of Chinese category names to localized string resources from CategoryStrings. A
 * blank name gives an empty string, and any name outside the set is returned unchanged.
 */
package app.image

import android.content.Context
import app.res.CategoryStrings
import app.util2.isBlank

object TextFormatter {
    fun getCategoryName(context: Context, name: String?): String? {
        if (isBlank(name)) return ""
        // Matching is exact string equality, so a name with surrounding spaces or another variant
        // falls through to the raw name.
        when (name) {
            "电影" -> return context.resources.getString(CategoryStrings.MOVIE) //movie
            "电视剧" -> return context.resources.getString(CategoryStrings.TV_DRAMA) //TV
            "新闻" -> return context.resources.getString(CategoryStrings.NEWS) //news
            "生活" -> return context.resources.getString(CategoryStrings.LIFE) //life
            "娱乐" -> return context.resources.getString(CategoryStrings.ENTERTAINMENT) //entertainment
            "音频" -> return context.resources.getString(CategoryStrings.AUDIO) //audio
            "综艺" -> return context.resources.getString(CategoryStrings.VARIETY) //variety
            "动画" -> return context.resources.getString(CategoryStrings.ANIMATION) //animation
            "推荐" -> return context.resources.getString(CategoryStrings.RECOMMEND) //recommend
            "美食" -> return context.resources.getString(CategoryStrings.FOOD) //food
            "财经" -> return context.resources.getString(CategoryStrings.FINANCE) //financial
        }
        return name
    }
}
