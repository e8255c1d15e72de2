/*
 * ATTRS goes to obtainStyledAttributes; the three other fields are indices into the resulting
 * TypedArray and are valid only with that array.
 */
package styleable;

import com.drabevel.phone.R;

/**
 * The layout attributes of CommonAdView: its ad unit, whether it is the pause ad, and whether it
 * shows key tips.
 */
public final class AdAttributes {
    public static int[] ATTRS = R.styleable.CommonAdView;
    public static int AD_UNIT_ID = R.styleable.CommonAdView_adUnitId;
    public static int PAUSE_AD = R.styleable.CommonAdView_pauseAd;
    public static int SHOW_TIPS = R.styleable.CommonAdView_showTips;
}
