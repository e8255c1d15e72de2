package app.request;

import app.target.Target2;

/**
 * Outcome callback. A failure delivers the exception, and a success delivers the target.
 */
public interface RequestListener2 {
    void onException(Exception e);

    void onResourceReady(Target2<?> target);
}
