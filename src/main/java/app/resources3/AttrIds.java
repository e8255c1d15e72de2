package app.resources3;

/**
 * The Class AttrIds.
 */
public final class AttrIds {
	
	/** The for id. */
	public static int forId = 2130969427;
	
	/** The if id. */
	public static int ifId = 2130969423;
	
	/** The new id. */
	public static int newId = 2130969430;
	
	/** The try id. */
	public static int tryId = 2130969431;
	
	/** The case id. */
	public static int caseId = 2130969432;
	
	/** The else id. */
	public static int elseId = 2130969433;
	
	/** The goto id. */
	public static int gotoId = 2130969434;
	
	/** The this id. */
	public static int thisId = 2130969435;
	
	/** The break id. */
	public static int breakId = 2130969436;
}
