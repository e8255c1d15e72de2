package app.fetch;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The Class AssetStreamFetcher.
 */
public class AssetStreamFetcher extends AssetFetcher<InputStream> {

    /**
     * Instantiates a new asset stream fetcher.
     *
     * @param assetManager the asset manager
     * @param assetPath the asset path
     */
    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    /* (non-Javadoc)
     * @see app.fetch.AssetFetcher#open(android.content.res.AssetManager, java.lang.String)
     */
    @Override
    public InputStream open(AssetManager assetManager, String assetPath) {
        try {
            return assetManager.open(assetPath);
        } catch (Throwable throwable) {
            // T is inferred as RuntimeException, so a checked IOException passes through unchanged
            // without a throws clause. The leading throw lets the method compile, since rethrow
            // never returns.
            throw rethrow(throwable);
        }
    }

    /* (non-Javadoc)
     * @see app.fetch.AssetFetcher#close(java.lang.Object)
     */
    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so it never throws ClassCastException.
        throw (T) thrown;
    }
}
