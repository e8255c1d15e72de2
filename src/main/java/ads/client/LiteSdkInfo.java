/*
 * Binder interface offering an adapter creator and the lite SDK version object.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.rl;

public interface LiteSdkInfo extends IInterface {
    rl getAdapterCreator();

    LiteSdkVersion getLiteSdkVersion();
}
