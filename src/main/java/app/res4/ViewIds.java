package app.res4;

import com.drabevel.phone.R;

/**
 * View IDs. These are unique within the class, but the order of declaration does not follow their
 * numeric order.
 */
public final class ViewIds {
    public static int catchId = 2131362046;
    public static int classId = 2131362047;
    public static int constId = 2131362052;
    public static int finalId = 2131362053;
    public static int forId = 2131362038;
    public static int ifId = 2131362037;
    public static int importId = 2131362057;
    public static int nativeId = 2131362058;
    public static int newId = 2131362039;
    public static int publicId = 2131362059;
    public static int returnId = 2131362061;
    public static int staticId = 2131362062;
    public static int superId = 2131362054;
    public static int switchId = 2131362065;
    public static int throwId = 2131362055;
    public static int whileId = 2131362056;
    public static int tryId = 2131362040;
    public static int caseId = 2131362041;
    public static int gotoId = 2131362043;
    public static int thisId = 2131362044;
    public static int breakId = 2131362045;
    public static int elseId = 2131362042;
    public static int packageId = 2131362072;
    public static int privateId = 2131362073;
    public static int abstractId = 2131362074;
    public static int continueId = 2131362079;
    public static int strictfpId = 2131362080;
    public static int volatileId = 2131362081;
    public static int interfaceId = 2131362082;
    public static int protectedId = 2131362083;
    public static int transientId = 2131362084;
    public static int implementsId = 2131362085;
    public static int instanceofId = 2131362086;
    public static int synchronizedId = 2131362087;
    public static int itemA = 2131362088;
    public static int itemB = 2131362089;
    public static int itemC = 2131362090;
    public static int itemD = 2131362091;
    public static int itemE = 2131362092;
    public static int itemF = 2131362093;
    public static int itemG = 2131362096;
    public static int itemH = 2131362097;
    public static int itemI = 2131362102;
    public static int itemJ = 2131362103;
    public static int itemK = 2131362104;
    public static int itemL = 2131362105;
    public static int itemM = 2131362106;
    public static int itemN = 2131362107;
    public static int itemO = 2131362108;
    public static int itemP = 2131362109;
    public static int itemQ = 2131362519;
    public static int itemR = 2131362522;
    public static int itemS = 2131362609;
    /**
     * These four are declared after the item entries but lie numerically between switchId and
     * packageId.
     */
    public static int defaultId = 2131362068;
    public static int extendsId = 2131362069;
    public static int finallyId = 2131362070;
    public static int throwsId = 2131362067;
    public static int itemT = 2131363099;
    public static int itemU = 2131363100;
    public static int itemV = 2131363123;
    public static int itemW = 2131363381;
    public static int itemX = 2131363418;
    public static int itemY = 2131363433;
    public static int itemZ = 2131363457;
    public static int itemUpperA = 2131363465;
    public static int itemUpperB = 2131363471;
    public static int itemUpperC = 2131363476;
    public static int itemUpperD = 2131363685;
    public static int title = R.id.title;
    public static int content = R.id.content;
    public static int buttonLayout = R.id.buttonLayout;
    public static int negativeButton = R.id.negativeButton;
    public static int positiveButton = R.id.positiveButton;
    public static int divider = R.id.divider;
    public static int container = R.id.container;
    public static int webGroup = R.id.web_group;
    public static int webText = R.id.web_text;
    public static int webFirstView = R.id.web_first_view;
    public static int webImage = R.id.web_image;
    public static int webThirdView = R.id.web_third_view;
    public static int webSecondView = R.id.web_second_view;
    public static int webFrame = R.id.web_frame;
    public static int webProgress = R.id.web_progress;
    public static int controlBarContainer = R.id.control_bar_container;
}
