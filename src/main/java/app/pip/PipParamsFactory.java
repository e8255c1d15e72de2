package app.pip;

/**
 * Builder factory for PiP params.
 */
public final class PipParamsFactory {

    /**
     * Returns a fresh builder on each call; nothing is shared between callers.
     */
    public static android.app.PictureInPictureParams.Builder createBuilder() {
        return new android.app.PictureInPictureParams.Builder();
    }
}
