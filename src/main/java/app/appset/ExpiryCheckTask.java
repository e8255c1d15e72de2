/*
 * Runnable that clears the local provider's store once its expiry time has passed.
 */
package app.appset;

import app.compat2.SystemClockSource;

public final class ExpiryCheckTask implements Runnable {
    public final LocalAppSetIdProvider cache;

    public ExpiryCheckTask(LocalAppSetIdProvider expiryChecker, AppSetConstants constants) {
        this.cache = expiryChecker;
    }

    @Override
    public void run() {
        // Check if the cache is expired
        long expirationTime = cache.getExpiryTime();
        long currentTime = SystemClockSource.getInstance().currentTimeMillis();
        
        // -1 means no expiry, so nothing is cleared. With expiry 1000, a time of 1001 clears the
        // store, while 1000 keeps it because the test is strict.
        if (expirationTime != -1 && currentTime > expirationTime) {
            // Cache is expired, evict it
            LocalAppSetIdProvider.clearStore(LocalAppSetIdProvider.storeOf(cache));
        }
    }
}
