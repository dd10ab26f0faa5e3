// Stand-in for the measurement library's job-service helper: the handler its jobs report to.
package jobs;

public final class JobServiceBridge {
    public Object jobHandler;
}
