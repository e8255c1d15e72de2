/*
 * Binder interface for ad loaders; AdLoaderProxy and AdLoaderStub map its five methods to
 * transaction codes 1 through 5.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdLoader extends IInterface {
    void startLoad(AdRequest adRequest) throws RemoteException;

    void loadAd(AdRequest adRequest, int adLoadConfiguration);

    String getLoaderName();

    String getLoaderVersion();

    boolean isLoading();

}
