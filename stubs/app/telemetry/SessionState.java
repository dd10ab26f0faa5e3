// Stand-in for Firebase measurement's upload controller (zzpf): the members the merged runner, screen and upload code call.
package app.telemetry;

import com.google.android.gms.common.util.DefaultClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import telemetry.AppEvent;
import telemetry.AppMetadata;
import telemetry.ConfigStore;
import telemetry.DeferredEvent;
import telemetry.EventConverter;
import telemetry.LocalDatabase;
import telemetry.PendingEvent;

/** The upload controller's state; its steps are recorded, not uploaded. */
public class SessionState {
    public final AppLogger appLogger = new AppLogger();
    public final Worker workerThread = new Worker();
    public final ConfigStore configStore = new ConfigStore();
    public final EventConverter converter = new EventConverter();
    public final LocalDatabase database = new LocalDatabase();
    public final HashMap backoffStates = new HashMap();
    public final List<AppEvent> processedEvents = new ArrayList<>();
    public final List<Object> pendingEvents = new ArrayList<>();
    public final List<String> scheduledUploads = new ArrayList<>();
    public List<Runnable> pendingTasks;
    public int expectedComponents;
    public int initializedComponents;
    public final AtomicBoolean initialized = new AtomicBoolean();
    public volatile boolean started = true;
    public String currentName;
    public EventRecord currentRecord;

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public AppLogger logger() {
        return appLogger;
    }

    public Worker worker() {
        return workerThread;
    }

    public Worker scheduler() {
        return workerThread;
    }

    public Worker getScheduler() {
        return workerThread;
    }

    public Object clock() {
        return DefaultClock.getInstance();
    }

    public void checkStarted() {
        if (!started) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public void ensureReady() {
        checkStarted();
    }

    public void verifyState() {
        checkStarted();
    }

    public void onInitialized() {
        initialized.set(true);
    }

    public synchronized void runPendingTasks() {
        if (pendingTasks == null) {
            return;
        }
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public synchronized void processEvent(AppEvent event, AppMetadata metadata) {
        processedEvents.add(event);
    }

    public synchronized void processEventForApp(AppEvent event, String appId) {
        processedEvents.add(event);
    }

    public synchronized void addPendingEvent(PendingEvent event, AppMetadata metadata) {
        pendingEvents.add(event);
    }

    public synchronized void removePendingEvent(PendingEvent event, AppMetadata metadata) {
        pendingEvents.remove(event);
    }

    public synchronized void addDeferredEvent(DeferredEvent event, AppMetadata metadata) {
        pendingEvents.add(event);
    }

    public synchronized void removeDeferredEvent(Object event, AppMetadata metadata) {
        pendingEvents.remove(event);
    }

    public synchronized void scheduleUpload(String appId) {
        scheduledUploads.add(appId);
    }

    public void handleResponse(String appId, int code, Throwable error, byte[] body, Map headers) {
        if (error != null || code < 200 || code >= 300) {
            logger().warning.logValues(appId, code, "Network upload failed. appId, status");
        }
    }

    /** The measurement worker thread's checks. */
    public static class Worker {
        public void checkOnWorkerThread() {
        }

        public void ensureInitialized() {
        }
    }

    // The upload components that the telemetry runner's set-up step (TaskRunner kind 6) builds and stores.
    public UploadScheduler uploadScheduler;
    public ConsentDeclineCallback store;
    public ConfigSource configSource;
    public UploadStateTracker stateTracker;
    public EventAggregator aggregator;
    public SessionManager sessions;
    public UploadValidator validator;
    public UploadClient client;
    private final DepartmentClickListener configStoreComponent = new DepartmentClickListener();

    public DepartmentClickListener configStore() {
        return configStoreComponent;
    }
}
