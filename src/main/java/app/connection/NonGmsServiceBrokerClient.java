/*
 * Binds to a service outside Play services with Context.bindService, acts as its own
 * ServiceConnection and reports results through ConnectionCallbacks and ConnectionFailedListener.
 * The binder and the connecting flag are shared state. connect, disconnect and the state queries
 * require the handler's looper thread, and both binding callbacks post their state changes to that
 * handler. The target is either an explicit component or a package plus action pair. Sign-in,
 * scopes and features do not apply, so those overrides return empty values or do nothing.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import app.status.ClientFeature;
import app.status.StatusParcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

public final class NonGmsServiceBrokerClient implements Api.Client, ServiceConnection {
    public Handler handler;
    public String action;
    public String packageName;
    /**
     * When non-null, componentName takes precedence over packageName and action for binding.
     */
    public ComponentName componentName;

    public ConnectionCallbacks callbacks;
    public ConnectionFailedListener connectionFailedListener;
    public String tag;
    public boolean connecting;
    public Context context;

    /**
     * Non-null only between a posted onServiceConnected and the next disconnect or
     * onServiceDisconnected; isConnected is derived from it.
     */
    public IBinder binder;

    public String lastDisconnectMessage;

    @Override
    public final ClientFeature[] getAvailableFeatures() {
        return new ClientFeature[0];
    }

    @Override
    public final String getEndpointPackageName() {
        // An explicit package name is preferred; otherwise componentName must be set and supplies
        // the package.
        if (this.packageName != null) {
            return this.packageName;
        }
        Preconditions.checkNotNull(this.componentName);
        return this.componentName.getPackageName();
    }

    @Override
    public final String getLastDisconnectMessage() {
        return this.lastDisconnectMessage;
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    @Override
    public final void getRemoteService(IAccountAccessor signInAccountParcel, Set<Scope> set) {
    }

    @Override
    public final Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public final boolean isConnected() {
        checkOnHandlerThread();
        return this.binder != null;
    }

    @Override
    public final boolean isConnecting() {
        checkOnHandlerThread();
        return this.connecting;
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public final void onUserSignOut(BaseGmsClient.SignOutCallbacks onSignOutCallbacks) {
    }

    public final void setTag(String str) {
        this.tag = str;
    }

    public final void checkOnHandlerThread() {
        // Throws IllegalStateException when called off the handler's looper thread, which keeps
        // every access to binder and connecting on one thread.
        if (Thread.currentThread() != this.handler.getLooper().getThread()) {
            throw new IllegalStateException("This method should only run on the NonGmsServiceBrokerClient's handler thread.");
        }
    }

    @Override
    public final void connect(BaseGmsClient.ConnectionProgressReportCallbacks connectionCallbacks) {
        checkOnHandlerThread();
        String.valueOf(this.binder);
        // Rebinding while connected unbinds first, and any failure from that disconnect is
        // swallowed so the new bind still goes ahead.
        if (isConnected()) {
            try {
                disconnect("connect() called when already connected");
            } catch (Exception e) {
            }
        }
        boolean z;
        try {
            Intent intent = new Intent();
            // An explicit component targets one service directly; otherwise the intent is resolved
            // from the package and action.
            if (this.componentName != null) {
                intent.setComponent(this.componentName);
            } else {
                intent.setPackage(this.packageName).setAction(this.action);
            }
            // The result of bindService becomes the connecting flag and also decides failure; true
            // means the binder arrives later through onServiceConnected.
            z = this.connecting = this.context.bindService(intent, this, GmsClientSupervisor.getDefaultBindFlags());
        } catch (SecurityException e2) {
            this.connecting = false;
            this.binder = null;
            throw e2;
        }
        // A refused bind is reported to the failure listener as StatusParcel 16 instead of being
        // thrown.
        if (!z) {
            this.binder = null;
            this.connectionFailedListener.onConnectionFailed(new StatusParcel(16));
        }
        String.valueOf(this.binder);
    }

    @Override
    public final void disconnect(String str) {
        checkOnHandlerThread();
        this.lastDisconnectMessage = str;
        disconnect();
    }

    @Override
    public final void disconnect() {
        checkOnHandlerThread();
        String.valueOf(this.binder);
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound, for
            // example after a refused bind, so ignoring it lets disconnect run in any state.
            this.context.unbindService(this);
        } catch (IllegalArgumentException e) {
        }
        this.connecting = false;
        this.binder = null;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Posting moves the state change onto the thread that checkOnHandlerThread expects;
        // onConnected receives an empty Bundle.
        this.handler.post(() -> {
            this.connecting = false;
            this.binder = iBinder;
            String.valueOf(this.binder);
            Bundle bundle = new Bundle();
            this.callbacks.onConnected(bundle);
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clears the binder and reports a suspension with cause 1 on the handler thread.
        this.handler.post(() -> {
            this.connecting = false;
            this.binder = null;
            this.callbacks.onConnectionSuspended(1);
        });
    }
}
