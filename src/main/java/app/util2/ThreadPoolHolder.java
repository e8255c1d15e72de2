/*
 * Lazily builds two shared executors using double-checked locking on the class object. The
 * volatile fields make a fully built executor visible to every thread. Neither executor is
 * replaced or shut down here.
 */
package app.util2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolHolder {
    public static final ThreadPoolHolder INSTANCE = new ThreadPoolHolder();

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static volatile ThreadPoolExecutor singleThreadExecutor;

    public final ThreadPoolExecutor getSingleThreadExecutor() {

        if (singleThreadExecutor == null) {
            synchronized (ThreadPoolHolder.class) {
                if (singleThreadExecutor == null) {
                    // One thread and an unbounded queue, so tasks run one at a time in submission
                    // order.
                    singleThreadExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
                }
            }
        }
        return singleThreadExecutor;
    }

    public static volatile ThreadPoolExecutor cachedExecutor;

    public final ThreadPoolExecutor getCachedExecutor() {
        if (cachedExecutor == null) {
            synchronized (ThreadPoolHolder.class) {
                if (cachedExecutor == null) {
                    // Keeps CPU_COUNT core threads, and extra threads exit after 60 idle seconds.
                    // Because the SynchronousQueue holds no tasks, a submit while all threads are
                    // busy starts a new thread.
                    cachedExecutor = new ThreadPoolExecutor(CPU_COUNT, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());
                }
            }
        }
        return cachedExecutor;
    }
}
