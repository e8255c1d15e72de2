package com.drabevel.phone;

/** The custom attributes of the DF views (res/values/df_attrs.xml), as the views read them. */
public final class StyleableAttrs {
    public static final int[] DFRoundLayout = R.styleable.DFRoundLayout;
    public static final int[] DFRoundBackground = R.styleable.DFRoundBackground;
    public static final int[] DFTextView = R.styleable.DFTextView;
    public static final int[] DFProgressBar = R.styleable.DFProgressBar;
    public static final int[] DFRoundTextView = R.styleable.DFRoundTextView;
    public static final int[] DFTextInputLayout = R.styleable.DFTextInputLayout;

    private StyleableAttrs() {
    }
}
