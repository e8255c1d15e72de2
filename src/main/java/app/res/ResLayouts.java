/*
 * Copies five layout ids from R.layout at class initialization, under names that differ from their
 * entries; for example, activityMe reads me_activity_module.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResLayouts {
    /**
     * activityAbout and activityMe start equal to ResLayoutIds.activityAbout and
     * ResLayoutIds.meActivityModule.
     */
    public static int activityAbout = com.drabevel.phone.R.layout.activity_about;
    public static int activityMe = com.drabevel.phone.R.layout.me_activity_module;
    public static int historyItem = com.drabevel.phone.R.layout.me_item_history;
    public static int orderItemLayout = com.drabevel.phone.R.layout.me_item_order;
    public static int rewardPrizeItem = com.drabevel.phone.R.layout.me_item_reward_prize;
}
