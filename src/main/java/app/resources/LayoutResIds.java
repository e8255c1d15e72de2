/*
 * Maps layout ids to field names: sixteen literals followed by eight references into R.layout,
 * read once when the class initializes. Every field is a public non-final static, so a
 * reassignment elsewhere changes what all later readers see.
 */
package app.resources;

import com.drabevel.phone.R;

/**
 * Layout resource IDs.
 */
public final class LayoutResIds {
  public static int forRes = 2131558604;
  public static int caseRes = 2131558627;
  public static int tryRes = 2131558626;
  public static int ifRes = 2131558443;
  public static int newRes = 2131558614;
  public static int elseRes = 2131558634;
  public static int gotoRes = 2131558805;
  public static int thisRes = 2131558806;
  public static int breakRes = 2131558807;
  public static int catchRes = 2131558808;
  public static int classRes = 2131558809;
  public static int constRes = 2131558810;
  public static int finalRes = 2131558811;
  public static int superRes = 2131558813;
  public static int throwRes = 2131558814;
  public static int whileRes = 2131558819;
  /**
   * The phone login, verify-code, email login, email sign-up and password screens; each of these
   * fields reads the R.layout entry whose name matches it.
   */
  public static int ucenterActivityLoginPhone = R.layout.ucenter_activity_login_phone;
  public static int ucenterActivityVerifycode = R.layout.ucenter_activity_verifycode;
  public static int ucenterActivityLoginEmail = R.layout.ucenter_activity_login_email;
  public static int ucenterActivitySignupEmail = R.layout.ucenter_activity_signup_email;
  public static int ucenterActivityLoginPassword = R.layout.ucenter_activity_login_password;
  public static int countryCodePopupLayout = R.layout.ucenter_activity_login_password;
  /**
   * Video task and point screens.
   */
  public static int activityVideoTask = R.layout.activity_video_task;
  public static int ucenterActivityPoint = R.layout.ucenter_activity_point;
}
