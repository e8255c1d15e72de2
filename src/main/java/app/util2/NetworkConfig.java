/*
 * Holds process-wide network settings as mutable static fields, read and written through accessors
 * on the single INSTANCE, so every caller sees the same values. Socket and connect default to
 * 5000, requests to 60000 and maxWait to 10000. pollInterval and retryDelay start at 0 and flag
 * starts at false. Setters store whatever they are given.
 */
package app.util2;

import app.state.ObservableValue;

public final class NetworkConfig {
    public static final NetworkConfig INSTANCE = new NetworkConfig();
    public static int requestTimeout = 60000;

    public final int getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * A shared ObservableValue handed out by getValueHolder; nothing in this class writes to it.
     */
    public static ObservableValue<Integer> valueHolder = new ObservableValue<>();

    public final ObservableValue<Integer> getValueHolder() {
        return valueHolder;
    }

    public static int socketTimeout = 5000;

    public final void setSocketTimeout(int i) {
        socketTimeout = i;
    }

    public final int getSocketTimeout() {
        return socketTimeout;
    }

    public static int connectTimeout = 5000;

    public final void setConnectTimeout(int i) {
        connectTimeout = i;
    }

    public final int getConnectTimeout() {
        return connectTimeout;
    }

    public static int pollInterval;
    public static boolean flag = false;

    public final void setPollInterval(int i) {
        pollInterval = i;
    }

    public final int getPollInterval() {
        return pollInterval;
    }

    public static int maxWait = 5000 + 5000;

    public final int getMaxWait() {
        return maxWait;
    }

    public static int retryDelay;

    public final void setRetryDelay(int i) {
        retryDelay = i;
    }

    public final int getRetryDelay() {
        return retryDelay;
    }

    public final boolean isFlag() {
        return flag;
    }

    public final void setFlag(boolean z) {
        flag = z;
    }
}
