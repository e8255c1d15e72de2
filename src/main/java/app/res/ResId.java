/*
 * Copies view ids from the generated R.id into mutable static ints when ResId is first
 * initialized. Each field keeps its R entry's name, whether camelCase or snake_case. The class has
 * no methods, so callers read the fields directly. Any assignment changes the value that every
 * later reader sees.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResId {
    /**
     * None of these fields is final, so they are not constant expressions. Code that branches on a
     * view id must compare against them with if-else rather than use them as switch case labels.
     */
    public static int favoriteCheckId = com.drabevel.phone.R.id.favoriteCheckId;
    public static int favoriteCoverId = com.drabevel.phone.R.id.favoriteCoverId;
    public static int favoriteStatusId = com.drabevel.phone.R.id.favoriteStatusId;
    public static int iv_avatar = com.drabevel.phone.R.id.iv_avatar;
    public static int listCoverId = com.drabevel.phone.R.id.listCoverId;
    public static int listDescriptionId = com.drabevel.phone.R.id.listDescriptionId;
    public static int listScoreId = com.drabevel.phone.R.id.listScoreId;
    public static int listSelectIconId = com.drabevel.phone.R.id.listSelectIconId;
    public static int ll_back = com.drabevel.phone.R.id.ll_back;
    public static int ll_message_action = com.drabevel.phone.R.id.ll_message_action;
    public static int primaryTextId = com.drabevel.phone.R.id.primaryTextId;
    public static int progressBar = com.drabevel.phone.R.id.progressBar;
    public static int rewardContainerId = com.drabevel.phone.R.id.rewardContainerId;
    public static int rewardCountId = com.drabevel.phone.R.id.rewardCountId;
    /**
     * rewardDateId and rewardTitleId read the same R entries as the fields of those names in
     * ResIds. Both classes start with equal values but hold separate variables, so assigning one
     * leaves the other unchanged.
     */
    public static int rewardDateId = com.drabevel.phone.R.id.rewardDateId;
    public static int rewardStatusId = com.drabevel.phone.R.id.rewardStatusId;
    public static int rewardTitleId = com.drabevel.phone.R.id.rewardTitleId;
    public static int rl_message_item = com.drabevel.phone.R.id.rl_message_item;
    public static int secondaryTextId = com.drabevel.phone.R.id.secondaryTextId;
    /**
     * swipe_menu_layout, rl_message_item and ll_message_action keep the R entry names exactly, so
     * renaming the entry means renaming the field.
     */
    public static int swipe_menu_layout = com.drabevel.phone.R.id.swipe_menu_layout;
    public static int tv_content = com.drabevel.phone.R.id.tv_content;
    public static int tv_copy = com.drabevel.phone.R.id.tv_copy;
    public static int tv_delete = com.drabevel.phone.R.id.tv_delete;
    public static int tv_message_content = com.drabevel.phone.R.id.tv_message_content;
    public static int tv_message_status = com.drabevel.phone.R.id.tv_message_status;
    public static int tv_message_time = com.drabevel.phone.R.id.tv_message_time;
    public static int tv_message_title = com.drabevel.phone.R.id.tv_message_title;
    public static int tv_page_title = com.drabevel.phone.R.id.tv_page_title;
    public static int tv_submit = com.drabevel.phone.R.id.tv_submit;
}
