package ui.color;

import android.content.Context;
import android.graphics.Color;

import app.res2.AttrIds;
import ui.colors.ThemeColors;
import ui.graphics.BitUtils;
import ui.theme.ResourceLookup;

/**
 * Blends colors with themed background and overlay colors, scaled by a factor
 * derived from the display density.
 */
public class ContrastColorCalculator {
  /**
   * Evaluates to 5 and is used as the mask argument for the overlay color.
   */
  public static final int SHIFT_BITS = (int) Math.round(5.1);

  /**
   * All settings are fixed at construction, so a theme or density change needs a new instance.
   */
  public final boolean enabled;
  public final int backgroundColor;
  public final int overlayColor;
  public final int maskedAlpha;
  public final float density;

  // Constructors.
  public ContrastColorCalculator(Context context) {
    // Each missing theme attribute falls back to false or 0. A zero overlay color turns off the
    // overlay step in adjustColor.
    this(
        ResourceLookup.getBoolean(context, AttrIds.enabledAttr, false),
        ThemeColors.getAttrOrDefault(context, AttrIds.backgroundColorAttr, 0),
        ThemeColors.getAttrOrDefault(context, AttrIds.overlayColorAttr, 0),
        ThemeColors.getAttrOrDefault(context, AttrIds.maskedAlphaAttr, 0),
        context.getResources().getDisplayMetrics().density
    );
  }

  public ContrastColorCalculator(boolean enabled,
      int backgroundColor, int overlayColor,
      int maskedAlpha, float density) {
    this.enabled = enabled;
    this.backgroundColor = backgroundColor;
    this.overlayColor = overlayColor;
    this.maskedAlpha = maskedAlpha;
    this.density = density;
  }

  /**
   * Compares the color, masked with 0xFF, against the themed maskedAlpha value.
   */
  public final boolean matchesAlpha(int color) {
    return BitUtils.mask(color, 0xFF) == maskedAlpha;
  }

  /**
   * The result is always in [0, 1]. For example, density 2 and difference 2 give (ln 2 * 4.5 + 2)
   * / 100, about 0.051.
   */
  public float contrastFactor(float densityDifference) {
    // A non-positive density would make the division meaningless, so no contrast is applied.
    if (density <= 0) {
      return 0;
    }

    // Zero or negative differences leave the color unchanged apart from its blending base.
    if (densityDifference <= 0) {
      return 0;
    }

    return Math.min(
        ((float) Math.log1p(densityDifference / density) * 4.5f + 2) / 100f, 1.0f
    );
  }

  /**
   * Blends the opaque form of the color with the background and overlay colors,
   * keeping the color's original alpha.
   */
  public int adjustColor(int color, float densityDifference) {
    // Alpha is saved before blending so it can be put back at the end.
    float contrastFactor = contrastFactor(densityDifference);
    int alpha = Color.alpha(color);
    int opaque = BitUtils.mask(color, 0xFF);

    int adjusted = ThemeColors.blendWithAlpha(opaque, backgroundColor, contrastFactor);

    // The overlay is skipped when there is no contrast or no overlay color.
    if (contrastFactor > 0 && overlayColor != 0) {
      int translucentOverlay = BitUtils.mask(overlayColor, SHIFT_BITS);
      adjusted = ThemeColors.compositeColors(translucentOverlay, adjusted);
    }

    // Restores the alpha that was saved above.
    return BitUtils.mask(adjusted, alpha);
  }

  /**
   * Adjusts the color only when enabled and its opaque form matches the masked alpha color.
   */
  public int adjustIfEnabled(int color, float densityDifference) {
    // When disabled, the input color is returned exactly as given.
    if (!enabled) {
      return color;
    }

    if (!matchesAlpha(color)) {
      return color;
    }

    return adjustColor(color, densityDifference);
  }

  public boolean isEnabled() {
    return enabled;
  }
}
