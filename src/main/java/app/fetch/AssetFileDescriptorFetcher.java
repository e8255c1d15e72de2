package app.fetch;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * The Class AssetFileDescriptorFetcher.
 */
public class AssetFileDescriptorFetcher extends AssetFetcher<ParcelFileDescriptor> {

    /**
     * Instantiates a new asset file descriptor fetcher.
     *
     * @param assetManager the asset manager
     * @param assetPath the asset path
     */
    public AssetFileDescriptorFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    /* (non-Javadoc)
     * @see app.fetch.AssetFetcher#open(android.content.res.AssetManager, java.lang.String)
     */
    @Override
    public ParcelFileDescriptor open(AssetManager assetManager, String assetPath) {
        try {
            // openFd works only on assets stored uncompressed and throws otherwise. Only the inner
            // ParcelFileDescriptor is kept, and close() releases it.
            return assetManager.openFd(assetPath).getParcelFileDescriptor();
        } catch (Throwable throwable) {
            // Checked exceptions come out unchanged and undeclared, because T is inferred as
            // RuntimeException.
            throw rethrow(throwable);
        }
    }

    /* (non-Javadoc)
     * @see app.fetch.AssetFetcher#close(java.lang.Object)
     */
    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast cannot fail. The original exception is thrown as is.
        throw (T) thrown;
    }
}
