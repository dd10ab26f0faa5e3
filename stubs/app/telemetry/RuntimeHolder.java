// Stand-in for the measurement library's worker-thread component: the runtime it belongs to.
package app.telemetry;

public class RuntimeHolder {
    public Object runtime;

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }
}
