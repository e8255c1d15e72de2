/*
 * Adapts four callbacks into an observer that also serves as its own disposable handle. The atomic
 * reference stores the upstream handle, which is set once on subscribe and replaced by the
 * DISPOSED marker when onComplete or onError ends the stream. After that, onNext and onComplete
 * are ignored, and later errors go to the plugin hook. A callback that fails during subscribe or
 * next is reported, cancels upstream and is routed to onError.
 */
package rx.observers;

import java.util.concurrent.atomic.AtomicReference;

import app.reactive.Observer;

import app.error2.CompositeError;
import app.error2.ErrorReporter;

import app.disposable.AppSettings;

import app.functions.ActionRunner;
import app.functions.ValueAcceptor;

import app.state.DisposableState;

import app.plugins.PluginHooks;

public final class LambdaObserver<T> extends AtomicReference<AppSettings> implements Observer<T>, AppSettings {

    private static final long serialVersionUID = -7251123623727029452L;

    public final ValueAcceptor<? super T> onNextAction;
    public final ValueAcceptor<? super Throwable> onErrorAction;
    public final ActionRunner onCompleteAction;
    public final ValueAcceptor<? super AppSettings> onSubscribeAction;

    public LambdaObserver(ValueAcceptor<? super T> onNextAction, ValueAcceptor<? super Throwable> onErrorAction, ActionRunner onCompleteAction,
                          ValueAcceptor<? super AppSettings> onSubscribeAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    public void dispose() {
        DisposableState.dispose(this);
    }

    @Override
    public void onSubscribe(AppSettings s) {
        // Only if setOnce accepts this upstream is onSubscribeAction run, with this observer
        // passed as the handle.
        if (DisposableState.setOnce(this, s)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                ErrorReporter.report(ex);
                s.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marking the observer disposed before running the action makes any second terminal
            // call a no-op. lazySet is an ordered write, not a full fence.
            lazySet(DisposableState.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                ErrorReporter.report(ex);
                // The stream has already ended, so a failing completion action cannot reach
                // onError and goes to the global hook instead.
                PluginHooks.onUnhandledError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                // A throwing consumer cancels upstream and ends the stream through onError, so no
                // further values are delivered.
                onNextAction.accept(t);
            } catch (Throwable e) {
                ErrorReporter.report(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            lazySet(DisposableState.DISPOSED);
            try {
                onErrorAction.accept(t);
            } catch (Throwable ex) {
                ErrorReporter.report(ex);
                // The stream error and the callback's own failure are kept together in one
                // CompositeError.
                PluginHooks.onUnhandledError(new CompositeError(t, ex));
            }
        } else {
            // An error that arrives after termination has no consumer left, so it goes to the
            // global hook.
            PluginHooks.onUnhandledError(t);
        }
    }

    public boolean isDisposed() {
        // Compares by identity with the shared DISPOSED marker, so a null or live upstream handle
        // counts as not disposed.
        return get() == DisposableState.DISPOSED;
    }
}
