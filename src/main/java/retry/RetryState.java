package retry;

/**
 * How many times the SDK's initialisation has been retried since it last succeeded.
 */
public final class RetryState {
    public static volatile int attempts;

    private RetryState() {
    }
}
