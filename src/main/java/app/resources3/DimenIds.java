package app.resources3;

/**
 * The Class DimenIds.
 */
public final class DimenIds {
	
	/** The for id. */
	public static int forId = 2131165649;
	
	/** The if id. */
	public static int ifId = 2131165645;
	
	/** The new id. */
	public static int newId = 2131165650;
	
	/** The try id. */
	public static int tryId = 2131165651;
	
	/** The case id. */
	public static int caseId = 2131165652;
	
	/** The else id. */
	public static int elseId = 2131165653;
	
	/** The goto id. */
	public static int gotoId = 2131165654;
	
	/** The this id. */
	public static int thisId = 2131165657;
	
	/** The break id. */
	public static int breakId = 2131165658;
	

}
