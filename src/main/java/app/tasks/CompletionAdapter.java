/*
 * Success listener that cancels its held Cancelable once the task it is attached to succeeds; the
 * ListenerTask argument is not kept.
 */
package app.tasks;

public final class CompletionAdapter implements OnSuccessListener {
    public final Cancelable completer;

    public CompletionAdapter(ListenerTask listenerTask, Cancelable cancelable) {
        this.completer = cancelable;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.completer.cancel();
    }
}
