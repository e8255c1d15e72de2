/*
 * Builds signal sources once, in run(), and implements A9 by delegating each call to whichever
 * source resolveSignalMode selects. The constructor reads flags and may run the signal check, then
 * runs run() either inline or through Jq.if__5. run() fills primarySignals for mode 1 or
 * secondarySignals for mode 2, and falls back to primary when mode 2 fails. It then counts down
 * initLatch and clears appContext and requestInfo. Readers wait on awaitInit, and motion and
 * integer events that arrive before any source exists are queued in pendingEvents and replayed on
 * the next delegation.
 */
package ads.webview;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import ads.client.ClientRuntime;
import ads.client.FlagProvider;
import ads.support.AdConfig;
import ads.support.AdLog;
import ads.support.IdentityUtils;

import com.google.android.gms.ads.internal.util.C_2;
import com.google.android.gms.ads.internal.util.O_2;
import com.google.android.gms.internal.ads.A9;
import com.google.android.gms.internal.ads.C7;
import com.google.android.gms.internal.ads.C9;
import com.google.android.gms.internal.ads.E7_2;
import com.google.android.gms.internal.ads.E9;
import com.google.android.gms.internal.ads.Gk0;
import com.google.android.gms.internal.ads.Hd0;
import com.google.android.gms.internal.ads.Jq;
import com.google.android.gms.internal.ads.Lc0;
import com.google.android.gms.internal.ads.Ue;
import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.md0;
import com.google.android.gms.internal.ads.t9_2;
import com.google.android.gms.internal.ads.x9;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceFactory implements Runnable, A9 {
  /**
   * Captured once at class load and passed on only in new__4's timeout path.
   */
  public static final long startTime = System.currentTimeMillis();

  /**
   * Counted down in run()'s finally block, so waiters are released even when source creation
   * throws.
   */
  public final CountDownLatch initLatch = new CountDownLatch(1);

  /**
   * Each entry is an Object[] of length 1 (a MotionEvent) or 3 (three Integers), replayed and
   * cleared by flushPendingEvents.
   */
  public final List pendingEvents = new Vector();

  /**
   * Kept separately because appContext and requestInfo are set to null once run() finishes, while
   * new__4 and the background task in run() still need these values.
   */
  public final Context initialContext;
  public final AdConfig initialRequestInfo;
  public final Executor executor;
  public final boolean cacheEnabled;
  
  /**
   * Set by runSignalCheck, in the constructor when flag W2 is off and in run() when it is on.
   */
  public boolean useFallback;
  public Context appContext;
  public AdConfig requestInfo;

  /**
   * Starts as 2 or 1 from flag S1; run() lowers it from 2 to 1 when the secondary source fails.
   */
  public int signalMode;
  public final boolean useCachedSignals;
  public final boolean checkSignalResult;
  public final Lc0 errorReporter;
  /**
   * Both references start empty, so getActiveSignalSource can return null until run() stores a
   * source.
   */
  public final AtomicReference primarySignals = new AtomicReference();
  public final AtomicReference secondarySignals = new AtomicReference();

  public ServiceFactory(Context context, AdConfig info) {
    this.appContext = context;
    this.initialContext = context;
    this.requestInfo = info;
    this.initialRequestInfo = info;

    this.executor = Executors.newCachedThreadPool();
    // Read before errorReporter is built because the reporter receives it.
    this.cacheEnabled = ((Boolean) FlagProvider.getFlags().for__4(ef.T1));
    this.errorReporter = Lc0.if__5(context, executor, this.cacheEnabled);

    this.useCachedSignals = ((Boolean) FlagProvider.getFlags().for__4(ef.Q1));
    this.checkSignalResult = ((Boolean) FlagProvider.getFlags().for__4(ef.U1));

    if (((Boolean) FlagProvider.getFlags().for__4(ef.S1))) {
      this.signalMode = 2;
    } else {
      this.signalMode = 1;
    }

    // With W2 off the check runs here on the constructing thread; otherwise run() performs it.
    if (!(Boolean) FlagProvider.getFlags().for__4(ef.W2)) {
      this.useFallback = runSignalCheck();
    }

    // run() is queued on Jq.if__5 when Q2 is set or IdentityUtils.shouldRunInBackground() is true;
    // otherwise it runs inline and the constructor returns only after sources are built.
    if ((Boolean) FlagProvider.getFlags().for__4(ef.Q2)) {
      Jq.if__5.execute(this);
    } else {
      ClientRuntime.getInstance();
      if (IdentityUtils.shouldRunInBackground()) {
        Jq.if__5.execute(this);
      } else {
        this.run();
      }
    }
  }

  public static Lc0 getErrorReporter(ServiceFactory factory) {
    return factory.errorReporter;
  }

  /**
   * Falls back to the given context when getApplicationContext returns null.
   */
  public static final Context getAppContext(Context context) {
    Context app = context.getApplicationContext();
    return app == null ? context : app;
  }

  /**
   * Builds an E7_2 from is_js and info.clientId through the C7 builder, then passes it with the
   * application context and log_events to x9.case__4.
   */
  public static final x9 generateSignals(Context context, AdConfig info, boolean is_js, boolean log_events) {
    C7 c7 = E7_2.q();
    c7.package__3(is_js);
    c7.private__3(info.clientId);
    final E7_2 config = (E7_2) c7.switch__3();
    return x9.case__4(getAppContext(context), config, log_events);
  }

  /**
   * Blocks until run() has finished, and returns false instead of blocking further if the thread
   * is interrupted.
   */
  public final boolean awaitInit() {
    try {
      initLatch.await();
      return true;
    } catch (InterruptedException e) {
      int d = C_2.for__4;
      AdLog.logError("Interrupted during GADSignals creation.", e);
      return false;
    }
  }

  /**
   * Cached signals force mode 1 unless the check asked for fallback: useCachedSignals=true and
   * useFallback=false give 1 even when signalMode is 2.
   */
  public final int resolveSignalMode() {
    if (this.useCachedSignals && !this.useFallback) {
      return 1;
    } else {
      return this.signalMode;
    }
  }

  public final int getSignalMode() {
    return this.signalMode;
  }

  /**
   * Mode 2 reads secondarySignals and any other mode reads primarySignals, so the result may be
   * null before run() stores the matching source.
   */
  public final A9 getActiveSignalSource() {
    int mode = this.resolveSignalMode();
    if (mode == 2) {
      return (A9) this.secondarySignals.get();
    } else {
      return (A9) this.primarySignals.get();
    }
  }

  /**
   * Returns "" when the wait is interrupted or no source exists; queued events are replayed so the
   * source has seen them before producing signals.
   */
  public final String getSignals(Context source, byte[] info) {
    if (this.awaitInit()) {
      A9 signals = this.getActiveSignalSource();
      if (signals != null) {
        this.flushPendingEvents();
        return signals.zzf(getAppContext(source));
      }
    }
    return "";
  }

  // Replays events queued while no signal source was available.
  public final void flushPendingEvents() {
    List pending = this.pendingEvents;
    A9 target = this.getActiveSignalSource();
    if (!pending.isEmpty() && target != null) {
      // Entries of any other length are skipped, yet still removed by the clear() below.
      for (Object[] event : (List<Object[]>) pending) {
        int n = event.length;
        if (n == 1) {
          target.zzk((MotionEvent) event[0]);
        } else if (n == 3) {
          target.zzl((Integer) event[0], (Integer) event[1], (Integer) event[2]);
        }
      }
      pending.clear();
    }
  }

  @Override
  public final void for__4(StackTraceElement[] trace) {
    // With q2 set, a call made before initialization is dropped instead of waiting; otherwise it
    // blocks in awaitInit.
    if ((Boolean) FlagProvider.getFlags().for__4(ef.q2)) {
      if (initLatch.getCount() != 0L) {
        return;
      }

      A9 signals = getActiveSignalSource();
      if (signals != null) {
        signals.for__4(trace);
      }
    } else if (awaitInit()) {
      A9 signals = getActiveSignalSource();
      if (signals != null) {
        signals.for__4(trace);
      }
    }
  }

  @Override
  public final void if__5(View view) {
    // Does not wait for initialization, so the view is ignored if no source exists yet.
    A9 signals = getActiveSignalSource();
    if (signals != null) {
      signals.if__5(view);
    }
  }

  @Override
  public final String new__4(Context source) {
    // Runs ServiceCallable on the executor and waits up to k2 milliseconds for it; interruption or
    // failure gives the string "17", and a timeout gives t9_2.if__5 built from initialRequestInfo
    // and startTime.
    final Future future = 
        Gk0.catch__3(
            new ServiceCallable(this, source),
            executor);

    String signals;
    try {
      signals =
          (String)
              future.get(
                  ((Integer) FlagProvider.getFlags().for__4(ef.k2)), TimeUnit.MILLISECONDS);
    } catch (InterruptedException | ExecutionException e) {
      signals = Integer.toString(17);
    } catch (TimeoutException e) {
      signals = t9_2.if__5(source, initialRequestInfo.clientId, startTime, true);
    }

    return signals;
  }

  @Override
  public final void run() {
    try {
      // The check deferred by the constructor runs here when W2 is set.
      if ((Boolean) FlagProvider.getFlags().for__4(ef.W2)) {
        this.useFallback = runSignalCheck();
      }

      // JS mode is used only when requestInfo.isJs is true and flag v0 is false; isJs=true gives
      // true with v0=false and false with v0=true. The local useFallback is separate from the
      // field of that name.
      boolean requestFlag = requestInfo.isJs;
      boolean config =
          (Boolean) FlagProvider.getFlags().for__4(ef.v0);
      boolean useFallback = false;
      if (!config && requestFlag) {
        useFallback = true;
      }

      // Mode 1 builds the primary source synchronously. If signalMode is still 2, mode 1 came from
      // cached signals, and a secondary x9 is also generated on the executor, with a
      // NullPointerException reported as 2027 plus the elapsed time. That task reads
      // initialContext and initialRequestInfo because the finally block may clear the mutable
      // fields before it runs.
      if (this.resolveSignalMode() == 1) {
        this.createSignalSource(useFallback);

        if (this.signalMode == 2) {
          final boolean fallback = useFallback;
          this.executor.execute(
              () -> {
                long start = System.currentTimeMillis();
                try {
                  ServiceFactory.generateSignals(initialContext, initialRequestInfo, fallback, cacheEnabled).class__3();
                } catch (NullPointerException e) {
                  errorReporter.new__4(2027, System.currentTimeMillis() - start, e);
                }
              });
        }
      } else {
        // A NullPointerException here, or a false final__4() when checkSignalResult is on, drops
        // signalMode to 1 and builds the primary source. getActiveSignalSource then reads
        // primarySignals; the exception case is reported as 2031.
        long start = System.currentTimeMillis();
        try {
          x9 source = generateSignals(appContext, requestInfo, useFallback, cacheEnabled);
          this.secondarySignals.set(source);

          if (checkSignalResult && !source.final__4()) {
            this.signalMode = 1;
            this.createSignalSource(useFallback);
          }
        } catch (NullPointerException e) {
          this.signalMode = 1;
          this.createSignalSource(useFallback);
          errorReporter.new__4(2031, System.currentTimeMillis() - start, e);
        }
      }
    } finally {
      // Runs even when source creation throws, so awaitInit callers are released. After the fields
      // are cleared, createSignalSource would throw on requestInfo.
      this.initLatch.countDown();
      this.appContext = null;
      this.requestInfo = null;
    }
  }

  /**
   * Builds the same E7_2 config as generateSignals, but wraps it in C9 and E9.public__3 and stores
   * the result in primarySignals.
   */
  public final void createSignalSource(boolean is_js) {
    String info = this.requestInfo.clientId;
    Context context = getAppContext(this.appContext);
    C7 c7 = E7_2.q();
    c7.package__3(is_js);
    c7.private__3(info);
    final E7_2 config = (E7_2) c7.switch__3();
    final C9 provider = new C9(config);
    E9 source = E9.public__3(context, provider);
    this.primarySignals.set(source);
  }

  /**
   * The TimingListener reports through errorReporter, which is why the constructor assigns the
   * reporter before calling this; the result is Hd0.try__4(1).
   */
  public final boolean runSignalCheck() {
    Context ctx = this.appContext;
    TimingListener timer = new TimingListener(this);
    Lc0 reporter = this.errorReporter;
    Context context = this.appContext;
    int v = md0.for__4(ctx, reporter);
    boolean cached = ((Boolean) FlagProvider.getFlags().for__4(ef.R1));
    Hd0 task = new Hd0(context, v, timer, cached);
    return task.try__4(1);
  }

  @Override
  public final String try__4(Context source, String data, View view) {
    // Same as zze with no activity.
    return zze(source, data, view, null);
  }

  @Override
  public final String zze(Context source, String data, View view, Activity activity) {
    String signals = "";
    // Returns "" when interrupted or when no source exists. With flag ia set, O_2.class__3 is
    // called with the view and 4 before delegating, whether or not a source exists.
    if (this.awaitInit()) {
      A9 providers = this.getActiveSignalSource();
      if (((Boolean)
          FlagProvider.getFlags().for__4(ef.ia))) {
        AdServices.getContentHelper();
        O_2.class__3(view, 4, null);
      }

      if (providers != null) {
        this.flushPendingEvents();
        signals = providers.zze(getAppContext(source), data, view, activity);
      }
    }
    return signals;
  }

  @Override
  public final String zzf(Context source) {
    // Same as getSignals with no byte data.
    return getSignals(source, null);
  }

  @Override
  public final String zzh(Context source, View view, Activity activity) {
    // With ha set, this waits for initialization; otherwise it uses whatever source exists now.
    // Unlike zze, it passes 2 to O_2.class__3, hands the source the raw context and replays no
    // queued events.
    if ((Boolean) FlagProvider.getFlags().for__4(ef.ha)) {
      if (awaitInit()) {
        A9 signals = getActiveSignalSource();
        if (((Boolean)
            FlagProvider.getFlags().for__4(ef.ia))) {
          AdServices.getContentHelper();
          O_2.class__3(view, 2, null);
        }

        if (signals != null) {
          return signals.zzh(source, view, activity);
        }
      }
    } else {
      A9 signals = this.getActiveSignalSource();
      if (((Boolean)
          FlagProvider.getFlags().for__4(ef.ia))) {
        AdServices.getContentHelper();
        O_2.class__3(view, 2, null);
      }
      if (signals != null) {
        return signals.zzh(source, view, activity);
      }
    }
    return "";
  }

  @Override
  public final void zzk(MotionEvent event) {
    // While no source exists the event is queued; once one exists, earlier queued events are
    // replayed first so the source sees them in order.
    A9 signals = getActiveSignalSource();
    if (signals != null) {
      this.flushPendingEvents();
      signals.zzk(event);
    } else {
      this.pendingEvents.add(new Object[] {event});
    }
  }

  @Override
  public final void zzl(int x, int y, int z) {
    final A9 signals = getActiveSignalSource();
    if (signals != null) {
      this.flushPendingEvents();
      signals.zzl(x, y, z);
    } else {
      // Boxed into three Integers to match the length-3 case in flushPendingEvents.
      this.pendingEvents.add(new Object[] {x, y, z});
    }
  }
}
