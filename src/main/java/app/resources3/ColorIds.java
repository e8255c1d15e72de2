package app.resources3;

/**
 * The Class ColorIds.
 */
public final class ColorIds {
	
	/** The for id. */
	public static int forId = 2131100301;
	
	/** The if id. */
	public static int ifId = 2131100300;
	
	/** The new id. */
	public static int newId = 2131100302;
	
	/** The try id. */
	public static int tryId = 2131100303;
	
	/** The case id. */
	public static int caseId = 2131100306;
	
	/** The else id. */
	public static int elseId = 2131100307;
	
	/** The goto id. */
	public static int gotoId = 2131100311;
}
