/*
 * Holds a table of public static int fields and int arrays with no methods, so other code reads
 * the values directly by name. The scalar fields hold small numbers, and any field without an
 * initializer starts at 0. The arrays hold large int values, and the same value often shows up in
 * several arrays; most ColorRes values also appear in attrCapM. Nothing is final, so any code can
 * reassign a field or replace or change an array, and every reader then sees the new contents.
 */
package app.resource;

/**
 * Declares no constructor, so Java supplies a default public one, but instances carry no state
 * because every field is static.
 */
public final class AttrRes {
    /**
     * Same value as attributeCapA1, but the two are separate fields, so reassigning one leaves the
     * other at 6.
     */
    public static int attributeCapA = 6;
    /**
     * Has no initializer, so this field and every other one here declared without one holds 0
     * until some code assigns it.
     */
    public static int attributeCapA0;
    public static int attributeCapA1 = 6;
    /**
     * Begins a run of the ...2 fields that counts up by one, from 9 here to 29 at attributeCapU2;
     * attributeCapW2 (0), attributeCapX2 (4) and attributeCapZ2 (0) break that run.
     */
    public static int attributeCapA2 = 9;
    public static int attributeCapB = 7;
    /**
     * The ...0 fields count upward in letter order, so attributeCapB0 is 1 and attributeCapI0 is
     * 5, with gaps where a letter has no ...0 field.
     */
    public static int attributeCapB0 = 1;
    public static int attributeCapB1 = 7;
    public static int attributeCapB2 = 10;
    public static int attributeCapC = 8;
    public static int attributeCapC1 = 8;
    public static int attributeCapC2 = 11;
    public static int attributeCapD = 9;
    public static int attributeCapD0;
    public static int attributeCapD1 = 9;
    public static int attributeCapD2 = 12;
    public static int attributeCapE = 10;
    public static int attributeCapE0 = 1;
    public static int attributeCapE1 = 10;
    public static int attributeCapE2 = 13;
    public static int attributeCapF = 11;
    public static int attributeCapF0 = 2;
    public static int attributeCapF1 = 11;
    public static int attributeCapF2 = 14;
    public static int attributeCapG = 12;
    public static int attributeCapG0 = 3;
    public static int attributeCapG1 = 12;
    public static int attributeCapG2 = 15;
    public static int attributeCapH = 13;
    public static int attributeCapH0 = 4;
    public static int attributeCapH1 = 13;
    public static int attributeCapH2 = 16;
    public static int attributeCapI = 14;
    public static int attributeCapI0 = 5;
    public static int attributeCapI1 = 14;
    public static int attributeCapI2 = 17;
    public static int attributeCapJ = 15;
    public static int attributeCapJ1 = 15;
    public static int attributeCapJ2 = 18;
    /**
     * Breaks the pattern above, in which each single-letter field equals its ...1 partner:
     * attributeCapK is 18 while attributeCapK1 is 16.
     */
    public static int attributeCapK = 18;
    /**
     * The ...0 series restarts here at 0 and climbs by one through attributeCapZ0, which is 15.
     */
    public static int attributeCapK0;
    public static int attributeCapK1 = 16;
    public static int attributeCapK2 = 19;
    public static int attributeCapL = 19;
    public static int attributeCapL0 = 1;
    public static int attributeCapL2 = 20;
    public static int attributeCapM0 = 2;
    public static int attributeCapM1;
    public static int attributeCapM2 = 21;
    public static int attributeCapN;
    public static int attributeCapN0 = 3;
    public static int attributeCapN1 = 1;
    public static int attributeCapN2 = 22;
    public static int attributeCapO = 1;
    public static int attributeCapO0 = 4;
    public static int attributeCapO1 = 2;
    public static int attributeCapO2 = 23;
    /**
     * attributeCapP at 86, attributeCapQ through attributeCapZ at 116 to 125, and attributeA0 at
     * 126 are the only scalar values in this class above 29.
     */
    public static int attributeCapP = 86;
    public static int attributeCapP0 = 5;
    public static int attributeCapP1 = 3;
    public static int attributeCapP2 = 24;
    public static int attributeCapQ = 116;
    public static int attributeCapQ0 = 6;
    public static int attributeCapQ1 = 4;
    public static int attributeCapQ2 = 25;
    public static int attributeCapR = 117;
    public static int attributeCapR0 = 7;
    public static int attributeCapR2 = 26;
    public static int attributeCapS = 118;
    public static int attributeCapS0 = 8;
    /**
     * The ...1 series restarts here at 0 and then counts 1 through 7 up to attributeCapZ1.
     */
    public static int attributeCapS1;
    public static int attributeCapS2 = 27;
    public static int attributeCapT = 119;
    public static int attributeCapT0 = 9;
    public static int attributeCapT1 = 1;
    public static int attributeCapT2 = 28;
    public static int attributeCapU = 120;
    public static int attributeCapU0 = 10;
    public static int attributeCapU1 = 2;
    public static int attributeCapU2 = 29;
    public static int attributeCapV = 121;
    public static int attributeCapV0 = 11;
    public static int attributeCapV1 = 3;
    public static int attributeCapW = 122;
    public static int attributeCapW0 = 12;
    public static int attributeCapW1 = 4;
    public static int attributeCapW2;
    public static int attributeCapX = 123;
    public static int attributeCapX0 = 13;
    public static int attributeCapX1 = 5;
    public static int attributeCapX2 = 4;
    public static int attributeCapY = 124;
    public static int attributeCapY0 = 14;
    public static int attributeCapY1 = 6;
    public static int attributeCapZ = 125;
    public static int attributeCapZ0 = 15;
    public static int attributeCapZ1 = 7;
    public static int attributeCapZ2;
    public static int attributeA = 6;
    public static int attributeA0 = 126;
    /**
     * attributeA1 through attributeG1 count from 16 to 22 by one; the ...1 fields after them start
     * again from low values.
     */
    public static int attributeA1 = 16;
    public static int attributeA2 = 8;
    public static int attributeA3 = 1;
    public static int attributeAbstract = 4;
    public static int attributeB = 7;
    public static int attributeB1 = 17;
    public static int attributeB2 = 9;
    public static int attributeB3 = 2;
    public static int attributeBreak = 12;
    public static int attributeC0;
    public static int attributeC1 = 18;
    public static int attributeC2 = 10;
    public static int attributeCase = 3;
    public static int attributeCatch = 13;
    public static int attributeClass = 14;
    public static int attributeConst = 15;
    public static int attributeContinue = 5;
    public static int attributeD1 = 19;
    public static int attributeD2 = 11;
    public static int attributeD3;
    public static int attributeE = 1;
    public static int attributeE0;
    public static int attributeE1 = 20;
    public static int attributeE2 = 12;
    public static int attributeE3 = 1;
    public static int attributeElse = 7;
    public static int attributeF = 2;
    public static int attributeF0 = 1;
    public static int attributeF1 = 21;
    public static int attributeF2 = 13;
    public static int attributeF3 = 2;
    public static int attributeFinal = 17;
    public static int attributeFinally;
    public static int attributeFor;
    public static int attributeG = 3;
    public static int attributeG0 = 2;
    public static int attributeG1 = 22;
    public static int attributeGoto = 9;
    public static int attributeH0 = 3;
    public static int attributeH2;
    public static int attributeI;
    public static int attributeI1 = 1;
    public static int attributeI2 = 1;
    public static int attributeImplements = 3;
    public static int attributeImport = 26;
    public static int attributeInstanceof = 4;
    public static int attributeInterface;
    public static int attributeJ = 1;
    public static int attributeJ0;
    public static int attributeJ1 = 5;
    public static int attributeJ2 = 2;
    public static int attributeK = 2;
    public static int attributeK0 = 1;
    public static int attributeK1 = 7;
    public static int attributeK2 = 3;
    public static int attributeL = 3;
    public static int attributeL0 = 2;
    public static int attributeL1 = 8;
    public static int attributeL2 = 10;
    public static int attributeM0 = 3;
    public static int attributeM2 = 11;
    public static int attributeN;
    public static int attributeN1;
    public static int attributeN2 = 12;
    public static int attributeNative = 27;
    public static int attributeNew = 1;
    public static int attributeO = 1;
    public static int attributeO1 = 2;
    public static int attributeO2 = 13;
    public static int attributeP = 2;
    public static int attributeP0;
    public static int attributeP2 = 14;
    public static int attributePackage = 2;
    public static int attributePrivate = 3;
    public static int attributeProtected = 1;
    public static int attributePublic = 28;
    public static int attributeQ = 3;
    public static int attributeQ0 = 1;
    public static int attributeQ2 = 15;
    public static int attributeR = 4;
    public static int attributeR0 = 2;
    public static int attributeR1;
    public static int attributeS = 5;
    public static int attributeS0 = 3;
    public static int attributeS1 = 1;
    public static int attributeS2;
    public static int attributeStatic;
    public static int attributeSuper = 20;
    public static int attributeSynchronized = 5;
    public static int attributeT = 6;
    public static int attributeT0 = 4;
    public static int attributeT2 = 2;
    public static int attributeThis = 10;
    public static int attributeThrow = 22;
    public static int attributeThrows;
    public static int attributeTransient = 2;
    public static int attributeTry = 2;
    public static int attributeU0 = 5;
    public static int attributeU1;
    public static int attributeU2 = 3;
    public static int attributeV = 1;
    public static int attributeV0 = 6;
    public static int attributeV1 = 1;
    public static int attributeV2 = 4;
    public static int attributeW = 2;
    public static int attributeW0 = 7;
    public static int attributeW1 = 2;
    public static int attributeW2 = 5;
    public static int attributeWhile = 25;
    public static int attributeX = 3;
    public static int attributeX0 = 8;
    public static int attributeX1 = 3;
    public static int attributeX2 = 6;
    public static int attributeY = 4;
    public static int attributeY1 = 4;
    public static int attributeY2 = 7;
    public static int attributeZ = 5;
    public static int attributeZ1 = 5;
    public static int attributeZ2 = 8;
    /**
     * Holds 29 values in ascending order. Several other arrays here, such as attrExtends, attrR2,
     * attrO0 and attrCapL1, repeat some of these values, so a value alone does not show which
     * array it came from.
     */
    public static int[] attrIf = {2130968651, 2130968658, 2130968659, 2130968922, 2130968923, 2130968924, 2130968925,
            2130968926, 2130968927, 2130968966, 2130968994, 2130968995, 2130969029, 2130969141, 2130969148, 2130969156,
            2130969157, 2130969187, 2130969207, 2130969232, 2130969371, 2130969485, 2130969541, 2130969558, 2130969559,
            2130969700, 2130969704, 2130969843, 2130969856};
    /**
     * Holds one value, the same as the first entry of attrY0; attrSwitch just below likewise holds
     * a single value.
     */
    public static int[] attrReturn = {16842931};
    public static int[] attrSwitch = {16843071};
    /**
     * Zero-length array, as is attrC: a loop over it runs no times, and reading index 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] attrDefault = new int[0];
    /**
     * Five of its six values also appear in attrIf; only 2130968845 does not.
     */
    public static int[] attrExtends = {2130968651, 2130968658, 2130968845, 2130969141, 2130969704, 2130969856};
    public static int[] attrStrictfp = {2130969055, 2130969213};
    /**
     * Its first entry is also the second entry of attrC3.
     */
    public static int[] attrVolatile = {16842994, 2130968715, 2130968716, 2130969355, 2130969356, 2130969481, 2130969644,
            2130969656};
    public static int[] attrC = new int[0];
    public static int[] attrD = {16843033, 2130969675, 2130969841, 2130969842};
    /**
     * Its first entry, 16843074, also appears in attrCapR1.
     */
    public static int[] attrH = {16843074, 2130969836, 2130969837, 2130969838};
    /**
     * Its first entry, 16842804, also opens attrU.
     */
    public static int[] attrM = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 values; its last four are also the last four of attrG2.
     */
    public static int[] attrU = {16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130969008,
            2130969009, 2130969010, 2130969011, 2130969013, 2130969014, 2130969015, 2130969016, 2130969033, 2130969087,
            2130969118, 2130969127, 2130969264, 2130969347, 2130969757, 2130969812};
    /**
     * The longest array here, in ascending order. Every ColorRes value except colorVolatile
     * appears in it. Because the values ascend, Arrays.binarySearch can find the index of such a
     * value, for example colorIf.
     */
    public static int[] attrCapM = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614,
            2130968621, 2130968622, 2130968623, 2130968624, 2130968643, 2130968689, 2130968708, 2130968709, 2130968710,
            2130968711, 2130968712, 2130968718, 2130968719, 2130968794, 2130968803, 2130968858, 2130968859, 2130968860,
            2130968862, 2130968863, 2130968864, 2130968865, 2130968882, 2130968884, 2130968895, 2130968937, 2130968985,
            2130968990, 2130968991, 2130968997, 2130969002, 2130969020, 2130969021, 2130969025, 2130969026, 2130969028,
            2130969156, 2130969201, 2130969351, 2130969352, 2130969353, 2130969354, 2130969357, 2130969358, 2130969359,
            2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969513, 2130969514, 2130969515,
            2130969540, 2130969542, 2130969566, 2130969568, 2130969569, 2130969570, 2130969617, 2130969620, 2130969622,
            2130969623, 2130969667, 2130969668, 2130969721, 2130969780, 2130969782, 2130969783, 2130969784, 2130969786,
            2130969787, 2130969788, 2130969789, 2130969800, 2130969801, 2130969858, 2130969859, 2130969861, 2130969862,
            2130969901, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923,
            2130969924, 2130969925};
    public static int[] attrB0 = {2130968628};
    public static int[] attrD0 = {16843016, 2130968791, 2130968792, 2130968793};
    public static int[] attrI0 = {16843015, 2130968713, 2130968720, 2130968721};
    public static int[] attrN0 = {2130968639, 2130968640, 2130968668, 2130968857, 2130969012, 2130969133, 2130969666,
            2130969824};
    /**
     * Its first entry is also the first entry of attrR2, and 2130968995 also appears in attrIf.
     */
    public static int[] attrO0 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968995, 2130969000, 2130969420,
            2130969638};
    /**
     * Shares its first value with attrReturn.
     */
    public static int[] attrY0 = {16842931, 16842996, 16842997, 16843137};
    public static int[] attrZ0 = {16843436, 16843437};
    /**
     * Five of its six values also appear in attrCapJ0; only 16843232 does not.
     */
    public static int[] attrCapC0 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] attrCapJ0 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968630, 2130968921,
            2130969194, 2130969195, 2130969493, 2130969636, 2130969864};
    public static int[] attrH1 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969556,
            2130969694};
    /**
     * Its first entry, 16843126, is also the second entry of attrCapL1.
     */
    public static int[] attrM1 = {16843126, 16843465, 2130969503};
    public static int[] attrP1 = {2130969683};
    public static int[] attrQ1 = {2130969505, 2130969511};
    /**
     * Its first entry also appears in attrCapV2.
     */
    public static int[] attrT1 = {16842970, 16843039, 16843296, 16843364, 2130968838, 2130968912, 2130968975, 2130969136,
            2130969196, 2130969266, 2130969563, 2130969564, 2130969615, 2130969616, 2130969699, 2130969708, 2130969907};
    /**
     * Its last entry also appears in attrIf and attrR2.
     */
    public static int[] attrCapL1 = {16842930, 16843126, 16843131, 16843362, 2130969541};
    public static int[] attrCapR1 = {16843044, 16843045, 16843074, 2130969642, 2130969669, 2130969717, 2130969718, 2130969722,
            2130969830, 2130969831, 2130969832, 2130969870, 2130969877, 2130969878};
    /**
     * Ends with the same four values that end attrU.
     */
    public static int[] attrG2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969118, 2130969127, 2130969757, 2130969812};
    /**
     * Shares 2130968922 through 2130968927 with attrIf, along with later values such as 2130969371
     * and 2130969541.
     */
    public static int[] attrR2 = {16842927, 16843072, 2130968714, 2130968846, 2130968847, 2130968922, 2130968923,
            2130968924, 2130968925, 2130968926, 2130968927, 2130969371, 2130969372, 2130969413, 2130969437, 2130969482,
            2130969483, 2130969541, 2130969700, 2130969702, 2130969703, 2130969843, 2130969847, 2130969848, 2130969849,
            2130969850, 2130969851, 2130969852, 2130969854, 2130969855};
    public static int[] attrCapV2 = {16842752, 16842970, 2130969507, 2130969510, 2130969822};
    public static int[] attrCapY2 = {16842964, 2130968660, 2130968661};
    /**
     * Its first two entries also appear in other arrays: 16842960 in attrCapC0 and attrCapJ0, and
     * 16842994 in attrVolatile. 16842995 appears only here.
     */
    public static int[] attrC3 = {16842960, 16842994, 16842995};
}
