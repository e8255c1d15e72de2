package app.fetch;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The Class UriParcelFileDescriptorFetcher.
 */
public class UriParcelFileDescriptorFetcher extends UriFetcher<ParcelFileDescriptor> {

    /**
     * Instantiates a new uri parcel file descriptor fetcher.
     *
     * @param context the context
     * @param uri the uri
     */
    public UriParcelFileDescriptorFetcher(Context context, Uri uri) {
        super(context, uri);
    }

    /* (non-Javadoc)
     * @see app.fetch.UriFetcher#open(android.net.Uri, android.content.ContentResolver)
     */
    @Override
    public ParcelFileDescriptor open(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        // Opens read-only. Only the inner ParcelFileDescriptor is returned, so close() releases
        // that descriptor and not the AssetFileDescriptor around it.
        return contentResolver.openAssetFileDescriptor(uri, "r").getParcelFileDescriptor();
    }

    /* (non-Javadoc)
     * @see app.fetch.UriFetcher#close(java.lang.Object)
     */
    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        // Closes the descriptor handed back by open().
        data.close();
    }
}
