package app.ripple;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

/**
 * Static helpers that turn a ripple ColorStateList into per-state colors. The state arrays are
 * public and shared, so writing into one changes every later lookup.
 */
public class RippleUtils {

  /** When set, ripple colors are built from two states and get a doubled alpha. */
  public static final boolean COMPAT_ENABLED = true;

  /** List of stateful attributes when focused and hovered. */
  public static final int[] STATE_HOVERED_FOCUSED = {
    android.R.attr.state_hovered, android.R.attr.state_focused
  };

  /** List of stateful attributes when focused. */
  public static final int[] STATE_FOCUSED = {
    android.R.attr.state_focused
  };

  /** List of stateful attributes when hovered. */
  public static final int[] STATE_HOVERED = {
    android.R.attr.state_hovered
  };

  /** List of stateful attributes when pressed. */
  public static final int[] STATE_PRESSED = {
    android.R.attr.state_pressed
  };

  /** List of stateful attributes when selected and focused and hovered. */
  public static final int[] STATE_SELECTED_HOVERED_FOCUSED = {
    android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused
  };

  /** List of stateful attributes when selected and focused. */
  public static final int[] STATE_SELECTED_FOCUSED = {
    android.R.attr.state_selected, android.R.attr.state_focused
  };

  /** List of stateful attributes when selected and hovered. */
  public static final int[] STATE_SELECTED_HOVERED = {
    android.R.attr.state_selected, android.R.attr.state_hovered
  };

  /** List of stateful attributes when selected. */
  public static final int[] STATE_SELECTED = {
    android.R.attr.state_selected
  };

  /** List of stateful attributes when selected and pressed. */
  public static final int[] STATE_SELECTED_PRESSED = {
    android.R.attr.state_selected, android.R.attr.state_pressed
  };

  /** List of stateful attributes when enabled and pressed. */
  public static final int[] STATE_ENABLED_PRESSED = {
    android.R.attr.state_enabled, android.R.attr.state_pressed
  };

  public static final String TAG = RippleUtils.class.getSimpleName();

  /**
   * Returns true if the state set holds the enabled state and one of the focused, pressed or
   * hovered states.
   */
  public static boolean hasEnabledActiveState(int[] stateSet) {
    boolean isEnabledState = false;
    boolean isActiveState = false;
    // Order does not matter, and an empty array gives false. Selected alone does not count as
    // active.
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        isEnabledState = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        isActiveState = true;
      }
    }
    return isEnabledState && isActiveState;
  }

  /** Builds the ripple color state list from the colors of the given list. */
  public static ColorStateList createRippleColorStateList(ColorStateList rippleColor) {
    if (COMPAT_ENABLED) {
      // Only two entries. Selected maps to the selected-and-pressed color, and every other state
      // maps to the pressed color.
      int selectedColor = getColorForStates(rippleColor, STATE_SELECTED_PRESSED);
      int enabledColor = getColorForStates(rippleColor, STATE_PRESSED);
      // ColorStateList returns the first matching entry, so STATE_SELECTED must stay ahead of
      // NOTHING or it would never match.
      return new ColorStateList(
          new int[][] {
            STATE_SELECTED,
            StateSet.NOTHING,
          },
          new int[] {
            selectedColor, enabledColor,
          });
    } else {
      // Each color is looked up with the exact state set it is later listed under.
      int selectedColor = getColorForStates(rippleColor, STATE_SELECTED_PRESSED);
      int selectedHoveredColor = getColorForStates(rippleColor, STATE_SELECTED_HOVERED_FOCUSED);
      int selectedFocusedColor = getColorForStates(rippleColor, STATE_SELECTED_FOCUSED);
      int selectedHoveredColor2 = getColorForStates(rippleColor, STATE_SELECTED_HOVERED);
      int pressedColor = getColorForStates(rippleColor, STATE_PRESSED);
      int focusedHoveredColor = getColorForStates(rippleColor, STATE_HOVERED_FOCUSED);
      int focusedColor = getColorForStates(rippleColor, STATE_FOCUSED);
      int hoveredColor = getColorForStates(rippleColor, STATE_HOVERED);
      // Entries match first to last, so each longer set must precede its subsets. Moving
      // STATE_SELECTED above STATE_SELECTED_PRESSED would hide the selected pressed color.
      // Selected alone and the fallback get 0, a transparent color, so no ripple shows without an
      // active state.
      return new ColorStateList(
          new int[][] {
            STATE_SELECTED_PRESSED,
            STATE_SELECTED_HOVERED_FOCUSED,
            STATE_SELECTED_FOCUSED,
            STATE_SELECTED_HOVERED,
            STATE_SELECTED,
            STATE_PRESSED,
            STATE_HOVERED_FOCUSED,
            STATE_FOCUSED,
            STATE_HOVERED,
            StateSet.NOTHING
          },
          new int[] {
            selectedColor,
            selectedHoveredColor,
            selectedFocusedColor,
            selectedHoveredColor2,
            0,
            pressedColor,
            focusedHoveredColor,
            focusedColor,
            hoveredColor,
            0
          });
    }
  }

  /**
   * Looks up the color for the given states, using the list's default color when no entry matches.
   * A null list gives transparent. With COMPAT_ENABLED the result goes through doubleAlpha.
   */
  public static int getColorForStates(
      ColorStateList rippleColor, int[] states) {
    int enabledColor =
        rippleColor != null
            ? rippleColor.getColorForState(states, rippleColor.getDefaultColor())
            : Color.TRANSPARENT;
    if (COMPAT_ENABLED) {
      return doubleAlpha(enabledColor);
    } else {
      return enabledColor;
    }
  }

  /**
   * Returns the provided {@link ColorStateList}, or a transparent one if it is null. Warns when the
   * default color is transparent while the enabled and pressed color is not, since the default
   * color is used to finish ripple animations.
   */
  public static ColorStateList validateRippleColor(ColorStateList rippleColor) {
    if (rippleColor != null) {
      // The check runs only on API 27 and below. It only logs a warning, and the list is returned
      // unchanged either way.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
        int defaultColor = rippleColor.getDefaultColor();
        if (Color.alpha(defaultColor) == 0
            && Color.alpha(rippleColor.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
          Log.w(
              TAG,
              "Use a non-transparent color for the default color as it will be used to finish"
                  + " ripple animations.");
        }
      }
      return rippleColor;
    }
    // Null becomes a transparent list, so callers never receive null.
    return ColorStateList.valueOf(Color.TRANSPARENT);
  }

  /** Doubles the alpha of the color, capped at 255. */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static int doubleAlpha(int color) {
    // The target alpha is twice the color's alpha, capped so it stays within 0 to 255. For
    // example, alpha 80 gives 160, and alpha 200 gives 255 instead of 400.
    return (color & 0x00FFFFFF) | (Math.min(Color.alpha(color) * 2, 255) << 24);
  }
}
