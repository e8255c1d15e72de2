/*
 * Aliases for the Me module's layout ids; each field holds the id from R, read when the class
 * first loads.
 */
package res;

import com.drabevel.phone.R;

/** Layouts of the Me module under the names its code uses. */
public final class Layouts {
    public static int meFragment = R.layout.me_fragment;
    public static int horizontalCollectionView = R.layout.me_horizontal_collection_view;
    public static int vipBenefitView = R.layout.me_vip_benefit_view;
    public static int vipBenefitItem = R.layout.me_vip_benefit_item;
}
