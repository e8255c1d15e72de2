/*
 * Maps drawable names to resource IDs as public static int fields. The first block holds fixed
 * literal numbers and the rest copy the generated R class. None is final, so callers read the
 * current value and cannot use these fields as switch case labels.
 */
package app.res4;

import com.drabevel.phone.R;

/**
 * Drawable IDs. The same names appear in other ID classes with different values.
 */
public final class DrawableIds {
    public static int catchId = 2131230976;
    public static int classId = 2131230981;
    public static int constId = 2131230982;
    public static int finalId = 2131230983;
    public static int forId = 2131230933;
    public static int ifId = 2131230931;
    public static int importId = 2131230987;
    public static int nativeId = 2131230989;
    public static int newId = 2131230935;
    public static int publicId = 2131230990;
    public static int returnId = 2131230995;
    public static int staticId = 2131231607;
    public static int superId = 2131230984;
    public static int switchId = 2131231692;
    public static int throwId = 2131230985;
    public static int whileId = 2131230986;
    public static int tryId = 2131230957;
    public static int caseId = 2131230964;
    public static int thisId = 2131230972;
    public static int gotoId = 2131230971;
    public static int elseId = 2131230970;
    public static int breakId = 2131230973;
    public static int errorIconCode0 = R.drawable.error_icon_code0;
    public static int errorIconCode2 = R.drawable.error_icon_code2;
    public static int errorIconDefault = R.drawable.error_icon_default;

    // The Me module's resources under the names its code uses.
    public static int checkedBackground = com.drabevel.phone.R.drawable.me_checked_background;
    /**
     * The fully qualified R here is the same class as the imported R, so these fields resolve like
     * the others.
     */
    public static int placeholderImage = com.drabevel.phone.R.drawable.me_placeholder_image;
    public static int uncheckedBackground = com.drabevel.phone.R.drawable.me_unchecked_background;
    /**
     * posterPlaceholder, landscapePlaceholder and throwMenu all copy
     * R.drawable.search_poster_placeholder, so all three show the same image until one is
     * repointed.
     */
    public static int posterPlaceholder = R.drawable.search_poster_placeholder;
    public static int landscapePlaceholder = R.drawable.search_poster_placeholder;
    public static int throwMenu = R.drawable.search_poster_placeholder;
}
