package app.resources3;

/**
 * The Class StringIds.
 */
public final class StringIds {
	
	/** The for id. */
	public static int forId = 2131886708;
	
	/** The if id. */
	public static int ifId = 2131886707;
	
	/** The new id. */
	public static int newId = 2131886709;
	
	/** The try id. */
	public static int tryId = 2131886710;
	
	/** The case id. */
	public static int caseId = 2131886712;
	
	/** The else id. */
	public static int elseId = 2131886714;
	
	/** The goto id. */
	public static int gotoId = 2131886716;
	
	/** The this id. */
	public static int thisId = 2131886717;
	
	/** The break id. */
	public static int breakId = 2131886718;
	
	/** The catch id. */
	public static int catchId = 2131886719;
	
	/** The class id. */
	public static int classId = 2131886720;
	
	/** The const id. */
	public static int constId = 2131886721;
	
	/** The final id. */
	public static int finalId = 2131886722;
	
	/** The super id. */
	public static int superId = 2131886723;
	
	/** The throw id. */
	public static int throwId = 2131886724;
	
	/** The while id. */
	public static int whileId = 2131886726;
	
	/** The import id. */
	public static int importId = 2131886727;
	
	/** The native id. */
	public static int nativeId = 2131886728;
	
	/** The public id. */
	public static int publicId = 2131886730;
}
