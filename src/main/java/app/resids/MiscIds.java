package app.resids;

public final class MiscIds
{
	/**
	 * Two resource IDs. Each name embeds its value and must be kept in step with it.
	 */
	public static int label7f0600cf = 0x7f0600cf;
	public static int label7f060054 = 0x7f060054;
}
