/*
 * Holds 142 mutable static int IDs: thirty-eight keyword-named fields declared alphabetically, and
 * four groups of twenty-six letter-suffixed fields. Sorted by value, the keyword fields fall in
 * the same order as BR declares them. The groups follow them in the reverse of their declared
 * order: idA to idZ, idCapA to idCapZ, idA0 to idZ0, then idCapA0 to idCapZ0. Within each group
 * the values rise with the letter and the ranges never overlap, so every value in this class is
 * distinct.
 */
package app.resources4;

public final class ViewIds {
    /**
     * These are declared alphabetically, but by value the order runs from ifId at 2131362157
     * through forId, newId and tryId to synchronizedId at 2131362208. That matches the declaration
     * order in BR.
     */
    public static int abstractId = 2131362198;
    public static int breakId = 2131362167;
    public static int caseId = 2131362162;
    public static int catchId = 2131362171;
    public static int classId = 2131362172;
    public static int constId = 2131362173;
    public static int continueId = 2131362199;
    public static int defaultId = 2131362191;
    public static int elseId = 2131362163;
    public static int extendsId = 2131362192;
    public static int finalId = 2131362174;
    public static int finallyId = 2131362193;
    public static int forId = 2131362158;
    public static int gotoId = 2131362165;
    public static int ifId = 2131362157;
    public static int implementsId = 2131362205;
    public static int importId = 2131362180;
    public static int instanceofId = 2131362206;
    public static int interfaceId = 2131362202;
    public static int nativeId = 2131362181;
    public static int newId = 2131362159;
    public static int packageId = 2131362194;
    public static int privateId = 2131362197;
    public static int protectedId = 2131362203;
    public static int publicId = 2131362185;
    public static int returnId = 2131362186;
    public static int staticId = 2131362187;
    public static int strictfpId = 2131362200;
    public static int superId = 2131362175;
    public static int switchId = 2131362188;
    public static int synchronizedId = 2131362208;
    public static int thisId = 2131362166;
    public static int throwId = 2131362177;
    public static int throwsId = 2131362189;
    public static int transientId = 2131362204;
    public static int tryId = 2131362160;
    public static int volatileId = 2131362201;
    public static int whileId = 2131362178;
    /**
     * This is the highest group. It starts at 2131362327, two above idZ0, and its steps widen
     * sharply further on.
     */
    public static int idCapA0 = 2131362327;
    public static int idCapB0 = 2131362328;
    public static int idCapC0 = 2131362330;
    public static int idCapD0 = 2131362331;
    public static int idCapE0 = 2131362332;
    public static int idCapF0 = 2131362335;
    public static int idCapG0 = 2131362336;
    public static int idCapH0 = 2131362337;
    /**
     * idCapI0 jumps from idCapH0's 2131362337 to 2131362578. Later entries climb as far as idCapZ0
     * at 2131363515.
     */
    public static int idCapI0 = 2131362578;
    public static int idCapJ0 = 2131362579;
    public static int idCapK0 = 2131362595;
    public static int idCapL0 = 2131362616;
    public static int idCapM0 = 2131362774;
    public static int idCapN0 = 2131362780;
    public static int idCapO0 = 2131363030;
    public static int idCapP0 = 2131363031;
    /**
     * idCapQ0 through idCapW0 form one consecutive run, from 2131363089 to 2131363095.
     */
    public static int idCapQ0 = 2131363089;
    public static int idCapR0 = 2131363090;
    public static int idCapS0 = 2131363091;
    public static int idCapT0 = 2131363092;
    public static int idCapU0 = 2131363093;
    public static int idCapV0 = 2131363094;
    public static int idCapW0 = 2131363095;
    public static int idCapX0 = 2131363353;
    public static int idCapY0 = 2131363397;
    public static int idCapZ0 = 2131363515;
    /**
     * This group runs from 2131362291, one above idCapZ, to 2131362325 at idZ0, skipping single
     * values in places.
     */
    public static int idA0 = 2131362291;
    public static int idB0 = 2131362293;
    public static int idC0 = 2131362294;
    public static int idD0 = 2131362295;
    public static int idE0 = 2131362297;
    public static int idF0 = 2131362298;
    public static int idG0 = 2131362299;
    public static int idH0 = 2131362300;
    public static int idI0 = 2131362301;
    public static int idJ0 = 2131362302;
    public static int idK0 = 2131362304;
    public static int idL0 = 2131362306;
    public static int idM0 = 2131362308;
    public static int idN0 = 2131362309;
    public static int idO0 = 2131362310;
    public static int idP0 = 2131362311;
    public static int idQ0 = 2131362312;
    public static int idR0 = 2131362314;
    public static int idS0 = 2131362316;
    public static int idT0 = 2131362317;
    public static int idU0 = 2131362318;
    public static int idV0 = 2131362319;
    public static int idW0 = 2131362320;
    public static int idX0 = 2131362323;
    public static int idY0 = 2131362324;
    public static int idZ0 = 2131362325;
    /**
     * This group starts at 2131362244, skipping one value after idZ at 2131362242, and ends at
     * 2131362290.
     */
    public static int idCapA = 2131362244;
    public static int idCapB = 2131362245;
    public static int idCapC = 2131362246;
    public static int idCapD = 2131362247;
    public static int idCapE = 2131362250;
    public static int idCapF = 2131362251;
    public static int idCapG = 2131362252;
    public static int idCapH = 2131362253;
    public static int idCapI = 2131362254;
    public static int idCapJ = 2131362259;
    public static int idCapK = 2131362261;
    public static int idCapL = 2131362263;
    public static int idCapM = 2131362265;
    public static int idCapN = 2131362267;
    public static int idCapO = 2131362268;
    public static int idCapP = 2131362273;
    public static int idCapQ = 2131362274;
    public static int idCapR = 2131362276;
    public static int idCapS = 2131362277;
    public static int idCapT = 2131362278;
    public static int idCapU = 2131362279;
    public static int idCapV = 2131362280;
    public static int idCapW = 2131362282;
    public static int idCapX = 2131362286;
    public static int idCapY = 2131362288;
    public static int idCapZ = 2131362290;
    /**
     * This is the lowest lettered group: idA at 2131362209 directly follows synchronizedId at
     * 2131362208, and the group ends with idZ at 2131362242.
     */
    public static int idA = 2131362209;
    public static int idB = 2131362210;
    public static int idC = 2131362211;
    public static int idD = 2131362212;
    public static int idE = 2131362213;
    public static int idF = 2131362214;
    public static int idG = 2131362216;
    public static int idH = 2131362217;
    public static int idI = 2131362218;
    public static int idJ = 2131362220;
    public static int idK = 2131362221;
    public static int idL = 2131362222;
    public static int idM = 2131362228;
    public static int idN = 2131362229;
    public static int idO = 2131362230;
    public static int idP = 2131362231;
    public static int idQ = 2131362232;
    public static int idR = 2131362233;
    public static int idS = 2131362234;
    public static int idT = 2131362235;
    public static int idU = 2131362237;
    public static int idV = 2131362238;
    public static int idW = 2131362239;
    public static int idX = 2131362240;
    public static int idY = 2131362241;
    public static int idZ = 2131362242;
}
