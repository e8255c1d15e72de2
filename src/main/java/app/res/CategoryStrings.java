/*
 * Each field copies an R.string id from the phone module when the class loads. Callers turn it
 * into text through a Context, so the result follows the locale in effect at that moment, as set
 * by LanguageApplier.
 */
package app.res;

import com.drabevel.phone.R;

/** The localized names of the server's category names. */
public final class CategoryStrings {
    public static int MOVIE = R.string.me_category_movie;
    public static int TV_DRAMA = R.string.me_category_tv_drama;
    public static int NEWS = R.string.me_category_news;
    public static int LIFE = R.string.me_category_life;
    public static int ENTERTAINMENT = R.string.me_category_entertainment;
    public static int AUDIO = R.string.me_category_audio;
    public static int VARIETY = R.string.me_category_variety;
    public static int ANIMATION = R.string.me_category_animation;
    public static int RECOMMEND = R.string.me_category_recommend;
    public static int FOOD = R.string.me_category_food;
    public static int FINANCE = R.string.me_category_finance;
}
