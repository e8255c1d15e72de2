/*
 * Gathers string resource ids under the names calling code uses. A block of literal ids comes
 * first, then references into R.string for the Me module, the user-center login flow, detail
 * screens, the upgrade dialog and feedback pages. All fields are public mutable statics assigned
 * once at class initialization. Several names resolve to the same entry, so changing one resource
 * changes the text shown under every alias.
 */
package app.resources;

import com.drabevel.phone.R;

/**
 * String resource IDs.
 */
public final class StringResIds {
  /**
   * Literal ids are compiled in exactly as written and do not follow R, so they must be kept in
   * step with the resource table by hand.
   */
  public static int forRes = 2131886169;
  public static int caseRes = 2131886462;
  public static int tryRes = 2131886458;
  public static int ifRes = 2131886139;
  public static int newRes = 2131886265;
  public static int elseRes = 2131886498;
  public static int gotoRes = 2131886561;
  public static int thisRes = 2131886562;
  public static int breakRes = 2131886566;
  public static int catchRes = 2131886581;
  public static int classRes = 2131886647;
  public static int constRes = 2131886773;
  public static int finalRes = 2131886774;
  public static int superRes = 2131886775;
  public static int throwRes = 2131886829;
  public static int whileRes = 2131886830;
  public static int abstractRes = 2131886936;
  public static int continueRes = 2131886937;
  public static int defaultRes = 2131886864;
  public static int extendsRes = 2131886880;
  public static int finallyRes = 2131886931;
  public static int implementsRes = 2131886964;
  public static int instanceofRes = 2131886979;
  public static int interfaceRes = 2131886947;
  public static int synchronizedRes = 2131886981;
  public static int nativeRes = 2131886832;
  public static int packageRes = 2131886932;
  public static int privateRes = 2131886934;
  public static int protectedRes = 2131886954;
  public static int publicRes = 2131886833;
  public static int returnRes = 2131886834;
  public static int staticRes = 2131886835;
  public static int strictfpRes = 2131886945;
  public static int switchRes = 2131886836;
  public static int throwsRes = 2131886847;
  public static int transientRes = 2131886955;
  public static int volatileRes = 2131886946;
  public static int importRes = 2131886831;
  /**
   * stringA to stringR continue the literal block; their values rise but are not contiguous.
   */
  public static int stringA = 2131886982;
  public static int stringB = 2131886983;
  public static int stringC = 2131886985;
  public static int stringD = 2131886986;
  public static int stringE = 2131886990;
  public static int stringF = 2131886991;
  public static int stringG = 2131886992;
  public static int stringH = 2131886993;
  public static int stringI = 2131886994;
  public static int stringJ = 2131887007;
  public static int stringK = 2131887008;
  public static int stringL = 2131887031;
  public static int stringM = 2131887065;
  public static int stringN = 2131887066;
  public static int stringO = 2131887067;
  public static int stringP = 2131887068;
  public static int stringQ = 2131887069;
  public static int stringR = 2131887070;

    // The Me module's resources under the names its code uses.
    public static int feedbackTitle = com.drabevel.phone.R.string.me_feedbackTitle;
    /**
     * The URL fields hold ids of strings, not URLs, and must be resolved through a Resources
     * lookup before use.
     */
    public static int feedbackUrl = com.drabevel.phone.R.string.me_feedbackUrl;
    public static int helpUrl = com.drabevel.phone.R.string.me_helpUrl;
  /**
   * sendCode and sendCodeInitial are the same id, so a distinct initial text would need its own
   * resource.
   */
  public static int sendCode = R.string.ucenter_send_code;
  public static int sendCodeInitial = R.string.ucenter_send_code;
  public static int sendCodeTrackLabel = R.string.ucenter_send_code_track;
  public static int verifyCodeSent = R.string.ucenter_code_sent;
  /**
   * Each of the three error fields is bound to its own ucenter_error string.
   */
  public static int errorCode115401 = R.string.ucenter_error_115401;
  public static int errorCode115402 = R.string.ucenter_error_115402;
  public static int errorCode115403 = R.string.ucenter_error_115403;
  public static int verifyCodeFailed = R.string.ucenter_code_failed;
  public static int userAgreementUrl = R.string.ucenter_user_agreement_url;
  /**
   * Holds an id for the default country code text, not the code itself.
   */
  public static int defaultCountryCode = R.string.ucenter_default_country_code;

    // Detail screen texts.
    public static int addFollowFailed = R.string.detail_addFollowFailed;
    public static int loginLabel = R.string.detail_loginLabel;
    public static int loginStatus = R.string.detail_loginStatus;
    public static int removeFollowFailed = R.string.detail_removeFollowFailed;
    public static int vipLabel = R.string.detail_vipLabel;
    public static int vipStatus = R.string.detail_vipStatus;
  public static int emailPasswordIncorrect = R.string.ucenter_email_password_incorrect;
  /**
   * loginFailedTip further down resolves to this same id, so both always show the same text.
   */
  public static int loginFailedTryLater = R.string.ucenter_login_failed_try_later;
  public static int emailInvalid = R.string.ucenter_email_invalid;
  public static int privacyPolicyUrl = R.string.ucenter_privacy_policy_url;
  public static int loginErrorTip = R.string.ucenter_login_error_tip;
  public static int loginFailedTip = R.string.ucenter_login_failed_try_later;
  /**
   * Upgrade dialog title and body.
   */
  public static int upgradeTitle = R.string.upgrade_dialog_title;
  public static int upgradeContent = R.string.upgrade_dialog_content;
  /**
   * Google and Facebook sign-in outcomes: unavailable, failed, cancelled and failed, each a
   * distinct string.
   */
  public static int googleUnavailable = R.string.ucenter_google_unavailable;
  public static int googleLoginFailed = R.string.ucenter_google_failed;
  public static int facebookLoginCancel = R.string.ucenter_facebook_cancel;
  public static int facebookLoginFailed = R.string.ucenter_facebook_failed;
    public static int feedbackPage = R.string.feedback_page_url;
    /**
     * Uses the fully qualified R like the Me block above; it is the same generated class as the
     * imported R.
     */
    public static int helpCenterTitle = com.drabevel.phone.R.string.help_center;
}
