/*
 * Connects activity views to the Cast session's remote media client and keeps them in step with
 * it. Each bind method stores a MediaControlBinding per view in viewBindings and, for clickable
 * controls, installs a listener that calls back into one of this class's action methods.
 * SessionManager callbacks drive setSession and clearSession, which bind or unbind all stored
 * bindings together, while client callbacks refresh the bindings and are then forwarded to the
 * optional listener. progressState is shared by the seek bindings and the seek methods, so its
 * client follows the current one.
 */
package app.cast.ui;

import app.cast.framework.CastContext2;
import app.cast.framework.CastSession;
import app.cast.framework.Session;
import app.cast.framework.SessionCallback;
import app.cast.framework.SessionManager;
import app.log.Logger;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.switch__2;
import androidx.fragment.app.try__2;

import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.common.internal.while__2;
import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.b_2;
import com.google.android.gms.internal.cast.c_2;
import com.google.android.gms.internal.cast.f_2;
import com.google.android.gms.internal.cast.g_2;
import com.google.android.gms.internal.cast.h_2;
import com.google.android.gms.internal.cast.i_2;
import com.google.android.gms.internal.cast.instanceof__2;
import com.google.android.gms.internal.cast.interface__2;
import com.google.android.gms.internal.cast.j3_2;
import com.google.android.gms.internal.cast.j_2;
import com.google.android.gms.internal.cast.k_2;
import com.google.android.gms.internal.cast.l_2;
import com.google.android.gms.internal.cast.m_2;
import com.google.android.gms.internal.cast.n_2;
import com.google.android.gms.internal.cast.p6_2;
import com.google.android.gms.internal.cast.protected__2;
import com.google.android.gms.internal.cast.synchronized__2;
import com.google.android.gms.internal.cast.transient__2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UIMediaController implements com.google.android.gms.cast.framework.media.break__2.for__2, SessionCallback<CastSession> {
    public final Activity activity;
    public final SessionManager sessionManager;
    /**
     * Non-null only between setSession and clearSession; clearRemoteQueue, stopPlayback, the seek
     * methods and togglePlayback do nothing while it is null.
     */
    public com.google.android.gms.cast.framework.media.break__2 remoteMediaClient;
    /**
     * Several bindings may share one view key; entries are added by addViewBinding and removed
     * only all at once by unbind.
     */
    public final Map<View, List<MediaControlBinding>> viewBindings = new HashMap<>();
    /**
     * Optional callback that receives each client callback after this class has handled it;
     * cleared by unbind.
     */
    public com.google.android.gms.cast.framework.media.break__2.for__2 listener;
    /**
     * Notified by seekToPosition, notifyProgressUpdated and notifyScrubStopped; being a HashSet,
     * adding the same listener twice keeps one entry.
     */
    public final Set<m_2> progressListeners = new HashSet<>();
    /**
     * One instance for the controller's life, handed to the seek bindings and read by the seek
     * methods for stream start, end and offset; its remoteMediaClient is set in setSession and
     * cleared in clearSession.
     */
    public StreamProgressState progressState = StreamProgressState.create();
    public static final Logger LOG = new Logger("UIMediaController");

    /**
     * Without a shared CastContext2 the sessionManager stays null, so addViewBinding stores
     * nothing and no session events arrive. Otherwise the controller registers for CastSession
     * events and adopts the current session at once, so a controller created mid-session binds
     * immediately.
     */
    public UIMediaController(Activity activity2) {
        activity = activity2;
        CastContext2 sharedInstance = CastContext2.getSharedInstanceOrNull(activity2);
        p6_2.try__4(j3_2.UI_MEDIA_CONTROLLER);
        sessionManager = sharedInstance != null ? sharedInstance.getSessionManager() : null;
        SessionManager sessionManager2 = sessionManager;
        if (sessionManager2 != null) {
            sessionManager2.addSessionListener(this, CastSession.class);
            Session currentSession = sessionManager.getCurrentSession();
            setSession(currentSession);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setListener(com.google.android.gms.cast.framework.media.break__2.for__2 callback) {
        while__2.case__4("Must be called from the main thread.");
        listener = callback;
    }

    public com.google.android.gms.cast.framework.media.break__2 getRemoteMediaClient() {
        while__2.case__4("Must be called from the main thread.");
        return remoteMediaClient;
    }

    /**
     * clearSession runs before viewBindings.clear so every stored binding still receives unbind;
     * afterwards the controller holds no views and gets no further session events.
     */
    public void unbind() {
        while__2.case__4("Must be called from the main thread.");
        clearSession();
        viewBindings.clear();
        SessionManager sessionManager2 = sessionManager;
        if (sessionManager2 != null) {
            sessionManager2.removeSessionListener(this, CastSession.class);
        }
        listener = null;
    }

    public void bindTextView(TextView textView) {
        while__2.case__4("Must be called from the main thread.");
        addViewBinding(textView, new l_2(textView));
    }

    /**
     * Wraps the single string in a one-element list and goes through bindTextLines.
     */
    public void bindTextMessage(TextView textView, String str) {
        while__2.case__4("Must be called from the main thread.");
        bindTextLines(textView, Collections.singletonList(str));
    }

    public void bindTextLines(TextView textView, List<String> list) {
        while__2.case__4("Must be called from the main thread.");
        addViewBinding(textView, new c_2(textView, list));
    }

    public void bindStreamPositionView(View view, int i) {
        while__2.case__4("Must be called from the main thread.");
        addViewBinding(view, new n_2(view, i));
    }

    public void bindStopButton(View view) {
        while__2.case__4("Must be called from the main thread.");
        addViewBinding(view, new b_2(view));
    }

    public void bindMuteButton(ImageView imageView2) {
        while__2.case__4("Must be called from the main thread.");
        imageView2.setOnClickListener(new MuteClickListener(this));
        addViewBinding(imageView2, new f_2(imageView2, activity));
    }

    /**
     * Clicks go to clearRemoteQueue whatever i is; i only reaches the j_2 binding.
     */
    public void bindActionButton(View view, int i) {
        while__2.case__4("Must be called from the main thread.");
        view.setOnClickListener(new ActionClickListener(this));
        addViewBinding(view, new j_2(view, i));
    }

    public void bindTracksChooser(View view) {
        while__2.case__4("Must be called from the main thread.");
        view.setOnClickListener(new TracksClickListener(this));
        addViewBinding(view, new protected__2(view, activity));
    }

    /**
     * Clicks go to togglePlayback; the three drawables, the extra view and z are only passed to
     * the g_2 binding.
     */
    public void bindPlayPauseButton(ImageView imageView2, Drawable drawable, Drawable drawable2, Drawable drawable3, View view, boolean z) {
        while__2.case__4("Must be called from the main thread.");
        p6_2.try__4(j3_2.PAUSE_CONTROLLER);
        imageView2.setOnClickListener(new ImageClickListener(this));
        addViewBinding(imageView2, new g_2(imageView2, activity, drawable, drawable2, drawable3, view, z));
    }

    /**
     * Clicks start the expanded-controls activity through openExpandedControls rather than acting
     * on the session.
     */
    public void bindDisconnectButton(View view) {
        while__2.case__4("Must be called from the main thread.");
        view.setOnClickListener(new ExpandedControlsClickListener(this));
        addViewBinding(view, new a_2(view));
    }

    /**
     * Passes 1000 as the interval argument to bindProgressBarWithInterval.
     */
    public void bindProgressBar(ProgressBar progressBar) {
        bindProgressBarWithInterval(progressBar, 1000);
    }

    public void bindProgressBarWithInterval(ProgressBar progressBar, long j) {
        while__2.case__4("Must be called from the main thread.");
        addViewBinding(progressBar, new h_2(progressBar, j));
    }

    /**
     * The SeekBarListener stored in package__3 routes scrub start, progress and stop back to this
     * class; the binding receives the shared progressState, so it and seekToPosition apply the
     * same offset.
     */
    public void bindSeekBar(CastSeekBar castSeekBar, long j) {
        while__2.case__4("Must be called from the main thread.");
        p6_2.try__4(j3_2.SEEK_CONTROLLER);
        castSeekBar.package__3 = new SeekBarListener(this);
        addViewBinding(castSeekBar, new interface__2(castSeekBar, j, progressState));
    }

    /**
     * Clicks move forward by j; the binding shares progressState with the cap that seekForward
     * applies.
     */
    public void bindSeekForward(View view, long j) {
        while__2.case__4("Must be called from the main thread.");
        view.setOnClickListener(new SeekForwardClickListener(this, j));
        addViewBinding(view, new transient__2(view, progressState));
    }

    public void bindSeekBackward(View view, long j) {
        while__2.case__4("Must be called from the main thread.");
        view.setOnClickListener(new SeekClickListener(this, j));
        addViewBinding(view, new i_2(view, progressState));
    }

    /**
     * Both image binders build synchronized__2: this one passes 0 with the loading view and
     * listener, while bindAdapterView passes i with two nulls.
     */
    public final void bindImageViewWithLoadingView(ImageView imageView2, com.google.android.gms.cast.framework.media.for__2 imageOptions, View view, instanceof__2 imageListener) {
        while__2.case__4("Must be called from the main thread.");
        addViewBinding(imageView2, new synchronized__2(imageView2, activity, imageOptions, 0, view, imageListener));
    }

    public void bindAdapterView(ImageView imageView2, com.google.android.gms.cast.framework.media.for__2 imageOptions, int i) {
        while__2.case__4("Must be called from the main thread.");
        addViewBinding(imageView2, new synchronized__2(imageView2, activity, imageOptions, i, null, null));
    }

    /**
     * Clicks go to stopPlayback through StopClickListener; i only reaches the k_2 binding.
     */
    public void bindStepButton(View view, int i) {
        while__2.case__4("Must be called from the main thread.");
        view.setOnClickListener(new StopClickListener(this));
        addViewBinding(view, new k_2(view, i));
    }

    public boolean hasRemoteMediaClient() {
        while__2.case__4("Must be called from the main thread.");
        return remoteMediaClient != null;
    }

    /**
     * Reports false to every progress listener through notifyScrubStopped; seekToPosition later
     * reports true when scrubbing stops.
     */
    public final void onScrubStarted(CastSeekBar castSeekBar) {
        notifyScrubStopped();
    }

    /**
     * Like the other client callbacks below except new__4, it refreshes every binding before the
     * listener is called.
     */
    @Override
    public void super__3() {
        refreshBindings();
        com.google.android.gms.cast.framework.media.break__2.for__2 callback = listener;
        if (callback != null) {
            callback.super__3();
        }
    }

    /**
     * Reads the session from the shared context instead of remoteMediaClient and acts only while
     * that session is connected. It flips the current mute flag; an IOException or
     * IllegalArgumentException from setMute is logged and not rethrown.
     */
    public void toggleMute(ImageView imageView2) {
        CastSession currentSession = CastContext2.getSharedInstance(activity.getApplicationContext()).getSessionManager().getCurrentSession();
        if (currentSession != null && currentSession.isConnected()) {
            try {
                currentSession.setMute(!currentSession.isMute());
            } catch (IOException | IllegalArgumentException e) {
                LOG.error("Unable to call CastSession.setMute(boolean).", e);
            }
        }
    }

    /**
     * Acts only when a client exists and its throw__3 returns true; stopPlayback, the seek
     * methods, togglePlayback and seekToPosition use the same guard.
     */
    public void clearRemoteQueue(View view) {
        com.google.android.gms.cast.framework.media.break__2 client = getRemoteMediaClient();
        if (client != null && client.throw__3()) {
            client.private__3(null);
        }
    }

    /**
     * Needs the activity to be a try__2, otherwise the click does nothing. Any fragment already
     * under TRACKS_CHOOSER_DIALOG_TAG is passed to transaction.while__4 in the same transaction
     * before the new dialog goes to G1 with that tag.
     */
    public void showTracksChooser(View view) {
        com.google.android.gms.cast.framework.media.break__2 client = getRemoteMediaClient();
        if (client != null && client.throw__3() && (activity instanceof try__2)) {
            DialogFragment dialog = TracksChooserDialogFragment.I1();
            try__2 fragmentActivity = (try__2) activity;
            switch__2 transaction = fragmentActivity.b().final__4();
            Fragment existing = fragmentActivity.b().v("TRACKS_CHOOSER_DIALOG_TAG");
            if (existing != null) {
                transaction.while__4(existing);
            }
            dialog.G1(transaction, "TRACKS_CHOOSER_DIALOG_TAG");
        }
    }

    public void stopPlayback(View view) {
        com.google.android.gms.cast.framework.media.break__2 client = getRemoteMediaClient();
        if (client != null && client.throw__3()) {
            client.abstract__3(null);
        }
    }

    /**
     * When client.v() is true the target is clamped to no earlier than stream start plus offset:
     * position 5000, j 30000, start 0 and offset 2000 give max(-25000, 2000) = 2000. Otherwise
     * position minus j is sent as is.
     */
    public void seekBackward(View view, long j) {
        com.google.android.gms.cast.framework.media.break__2 client = getRemoteMediaClient();
        if (client != null && client.throw__3()) {
            if (client.v()) {
                long position = client.goto__4();
                StreamProgressState streamProgressState = progressState;
                client.protected__3(Math.max(position - j, streamProgressState.getStreamStart() + streamProgressState.getStreamOffset()));
                return;
            }
            client.protected__3(client.goto__4() - j);
        }
    }

    /**
     * Mirrors seekBackward: with v() true the target is capped at stream end plus offset, so
     * position 50000, j 30000, end 60000 and offset 0 give min(80000, 60000) = 60000.
     */
    public void seekForward(View view, long j) {
        com.google.android.gms.cast.framework.media.break__2 client = getRemoteMediaClient();
        if (client != null && client.throw__3()) {
            if (client.v()) {
                long position = client.goto__4();
                StreamProgressState streamProgressState = progressState;
                client.protected__3(Math.min(position + j, streamProgressState.getStreamEnd() + streamProgressState.getStreamOffset()));
                return;
            }
            client.protected__3(client.goto__4() + j);
        }
    }

    /**
     * Calls client.a() under the usual guard; the image view argument is not used.
     */
    public void togglePlayback(ImageView imageView2) {
        com.google.android.gms.cast.framework.media.break__2 client = getRemoteMediaClient();
        if (client != null && client.throw__3()) {
            client.a();
        }
    }

    /**
     * Lets callers add their own MediaControlBinding subclass through the same path the built-in
     * binders use.
     */
    public void bindView(View view, MediaControlBinding mediaControlBinding) {
        while__2.case__4("Must be called from the main thread.");
        addViewBinding(view, mediaControlBinding);
    }

    /**
     * The class name comes from the cast options; TextUtils.isEmpty treats null and empty alike,
     * and in either case nothing starts. The ComponentName takes its package from the application
     * context, so the class is looked up in this app's package.
     */
    public void openExpandedControls(View view) {
        com.google.android.gms.cast.framework.media.if__2 mediaOptions = CastContext2.getSharedInstance(activity).getCastOptions().default__3();
        if (mediaOptions != null && !TextUtils.isEmpty(mediaOptions.default__3())) {
            ComponentName componentName = new ComponentName(activity.getApplicationContext(), mediaOptions.default__3());
            Intent intent = new Intent();
            intent.setComponent(componentName);
            activity.startActivity(intent);
        }
    }

    /**
     * Unlike the other client callbacks, this one calls onDetach on each binding instead of
     * refreshing them.
     */
    @Override
    public void new__4() {
        for (List<MediaControlBinding> it : viewBindings.values()) {
            for (MediaControlBinding view : it) {
                view.onDetach();
            }
        }
        com.google.android.gms.cast.framework.media.break__2.for__2 callback = listener;
        if (callback != null) {
            callback.new__4();
        }
    }

    @Override
    public void catch__3() {
        refreshBindings();
        com.google.android.gms.cast.framework.media.break__2.for__2 callback = listener;
        if (callback != null) {
            callback.catch__3();
        }
    }

    @Override
    public void class__3() {
        refreshBindings();
        com.google.android.gms.cast.framework.media.break__2.for__2 callback = listener;
        if (callback != null) {
            callback.class__3();
        }
    }

    @Override
    public void if__5() {
        refreshBindings();
        com.google.android.gms.cast.framework.media.break__2.for__2 callback = listener;
        if (callback != null) {
            callback.if__5();
        }
    }

    @Override
    public void for__4() {
        refreshBindings();
        com.google.android.gms.cast.framework.media.break__2.for__2 callback = listener;
        if (callback != null) {
            callback.for__4();
        }
    }

    /**
     * Ending, suspended and disconnected sessions all clear the client at once; the empty
     * callbacks leave state unchanged.
     */
    @Override
    public void onSessionEnding(CastSession castSession, int i) {
        clearSession();
    }

    @Override
    public void onSessionEnded(CastSession castSession) {
    }

    /**
     * Resumed and started sessions go through setSession, which ignores them while a client is
     * already held.
     */
    @Override
    public void onSessionResumed(CastSession castSession, boolean z) {
        setSession(castSession);
    }

    @Override
    public void onSessionResumeFailed(CastSession castSession, int i) {
    }

    @Override
    public void onSessionStarted(CastSession castSession, String str) {
        setSession(castSession);
    }

    @Override
    public void onSessionStarting(CastSession castSession) {
    }

    @Override
    public void onSessionStartFailed(CastSession castSession, String str) {
    }

    @Override
    public void onSessionSuspended(CastSession castSession, int i) {
        clearSession();
    }

    @Override
    public void onSessionDisconnected(CastSession castSession, int i) {
        clearSession();
    }

    /**
     * Stores nothing when sessionManager is null. If a client is already held, the new binding is
     * bound to the current session immediately and then every binding, not just the new one, is
     * refreshed.
     */
    public final void addViewBinding(View view, MediaControlBinding mediaControlBinding) {
        if (sessionManager != null) {
            List arrayList = (List) viewBindings.get(view);
            if (arrayList == null) {
                arrayList = new ArrayList();
                viewBindings.put(view, arrayList);
            }
            arrayList.add(mediaControlBinding);
            if (hasRemoteMediaClient()) {
                mediaControlBinding.bind(while__2.const__3(sessionManager.getCurrentSession()));
                refreshBindings();
            }
        }
    }

    /**
     * Calls onRefresh on every binding of every view; the order follows HashMap iteration, so no
     * view order is fixed.
     */
    public final void refreshBindings() {
        for (List<MediaControlBinding> it : viewBindings.values()) {
            for (MediaControlBinding onRefresh : it) {
                onRefresh.onRefresh();
            }
        }
    }

    /**
     * Returns without change when a client is already held or the session is null or not
     * connected. The session is cast to CastSession, so any other Session type fails here, and if
     * it yields no client the field stays null and nothing is bound.
     */
    public final void setSession(Session session) {
        if (!hasRemoteMediaClient()) {
            if (session != null && session.isConnected()) {
                CastSession castSession = (CastSession) session;
                com.google.android.gms.cast.framework.media.break__2 remoteMediaClient2 = castSession.getRemoteMediaClient();
                remoteMediaClient = remoteMediaClient2;
                if (remoteMediaClient2 != null) {
                    // Registers this as the client's callback; clearSession later passes this to
                    // strictfp__3 on the same client.
                    remoteMediaClient2.for__4(this);
                    while__2.const__3(progressState);
                    // progressState gets the same client so the seek bindings and the seek methods
                    // work on this session's stream.
                    progressState.remoteMediaClient = castSession.getRemoteMediaClient();
                    // Every binding is bound before the single refresh below, so each onRefresh
                    // runs with its client already set.
                    for (List<MediaControlBinding> mediaControlBinding : viewBindings.values()) {
                        for (MediaControlBinding bind : mediaControlBinding) {
                            bind.bind(castSession);
                        }
                    }
                    refreshBindings();
                }
            }
        }
    }

    /**
     * Does nothing without a client, so repeated ending, suspended or disconnected events have no
     * further effect. Bindings are unbound while remoteMediaClient is still set; clearing the
     * field last lets a later setSession adopt a new session.
     */
    public final void clearSession() {
        if (hasRemoteMediaClient()) {
            progressState.remoteMediaClient = null;
            for (List<MediaControlBinding> it : viewBindings.values()) {
                for (MediaControlBinding unbind : it) {
                    unbind.unbind();
                }
            }
            while__2.const__3(remoteMediaClient);
            remoteMediaClient.strictfp__3(this);
            remoteMediaClient = null;
        }
    }

    /**
     * Listeners get goto__4(true) even when no seek is sent. The target is i plus the stream
     * offset, so progress 12000 with offset 3000 seeks to 15000.
     */
    public final void seekToPosition(int i) {
        for (m_2 progressListener : progressListeners) {
            progressListener.goto__4(true);
        }
        com.google.android.gms.cast.framework.media.break__2 remoteMediaClient2 = getRemoteMediaClient();
        if (remoteMediaClient2 != null && remoteMediaClient2.throw__3()) {
            long streamOffset = ((long) i) + progressState.getStreamOffset();
            com.google.android.gms.cast.public__2.if__2 seekBuilder = new com.google.android.gms.cast.public__2.if__2();
            seekBuilder.try__4(streamOffset);
            // The flag passed to new__4 is true only when import__3 returns true and the target
            // lies within the stream bounds.
            boolean z = false;
            if (remoteMediaClient2.import__3() && progressState.isWithinStreamBounds(streamOffset)) {
                z = true;
            }
            seekBuilder.new__4(z);
            remoteMediaClient2.implements__3(seekBuilder.if__5());
        }
    }

    /**
     * Listeners are notified only when z is true, and receive i plus the stream offset, so 4000
     * with offset 1000 gives 5000.
     */
    public final void notifyProgressUpdated(int i, boolean z) {
        if (z) {
            for (m_2 progressListener : progressListeners) {
                progressListener.this__4(((long) i) + progressState.getStreamOffset());
            }
        }
    }

    public final void notifyScrubStopped() {
        for (m_2 progressListener : progressListeners) {
            progressListener.goto__4(false);
        }
    }

    public final void seekToBarProgress(CastSeekBar castSeekBar) {
        seekToPosition(castSeekBar.getProgress());
    }

    public final void onSeekBarProgress(CastSeekBar castSeekBar, int i, boolean z) {
        notifyProgressUpdated(i, z);
    }

    public final void addProgressListener(m_2 progressListener) {
        progressListeners.add(progressListener);
    }

    /**
     * Returns the shared instance itself, so changes made through it reach the seek bindings and
     * seek methods.
     */
    public final StreamProgressState getProgressState() {
        return progressState;
    }
}
