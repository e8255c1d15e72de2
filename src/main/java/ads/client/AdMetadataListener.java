/*
 * Binder callback interface with one notification that an ad's metadata has changed.
 */
package ads.client;

import android.os.IInterface;

public interface AdMetadataListener extends IInterface {
    void onAdMetadataChanged();
}
