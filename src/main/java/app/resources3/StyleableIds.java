package app.resources3;

/**
 * The Class StyleableIds.
 */
public final class StyleableIds {

	/** The attr ids. */
	public static int[] attrIds = {16843071, 16843072, 2130969072, 2130969073, 2130969424};
	
	/** The for id. */
	public static int forId;
	
	/** The new id. */
	public static int newId = 1;
	
	/** The try id. */
	public static int tryId = 2;
	
	/** The case id. */
	public static int caseId = 3;
	
	/** The else id. */
	public static int elseId = 4;

}
