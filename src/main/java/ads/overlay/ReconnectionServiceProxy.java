package ads.overlay;

import ads.client.AdEventListener2;

import com.google.android.gms.internal.ads.Wh;
import com.google.android.gms.internal.ads.Yh;
import com.google.android.gms.internal.ads.gn;
import com.google.android.gms.internal.ads.nC;
import com.google.android.gms.internal.ads.nG;
import com.google.android.gms.internal.ads.rt;

import java.util.concurrent.ScheduledFuture;

/**
 * Bundles everything an overlay needs. Every field is final, so changing any value means building
 * a new instance. The static getters read the passed instance and throw NullPointerException when
 * it is null.
 */
public final class ReconnectionServiceProxy {
    public final AdEventListener2 config;
    public final OverlayListener listener;
    public final rt webView;
    public final Wh helper;
    public final Yh viewBridge;
    public final OverlayCallbacks callbacks;
    public final nC params;
    public final nG settings;
    public final gn renderer;
    /**
     * This class only stores the scheduled cleanup handle. It never cancels it or waits on it.
     */
    public final ScheduledFuture cleanupFuture;

    /**
     * Arguments are stored exactly as given, with no null checks. A null argument only fails
     * later, when some caller uses that field.
     */
    public ReconnectionServiceProxy(AdEventListener2 config, OverlayListener listener, rt webView, Wh helper, Yh viewBridge, OverlayCallbacks callbacks, nC params, nG settings, gn renderer, ScheduledFuture cleanupFuture) {
        this.config = config;
        this.listener = listener;
        this.webView = webView;
        this.helper = helper;
        this.viewBridge = viewBridge;
        this.callbacks = callbacks;
        this.params = params;
        this.settings = settings;
        this.renderer = renderer;
        this.cleanupFuture = cleanupFuture;
    }

    /**
     * Returns the settings of the given {@link ReconnectionServiceProxy} instance.
     * @param instance the instance to get the settings from
     * @return settings of the given {@link ReconnectionServiceProxy} instance
     */
    public static nG getSettings(ReconnectionServiceProxy instance) {
        return instance.settings;
    }

    /**
     * Returns the listener of the given {@link ReconnectionServiceProxy} instance.
     * @param instance the instance to get the listener from
     * @return listener of the given {@link ReconnectionServiceProxy} instance
     */
    public static OverlayListener getListener(ReconnectionServiceProxy instance) {
        return instance.listener;
    }

    /**
     * Returns the cleanup future of the given {@link ReconnectionServiceProxy} instance.
     * @param instance the instance to get the cleanup future from
     * @return cleanup future of the given {@link ReconnectionServiceProxy} instance
     */
    public static ScheduledFuture getCleanupFuture(ReconnectionServiceProxy instance) {
        return instance.cleanupFuture;
    }

    /**
     * Returns the callbacks of the given {@link ReconnectionServiceProxy} instance.
     * @param instance the instance to get the callbacks from
     * @return callbacks of the given {@link ReconnectionServiceProxy} instance
     */
    public static OverlayCallbacks getCallbacks(ReconnectionServiceProxy instance) {
        return instance.callbacks;
    }

    /**
     * Returns the helper of the given {@link ReconnectionServiceProxy} instance.
     * @param instance the instance to get the helper from
     * @return helper of the given {@link ReconnectionServiceProxy} instance
     */
    public static Wh getHelper(ReconnectionServiceProxy instance) {
        return instance.helper;
    }

    /**
     * Returns the webview of the given {@link ReconnectionServiceProxy} instance.
     * @param instance the instance to get the webview from
     * @return webview of the given {@link ReconnectionServiceProxy} instance
     */
    public static rt getWebView(ReconnectionServiceProxy instance) {
        return instance.webView;
    }

    /**
     * Returns the config of the given {@link ReconnectionServiceProxy} instance.
     * @param instance the instance to get the config from
     * @return config of the given {@link ReconnectionServiceProxy} instance
     */
    public static AdEventListener2 getConfig(ReconnectionServiceProxy instance) {
        return instance.config;
    }

    /**
     * Returns the viewBridge of the given {@link ReconnectionServiceProxy} instance.
     * @param instance the instance to get the viewBridge from
     * @return viewBridge of the given {@link ReconnectionServiceProxy} instance
     */
    public static Yh getViewBridge(ReconnectionServiceProxy instance) {
        return instance.viewBridge;
    }

    /**
     * Returns the params of the given {@link ReconnectionServiceProxy} instance.
     * @param instance the instance to get the params from
     * @return params of the given {@link ReconnectionServiceProxy} instance
     */
    public static nC getParams(ReconnectionServiceProxy instance) {
        return instance.params;
    }

    /**
     * Returns the renderer of the given {@link ReconnectionServiceProxy} instance.
     * @param instance the instance to get the renderer from
     * @return renderer of the given {@link ReconnectionServiceProxy} instance
     */
    public static gn getRenderer(ReconnectionServiceProxy instance) {
        return instance.renderer;
    }
}
