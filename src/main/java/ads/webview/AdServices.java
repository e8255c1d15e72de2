/*
 * Builds one shared set of ad helper objects and exposes each one through a static getter. The
 * static INSTANCE is created when the class is initialized. Its constructor creates each helper
 * directly, except for two fields: the Clock-typed registry, which comes from
 * SystemClockSource.getInstance(), and the versioned utility, which is chosen by Android API
 * level. All fields are final, so the helper references never change after construction. Callers
 * reach the helpers only through the getters, which always read INSTANCE rather than any other
 * AdServices they might construct.
 */
package ads.webview;

import app.compat2.Clock;
import app.compat2.SystemClockSource;

import android.os.Build;

import com.google.android.gms.ads.internal.util.O_2;
import com.google.android.gms.ads.internal.util.Q_2;
import com.google.android.gms.ads.internal.util.U_2;
import com.google.android.gms.ads.internal.util.Z_2;
import com.google.android.gms.ads.internal.util.a0_2;
import com.google.android.gms.ads.internal.util.finally__2;
import com.google.android.gms.ads.internal.util.for__2;
import com.google.android.gms.ads.internal.util.j_2;
import com.google.android.gms.ads.internal.util.k_2;
import com.google.android.gms.ads.internal.util.new__2;
import com.google.android.gms.ads.internal.util.y_2;
import com.google.android.gms.internal.ads.Bq;
import com.google.android.gms.internal.ads.Ff;
import com.google.android.gms.internal.ads.Gt;
import com.google.android.gms.internal.ads.Jb;
import com.google.android.gms.internal.ads.Nk;
import com.google.android.gms.internal.ads.Oc;
import com.google.android.gms.internal.ads.Pp;
import com.google.android.gms.internal.ads.Pq;
import com.google.android.gms.internal.ads.Wq;
import com.google.android.gms.internal.ads.lT;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.mT;
import com.google.android.gms.internal.ads.ml;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.xo;
import com.google.android.gms.internal.ads.zc;

import ads.core.ContextHolder;
import ads.core.GateService;
import ads.core.PingService;
import ads.core.RequestBuilder;
import ads.core.SignalCollector;

/** Holds the process-wide singleton instances of the ad helpers. */
public final class AdServices {

  /**
   * Created eagerly during class initialization. If any helper constructor throws, class
   * initialization fails and every static getter becomes unusable for the rest of the process.
   */
  public static final AdServices INSTANCE = new AdServices();

  /**
   * Holds the instance returned by SystemClockSource.getInstance() rather than a fresh object, so
   * code outside this class may share it.
   */
  public final Clock registry;
  public final SignalCollector signalCollector;
  public final RequestBuilder requestBuilder;
  public final O_2 contentHelper;
  public final Gt gtService;
  public final Bq bqService;
  /**
   * Its concrete class depends on the device API level at construction time and stays fixed
   * afterwards.
   */
  public final for__2 versionedUtil;
  public final Jb jbService;
  public final uq webUtil;
  public final new__2 taskExecutor;
  public final zc zcService;
  public final SharedState sharedState;
  public final lf timeHelper;
  public final Ff queueService;
  public final finally__2 shutdownHelper;
  public final xo xoService;
  public final Pq debugHelper;
  public final Nk nkService;
  public final ContextHolder contextHolder;
  public final j_2 cookieUtil;
  public final PingService pingService;
  public final GateService gateService;
  public final ml gmsHelper;
  public final k_2 webViewHelper;
  /**
   * Declared as mT but assigned an lT, so lT must extend or implement mT; callers see only the mT
   * type.
   */
  public final mT attestationService;
  public final Oc clientMonitor;
  public final Pp mediaHelper;
  public final y_2 privacyHelper;
  public final os osInfo;
  public final Wq connectivityHelper;


  /**
   * Creates the helpers in the listed order. The constructor is public, so other code can build a
   * separate AdServices, but the static getters never read such an object, only INSTANCE.
   */
  public AdServices() {
    signalCollector = new SignalCollector();
    requestBuilder = new RequestBuilder();
    contentHelper = new O_2();
    gtService = new Gt();
    bqService = new Bq();
    // Checks from the highest level down, so the first threshold met wins: API 31 or 30 gives
    // a0_2, 29 or 28 gives Z_2, 27 or 26 gives U_2, and anything below 26 gives Q_2.
    versionedUtil = Build.VERSION.SDK_INT >= 30
        ? new a0_2()
        : Build.VERSION.SDK_INT >= 28
            ? new Z_2()
            : Build.VERSION.SDK_INT >= 26
                ? new U_2()
                : new Q_2();
    jbService = new Jb();
    webUtil = new uq();
    taskExecutor = new new__2();
    zcService = new zc();
    // Assigned partway through the sequence although declared first; field declaration order does
    // not affect when each helper is created.
    registry = SystemClockSource.getInstance();
    // A new SharedState is made per AdServices object, so every caller of getSharedState shares
    // the one held by INSTANCE.
    sharedState = new SharedState();
    timeHelper = new lf();
    queueService = new Ff();
    shutdownHelper = new finally__2();
    xoService = new xo();
    debugHelper = new Pq();
    nkService = new Nk();
    contextHolder = new ContextHolder();
    cookieUtil = new j_2();
    pingService = new PingService();
    gateService = new GateService();
    gmsHelper = new ml();
    webViewHelper = new k_2();
    attestationService = new lT();
    clientMonitor = new Oc();
    mediaHelper = new Pp();
    privacyHelper = new y_2();
    osInfo = new os();
    connectivityHelper = new Wq();
  }

  /**
   * Each static accessor like this one reads through INSTANCE, so repeated calls return the same
   * object for the life of the loaded class.
   */
  public static Clock getRegistry() {
    return INSTANCE.registry;
  }

  public static SignalCollector getSignalCollector() {
    return INSTANCE.signalCollector;
  }

  public static RequestBuilder getRequestBuilder() {
    return INSTANCE.requestBuilder;
  }

  public static O_2 getContentHelper() {
    return INSTANCE.contentHelper;
  }

  public static Gt getGtService() {
    return INSTANCE.gtService;
  }

  public static Bq getBqService() {
    return INSTANCE.bqService;
  }

  public static for__2 getVersionedUtil() {
    return INSTANCE.versionedUtil;
  }

  public static Jb getJbService() {
    return INSTANCE.jbService;
  }

  public static uq getWebUtil() {
    return INSTANCE.webUtil;
  }

  public static new__2 getTaskExecutor() {
    return INSTANCE.taskExecutor;
  }

  public static zc getZcService() {
    return INSTANCE.zcService;
  }

  public static Pq getDebugHelper() {
    return INSTANCE.debugHelper;
  }

  public static lf getTimeHelper() {
    return INSTANCE.timeHelper;
  }

  public static SharedState getSharedState() {
    return INSTANCE.sharedState;
  }

  public static Nk getNkService() {
    return INSTANCE.nkService;
  }

  public static Ff getQueueService() {
    return INSTANCE.queueService;
  }

  public static xo getXoService() {
    return INSTANCE.xoService;
  }

  public static ContextHolder getContextHolder() {
    return INSTANCE.contextHolder;
  }

  public static finally__2 getShutdownHelper() {
    return INSTANCE.shutdownHelper;
  }

  public static j_2 getCookieUtil() {
    return INSTANCE.cookieUtil;
  }

  public static PingService getPingService() {
    return INSTANCE.pingService;
  }

  public static GateService getGateService() {
    return INSTANCE.gateService;
  }

  public static ml getGmsHelper() {
    return INSTANCE.gmsHelper;
  }

  public static k_2 getWebViewHelper() {
    return INSTANCE.webViewHelper;
  }

  public static mT getAttestationService() {
    return INSTANCE.attestationService;
  }

  public static Oc getClientMonitor() {
    return INSTANCE.clientMonitor;
  }

  public static Pp getMediaHelper() {
    return INSTANCE.mediaHelper;
  }

  public static y_2 getPrivacyHelper() {
    return INSTANCE.privacyHelper;
  }

  public static os getOsInfo() {
    return INSTANCE.osInfo;
  }

  public static Wq getConnectivityHelper() {
    return INSTANCE.connectivityHelper;
  }
}
