/*
 * Supplies container updates and is identified by a URI, which addResource matches to replace
 * duplicates.
 */
package measurement;

import android.net.Uri;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public interface ContainerSource {
    public void updateContainer(ContainerHolder container);

    public Uri getUri();
}
