/*
 * Aliases for the ids of the share dialog's buttons; a click handler can compare a clicked view's
 * id with these to tell which target was chosen.
 */
package sharing;

import com.drabevel.phone.R;

/**
 * View ids of the share dialog's layout.
 */
public final class ShareViewIds {
    public static int wechatButton = R.id.share_wechat;
    public static int momentsButton = R.id.share_moments;
    public static int facebookButton = R.id.share_facebook;
    public static int instagramButton = R.id.share_instagram;
    public static int twitterButton = R.id.share_twitter;
    public static int copyLinkButton = R.id.share_copy_link;
    public static int moreButton = R.id.share_more;
    public static int cancelButton = R.id.share_cancel;
}
