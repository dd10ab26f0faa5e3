package jobs;

/** Stand-in for the measurement library's job-service helper: the handler its jobs report to. */
public final class JobServiceBridge {
    public Object jobHandler;
}
