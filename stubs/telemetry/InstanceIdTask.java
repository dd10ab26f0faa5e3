// Stand-in for Firebase measurement's service client (zzny): the runtime, the bound service and its finish step.
package telemetry;

/** A call on the measurement service. */
public class InstanceIdTask {
    public final Object runtime;
    public AppInstanceIdClient client;
    public boolean finished;

    public InstanceIdTask(Object runtime, AppInstanceIdClient client) {
        this.runtime = runtime;
        this.client = client;
    }

    public void finish() {
        finished = true;
    }
}
