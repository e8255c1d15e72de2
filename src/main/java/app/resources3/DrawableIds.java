package app.resources3;

/**
 * The Class DrawableIds.
 */
public final class DrawableIds {
	
	/** The for id. */
	public static int forId = 2131231649;
	
	/** The if id. */
	public static int ifId = 2131231647;
	
	/** The new id. */
	public static int newId = 2131231657;
	
	/** The try id. */
	public static int tryId = 2131231658;
}
