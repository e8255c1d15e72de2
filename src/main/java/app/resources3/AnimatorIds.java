package app.resources3;

/**
 * The Class AnimatorIds.
 */
public final class AnimatorIds {
	
	/** The if id. */
	public static int ifId = 2131034119;
}
