/*
 * Holds one public static int per name. No two fields share a value, so each one can serve as a
 * distinct key, for example as a switch case. None is final.
 */
package app.resource;

public final class IdRes {
    /**
     * idA through idG hold seven consecutive values, from 2131230797 to 2131230803.
     */
    public static int idA = 2131230797;
    public static int idAbstract = 2131230786;
    public static int idB = 2131230798;
    public static int idBreak = 2131230741;
    public static int idC = 2131230799;
    public static int idCase = 2131230733;
    public static int idCatch = 2131230742;
    public static int idClass = 2131230743;
    public static int idConst = 2131230745;
    public static int idContinue = 2131230787;
    public static int idD = 2131230800;
    public static int idDefault = 2131230776;
    public static int idE = 2131230801;
    public static int idElse = 2131230734;
    public static int idExtends = 2131230777;
    public static int idF = 2131230802;
    public static int idFinal = 2131230746;
    public static int idFinally = 2131230778;
    public static int idFor = 2131230728;
    public static int idG = 2131230803;
    public static int idGoto = 2131230735;
    public static int idIf = 2131230726;
    public static int idImplements = 2131230793;
    public static int idImport = 2131230753;
    public static int idInstanceof = 2131230795;
    public static int idInterface = 2131230790;
    public static int idNative = 2131230755;
    public static int idNew = 2131230729;
    public static int idPackage = 2131230784;
    public static int idPrivate = 2131230785;
    public static int idProtected = 2131230791;
    public static int idPublic = 2131230756;
    public static int idReturn = 2131230757;
    public static int idStatic = 2131230763;
    public static int idStrictfp = 2131230788;
    public static int idSuper = 2131230747;
    public static int idSwitch = 2131230774;
    public static int idSynchronized = 2131230796;
    public static int idThis = 2131230736;
    public static int idThrow = 2131230750;
    public static int idThrows = 2131230775;
    public static int idTransient = 2131230792;
    public static int idTry = 2131230730;
    public static int idVolatile = 2131230789;
    public static int idWhile = 2131230752;
}
