/*
 * Holds attribute id arrays and integer positions, all public static and non-final, so any code
 * can reassign them at runtime.
 */
package app.resources;

import com.drabevel.phone.R;

/**
 * Styleable attribute arrays and indices into them.
 */
public final class AttrResIds {
  /**
   * Positions run from 0 to 15, which fits the 16 entries of groupAttrs. Several share a value (1,
   * 2, 3 and 4), and fields with no initializer default to 0.
   */
  public static int newAttr = 1;
  public static int tryAttr = 2;
  public static int forAttr;
  public static int caseAttr = 3;
  public static int elseAttr = 4;
  public static int importAttr;
  public static int thisAttr = 6;
  public static int breakAttr = 9;
  public static int catchAttr = 10;
  public static int classAttr = 11;
  public static int constAttr = 12;
  public static int finalAttr = 13;
  public static int superAttr = 14;
  public static int throwAttr = 15;
  public static int defaultAttr = 2;
  public static int switchAttr;
  public static int publicAttr;
  public static int gotoAttr = 5;
  public static int finallyAttr = 4;
  public static int extendsAttr = 3;
  public static int returnAttr = 1;
  public static int throwsAttr = 1;

  public static int[] groupAttrs = new int[] {2130969161, 2130969162,
      2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
      2130969168, 2130969169, 2130969170, 2130969171,
      2130969172, 2130969173, 2130969174, 2130969175, 2130969176};

  public static int[] singleAttrs = new int[] {2130969177};

  public static int[] pairAttrs = new int[] {2130969185, 2130969186};

  public static int[] quintAttrs = new int[] {2130969596, 2130969597,
    2130969598, 2130969599, 2130969600};
  /**
   * Refers to the generated HXProgressBar array itself, not a copy, so element writes made through
   * either name are seen by both.
   */
  public static int[] whileRes = R.styleable.HXProgressBar;
}
