// Stand-in for the measurement library's client of its bound measurement service: the bound service
// (null while unbound), the runtime it logs through, and its retry scheduler.
package app.telemetry;

import android.content.ComponentName;

import java.util.concurrent.ScheduledExecutorService;

public class ServiceClient {
    public ServiceBinder service;
    public Object runtime;
    public ScheduledExecutorService scheduler;

    public void onServiceUsed() {
    }

    public void handleServiceDisconnected(ComponentName name) {
        service = null;
    }

    public void handleDisconnect() {
        service = null;
    }
}
