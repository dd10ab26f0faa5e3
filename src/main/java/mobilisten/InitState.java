package mobilisten;

/**
 * The SDK's initialisation as its callers see it: whether it has completed, and the release of
 * whoever waits on an initialisation under way (the object it waits on is handed to device
 * registration, which releases it when registration fails or the library properties are in).
 */
public final class InitState {
    private InitState() {
    }

    public static boolean isNotInitialized() {
        return !InitStatus.isInitialised();
    }

    /** Wakes the threads waiting on the initialisation's lock; a null lock has no waiters. */
    public static void release(Object lock) {
        if (lock == null) {
            return;
        }
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
