package mobilisten;

/**
 * Whether the SDK is initialised: set true once device registration has brought in the library
 * properties, false when registration fails.
 */
public final class InitStatus {
    private static volatile boolean initialised;

    private InitStatus() {
    }

    public static void set(boolean value) {
        initialised = value;
    }

    public static boolean isInitialised() {
        return initialised;
    }
}
