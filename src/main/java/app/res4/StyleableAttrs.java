/*
 * Holds attribute index constants and attribute ID arrays of the kind passed to
 * obtainStyledAttributes, whose returned TypedArray lists values in the array's order. Each index
 * constant must therefore equal its attribute's position in the matching array, or a lookup reads
 * another attribute's value.
 */
package app.res4;

import com.drabevel.phone.R;

public final class StyleableAttrs {
    /**
     * catchValue to throwsValue run from 0 to 6, which makes seven indices, the same count as the
     * seven entries of ifStyleable.
     */
    public static int catchValue = 0;
    public static int classValue = 1;
    public static int constValue = 2;
    public static int finalValue = 3;
    public static int superValue = 4;
    public static int throwValue = 5;
    public static int throwsValue = 6;
    /**
     * forValue to protectedValue run from 0 to 17, which makes eighteen indices, the same count as
     * whileStyleable's eighteen entries. Values repeat across the three groups, so an index means
     * something only against one array.
     */
    public static int forValue = 0;
    public static int newValue = 1;
    public static int tryValue = 2;
    public static int caseValue = 3;
    public static int elseValue = 4;
    public static int gotoValue = 5;
    public static int thisValue = 6;
    public static int defaultValue = 7;
    public static int extendsValue = 8;
    public static int finallyValue = 9;
    public static int packageValue = 10;
    public static int privateValue = 11;
    public static int abstractValue = 12;
    public static int continueValue = 13;
    public static int strictfpValue = 14;
    public static int volatileValue = 15;
    public static int interfaceValue = 16;
    public static int protectedValue = 17;
    /**
     * importValue to switchValue run from 0 to 5, which makes six indices, matching the six
     * entries of breakStyleable.
     */
    public static int importValue = 0;
    public static int nativeValue = 1;
    public static int publicValue = 2;
    public static int returnValue = 3;
    public static int staticValue = 4;
    public static int switchValue = 5;
    /**
     * These arrays are literal numbers fixed in this source, so adding or reordering an entry
     * shifts the positions that the index constants above rely on.
     */
    public static int[] ifStyleable = {16842964, 2130968788, 2130969134, 2130969349, 2130969624, 2130969693, 2130969890};
    public static int[] breakStyleable = {2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183};
    public static int[] whileStyleable = {2130968979, 2130968980, 2130969006, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969586, 2130969587, 2130969714, 2130969715, 2130969716};
    /**
     * From here on, both the arrays and the indices come from the generated R class, which keeps
     * each index in step with its array.
     */
    public static int[] indicatorAttrs = R.styleable.CirclePageIndicator;
    public static int centered = R.styleable.CirclePageIndicator_centered;
    public static int lineWidth = R.styleable.CirclePageIndicator_lineWidth;
    public static int gapWidth = R.styleable.CirclePageIndicator_gapWidth;
    public static int strokeWidth = R.styleable.CirclePageIndicator_strokeWidth;
    public static int unselectedColor = R.styleable.CirclePageIndicator_unselectedColor;
    public static int selectedColor = R.styleable.CirclePageIndicator_selectedColor;
    public static int background = R.styleable.CirclePageIndicator_android_background;
    public static int[] roundTextView = R.styleable.HXRoundTextView;
    public static int roundTextViewDrawColor = R.styleable.HXRoundTextView_rtv_drawColor;
    public static int roundTextViewInnerColor = R.styleable.HXRoundTextView_rtv_innerColor;
    public static int roundTextViewCorner = R.styleable.HXRoundTextView_rtv_corner;
    public static int roundTextViewInnerPadding = R.styleable.HXRoundTextView_rtv_innerPadding;
    public static int roundTextViewStrokeWidth = R.styleable.HXRoundTextView_rtv_strokeWidth;
    public static int roundTextViewExtraPadding = R.styleable.HXRoundTextView_rtv_extraPadding;
}
