/*
 * Exposes view ids from the generated R.id class under the names screens use, copying each one
 * once when the class initializes. The first block follows Java keywords, then lowercase and
 * uppercase letters, then named widgets of the login, verify-code and task-list screens. Fields
 * are public and non-final, so any code can overwrite one and every later lookup through it sees
 * the new value.
 */
package app.resources;

import com.drabevel.phone.R;

/**
 * View resource IDs.
 */
public final class ViewResIds {
  /**
   * Each keyword-named field reads the R.id entry with the same word after view_. A view lookup
   * with one of these finds a widget only if the inflated layout declares that id.
   */
  public static int forRes = R.id.view_for;
  public static int caseRes = R.id.view_case;
  public static int tryRes = R.id.view_try;
  public static int ifRes = R.id.view_if;
  public static int newRes = R.id.view_new;
  public static int elseRes = R.id.view_else;
  public static int gotoRes = R.id.view_goto;
  public static int thisRes = R.id.view_this;
  public static int breakRes = R.id.view_break;
  public static int catchRes = R.id.view_catch;
  public static int classRes = R.id.view_class;
  public static int constRes = R.id.view_const;
  public static int finalRes = R.id.view_final;
  public static int superRes = R.id.view_super;
  public static int throwRes = R.id.view_throw;
  public static int whileRes = R.id.view_while;
  public static int abstractRes = R.id.view_abstract;
  public static int continueRes = R.id.view_continue;
  public static int defaultRes = R.id.view_default;
  public static int extendsRes = R.id.view_extends;
  public static int finallyRes = R.id.view_finally;
  public static int implementsRes = R.id.view_implements;
  public static int instanceofRes = R.id.view_instanceof;
  public static int interfaceRes = R.id.view_interface;
  public static int synchronizedRes = R.id.view_synchronized;
  public static int nativeRes = R.id.view_native;
  public static int packageRes = R.id.view_package;
  public static int privateRes = R.id.view_private;
  public static int protectedRes = R.id.view_protected;
  public static int publicRes = R.id.view_public;
  public static int returnRes = R.id.view_return;
  public static int staticRes = R.id.view_static;
  public static int strictfpRes = R.id.view_strictfp;
  public static int switchRes = R.id.view_switch;
  public static int throwsRes = R.id.view_throws;
  public static int transientRes = R.id.view_transient;
  public static int volatileRes = R.id.view_volatile;
  public static int importRes = R.id.view_import;
  /**
   * Lowercase letters a to z map one-to-one onto view_a to view_z.
   */
  public static int viewA = R.id.view_a;
  public static int viewB = R.id.view_b;
  public static int viewC = R.id.view_c;
  public static int viewD = R.id.view_d;
  public static int viewE = R.id.view_e;
  public static int viewF = R.id.view_f;
  public static int viewG = R.id.view_g;
  public static int viewH = R.id.view_h;
  public static int viewI = R.id.view_i;
  public static int viewJ = R.id.view_j;
  public static int viewK = R.id.view_k;
  public static int viewL = R.id.view_l;
  public static int viewM = R.id.view_m;
  public static int viewN = R.id.view_n;
  public static int viewO = R.id.view_o;
  public static int viewP = R.id.view_p;
  public static int viewQ = R.id.view_q;
  public static int viewR = R.id.view_r;
  public static int viewS = R.id.view_s;
  public static int viewT = R.id.view_t;
  public static int viewU = R.id.view_u;
  public static int viewV = R.id.view_v;
  public static int viewW = R.id.view_w;
  public static int viewX = R.id.view_x;
  public static int viewY = R.id.view_y;
  public static int viewZ = R.id.view_z;
  /**
   * The uppercase run stops at Q; there is no field beyond viewCapQ.
   */
  public static int viewCapA = R.id.view_cap_a;
  public static int viewCapB = R.id.view_cap_b;
  public static int viewCapC = R.id.view_cap_c;
  public static int viewCapD = R.id.view_cap_d;
  public static int viewCapE = R.id.view_cap_e;
  public static int viewCapF = R.id.view_cap_f;
  public static int viewCapG = R.id.view_cap_g;
  public static int viewCapH = R.id.view_cap_h;
  public static int viewCapI = R.id.view_cap_i;
  public static int viewCapJ = R.id.view_cap_j;
  public static int viewCapK = R.id.view_cap_k;
  public static int viewCapL = R.id.view_cap_l;
  public static int viewCapM = R.id.view_cap_m;
  public static int viewCapN = R.id.view_cap_n;
  public static int viewCapO = R.id.view_cap_o;
  public static int viewCapP = R.id.view_cap_p;
  public static int viewCapQ = R.id.view_cap_q;
  /**
   * Guidelines and text slots of the first login screens; guideline, guidelineStart and
   * guidelineEnd are three separate ids.
   */
  public static int guidelineEnd = R.id.guideline_end;
  public static int guidelineStart = R.id.guideline_start;
  public static int hintText = R.id.hint_text;
  public static int inputContainer = R.id.input_container;
  public static int logoImage = R.id.logo_image;
  public static int tipsText = R.id.tips_text;
  public static int titleText = R.id.title_text;
  public static int guideline = R.id.guideline;
  /**
   * infoText and spacerView are ids only, plain ints with no view type attached.
   */
  public static int infoText = R.id.info_text;
  public static int spacerView = R.id.spacer_view;
  /**
   * Phone login row: guideline, image, label and line view.
   */
  public static int guidelinePhoneLogin = R.id.guideline_phone_login;
  public static int imagePhoneLogin = R.id.image_phone_login;
  public static int textPhoneLoginLabel = R.id.text_phone_login_label;
  public static int viewPhoneLoginLine = R.id.view_phone_login_line;
  /**
   * Verify-code screen: a guideline plus hint, label and tip texts.
   */
  public static int guidelineVerifyCode = R.id.guideline_verify_code;
  public static int textVerifyCodeHint = R.id.text_verify_code_hint;
  public static int textVerifyCodeLabel = R.id.text_verify_code_label;
  public static int textVerifyCodeTip = R.id.text_verify_code_tip;
  /**
   * List item parts: item layout and divider.
   */
  public static int itemLayout = R.id.item_layout;
  public static int divider = R.id.divider;
  /**
   * Here field names and id names differ: coverImage reads errorImage, statusText reads
   * description, recyclerView reads taskRecycler, playIcon reads progress and timeText reads
   * errorView. A lookup uses only the id, so a layout must declare these ids for the fields to
   * find anything.
   */
  public static int coverImage = R.id.errorImage;
  public static int statusText = R.id.description;
  /**
   * thumbnailImage keeps an id name that matches it.
   */
  public static int thumbnailImage = R.id.thumbnail_image;
  public static int recyclerView = R.id.taskRecycler;
  public static int playIcon = R.id.progress;
  public static int timeText = R.id.errorView;
}
