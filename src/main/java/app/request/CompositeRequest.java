/*
 * Coordinates two child requests so that the second takes priority over the first. Both are
 * started together; the first may show an image and report status only while the second has no
 * resource, and once any request other than the first succeeds, the parent is told and an
 * unfinished first request is cleared. Status queries combine both children or defer to the
 * second, and calls up to the parent go through the three parent helpers, where a null parent
 * means no restriction. setRequests must run before any other method, because they dereference
 * both fields.
 */
package app.request;

/**
 * 请求合成器
 */
public class CompositeRequest implements RequestCoordinator, Request {

    public RequestCoordinator parent;

    public Request firstRequest;

    public Request secondRequest;

    public CompositeRequest(RequestCoordinator parent) {
        this.parent = parent;
    }

    /**
     * The parent is asked first; for example, once the second request has a resource, this returns
     * false for the first request and parentCanSetImage() for the second.
     */
    @Override
    public boolean canSetImage(Request request) {
        // firstRequest may set the image only until secondRequest has a resource.
        return parentCanSetImage() &&
                (request.equals(secondRequest) || !secondRequest.isResourceSet());
    }

    /**
     * Same rule as canSetImage, applied to status notifications.
     */
    @Override
    public boolean canNotifyStatusChanged(Request request){
        return parentCanNotifyStatusChanged() &&
                (request.equals(secondRequest) || !secondRequest.isResourceSet());
    }

    /**
     * Success of the first request is not forwarded; the parent is told about this coordinator,
     * not the child, and clearing an unfinished first request keeps its late result from replacing
     * the second's.
     */
    @Override
    public void onRequestSuccess(Request request) {
        if (!request.equals(firstRequest)){
            // Make sure the parent knows, even if it was not this manager that received the resource.
            if (parent != null) {
                parent.onRequestSuccess(this);
            }
            if (!firstRequest.isComplete()) {
                firstRequest.clear();
            }
        }
    }


    /**
     * True if anything above in the chain, or either child here, already has a resource.
     */
    @Override
    public boolean isAnyResourceSet() {
        return isParentAnyResourceSet() || isResourceSet();
    }

    @Override
    public void clear() {
        firstRequest.clear();
        secondRequest.clear();
    }

    @Override
    public void pause() {
        secondRequest.pause();
        firstRequest.pause();
    }

    @Override
    public boolean isResourceSet() {
        return secondRequest.isResourceSet() || firstRequest.isResourceSet();
    }

    /**
     * Running and cancelled state reflect only the second request; the first is not consulted.
     */
    @Override
    public boolean isRunning() {
        return secondRequest.isRunning();
    }

    @Override
    public boolean isCancelled() {
        return secondRequest.isCancelled();
    }

    @Override
    public boolean isComplete() {
        return secondRequest.isComplete() || firstRequest.isComplete();
    }

    @Override
    public void recycle() {
        secondRequest.recycle();
        firstRequest.recycle();
    }

    /**
     * The first request is started before the second, and a child that is already running is not
     * restarted, so repeated begin calls are harmless to running children.
     */
    @Override
    public void begin() {
        if (!firstRequest.isRunning()) {
            firstRequest.begin();
        }
        if (!secondRequest.isRunning()) {
            secondRequest.begin();
        }
    }

    /**
     * The argument order is second then first.
     */
    public void setRequests(Request secondRequest, Request firstRequest) {
        this.secondRequest = secondRequest;
        this.firstRequest = firstRequest;
    }

    public final boolean parentCanSetImage() {
        return parent == null || parent.canSetImage(this);
    }

    public final boolean parentCanNotifyStatusChanged() {
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    public final boolean isParentAnyResourceSet() {return parent != null && parent.isAnyResourceSet();}
}
