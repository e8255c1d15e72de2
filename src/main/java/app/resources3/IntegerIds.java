package app.resources3;

/**
 * The Class IntegerIds.
 */
public final class IntegerIds {
	
	/** The for id. */
	public static int forId = 2131558689;
	
	/** The if id. */
	public static int ifId = 2131558688;
	
	/** The new id. */
	public static int newId = 2131558690;
	
	/** The try id. */
	public static int tryId = 2131558691;
	
	/** The case id. */
	public static int caseId = 2131558693;
	
	/** The else id. */
	public static int elseId = 2131558694;
	
	/** The goto id. */
	public static int gotoId = 2131558695;
	
	/** The this id. */
	public static int thisId = 2131558696;
	
	/** The break id. */
	public static int breakId = 2131558697;
	
	/** The catch id. */
	public static int catchId = 2131558698;
	
	/** The class id. */
	public static int classId = 2131558699;
	
	/** The const id. */
	public static int constId = 2131558700;
}
