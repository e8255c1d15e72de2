/*
 * Holds one public static int per name, each a large constant, and none is final, so any code can
 * reassign them. Every value except colorVolatile also appears in AttrRes.attrCapM, so each can be
 * found in that array with a search.
 */
package app.resource;

public final class ColorRes {
    public static int colorA = 2130969620;
    public static int colorAbstract = 2130969020;
    public static int colorB = 2130969623;
    public static int colorBreak = 2130968602;
    public static int colorC = 2130969668;
    public static int colorCase = 2130968586;
    public static int colorCatch = 2130968606;
    public static int colorClass = 2130968609;
    public static int colorConst = 2130968610;
    public static int colorContinue = 2130969028;
    public static int colorD = 2130969721;
    public static int colorDefault = 2130968864;
    public static int colorE = 2130969801;
    public static int colorElse = 2130968587;
    public static int colorExtends = 2130968882;
    public static int colorF = 2130969858;
    public static int colorFinal = 2130968622;
    public static int colorFinally = 2130968884;
    public static int colorFor = 2130968581;
    public static int colorG = 2130969859;
    public static int colorGoto = 2130968588;
    public static int colorIf = 2130968580;
    public static int colorImplements = 2130969566;
    public static int colorImport = 2130968718;
    public static int colorInstanceof = 2130969568;
    public static int colorInterface = 2130969357;
    public static int colorNative = 2130968794;
    public static int colorNew = 2130968583;
    public static int colorPackage = 2130968895;
    public static int colorPrivate = 2130968991;
    public static int colorProtected = 2130969358;
    public static int colorPublic = 2130968803;
    public static int colorReturn = 2130968858;
    public static int colorStatic = 2130968860;
    public static int colorStrictfp = 2130969201;
    public static int colorSuper = 2130968623;
    public static int colorSwitch = 2130968862;
    public static int colorSynchronized = 2130969617;
    public static int colorThis = 2130968590;
    public static int colorThrow = 2130968624;
    public static int colorThrows = 2130968863;
    public static int colorTransient = 2130969514;
    public static int colorTry = 2130968585;
    /**
     * The only value in this class that AttrRes.attrCapM does not contain.
     */
    public static int colorVolatile = 2130969217;
    public static int colorWhile = 2130968643;
}
