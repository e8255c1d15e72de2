package resources;

/**
 * View resource ids; these must match the ids in the layouts, so any change here must be made
 * there too.
 */
public final class ViewIds {
    public static int abstractView = 0x7f0a04c1;
	public static int breakView = 0x7f0a04a3;
	public static int caseView = 0x7f0a049c;
	public static int catchView = 0x7f0a04a5;
	public static int classView = 0x7f0a04a6;
	public static int constView = 0x7f0a04a7;
	public static int continueView = 0x7f0a04c3;
	public static int defaultView = 0x7f0a04b5;
	public static int elseView = 0x7f0a049e;
	public static int extendsView = 0x7f0a04b6;
	public static int finalView = 0x7f0a04a9;
	public static int finallyView = 0x7f0a04ba;
	public static int forView = 0x7f0a0494;
	public static int gotoView = 0x7f0a04a1;
	public static int ifView = 0x7f0a0414;
	public static int implementsView = 0x7f0a04ca;
	public static int importView = 0x7f0a04ad;
	public static int instanceofView = 0x7f0a04cb;
	public static int interfaceView = 0x7f0a04c6;
	public static int nativeView = 0x7f0a04ae;
	public static int newView = 0x7f0a0496;
	public static int packageView = 0x7f0a04bb;
	public static int privateView = 0x7f0a04bc;
	public static int protectedView = 0x7f0a04c7;
	public static int publicView = 0x7f0a04af;
	public static int returnView = 0x7f0a04b0;
	public static int staticView = 0x7f0a04b2;
	public static int strictfpView = 0x7f0a04c4;
	public static int superView = 0x7f0a04aa;
	public static int switchView = 0x7f0a04b3;
	public static int synchronizedView = 0x7f0a04cd;
	public static int thisView = 0x7f0a04a2;
	public static int throwView = 0x7f0a04ab;
	public static int throwsView = 0x7f0a04b4;
	public static int transientView = 0x7f0a04c9;
	public static int tryView = 0x7f0a0498;
	public static int volatileView = 0x7f0a04c5;
	public static int whileView = 0x7f0a04ac;

	/**
	 * These four ids are also view ids, kept apart from the keyword-named entries above.
	 */
	public static int viewA = 0x7f0a04ce;
	public static int viewB = 0x7f0a04cf;
	public static int viewC = 0x7f0a04d3;
	public static int viewD = 0x7f0a053b;
}
