/*
 * Copies layout ids from R.layout when the class is first initialized; several field names differ
 * from the entries they read.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResLayout {
    /**
     * Reads the same entry as ResLayoutIds.activityInputCode, giving two separate fields with the
     * same starting value.
     */
    public static int activity_me_input_code = com.drabevel.phone.R.layout.activity_me_input_code;
    /**
     * favoriteItemLayout reads me_item_favorite and favoriteListItemLayout reads
     * me_item_favorite_list, so the field name alone does not give the entry.
     */
    public static int favoriteItemLayout = com.drabevel.phone.R.layout.me_item_favorite;
    public static int favoriteListItemLayout = com.drabevel.phone.R.layout.me_item_favorite_list;
    public static int item_me_message_layout = com.drabevel.phone.R.layout.item_me_message_layout;
    public static int item_me_swipe_message_layout = com.drabevel.phone.R.layout.item_me_swipe_message_layout;
    public static int rewardItemLayout = com.drabevel.phone.R.layout.me_item_reward_exchange;
}
