/*
 * Exposes R's styleable arrays and attribute indices for the Me module's custom views. A view
 * passes an array to obtainStyledAttributes and then reads each attribute from the TypedArray at
 * the matching index field.
 */
package res;

import com.drabevel.phone.R;

/** Styleable attribute tables of the Me module's views under the names their code uses. */
public final class Styleable {
    public static int[] HXColorTextView = R.styleable.HXColorTextView;
    /**
     * This is an index into HXColorTextView's array; it means normalColor only in a TypedArray
     * obtained with that array.
     */
    public static int HXColorTextView_normalColor = R.styleable.HXColorTextView_normalColor;
    /**
     * This is the array for HorizontalCollectionView; every index field below belongs to it and
     * must be used only with a TypedArray obtained from it.
     */
    public static int[] HorizontalCollectionView = R.styleable.HorizontalCollectionView;
    public static int HorizontalCollectionView_titleText = R.styleable.HorizontalCollectionView_titleText;
    public static int HorizontalCollectionView_titleColor = R.styleable.HorizontalCollectionView_titleColor;
    public static int HorizontalCollectionView_titleSize = R.styleable.HorizontalCollectionView_titleSize;
    public static int HorizontalCollectionView_rightText = R.styleable.HorizontalCollectionView_rightText;
    public static int HorizontalCollectionView_rightTextColor = R.styleable.HorizontalCollectionView_rightTextColor;
    public static int HorizontalCollectionView_rightTextSize = R.styleable.HorizontalCollectionView_rightTextSize;
    public static int HorizontalCollectionView_leftIcon = R.styleable.HorizontalCollectionView_leftIcon;
    public static int HorizontalCollectionView_rightIcon = R.styleable.HorizontalCollectionView_rightIcon;
    /**
     * The fields are plain non-final statics, so they are read at class load rather than inlined
     * into callers.
     */
    public static int HorizontalCollectionView_maxVisibleCount = R.styleable.HorizontalCollectionView_maxVisibleCount;
    public static int HorizontalCollectionView_widthRatio = R.styleable.HorizontalCollectionView_widthRatio;
    public static int HorizontalCollectionView_cornerRadius = R.styleable.HorizontalCollectionView_cornerRadius;
    public static int HorizontalCollectionView_centerItems = R.styleable.HorizontalCollectionView_centerItems;
    public static int HorizontalCollectionView_itemWidth = R.styleable.HorizontalCollectionView_itemWidth;
    public static int HorizontalCollectionView_itemHeight = R.styleable.HorizontalCollectionView_itemHeight;
    public static int HorizontalCollectionView_itemSpacing = R.styleable.HorizontalCollectionView_itemSpacing;
}
