// Stand-in for Firebase measurement's server backoff (zzpe): failures so far and the next retry time.
package telemetry;

/** Backoff of one upload destination. */
public class SgtmBackoffState {
    public int failures = 1;
    public long nextRetryTime;

    public SgtmBackoffState(Object controller) {
        nextRetryTime = computeNextRetryTime();
    }

    public long computeNextRetryTime() {
        return System.currentTimeMillis() + Math.min(3600000L, 1000L << Math.min(failures, 20));
    }
}
