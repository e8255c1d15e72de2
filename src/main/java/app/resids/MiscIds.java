/*
 * Holds two literal hex int ids and two copies of R.color ids for episode text colors.
 */
package app.resids;

import com.drabevel.phone.R;

public final class MiscIds
{
	public static int label7f0600cf = 0x7f0600cf;
	public static int label7f060054 = 0x7f060054;
    public static int episodeTextColor = R.color.episode_text;
    public static int episodeSelectedTextColor = R.color.episode_selected_text;
}
