/*
 * Holds a flat table of int index constants followed by int arrays, all public, static and
 * mutable, with no methods. Any code that uses them has to pair an array with an index itself. An
 * index is only meaningful as a position within the array it is applied to. None of the fields is
 * final, so none is a compile-time constant. The first read of any field therefore triggers class
 * initialization, which sets every index and allocates every array in one step. Every array shown
 * keeps its elements in ascending numeric order.
 */
package app.res2;

// Styled attribute sets and the index constants that go with them.
public final class ResourceIds {
    /**
     * In each declaration the number right after attrIndex equals the value held, and the part
     * after the underscore only separates fields that share a value. Because these fields are not
     * final, they cannot serve as case labels in a switch. Code that reads one gets whatever the
     * field holds at that moment, not a value fixed when the reading code was built.
     */
    public static int attrIndex6_1 = 6;
    /**
     * This index counts from zero, so the array it is used with needs at least 38 elements. Java
     * arrays accept indexes from 0 to length minus one, and a read at 37 from a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int attrIndex37_1 = 37;
    public static int attrIndex9_1 = 9;
    public static int attrIndex13_1 = 13;
    /**
     * Index 1 selects the second element. With the two-element attrs2_1, for example, it reads
     * 2130969213; with a one-element array such as attrs1_1 it would throw
     * ArrayIndexOutOfBoundsException, since only index 0 exists there.
     */
    public static int attrIndex1_1 = 1;
    public static int attrIndex2_1 = 2;
    public static int attrIndex38_1 = 38;
    public static int attrIndex7_1 = 7;
    public static int attrIndex39_1 = 39;
    public static int attrIndex10_1 = 10;
    public static int attrIndex14_1 = 14;
    /**
     * This field holds the same number as attrIndex2_1 but is a separate variable. Assigning a new
     * value to one leaves the other unchanged, so changing a shared number means updating every
     * field that should follow it.
     */
    public static int attrIndex2_2 = 2;
    public static int attrIndex3_1 = 3;
    public static int attrIndex39_2 = 39;
    public static int attrIndex8_1 = 8;
    public static int attrIndex40_1 = 40;
    public static int attrIndex11_1 = 11;
    public static int attrIndex15_1 = 15;
    public static int attrIndex4_1 = 4;
    public static int attrIndex40_2 = 40;
    public static int attrIndex9_2 = 9;
    public static int attrIndex41_1 = 41;
    public static int attrIndex12_1 = 12;
    public static int attrIndex16_1 = 16;
    /**
     * There is no initializer, so Java sets this field to the int default 0 when the class is
     * prepared, and it selects the first element of any non-empty array. The same holds for every
     * attrIndex0 field in the class; none of them has an initializer.
     */
    public static int attrIndex0_1;
    public static int attrIndex0_2;
    public static int attrIndex5_1 = 5;
    public static int attrIndex41_2 = 41;
    public static int attrIndex10_2 = 10;
    public static int attrIndex15_2 = 15;
    public static int attrIndex19_1 = 19;
    public static int attrIndex1_2 = 1;
    public static int attrIndex1_3 = 1;
    public static int attrIndex6_2 = 6;
    /**
     * Index 42 needs an array of at least 43 elements, one more than the value, because positions
     * start at 0.
     */
    public static int attrIndex42_1 = 42;
    public static int attrIndex11_2 = 11;
    public static int attrIndex0_3;
    public static int attrIndex16_2 = 16;
    public static int attrIndex20_1 = 20;
    public static int attrIndex2_3 = 2;
    public static int attrIndex2_4 = 2;
    public static int attrIndex7_2 = 7;
    public static int attrIndex43_1 = 43;
    public static int attrIndex12_2 = 12;
    public static int attrIndex1_4 = 1;
    public static int attrIndex3_2 = 3;
    public static int attrIndex8_2 = 8;
    public static int attrIndex44_1 = 44;
    public static int attrIndex13_2 = 13;
    public static int attrIndex2_5 = 2;
    public static int attrIndex0_4;
    public static int attrIndex0_5;
    public static int attrIndex0_6;
    public static int attrIndex4_2 = 4;
    public static int attrIndex9_3 = 9;
    public static int attrIndex45_1 = 45;
    public static int attrIndex14_2 = 14;
    public static int attrIndex3_3 = 3;
    public static int attrIndex1_5 = 1;
    public static int attrIndex1_6 = 1;
    public static int attrIndex5_2 = 5;
    public static int attrIndex10_3 = 10;
    public static int attrIndex46_1 = 46;
    public static int attrIndex15_3 = 15;
    public static int attrIndex4_3 = 4;
    public static int attrIndex0_7;
    public static int attrIndex2_6 = 2;
    public static int attrIndex6_3 = 6;
    public static int attrIndex12_3 = 12;
    public static int attrIndex47_1 = 47;
    public static int attrIndex16_3 = 16;
    public static int attrIndex5_3 = 5;
    public static int attrIndex1_7 = 1;
    public static int attrIndex0_8;
    public static int attrIndex7_3 = 7;
    public static int attrIndex14_3 = 14;
    public static int attrIndex48_1 = 48;
    public static int attrIndex17_1 = 17;
    public static int attrIndex6_4 = 6;
    public static int attrIndex1_8 = 1;
    public static int attrIndex1_9 = 1;
    public static int attrIndex49_1 = 49;
    public static int attrIndex2_7 = 2;
    public static int attrIndex2_8 = 2;
    public static int attrIndex0_9;
    public static int attrIndex50_1 = 50;
    public static int attrIndex3_4 = 3;
    public static int attrIndex51_1 = 51;
    public static int attrIndex3_5 = 3;
    public static int attrIndex0_10;
    public static int attrIndex0_11;
    public static int attrIndex4_4 = 4;
    public static int attrIndex0_12;
    /**
     * Any index from 52 upward fits only the longer arrays further down, because the shorter
     * arrays stop at their length minus one. attrs34_1 has 34 elements, so its last position is
     * 33.
     */
    public static int attrIndex52_1 = 52;
    public static int attrIndex1_10 = 1;
    public static int attrIndex1_11 = 1;
    public static int attrIndex6_5 = 6;
    public static int attrIndex1_12 = 1;
    public static int attrIndex53_1 = 53;
    public static int attrIndex0_13;
    public static int attrIndex2_9 = 2;
    public static int attrIndex7_4 = 7;
    public static int attrIndex2_10 = 2;
    public static int attrIndex54_1 = 54;
    public static int attrIndex1_13 = 1;
    public static int attrIndex0_14;
    public static int attrIndex8_3 = 8;
    public static int attrIndex3_6 = 3;
    public static int attrIndex57_1 = 57;
    public static int attrIndex3_7 = 3;
    public static int attrIndex1_14 = 1;
    public static int attrIndex9_4 = 9;
    public static int attrIndex4_5 = 4;
    public static int attrIndex58_1 = 58;
    public static int attrIndex4_6 = 4;
    public static int attrIndex2_11 = 2;
    public static int attrIndex0_15;
    public static int attrIndex5_4 = 5;
    public static int attrIndex59_1 = 59;
    public static int attrIndex5_5 = 5;
    public static int attrIndex0_16;
    public static int attrIndex1_15 = 1;
    public static int attrIndex6_6 = 6;
    public static int attrIndex60_1 = 60;
    public static int attrIndex6_7 = 6;
    public static int attrIndex0_17;
    public static int attrIndex1_16 = 1;
    public static int attrIndex2_12 = 2;
    public static int attrIndex7_5 = 7;
    public static int attrIndex61_1 = 61;
    public static int attrIndex7_6 = 7;
    public static int attrIndex1_17 = 1;
    public static int attrIndex2_13 = 2;
    public static int attrIndex8_4 = 8;
    public static int attrIndex62_1 = 62;
    public static int attrIndex8_5 = 8;
    public static int attrIndex2_14 = 2;
    public static int attrIndex3_8 = 3;
    public static int attrIndex0_18;
    public static int attrIndex9_5 = 9;
    public static int attrIndex63_1 = 63;
    public static int attrIndex9_6 = 9;
    public static int attrIndex4_7 = 4;
    public static int attrIndex1_18 = 1;
    public static int attrIndex10_4 = 10;
    /**
     * 64 is the largest index value in the class. Of the arrays whose length is counted in these
     * comments, attrs76_1, with positions 0 to 75, is one that can hold it.
     */
    public static int attrIndex64_1 = 64;
    public static int attrIndex10_5 = 10;
    public static int attrIndex5_6 = 5;
    public static int attrIndex2_15 = 2;
    public static int attrIndex11_3 = 11;
    public static int attrIndex8_6 = 8;
    public static int attrIndex11_4 = 11;
    public static int attrIndex6_8 = 6;
    public static int attrIndex3_9 = 3;
    public static int attrIndex12_4 = 12;
    public static int attrIndex0_19;
    public static int attrIndex9_7 = 9;
    public static int attrIndex12_5 = 12;
    public static int attrIndex7_7 = 7;
    public static int attrIndex4_8 = 4;
    public static int attrIndex13_3 = 13;
    public static int attrIndex1_19 = 1;
    public static int attrIndex10_6 = 10;
    public static int attrIndex13_4 = 13;
    public static int attrIndex8_7 = 8;
    public static int attrIndex5_7 = 5;
    public static int attrIndex14_4 = 14;
    public static int attrIndex2_16 = 2;
    public static int attrIndex0_20;
    public static int attrIndex11_5 = 11;
    public static int attrIndex14_5 = 14;
    public static int attrIndex9_8 = 9;
    public static int attrIndex6_9 = 6;
    public static int attrIndex15_4 = 15;
    public static int attrIndex2_17 = 2;
    public static int attrIndex15_5 = 15;
    public static int attrIndex7_8 = 7;
    public static int attrIndex16_4 = 16;
    public static int attrIndex16_5 = 16;
    public static int attrIndex0_21;
    public static int attrIndex8_8 = 8;
    public static int attrIndex17_2 = 17;
    public static int attrIndex1_20 = 1;
    public static int attrIndex0_22;
    public static int attrIndex17_3 = 17;
    public static int attrIndex1_21 = 1;
    public static int attrIndex0_23;
    public static int attrIndex9_9 = 9;
    public static int attrIndex18_1 = 18;
    public static int attrIndex1_22 = 1;
    public static int attrIndex18_2 = 18;
    public static int attrIndex2_18 = 2;
    public static int attrIndex10_7 = 10;
    public static int attrIndex19_2 = 19;
    public static int attrIndex2_19 = 2;
    public static int attrIndex19_3 = 19;
    public static int attrIndex0_24;
    public static int attrIndex3_10 = 3;
    public static int attrIndex11_6 = 11;
    public static int attrIndex20_2 = 20;
    public static int attrIndex5_8 = 5;
    public static int attrIndex5_9 = 5;
    public static int attrIndex6_10 = 6;
    public static int attrIndex2_20 = 2;
    public static int attrIndex3_11 = 3;
    public static int attrIndex20_3 = 20;
    public static int attrIndex2_21 = 2;
    public static int attrIndex4_9 = 4;
    public static int attrIndex12_6 = 12;
    public static int attrIndex21_1 = 21;
    public static int attrIndex4_10 = 4;
    public static int attrIndex21_2 = 21;
    public static int attrIndex3_12 = 3;
    public static int attrIndex5_10 = 5;
    public static int attrIndex13_5 = 13;
    public static int attrIndex22_1 = 22;
    public static int attrIndex5_11 = 5;
    public static int attrIndex22_2 = 22;
    public static int attrIndex4_11 = 4;
    public static int attrIndex0_25;
    public static int attrIndex6_11 = 6;
    public static int attrIndex14_6 = 14;
    public static int attrIndex23_1 = 23;
    public static int attrIndex6_12 = 6;
    public static int attrIndex23_2 = 23;
    public static int attrIndex5_12 = 5;
    public static int attrIndex10_8 = 10;
    public static int attrIndex0_26;
    public static int attrIndex15_6 = 15;
    public static int attrIndex24_1 = 24;
    public static int attrIndex7_9 = 7;
    public static int attrIndex24_2 = 24;
    public static int attrIndex0_27;
    public static int attrIndex11_7 = 11;
    public static int attrIndex16_6 = 16;
    public static int attrIndex25_1 = 25;
    public static int attrIndex6_13 = 6;
    public static int attrIndex8_9 = 8;
    public static int attrIndex25_2 = 25;
    public static int attrIndex0_28;
    public static int attrIndex1_23 = 1;
    public static int attrIndex17_4 = 17;
    public static int attrIndex26_1 = 26;
    public static int attrIndex9_10 = 9;
    public static int attrIndex26_2 = 26;
    public static int attrIndex1_24 = 1;
    public static int attrIndex2_22 = 2;
    public static int attrIndex0_29;
    public static int attrIndex0_30;
    public static int attrIndex18_3 = 18;
    public static int attrIndex27_1 = 27;
    public static int attrIndex3_13 = 3;
    public static int attrIndex7_10 = 7;
    public static int attrIndex10_9 = 10;
    public static int attrIndex27_2 = 27;
    public static int attrIndex3_14 = 3;
    public static int attrIndex1_25 = 1;
    public static int attrIndex1_26 = 1;
    public static int attrIndex19_4 = 19;
    public static int attrIndex28_1 = 28;
    public static int attrIndex11_8 = 11;
    public static int attrIndex28_2 = 28;
    public static int attrIndex0_31;
    public static int attrIndex4_12 = 4;
    public static int attrIndex2_23 = 2;
    public static int attrIndex20_4 = 20;
    public static int attrIndex29_1 = 29;
    public static int attrIndex29_2 = 29;
    public static int attrIndex1_27 = 1;
    public static int attrIndex5_13 = 5;
    public static int attrIndex3_15 = 3;
    public static int attrIndex21_3 = 21;
    public static int attrIndex30_1 = 30;
    public static int attrIndex0_32;
    public static int attrIndex2_24 = 2;
    public static int attrIndex0_33;
    public static int attrIndex7_11 = 7;
    public static int attrIndex30_2 = 30;
    public static int attrIndex2_25 = 2;
    public static int attrIndex6_14 = 6;
    public static int attrIndex0_34;
    public static int attrIndex4_13 = 4;
    public static int attrIndex22_3 = 22;
    public static int attrIndex31_1 = 31;
    public static int attrIndex3_16 = 3;
    public static int attrIndex1_28 = 1;
    public static int attrIndex4_14 = 4;
    public static int attrIndex0_35;
    public static int attrIndex31_2 = 31;
    public static int attrIndex3_17 = 3;
    public static int attrIndex7_12 = 7;
    public static int attrIndex1_29 = 1;
    public static int attrIndex5_14 = 5;
    public static int attrIndex23_3 = 23;
    public static int attrIndex32_1 = 32;
    public static int attrIndex1_30 = 1;
    public static int attrIndex32_2 = 32;
    public static int attrIndex4_15 = 4;
    public static int attrIndex8_10 = 8;
    public static int attrIndex6_15 = 6;
    public static int attrIndex24_3 = 24;
    public static int attrIndex33_1 = 33;
    public static int attrIndex1_31 = 1;
    public static int attrIndex2_26 = 2;
    public static int attrIndex33_2 = 33;
    public static int attrIndex5_15 = 5;
    public static int attrIndex9_11 = 9;
    public static int attrIndex0_36;
    public static int attrIndex7_13 = 7;
    public static int attrIndex25_3 = 25;
    public static int attrIndex34_1 = 34;
    public static int attrIndex4_16 = 4;
    public static int attrIndex3_18 = 3;
    public static int attrIndex34_2 = 34;
    public static int attrIndex6_16 = 6;
    public static int attrIndex10_10 = 10;
    public static int attrIndex1_32 = 1;
    public static int attrIndex8_11 = 8;
    public static int attrIndex35_1 = 35;
    public static int attrIndex4_17 = 4;
    public static int attrIndex35_2 = 35;
    public static int attrIndex7_14 = 7;
    public static int attrIndex11_9 = 11;
    public static int attrIndex9_12 = 9;
    public static int attrIndex0_37;
    public static int attrIndex36_1 = 36;
    public static int attrIndex5_16 = 5;
    public static int attrIndex36_2 = 36;
    public static int attrIndex8_12 = 8;
    public static int attrIndex12_7 = 12;
    public static int attrIndex0_38;
    public static int attrIndex1_33 = 1;
    public static int attrIndex37_2 = 37;
    /**
     * Holds 29 elements, so valid positions run from 0 to 28. Its values are ascending, as in
     * every array here. Adding an element anywhere but at the end shifts each later element up one
     * position, so every index constant used for those later elements must change with it. For
     * example, 2130969029 sits at position 12; a new value inserted before it would move it to 13.
     */
    public static int[] attrs29_1 = {2130968651, 2130968658, 2130968659, 2130968922, 2130968923, 2130968924, 2130968925,
            2130968926, 2130968927, 2130968966, 2130968994, 2130968995, 2130969029, 2130969141, 2130969148, 2130969156,
            2130969157, 2130969187, 2130969207, 2130969232, 2130969371, 2130969485, 2130969541, 2130969558, 2130969559,
            2130969700, 2130969704, 2130969843, 2130969856};
    /**
     * Has a single element, so 0 is its only valid index. Any attrIndex0 field reads 16842931 from
     * it, and any larger index throws ArrayIndexOutOfBoundsException.
     */
    public static int[] attrs1_1 = {16842931};
    public static int[] attrs1_2 = {16843071};
    /**
     * Has length zero. It is allocated once when the class is initialized and shared by every
     * reader. A loop over it runs no iterations, and any index, 0 included, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] emptyAttrs = new int[0];
    /**
     * Shares values with attrs29_1 but places them differently. 2130969141 is at position 3 here
     * and at position 13 in attrs29_1, so an index worked out for one array cannot be reused for
     * the other.
     */
    public static int[] attrs6_1 = {2130968651, 2130968658, 2130968845, 2130969141, 2130969704, 2130969856};
    public static int[] attrs2_1 = {2130969055, 2130969213};
    /**
     * Mixes two numeric ranges. Its one value near 16.8 million comes first, followed by seven
     * values near 2.13 billion. This matches the ascending order, which always places the smaller
     * range ahead of the larger one in mixed arrays.
     */
    public static int[] attrs8_1 = {16842994, 2130968715, 2130968716, 2130969355, 2130969356, 2130969481, 2130969644,
            2130969656};
    /**
     * Lists the same six values in the same order as attrs6_8, but the two are separate array
     * objects. Writing an element of one does not change the other; comparing them with == gives
     * false, while Arrays.equals gives true.
     */
    public static int[] attrs6_2 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here, at position 0 in attrs4_1, and is the only element of
     * attrs1_11. This is one value at three different positions, depending on the array.
     */
    public static int[] attrs2_2 = {16842960, 16843161};
    public static int[] attrs4_1 = {16843161, 16843849, 16843850, 16843851};
    public static int[] attrs8_2 = {16842964, 16843919, 16844096, 2130969029, 2130969056, 2130969344, 2130969345,
            2130969690};
    /**
     * The values are not consecutive, because 2130969686 falls between 2130969685 and 2130969687
     * and is not present. A position therefore cannot be found by subtracting the first value:
     * 2130969687 is at position 2, not 3.
     */
    public static int[] attrs4_2 = {2130969684, 2130969685, 2130969687, 2130969688};
    public static int[] attrs3_1 = {2130969335, 2130969336, 2130969337};
    public static int[] attrs4_3 = {16843033, 2130969675, 2130969841, 2130969842};
    public static int[] attrs4_4 = {16843074, 2130969836, 2130969837, 2130969838};
    /**
     * All seven values lie in the range near 16.8 million, and none lies near 2.13 billion.
     */
    public static int[] attrs7_1 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 elements. One value near 16.8 million at position 0 is followed by 21 values near
     * 2.13 billion, ending with 2130969812 at position 21.
     */
    public static int[] attrs22_1 = {16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130969008,
            2130969009, 2130969010, 2130969011, 2130969013, 2130969014, 2130969015, 2130969016, 2130969033, 2130969087,
            2130969118, 2130969127, 2130969264, 2130969347, 2130969757, 2130969812};
    /**
     * The first two values lie near 16.8 million and every following value near 2.13 billion. The
     * largest values still fit in an int literal: Integer.MAX_VALUE is 2147483647, well above
     * anything listed.
     */
    public static int[] attrs127_1 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968614, 2130968621, 2130968622, 2130968623, 2130968624, 2130968643, 2130968689, 2130968708, 2130968709,
            2130968710, 2130968711, 2130968712, 2130968718, 2130968719, 2130968794, 2130968803, 2130968858, 2130968859,
            2130968860, 2130968862, 2130968863, 2130968864, 2130968865, 2130968882, 2130968884, 2130968895, 2130968937,
            2130968985, 2130968990, 2130968991, 2130968997, 2130969002, 2130969020, 2130969021, 2130969025, 2130969026,
            2130969028, 2130969156, 2130969201, 2130969351, 2130969352, 2130969353, 2130969354, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969513, 2130969514,
            2130969515, 2130969540, 2130969542, 2130969566, 2130969568, 2130969569, 2130969570, 2130969617, 2130969620,
            2130969622, 2130969623, 2130969667, 2130969668, 2130969721, 2130969780, 2130969782, 2130969783, 2130969784,
            2130969786, 2130969787, 2130969788, 2130969789, 2130969800, 2130969801, 2130969858, 2130969859, 2130969861,
            2130969862, 2130969901, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922,
            2130969923, 2130969924, 2130969925};
    public static int[] attrs12_1 = {2130968652, 2130968662, 2130968663, 2130968665, 2130968666, 2130968667,
            2130969158, 2130969159, 2130969414, 2130969492, 2130969899, 2130969900};
    /**
     * Opens with one value near 16.8 million at position 0, followed by eight values near 2.13
     * billion in ascending order.
     */
    public static int[] attrs9_1 = {16843065, 2130969146, 2130969208, 2130969442, 2130969635, 2130969637, 2130969871,
            2130969874, 2130969876};
    public static int[] attrs12_2 = {2130968660, 2130969029, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
            2130969149, 2130969484, 2130969506, 2130969508, 2130969509};
    /**
     * Has two elements, so only indexes 0 and 1 are valid. 16843072 is at 0 and 2130969226 is at
     * 1.
     */
    public static int[] attrs2_3 = {16843072, 2130969226};
    /**
     * Holds 19 elements. 2130969506, 2130969508 and 2130969509 sit at positions 13 to 15 here,
     * positions 9 to 11 in attrs12_2, and positions 0 to 2 in attrs4_6, so these three values need
     * a different index in each of the three arrays.
     */
    public static int[] attrs19_1 = {16843039, 16843040, 16843840, 2130968660, 2130968676, 2130968677, 2130968678, 2130968679,
            2130968680, 2130968682, 2130968683, 2130968684, 2130969135, 2130969506, 2130969508, 2130969509, 2130969512,
            2130969628, 2130969631};
    public static int[] attrs1_3 = {2130968628};
    /**
     * Holds 13 elements. 2130968931 is at position 10 here but at position 3 in attrs11_2, because
     * attrs11_2 also contains 2130968930, which this array lacks.
     */
    public static int[] attrs13_1 = {16843071, 16843072, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728,
            2130968928, 2130968929, 2130968931, 2130968932, 2130968934};
    /**
     * Holds 42 elements, so its last usable position is 41. The first seven values lie near 16.8
     * million, at positions 0 to 6, and the remaining 35 lie near 2.13 billion.
     */
    public static int[] attrs42_1 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968797,
            2130968798, 2130968801, 2130968802, 2130968804, 2130968805, 2130968806, 2130968808, 2130968809, 2130968810,
            2130968811, 2130968812, 2130968813, 2130968814, 2130968819, 2130968820, 2130968821, 2130968823, 2130968838,
            2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130969045, 2130969147, 2130969188,
            2130969193, 2130969595, 2130969628, 2130969631, 2130969639, 2130969802, 2130969817};
    public static int[] attrs7_2 = {2130968796, 2130968815, 2130968816, 2130968817, 2130969625, 2130969657, 2130969659};
    public static int[] attrs3_2 = {2130969209, 2130969211, 2130969212};
    public static int[] attrs2_4 = {2130968834, 2130968837};
    public static int[] attrs3_3 = {2130968835, 2130969402, 2130969626};
    public static int[] attrs23_1 = {2130968849, 2130968850, 2130968851, 2130968935, 2130969058, 2130969059, 2130969060,
            2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969074, 2130969129, 2130969417, 2130969607,
            2130969609, 2130969691, 2130969843, 2130969845, 2130969846, 2130969853, 2130969857};
    public static int[] attrs2_5 = {2130969273, 2130969274};
    /**
     * The three values near 16.8 million come first, at positions 0 to 2, followed by two near
     * 2.13 billion, at positions 3 and 4.
     */
    public static int[] attrs5_1 = {16843173, 16843551, 16844359, 2130968629, 2130969260};
    public static int[] attrs4_5 = {16843015, 2130968713, 2130968720, 2130968721};
    /**
     * The long run from 2130969275 to 2130969330 has 2130969321 missing. That value appears
     * instead in attrs7_3. Positions after that gap are one lower than a plain count from
     * 2130969275 would give.
     */
    public static int[] attrs124_1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968633,
            2130968671, 2130968672, 2130968673, 2130968789, 2130968917, 2130968918, 2130969007, 2130969098, 2130969099,
            2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108,
            2130969109, 2130969110, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969137, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
            2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
            2130969333, 2130969338, 2130969475, 2130969476, 2130969521, 2130969530, 2130969538, 2130969560, 2130969561,
            2130969562, 2130969879, 2130969881, 2130969883, 2130969906};
    /**
     * Contains 2130969334, right after 2130969333, which attrs124_1 lacks. Past that point,
     * positions in the two arrays no longer line up, even where the surrounding values match.
     */
    public static int[] attrs115_1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968671, 2130968672, 2130968673, 2130968789,
            2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968914, 2130968917, 2130968918, 2130969098,
            2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
            2130969108, 2130969109, 2130969110, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969137,
            2130969267, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
            2130969319, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969333, 2130969334, 2130969338};
    public static int[] attrs2_6 = {2130968920, 2130969534};
    /**
     * Unlike attrs124_1, this array does not include 2130969293 or 2130969316. Positions after
     * each of those points are therefore one or two lower than for the same value in attrs124_1.
     */
    public static int[] attrs122_1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968632, 2130968633, 2130968671, 2130968672, 2130968673, 2130968789, 2130968913, 2130968917, 2130968918,
            2130968984, 2130969007, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104,
            2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969112, 2130969113, 2130969114,
            2130969115, 2130969116, 2130969137, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969317, 2130969318,
            2130969319, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969333, 2130969338, 2130969475, 2130969476, 2130969521, 2130969530, 2130969538,
            2130969562, 2130969881, 2130969883};
    public static int[] attrs2_7 = {2130969259, 2130969689};
    /**
     * Besides one value near 16.8 million at position 0, it holds 2130969321, 2130969331 and
     * 2130969332. These fill gaps left in the long runs of the larger arrays above.
     */
    public static int[] attrs7_3 = {16842931, 2130969270, 2130969271, 2130969272, 2130969321, 2130969331, 2130969332};
    public static int[] attrs11_1 = {2130968641, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965,
            2130968967, 2130968968, 2130968969, 2130969439};
    public static int[] attrs8_3 = {2130968639, 2130968640, 2130968668, 2130968857, 2130969012, 2130969133, 2130969666,
            2130969824};
    /**
     * Holds just 2130969029, at position 0. The same value is at position 12 in attrs29_1 and at
     * position 3 in attrs8_2.
     */
    public static int[] attrs1_4 = {2130969029};
    public static int[] attrs6_3 = {2130968848, 2130969029, 2130969066, 2130969147, 2130969639, 2130969654};
    public static int[] attrs2_8 = {2130968674, 2130968675};
    public static int[] attrs17_1 = {16842766, 2130968660, 2130968661, 2130968688, 2130969029, 2130969045, 2130969080,
            2130969081, 2130969147, 2130969160, 2130969416, 2130969557, 2130969595, 2130969628, 2130969631, 2130969639,
            2130969893};
    /**
     * Its single value, 2130968674, is also the first element of attrs2_8. This is one of the few
     * cases where a value has the same position, 0, in two arrays.
     */
    public static int[] attrs1_5 = {2130968674};
    public static int[] attrs2_9 = {2130969243, 2130969348};
    /**
     * The seven values run consecutively from 2130969119 to 2130969125. Only within this array is
     * a position equal to the value minus 2130969119; 2130969123, for example, is at 4.
     */
    public static int[] attrs7_4 = {2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125};
    public static int[] attrs10_1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969117, 2130969126, 2130969127,
            2130969128, 2130969888};
    public static int[] attrs3_4 = {16843017, 16843264, 2130969130};
    /**
     * All twelve values lie near 16.8 million. The last four, 16844048 to 16844051, are
     * consecutive and occupy positions 8 to 11.
     */
    public static int[] attrs12_3 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] attrs2_10 = {16843173, 16844052};
    public static int[] attrs14_1 = {2130968631, 2130968685, 2130968706, 2130968936, 2130968957, 2130969202, 2130969203,
            2130969204, 2130969205, 2130969504, 2130969602, 2130969603, 2130969604, 2130969908};
    public static int[] attrs4_6 = {2130969506, 2130969508, 2130969509, 2130969512};
    /**
     * Holds 19 elements: twelve values near 16.8 million at positions 0 to 11, then seven near
     * 2.13 billion at positions 12 to 18.
     */
    public static int[] attrs19_2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968959, 2130969132, 2130969475, 2130969477, 2130969879, 2130969881,
            2130969883};
    public static int[] attrs21_1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968959, 2130969132, 2130969475, 2130969477, 2130969881, 2130969883, 2130969910, 2130969911,
            2130969912, 2130969913, 2130969914};
    public static int[] attrs12_4 = {2130968959, 2130969007, 2130969132, 2130969257, 2130969477, 2130969521, 2130969523,
            2130969524, 2130969525, 2130969526, 2130969660, 2130969881};
    /**
     * Matches attrs21_1 for the first 16 positions, then continues from 2130969909 instead of
     * 2130969910. As a result, 2130969910 is at position 17 here but at position 16 in attrs21_1.
     */
    public static int[] attrs21_2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968959, 2130969132, 2130969475, 2130969477, 2130969881, 2130969883, 2130969909, 2130969910,
            2130969911, 2130969912, 2130969913};
    public static int[] attrs13_2 = {2130969132, 2130969477, 2130969478, 2130969479, 2130969494, 2130969496, 2130969497,
            2130969885, 2130969886, 2130969887, 2130969903, 2130969904, 2130969905};
    /**
     * Holds 76 elements, so valid positions run from 0 to 75. This is enough room for every index
     * constant in the class, the largest of which is 64.
     */
    public static int[] attrs76_1 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968671, 2130968672, 2130968673, 2130968789, 2130968917, 2130968918, 2130969137, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969322, 2130969323,
            2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969333, 2130969338,
            2130969415, 2130969419, 2130969441, 2130969445};
    public static int[] attrs9_2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968995, 2130969000, 2130969420,
            2130969638};
    public static int[] attrs4_7 = {16842931, 16842996, 16842997, 16843137};
    public static int[] attrs2_11 = {2130969206, 2130969210};
    public static int[] attrs2_12 = {16843436, 16843437};
    public static int[] attrs4_8 = {2130968653, 2130968654, 2130968655, 2130968656};
    /**
     * The six values are consecutive, from 2130969374 to 2130969379, so position equals the value
     * minus 2130969374 within this array only.
     */
    public static int[] attrs6_4 = {2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379};
    /**
     * 16843296 is its only element. The same value sits at position 2 in attrs17_2.
     */
    public static int[] attrs1_6 = {16843296};
    public static int[] attrs21_3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661,
            2130968945, 2130969029, 2130969187, 2130969189, 2130969190, 2130969191, 2130969194, 2130969195, 2130969595,
            2130969628, 2130969631, 2130969692, 2130969693};
    public static int[] attrs3_5 = {2130968795, 2130969625, 2130969659};
    /**
     * Contains 2130969928, the largest value in the class. It leaves 16513719 below
     * Integer.MAX_VALUE, so every value here is a legal int literal without widening.
     */
    public static int[] attrs10_2 = {16843277, 2130968970, 2130968971, 2130968972, 2130968973, 2130969491, 2130969567,
            2130969926, 2130969927, 2130969928};
    public static int[] attrs10_3 = {16843191, 16843192, 16843193, 16843194, 2130969224, 2130969236, 2130969237, 2130969244,
            2130969245, 2130969249};
    public static int[] attrs12_5 = {16843237, 2130968725, 2130968797, 2130968799, 2130968800, 2130968801, 2130969595,
            2130969628, 2130969631, 2130969686, 2130969692, 2130969693};
    /**
     * Holds the same two values in the same order as attrs2_14, as a separate array object whose
     * elements change independently of it.
     */
    public static int[] attrs2_13 = {2130968720, 2130969894};
    public static int[] attrs4_9 = {2130968996, 2130968998, 2130968999, 2130969001};
    public static int[] attrs2_14 = {2130968720, 2130969894};
    public static int[] attrs2_15 = {2130969628, 2130969631};
    /**
     * Differs from attrs3_7 only at position 0: 16843958 here against 16842804 there. Positions 1
     * and 2 hold the same values in both.
     */
    public static int[] attrs3_6 = {16843958, 16844159, 2130969347};
    public static int[] attrs3_7 = {16842804, 16844159, 2130969347};
    public static int[] attrs2_16 = {2130968836, 2130969258};
    public static int[] attrs3_8 = {2130969484, 2130969701, 2130969844};
    public static int[] attrs6_5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] attrs23_2 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968630, 2130968921,
            2130969194, 2130969195, 2130969493, 2130969636, 2130969864};
    public static int[] attrs9_3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969556,
            2130969694};
    /**
     * The six values run consecutively from 2130969446 to 2130969451, so position 5 holds the
     * largest, 2130969451.
     */
    public static int[] attrs6_6 = {2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451};
    public static int[] attrs10_4 = {2130968632, 2130968633, 2130969007, 2130969474, 2130969476, 2130969521, 2130969560,
            2130969561, 2130969562, 2130969881};
    public static int[] attrs2_17 = {2130969495, 2130969498};
    public static int[] attrs6_7 = {2130968637, 2130968958, 2130969267, 2130969452, 2130969475, 2130969640};
    public static int[] attrs2_18 = {2130968974, 2130969268};
    public static int[] attrs3_9 = {2130969754, 2130969755, 2130969756};
    public static int[] attrs5_2 = {16843093, 16843097, 16843173, 2130969373, 2130969628};
    public static int[] attrs14_2 = {2130968660, 2130969029, 2130969222, 2130969223, 2130969228, 2130969229, 2130969233,
            2130969234, 2130969235, 2130969247, 2130969248, 2130969249, 2130969263, 2130969437};
    public static int[] attrs3_10 = {2130969140, 2130969231, 2130969438};
    /**
     * Holds 34 elements, so valid positions run from 0 to 33. Four values near 16.8 million come
     * first, at positions 0 to 3.
     */
    public static int[] attrs34_1 = {16842931, 16842964, 16842973, 16843039, 2130968691, 2130968998, 2130968999, 2130969018,
            2130969029, 2130969140, 2130969223, 2130969225, 2130969227, 2130969228, 2130969229, 2130969230, 2130969236,
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969246, 2130969249, 2130969250,
            2130969437, 2130969628, 2130969631, 2130969695, 2130969696, 2130969697, 2130969698, 2130969865};
    public static int[] attrs2_19 = {2130968833, 2130969753};
    public static int[] attrs19_3 = {2130968642, 2130969003, 2130969004, 2130969005, 2130969346, 2130969411, 2130969418,
            2130969480, 2130969489, 2130969500, 2130969601, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674,
            2130969866, 2130969867, 2130969868};
    public static int[] attrs3_11 = {16843126, 16843465, 2130969503};
    public static int[] attrs1_7 = {2130969683};
    public static int[] attrs5_3 = {16842972, 16843551, 2130969309, 2130969475, 2130969906};
    public static int[] attrs1_8 = {2130969402};
    public static int[] attrs2_20 = {2130969443, 2130969898};
    public static int[] attrs2_21 = {2130969505, 2130969511};
    public static int[] attrs12_6 = {16842948, 16842987, 16842993, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
            2130969269, 2130969590, 2130969665, 2130969676};
    public static int[] attrs1_9 = {2130969215};
    public static int[] attrs1_10 = {2130968681};
    public static int[] attrs17_2 = {16842970, 16843039, 16843296, 16843364, 2130968838, 2130968912, 2130968975, 2130969136,
            2130969196, 2130969266, 2130969563, 2130969564, 2130969615, 2130969616, 2130969699, 2130969708, 2130969907};
    /**
     * The run from 2130968940 to 2130968950 leaves out 2130968945, which appears in attrs21_3
     * instead. 2130968946 is therefore at position 5 here, not 6.
     */
    public static int[] attrs10_5 = {2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968946, 2130968947,
            2130968948, 2130968949, 2130968950};
    public static int[] attrs11_2 = {2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934,
            2130969628, 2130969631, 2130969692, 2130969693};
    public static int[] attrs22_2 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969138, 2130969139, 2130969261,
            2130969262, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969833, 2130969834, 2130969835,
            2130969839, 2130969871, 2130969872, 2130969873, 2130969875};
    public static int[] attrs3_12 = {2130969662, 2130969663, 2130969664};
    public static int[] attrs8_4 = {16843039, 2130968612, 2130968634, 2130968657, 2130968660, 2130968661, 2130969029,
            2130969412};
    public static int[] attrs5_4 = {16842930, 16843126, 16843131, 16843362, 2130969541};
    public static int[] attrs2_22 = {16842960, 2130968919};
    public static int[] attrs6_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrs1_11 = {16843161};
    public static int[] attrs1_12 = {2130968976};
    public static int[] attrs14_3 = {16843044, 16843045, 16843074, 2130969642, 2130969669, 2130969717, 2130969718, 2130969722,
            2130969830, 2130969831, 2130969832, 2130969870, 2130969877, 2130969878};
    public static int[] attrs1_13 = {2130969894};
    public static int[] attrs3_13 = {16842754, 16842994, 16843087};
    /**
     * Holds 26 elements drawn from 2130969725 to 2130969752, with 2130969747 and 2130969749
     * absent. 2130969748 is at position 22 and 2130969752 at position 25, rather than the 23 and
     * 27 a gapless run would give.
     */
    public static int[] attrs26_1 = {2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731,
            2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740,
            2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969748, 2130969750, 2130969751,
            2130969752};
    /**
     * Its last four values, 2130969118, 2130969127, 2130969757 and 2130969812, also close
     * attrs22_1. Here they occupy positions 12 to 15; there they sit at 16, 17, 20 and 21.
     */
    public static int[] attrs16_1 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969118, 2130969127, 2130969757, 2130969812};
    public static int[] attrs1_14 = {2130969807};
    /**
     * Five values near 16.8 million come first, at positions 0 to 4, followed by values near 2.13
     * billion that include runs of consecutive numbers broken by gaps.
     */
    public static int[] attrs65_1 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968695, 2130968696, 2130968697,
            2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968951,
            2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130969037, 2130969038, 2130969039, 2130969040,
            2130969041, 2130969042, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
            2130969057, 2130969142, 2130969143, 2130969144, 2130969145, 2130969152, 2130969153, 2130969154, 2130969155,
            2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969531, 2130969532, 2130969533, 2130969553,
            2130969554, 2130969555, 2130969628, 2130969631, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682,
            2130969705, 2130969706, 2130969707};
    public static int[] attrs3_14 = {16842804, 2130969043, 2130969044};
    /**
     * Holds 30 elements. 2130968922 to 2130968927 are at positions 5 to 10 here but at positions 3
     * to 8 in attrs29_1, an offset of two for each of the six shared values.
     */
    public static int[] attrs30_1 = {16842927, 16843072, 2130968714, 2130968846, 2130968847, 2130968922, 2130968923,
            2130968924, 2130968925, 2130968926, 2130968927, 2130969371, 2130969372, 2130969413, 2130969437, 2130969482,
            2130969483, 2130969541, 2130969700, 2130969702, 2130969703, 2130969843, 2130969847, 2130969848, 2130969849,
            2130969850, 2130969851, 2130969852, 2130969854, 2130969855};
    /**
     * Seven values near 16.8 million at positions 0 to 6 come before a single value near 2.13
     * billion at position 7.
     */
    public static int[] attrs8_5 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
    /**
     * Apart from 2130969879 at position 11, every value lies near 16.8 million.
     */
    public static int[] attrs12_7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969879};
    public static int[] attrs11_3 = {16842960, 2130968649, 2130968915, 2130968916, 2130969023, 2130969268, 2130969472,
            2130969521, 2130969677, 2130969880, 2130969882};
    public static int[] attrs5_5 = {2130968919, 2130969582, 2130969583, 2130969584, 2130969585};
    public static int[] attrs5_6 = {16842752, 16842970, 2130969507, 2130969510, 2130969822};
    public static int[] attrs3_15 = {16842964, 2130968660, 2130968661};
    /**
     * Has a single element, 16842948, which is also the first element of attrs124_1, attrs122_1,
     * attrs115_1 and attrs76_1.
     */
    public static int[] attrs1_15 = {16842948};
    /**
     * All three values lie near 16.8 million. 16842960 is at position 0 here, although in attrs2_2
     * the same value also leads at position 0.
     */
    public static int[] attrs3_16 = {16842960, 16842994, 16842995};
}
