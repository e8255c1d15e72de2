package app.res3;

/**
 * Resource id values; all fields are mutable statics, so reads see any runtime reassignment.
 */
public final class IdRes {
    /**
     * Slot values are mostly consecutive but skip in places, for example slotG to slotH jumps by
     * five.
     */
    public static int slotA = 2131362716;
    public static int slotB = 2131362717;
    public static int slotC = 2131362718;
    public static int slotD = 2131362719;
    public static int slotE = 2131362720;
    public static int slotF = 2131362721;
    public static int slotG = 2131362722;
    public static int slotH = 2131362727;
    public static int slotI = 2131362732;
    public static int slotJ = 2131362733;
    public static int slotK = 2131362735;
    public static int slotL = 2131362736;
    public static int slotM = 2131362737;
    public static int slotN = 2131362738;
    public static int slotO = 2131362739;
    public static int slotP = 2131362741;
    public static int slotQ = 2131362743;
    public static int slotR = 2131362744;
    public static int slotS = 2131362745;
    public static int slotT = 2131362746;
    public static int slotU = 2131362748;
    public static int slotV = 2131362749;
    public static int slotW = 2131362752;
    public static int slotX = 2131362753;
    public static int slotY = 2131362754;
    public static int slotZ = 2131362755;

    /**
     * This group lies below the slot range and is not consecutive.
     */
    public static int ifRes = 2131362670;

    public static int forRes = 2131362672;

    public static int newRes = 2131362675;

    public static int tryRes = 2131362676;
    public static int caseRes = 2131362677;
    public static int elseRes = 2131362678;
    public static int gotoRes = 2131362679;
    public static int thisRes = 2131362683;

    /**
     * Flag ids continue after slotZ, but flagL onward leave that range.
     */
    public static int flagA = 2131362756;
    public static int flagB = 2131362757;
    public static int flagC = 2131362758;
    public static int flagD = 2131362759;
    public static int flagE = 2131362761;
    public static int flagF = 2131362763;
    public static int flagG = 2131362764;
    public static int flagH = 2131362765;
    public static int flagI = 2131362767;
    public static int flagJ = 2131362768;
    public static int flagK = 2131362769;
    public static int flagL = 2131362834;
    public static int flagM = 2131363352;
    public static int flagN = 2131363353;

    /**
     * Declaration order does not follow numeric order in this group; sort by value when comparing
     * ranges.
     */
    public static int catchRes = 2131362685;
    public static int importRes = 2131362692;
    public static int packageRes = 2131362704;
    public static int protectedRes = 2131362711;
    public static int interfaceRes = 2131362710;
    public static int abstractRes = 2131362706;
    public static int continueRes = 2131362707;
    public static int privateRes = 2131362705;
    public static int finallyRes = 2131362703;
    public static int defaultRes = 2131362700;
    public static int switchRes = 2131362698;
    public static int throwsRes = 2131362699;
    public static int classRes = 2131362686;
    public static int returnRes = 2131362695;
    public static int volatileRes = 2131362709;
    public static int superRes = 2131362689;
    public static int finalRes = 2131362688;
    public static int implementsRes = 2131362713;
    public static int constRes = 2131362687;
    public static int instanceofRes = 2131362714;
    public static int breakRes = 2131362684;
    public static int strictfpRes = 2131362708;
    public static int whileRes = 2131362691;
    public static int throwRes = 2131362690;
    public static int nativeRes = 2131362693;
    public static int transientRes = 2131362712;
    public static int extendsRes = 2131362702;
    public static int synchronizedRes = 2131362715;
    public static int publicRes = 2131362694;
    public static int staticRes = 2131362696;
}
