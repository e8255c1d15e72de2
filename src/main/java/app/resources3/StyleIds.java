package app.resources3;

/**
 * The Class StyleIds.
 */
public final class StyleIds {
	
	/** The for id. */
	public static int forId = 2131952321;
	
	/** The if id. */
	public static int ifId = 2131952320;
	
	/** The new id. */
	public static int newId = 2131952323;
	
	/** The try id. */
	public static int tryId = 2131952322;
}
