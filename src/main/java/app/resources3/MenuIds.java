package app.resources3;

/**
 * The Class MenuIds.
 */
public final class MenuIds {

	/** The for id. */
	public static int forId = 2131492872;
	
	/** The if id. */
	public static int ifId = 2131492871;
}
