package app.request;

/**
 * Lifecycle of one load, driven and queried by a coordinator such as CompositeRequest.
 */
public interface Request {
    void begin();

    void clear();

    boolean isCancelled();

    boolean isComplete();

    boolean isResourceSet();

    boolean isRunning();

    void pause();

    void recycle();
}
