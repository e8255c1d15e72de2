package app.resources3;

/**
 * The Class LayoutIds.
 */
public final class LayoutIds {
	
	/** The for id. */
	public static int forId = 2131427364;
	
	/** The if id. */
	public static int ifId = 2131427363;
	
	/** The new id. */
	public static int newId = 2131427365;
	
	/** The try id. */
	public static int tryId = 2131427366;
	
	/** The case id. */
	public static int caseId = 2131427367;
}
