/*
 * Holds the join-VIP title, message and button resource ids as mutable static ints.
 */
package app.statistics;

public final class JoinVipResources {

    public static int vipJoinTitleRes = 2131886155;

    public static int vipJoinMessageRes = 2131886152;

    public static int vipJoinButtonRes = 2131886157;

}
