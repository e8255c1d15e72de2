/*
 * Literal message ids kept as non-final static ints, plus one string id read from R.string.
 */
package resources;

import com.drabevel.phone.R;

public final class MessageIds {
    public static int breakId = 0x7f1202df;
	public static int caseId = 0x7f1202da;
	public static int catchId = 0x7f1202e0;
	public static int classId = 0x7f1202e1;
	public static int elseId = 0x7f1202db;
	public static int forId = 0x7f1202d7;
	public static int gotoId = 0x7f1202dc;
	public static int ifId = 0x7f1202d6;
	public static int newId = 0x7f1202d8;
	public static int thisId = 0x7f1202de;
	public static int tryId = 0x7f1202d9;

    /**
     * Read from R.string at class initialisation, unlike the literals above.
     */
    public static int followListTitle = R.string.original_follow_list_title;
}
