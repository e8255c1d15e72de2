/*
 * Binder interface for mobile ads settings: initialization and its status list, request
 * configuration, app volume and mute state, package, platform and plugin names, debug mode, the
 * adapter creator, listeners and the ad inspector. MobileAdsSettingManagerStub maps transaction
 * codes 1 to 18 onto these methods, and MobileAdsSettingManagerProxy sends some of them across a
 * binder.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.Ij;
import com.google.android.gms.internal.ads.rl;

import java.util.List;

import remote.RemoteObject;

public interface MobileAdsSettingManager extends IInterface {
    void initialize();

    List getInitializationStatuses();

    void setRequestConfiguration(ConfigurationParcel configuration);

    void setAppVolume(float f);

    void setAppMuted(boolean z);

    float getAppVolume();

    boolean isAppMuted();

    void setAppPackageName(String str);

    void setDebugMode(boolean z);

    void setAdapterCreator(rl rlVar);

    void setInitializationListener(Ij ij);

    void setOnAdInspectorClosedListener(AdInspectorClosedListener adInspectorClosedListener);

    void openAdInspector();

    void setAppIdCallback(String str, RemoteObject remoteObject);

    void setAppInfoCallback(RemoteObject remoteObject, String str);

    void setPlatformName(String str);

    void setPluginName(String str);

    String getVersionString();
}
