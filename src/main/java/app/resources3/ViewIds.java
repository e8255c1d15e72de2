package app.resources3;

/**
 * The Class ViewIds.
 */
public final class ViewIds {
	
	/** The for id. */
	public static int forId = 2131362845;
	
	/** The if id. */
	public static int ifId = 2131362844;
	
	/** The new id. */
	public static int newId = 2131362846;
	
	/** The try id. */
	public static int tryId = 2131362848;
	
	/** The case id. */
	public static int caseId = 2131362849;
	
	/** The else id. */
	public static int elseId = 2131362850;
	
	/** The goto id. */
	public static int gotoId = 2131362851;
	
	/** The this id. */
	public static int thisId = 2131362852;
	
	/** The break id. */
	public static int breakId = 2131362853;
	
	/** The catch id. */
	public static int catchId = 2131362854;
	
	/** The class id. */
	public static int classId = 2131362855;
	
	/** The const id. */
	public static int constId = 2131362856;
	
	/** The final id. */
	public static int finalId = 2131362857;
	
	/** The super id. */
	public static int superId = 2131362858;
	
	/** The throw id. */
	public static int throwId = 2131362859;
	
	/** The while id. */
	public static int whileId = 2131362860;
	
	/** The import id. */
	public static int importId = 2131362861;
	
	/** The native id. */
	public static int nativeId = 2131362862;
	
	/** The public id. */
	public static int publicId = 2131362863;
	
	/** The return id. */
	public static int returnId = 2131362864;
	
	/** The static id. */
	public static int staticId = 2131362865;
	
	/** The switch id. */
	public static int switchId = 2131362866;
	
	/** The throws id. */
	public static int throwsId = 2131362867;
	
	/** The default id. */
	public static int defaultId = 2131362868;
	
	/** The extends id. */
	public static int extendsId = 2131362869;
	
	/** The finally id. */
	public static int finallyId = 2131362870;
	
	/** The package id. */
	public static int packageId = 2131362871;
	
	/** The private id. */
	public static int privateId = 2131362872;
	
	/** The continue id. */
	public static int continueId = 2131362874;
	
	/** The abstract id. */
	public static int abstractId = 2131362873;
	
	/** The strictfp id. */
	public static int strictfpId = 2131362875;
	
	/** The volatile id. */
	public static int volatileId = 2131362876;
	
	/** The interface id. */
	public static int interfaceId = 2131362877;
	
	/** The protected id. */
	public static int protectedId = 2131362878;
	
	/** The transient id. */
	public static int transientId = 2131362879;
	
	/** The implements id. */
	public static int implementsId = 2131362880;
	
	/** The instanceof id. */
	public static int instanceofId = 2131362881;
	
	/** The synchronized id. */
	public static int synchronizedId = 2131362882;
	
	/** The id a. */
	public static int idA = 2131362883;
	
	/** The id B. */
	public static int idB = 2131362884;
	
	/** The id C. */
	public static int idC = 2131362885;
	
	/** The id D. */
	public static int idD = 2131362886;
	
	/** The id E. */
	public static int idE = 2131362887;
	
	/** The id F. */
	public static int idF = 2131362888;
	
	/** The id G. */
	public static int idG = 2131362889;
	
	/** The id H. */
	public static int idH = 2131362890;
	
	/** The id I. */
	public static int idI = 2131362891;
	
	/** The id J. */
	public static int idJ = 2131362893;
	
	/** The id K. */
	public static int idK = 2131362894;
	
	/** The id L. */
	public static int idL = 2131362895;
	
	/** The id M. */
	public static int idM = 2131362896;
	
	/** The id N. */
	public static int idN = 2131363756;
}
