/*
 * A Runnable that, when run, passes its ResolvableResult to ToastBinding.resolveResult along with
 * the owning binding, so resolution can be posted and run later.
 */
package app.connection;

public final class ResolveResultTask implements Runnable {
    public final ToastBinding owner;
    public final results.ResolvableResult result;

    public ResolveResultTask(ToastBinding toastBinding, results.ResolvableResult resolvableResult) {
        this.owner = toastBinding;
        this.result = resolvableResult;
    }

    @Override
    public final void run() {
        ToastBinding.resolveResult(this.owner, this.result);
    }
}
