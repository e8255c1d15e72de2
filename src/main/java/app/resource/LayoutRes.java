/*
 * Holds one public static int per name. No two fields share a value, so each one can serve as a
 * distinct key, and none is final, so any code may reassign them.
 */
package app.resource;

public final class LayoutRes {
    /**
     * layoutA, layoutB and layoutC hold three consecutive values, from 2131363348 to 2131363350.
     */
    public static int layoutA = 2131363348;
    public static int layoutAbstract = 2131363194;
    public static int layoutB = 2131363349;
    public static int layoutBreak = 2131361873;
    public static int layoutC = 2131363350;
    public static int layoutCase = 2131361864;
    public static int layoutCatch = 2131361894;
    public static int layoutClass = 2131361967;
    public static int layoutConst = 2131362120;
    public static int layoutContinue = 2131363207;
    public static int layoutD = 2131363359;
    public static int layoutDefault = 2131363176;
    public static int layoutElse = 2131361866;
    public static int layoutExtends = 2131363180;
    public static int layoutFinal = 2131362121;
    public static int layoutFinally = 2131363182;
    public static int layoutFor = 2131361859;
    public static int layoutGoto = 2131361870;
    public static int layoutIf = 2131361858;
    public static int layoutImplements = 2131363266;
    public static int layoutImport = 2131362361;
    public static int layoutInstanceof = 2131363324;
    public static int layoutInterface = 2131363239;
    public static int layoutNative = 2131362526;
    public static int layoutNew = 2131361860;
    public static int layoutPackage = 2131363183;
    public static int layoutPrivate = 2131363193;
    public static int layoutProtected = 2131363244;
    public static int layoutPublic = 2131362825;
    public static int layoutReturn = 2131363039;
    public static int layoutStatic = 2131363166;
    public static int layoutStrictfp = 2131363209;
    public static int layoutSuper = 2131362130;
    public static int layoutSwitch = 2131363167;
    public static int layoutSynchronized = 2131363325;
    public static int layoutThis = 2131361872;
    public static int layoutThrow = 2131362131;
    public static int layoutThrows = 2131363168;
    public static int layoutTransient = 2131363265;
    public static int layoutTry = 2131361863;
    public static int layoutVolatile = 2131363221;
    public static int layoutWhile = 2131362146;
}
