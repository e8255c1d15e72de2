/*
 * Single-method callback that receives a LoadedAd through onLoad.
 */
package ads;

import loaded.LoadedAd;

public interface AdLoadCallback2 {
    void onLoad(LoadedAd ad);
}
