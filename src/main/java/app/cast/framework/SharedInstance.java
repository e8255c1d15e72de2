package app.cast.framework;

/**
 * Holder for a shared instance of this class.
 */
public final class SharedInstance {

    public static final SharedInstance INSTANCE = new SharedInstance();

}
