/*
 * Packs many small deferred actions into one Runnable: the kind code set by a constructor picks
 * which branch of run executes, and payload and target hold that branch's two operands. The
 * branches cover several areas: measurement service calls and upload-controller start-up, Tasks
 * continuations and listener delivery, and completion of futures and Flutter method-channel
 * results. Others handle file and directory picker results, live chat start-up, message sending
 * and FAQ fetching, and event dispatch. The default branch drains a bounded dispatcher's queue.
 * Each branch casts payload and target to fixed types, so a caller that pairs a kind with the
 * wrong objects gets a ClassCastException only when run executes.
 */
package app.telemetry;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;

import background.BackgroundTask;
import bridge.ResultBridge;
import io.flutter.plugin.common.MethodChannel;
import checks.NullChecks;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import compat.BundleHelper;
import com.google.android.gms.common.ConnectionResult;
import mobilisten.InitState;
import prefs.ChatPreferences;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import core.Utils;
import coroutines.FutureSupport;
import java.util.concurrent.Executor;
import dispatch.DispatchRunnable;
import dispatchers.BoundedDispatcher;
import errors.ConnectionException;
import events.EventDispatcher;
import events.EventItem;
import app.knowledgebase2.FaqFetchCoroutine;
import futures.SettableResult;
import app.runner.TaskRunnable;
import jobs.JobServiceBridge;
import app.launcher.LauncherManager;
import coroutines.CoroutineUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.chat3.ChatError;
import app.chat3.ChatMessage;
import app.chat3.MessageChannel;
import mobilisten.InitStatus;
import records.EventData;
import audio.playback.AudioCapabilities;
import audio.playback.CallState;
import com.google.android.gms.tasks.OnCompleteListener;
import tasks.ContinuationRunner;
import com.google.android.gms.tasks.RuntimeExecutionException;
import tasks.ExecutorHolder;
import com.google.android.gms.tasks.OnFailureListener;
import tasks.ListenerRunner;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;
import tasks.ResultImpl;
import com.google.android.gms.tasks.OnSuccessListener;
import text.StringUtil;
import scope.AppScope;
import time.SystemClockSource;
import core.PropertyChangeListener;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

// Runnable that performs one of several deferred tasks, chosen by kind.
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run and in toString; 0 through 28 have their own cases and any other
     * value, including negatives, takes the default queue-draining branch.
     */
    public final int kind;
    /**
     * Not final because the default branch overwrites it with each task it polls, so the runner
     * can be re-dispatched later carrying the task it stopped at.
     */
    public Object payload;
    /**
     * The receiver object for most branches; cases 4, 17, 20 and 28 instead read their main object
     * from payload.
     */
    public final Object target;

    public TaskRunner(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    // Same as above, with the two objects given in the opposite order.
    public TaskRunner(Object target, Object payload, int kind, int argumentOrder) {
        // argumentOrder only tells this overload apart from the three-argument one by signature;
        // its value is not stored anywhere.
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The bridge is only null-checked and not kept; run later appends runnable to sessionState's
     * pending list under kind 3.
     */
    public TaskRunner(JobServiceBridge bridge, SessionState sessionState, Runnable runnable) {
        kind = 3;
        this.payload = sessionState;
        this.target = runnable;
        Objects.requireNonNull(bridge);
    }

    /**
     * Kind 1 forwards the disconnected component name to the handler's client.
     */
    public TaskRunner(ServiceConnectionHandler handler, ComponentName name) {
        kind = 1;
        this.payload = name;
        Objects.requireNonNull(handler);
        this.target = handler;
    }

    /**
     * Kind 2 inspects the connection result's error code to choose between a scheduled retry and a
     * disconnect.
     */
    public TaskRunner(ServiceConnectionHandler handler, ConnectionResult status) {
        kind = 2;
        this.payload = status;
        Objects.requireNonNull(handler);
        this.target = handler;
    }

    /**
     * Kind 0 sends the record's screen details through the client's bound service; a null record
     * is accepted and sent as empty values.
     */
    public TaskRunner(ServiceClient client, EventRecord record) {
        kind = 0;
        this.payload = record;
        Objects.requireNonNull(client);
        this.target = client;
    }

    /**
     * Kind 6 builds and initializes the upload components on sessionState; config is kept in
     * payload but that branch never reads it.
     */
    public TaskRunner(SessionState sessionState, UploadConfig config) {
        kind = 6;
        this.payload = config;
        Objects.requireNonNull(sessionState);
        this.target = sessionState;
    }

    /**
     * Pushes the current screen to the bound service, and on success calls onServiceUsed on the
     * client.
     */
    private void sendCurrentScreen() {
        ServiceClient client = (ServiceClient) this.target;
        ServiceBinder service = client.service;
        Object runtime = client.runtime;
        // A null service means nothing is bound, for example after handleConnectionFailure cleared
        // it, so the attempt is logged and onServiceUsed is skipped.
        if (service == null) {
            EventLogger logger = ((MeasurementRuntime) runtime).logger;
            MeasurementRuntime.checkInitialized(logger);
            logger.errorLog.logMessage("Failed to send current screen to service");
            return;
        }
        try {
            EventRecord eventRecord = (EventRecord) this.payload;
            // With no record the service still gets a call, with id 0 and null name and class, so
            // the service's current screen is reset rather than left stale.
            if (eventRecord == null) {
                service.setCurrentScreen(0L, null, null, ((MeasurementRuntime) runtime).context.getPackageName());
            } else {
                service.setCurrentScreen(eventRecord.id, eventRecord.name, eventRecord.className,
                        ((MeasurementRuntime) runtime).context.getPackageName());
            }
            // Reached only when setCurrentScreen did not throw; a RemoteException skips it and
            // goes to the error log.
            client.onServiceUsed();
        } catch (RemoteException e) {
            EventLogger logger = ((MeasurementRuntime) client.runtime).logger;
            MeasurementRuntime.checkInitialized(logger);
            logger.errorLog.logWithArg(e, "Failed to send current screen to the service");
        }
    }

    private void notifyServiceDisconnected() {
        ((ServiceConnectionHandler) this.target).client.handleServiceDisconnected((ComponentName) this.payload);
    }

    /**
     * Clears the client's service first so that any screen send running meanwhile takes the
     * not-bound path instead of calling a dead binder.
     */
    private void handleConnectionFailure() {
        ServiceClient client = ((ServiceConnectionHandler) this.target).client;
        client.service = null;
        // This status code schedules a delayed retry instead of giving up.
        if (((ConnectionResult) this.payload).getErrorCode() == 7777) {
            // The scheduler is created lazily with one core thread and then reused, so repeated
            // failures share the same pool instead of creating new ones.
            if (client.scheduler == null) {
                client.scheduler = Executors.newScheduledThreadPool(1);
            }
            // The delay comes from the reconnectDelay flag, read as a Long in milliseconds; this
            // runner is wrapped with code 18 for the scheduled call.
            client.scheduler.schedule(new DispatchRunnable(18, this),
                    ((Long) MeasurementFlags.reconnectDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
            return;
        }
        // Any other error code goes straight to the client's disconnect handling with no retry.
        client.handleDisconnect();
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                sendCurrentScreen();
                return;
            case 1:
                notifyServiceDisconnected();
                return;
            case 2:
                handleConnectionFailure();
                return;
            // Queues runnable on the session's pending list, creating the list on first use, and
            // then asks the session to run what is pending; the worker-thread check comes before
            // the list is touched.
            case 3: {
                SessionState sessionState = (SessionState) payload;
                sessionState.ensureReady();
                Runnable runnable = (Runnable) target;
                sessionState.worker().checkOnWorkerThread();
                if (sessionState.pendingTasks == null) {
                    sessionState.pendingTasks = new ArrayList<>();
                }
                sessionState.pendingTasks.add(runnable);
                sessionState.runPendingTasks();
                return;
            }
            case 4: {
                // Here payload is the bridge and target the job parameters, the opposite of most
                // kinds; getClass serves only as a null check before the bridge's handler is told
                // the job finished.
                JobServiceBridge bridge = (JobServiceBridge) payload;
                JobParameters parameters = (JobParameters) target;
                bridge.getClass();
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((UploadJobHandler) bridge.jobHandler).onJobFinished(parameters);
                return;
            }
            case 5: {
                // Calls the upload callback; a RemoteException is only logged as a warning through
                // the runtime held in the dynamite service's W field, after a non-null check on
                // that runtime.
                com.google.android.gms.internal.measurement.q0_2 uploadCallback =
                        (com.google.android.gms.internal.measurement.q0_2) target;
                try {
                    uploadCallback.b();
                } catch (RemoteException e) {
                    MeasurementRuntime runtime = ((AppMeasurementDynamiteService) payload).W;
                    NullChecks.checkNotNull(runtime);
                    EventLogger logger = runtime.logger;
                    MeasurementRuntime.checkInitialized(logger);
                    logger.warningLog.logWithArg(e, "Failed to call IDynamiteUploadBatchesCallback");
                }
                return;
            }
            case 6: {
                // Builds the upload controller's parts in a fixed order, and each part is
                // constructed, initialized and only then stored on sessionState; the config source
                // must be set before the config store is wired to it.
                SessionState sessionState = (SessionState) target;
                sessionState.worker().checkOnWorkerThread();
                sessionState.uploadScheduler = new UploadScheduler(sessionState);
                ConsentDeclineCallback store = new ConsentDeclineCallback(sessionState);
                store.initialize();
                sessionState.store = store;
                DepartmentClickListener configStore = sessionState.configStore();
                ConfigSource configSource = sessionState.configSource;
                NullChecks.checkNotNull(configSource);
                configStore.source = configSource;
                UploadStateTracker stateTracker = new UploadStateTracker(sessionState);
                stateTracker.initialize();
                sessionState.stateTracker = stateTracker;
                EventAggregator aggregator = new EventAggregator(sessionState);
                aggregator.initialize();
                sessionState.aggregator = aggregator;
                SessionManager sessions = new SessionManager(sessionState);
                sessions.initialize();
                sessionState.sessions = sessions;
                UploadValidator validator = new UploadValidator(sessionState);
                validator.initialize();
                sessionState.validator = validator;
                sessionState.client = new UploadClient(sessionState);
                // A mismatch between expected and initialized component counts is only logged;
                // start-up carries on and the initialized flag is still set to true below.
                if (sessionState.expectedComponents != sessionState.initializedComponents) {
                    EventLogger logger = sessionState.logger();
                    Integer expected = sessionState.expectedComponents;
                    Integer initialized = sessionState.initializedComponents;
                    logger.errorLog.logWithArgs(expected, initialized, "Not all upload components initialized");
                }
                // Set before the store is prepared and cleaned, so code that runs during those
                // steps already sees the controller as initialized.
                sessionState.initialized.set(true);
                sessionState.logger().verboseLog.logMessage("UploadController is now fully initialized");
                sessionState.worker().checkOnWorkerThread();
                ConsentDeclineCallback currentStore = sessionState.store;
                SessionState.requireInitialized(currentStore);
                currentStore.prepare();
                ConsentDeclineCallback cleanupStore = sessionState.store;
                SessionState.requireInitialized(cleanupStore);
                cleanupStore.checkOnWorkerThread();
                cleanupStore.checkInitialized();
                // The stale-row cleanup runs only when the store reports a database and the
                // staleTriggerUriAge flag is non-zero, so a zero flag turns the cleanup off.
                if (cleanupStore.hasDatabase()) {
                    ConfigFlag maxAge = MeasurementFlags.staleTriggerUriAge;
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = cleanupStore.getDatabase();
                        MeasurementRuntime runtime = (MeasurementRuntime) cleanupStore.runtime;
                        runtime.clock.getClass();
                        // Deletes rows whose timestamp lies more than the flag value in
                        // milliseconds from now in either direction; for example, with a flag of
                        // 86400000 a row stamped two days earlier, or two days ahead, is removed.
                        int deletedRows = database.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        // Only a positive deletion count is logged, so a cleanup that removes
                        // nothing stays quiet.
                        if (deletedRows > 0) {
                            EventLogger logger = runtime.logger;
                            MeasurementRuntime.checkInitialized(logger);
                            logger.verboseLog.logWithArg(Integer.valueOf(deletedRows), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // A stored zero means no first-run time was recorded, so only the first full
                // start-up writes the current wall-clock time and later runs keep it.
                if (sessionState.stateTracker.firstRunTime.get() == 0L) {
                    LongPreference firstRunTime = sessionState.stateTracker.firstRunTime;
                    ((SystemClockSource) sessionState.clock()).getClass();
                    firstRunTime.set(System.currentTimeMillis());
                }
                sessionState.onInitialized();
                return;
            }
            case 7: {
                // Completes runner.result from a finished task: a canceled task cancels the
                // result, otherwise the continuation's return value or thrown exception is stored.
                ContinuationRunner runner = (ContinuationRunner) this.target;
                if (((ResultImpl) this.payload).canceled) {
                    runner.result.cancel();
                } else {
                    Object value;
                    try {
                        value = runner.continuation.apply((Task) this.payload);
                    } catch (RuntimeExecutionException failure) {
                        if (failure.getCause() instanceof Exception) {
                            runner.result.setException((Exception) failure.getCause());
                            return;
                        }
                        runner.result.setException(failure);
                        return;
                    } catch (Exception e) {
                        runner.result.setException(e);
                        return;
                    }
                    runner.result.setResult(value);
                }
                return;
            }
            case 8: {
                // The continuation here returns another Task, and that task's outcome, not this
                // one's, decides runner.result.
                ContinuationRunner runner = (ContinuationRunner) this.target;
                Task next;
                try {
                    next = (Task) runner.continuation.apply((Task) this.payload);
                } catch (RuntimeExecutionException failure) {
                    if (failure.getCause() instanceof Exception) {
                        runner.result.setException((Exception) failure.getCause());
                        return;
                    }
                    runner.result.setException(failure);
                    return;
                } catch (Exception e) {
                    runner.result.setException(e);
                    return;
                }
                // A continuation that returns null is treated as a failure with a
                // NullPointerException, not as a null success.
                if (next == null) {
                    runner.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // Registering runner for success, failure and cancel on the default executor
                    // routes whichever way next finishes back into runner.
                    Executor executor = ExecutorHolder.defaultExecutor;
                    next.addOnSuccessListener(executor, runner);
                    next.addOnFailureListener(executor, runner);
                    next.addOnCanceledListener(executor, runner);
                }
                return;
            }
            case 9:
                // Reading listener while holding the primary lock means a runner whose listener
                // has been set to null delivers nothing, and delivery cannot overlap other code
                // that holds the same lock.
                synchronized (((ListenerRunner) this.target).primary) {
                    Object listener = ((ListenerRunner) this.target).listener;
                    if (listener != null) {
                        ((OnCompleteListener) listener).onComplete((Task) this.payload);
                    }
                }
                return;
            case 10:
                synchronized (((ListenerRunner) this.target).primary) {
                    Object listener = ((ListenerRunner) this.target).listener;
                    if (listener != null) {
                        // The exception is null-checked before the callback, so a task without an
                        // exception fails here instead of passing null to onFailure.
                        Exception exception = ((Task) this.payload).getException();
                        NullChecks.checkNotNull(exception);
                        ((OnFailureListener) listener).onFailure(exception);
                    }
                }
                return;
            case 11:
                synchronized (((ListenerRunner) this.target).primary) {
                    Object listener = ((ListenerRunner) this.target).listener;
                    if (listener != null) {
                        ((OnSuccessListener) listener).onSuccess(((Task) this.payload).getResult());
                    }
                }
                return;
            case 12: {
                // Unlike cases 9 to 11, primary is used here as the SuccessContinuation, which is
                // given the finished task's result to produce the next task.
                ListenerRunner runner = (ListenerRunner) this.target;
                Task next;
                try {
                    next = ((SuccessContinuation) runner.primary).then(((Task) this.payload).getResult());
                } catch (RuntimeExecutionException failure) {
                    if (failure.getCause() instanceof Exception) {
                        runner.onFailure((Exception) failure.getCause());
                        return;
                    }
                    runner.onFailure(failure);
                    return;
                } catch (CancellationException e) {
                    runner.onCanceled();
                    return;
                } catch (Exception e) {
                    runner.onFailure(e);
                    return;
                }
                // Same null rule and listener wiring as case 8, with runner receiving the outcome
                // of the returned task.
                if (next == null) {
                    runner.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    Executor executor = ExecutorHolder.defaultExecutor;
                    next.addOnSuccessListener(executor, runner);
                    next.addOnFailureListener(executor, runner);
                    next.addOnCanceledListener(executor, runner);
                }
                return;
            }
            case 13:
                // Runs the Callable and stores its value; an Error or other non-Exception
                // Throwable is wrapped in a RuntimeException because setException accepts only
                // Exceptions.
                try {
                    ((ResultImpl) this.payload).setResult(((Callable) this.target).call());
                } catch (Exception e) {
                    ((ResultImpl) this.payload).setException(e);
                } catch (Throwable t) {
                    ((ResultImpl) this.payload).setException(new RuntimeException(t));
                }
                return;
            case 14: {
                SettableResult result = (SettableResult) this.target;
                Object value;
                try {
                    // Waits for the future without giving up on interrupts; an ExecutionException
                    // is unwrapped to its cause, while any other Throwable, such as a
                    // cancellation, becomes the failure as it is.
                    value = FutureSupport.getUninterruptibly((Future) this.payload);
                } catch (ExecutionException e) {
                    result.setFailure(e.getCause());
                    return;
                } catch (Throwable t) {
                    result.setFailure(t);
                    return;
                }
                // Reached only after the wait succeeded, so the result is given exactly one of a
                // value or a failure.
                result.setValue(value);
                return;
            }
            case 15: {
                // Turns the picker activity's returned Intent into files or a directory path;
                // which branch applies depends on clip data, then extras, then the single data
                // URI.
                Intent intent = (Intent) this.payload;
                com.mr.flutter.plugin.filepicker.c_2 picker = (com.mr.flutter.plugin.filepicker.c_2) this.target;
                // A null Intent is passed to b with the unknown_activity code before any other
                // field is read.
                if (intent == null) {
                    int pickerCode = com.mr.flutter.plugin.filepicker.c_2.g0;
                    picker.b("unknown_activity", "Unknown activity error, please fill an issue.");
                    return;
                }
                ArrayList arrayList = new ArrayList();
                // Clip data means several picked items; each URI goes through l1, and only
                // non-null results are kept.
                if (((Intent) this.payload).getClipData() != null) {
                    for (int index = 0; index < ((Intent) this.payload).getClipData().getItemCount(); index++) {
                        Uri uri = ((Intent) this.payload).getClipData().getItemAt(index).getUri();
                        if (Objects.equals(picker.a0, "image/*") && picker.b0 && picker.c0 > 0) {
                            uri = com.bumptech.glide.c_2.G(uri, picker.c0, picker.W.getApplicationContext());
                        }
                        com.mr.flutter.plugin.filepicker.a_2 fileInfo = com.bumptech.glide.c_2.l1(picker.W, uri, picker.Z);
                        if (fileInfo != null) {
                            arrayList.add(fileInfo);
                            Log.d("FilePickerDelegate", "[MultiFilePick] File #" + index + " - URI: " + uri.getPath());
                        }
                    }
                    int pickerCode = com.mr.flutter.plugin.filepicker.c_2.g0;
                    // The list is handed to c even when every item was skipped, so an empty
                    // multi-pick does not take the error path.
                    picker.c(arrayList);
                    return;
                }
                // With no data URI the items must come from the selectedItems extra; missing
                // extras and a missing key each pass a different error code to b.
                if (((Intent) this.payload).getData() == null) {
                    if (((Intent) this.payload).getExtras() == null) {
                        int pickerCode = com.mr.flutter.plugin.filepicker.c_2.g0;
                        picker.b("unknown_activity", "Unknown activity error, please fill an issue.");
                        return;
                    }
                    Bundle extras = ((Intent) this.payload).getExtras();
                    if (!extras.keySet().contains("selectedItems")) {
                        int pickerCode = com.mr.flutter.plugin.filepicker.c_2.g0;
                        picker.b("unknown_path", "Failed to retrieve path from bundle.");
                        return;
                    }
                    int pickerCode = com.mr.flutter.plugin.filepicker.c_2.g0;
                    picker.getClass();
                    // Android 13, API level 33, and later read the list through BundleHelper;
                    // older versions use the untyped getParcelableArrayList.
                    ArrayList selectedItems = Build.VERSION.SDK_INT >= 33
                            ? BundleHelper.getSelectedItems(extras)
                            : extras.getParcelableArrayList("selectedItems");
                    if (selectedItems != null) {
                        int index = 0;
                        // Entries that are not Uris are skipped but still advance index, so the
                        // logged file numbers match their positions in the extra.
                        for (Parcelable parcelable : (ArrayList<Parcelable>) selectedItems) {
                            if (parcelable instanceof Uri) {
                                Uri uri = (Uri) parcelable;
                                com.mr.flutter.plugin.filepicker.a_2 fileInfo = com.bumptech.glide.c_2.l1(picker.W, uri, picker.Z);
                                if (fileInfo != null) {
                                    arrayList.add(fileInfo);
                                    Log.d("FilePickerDelegate", "[MultiFilePick] File #" + index + " - URI: " + uri.getPath());
                                }
                            }
                            index++;
                        }
                    }
                    picker.c(arrayList);
                    return;
                }
                Uri data = ((Intent) this.payload).getData();
                if (Objects.equals(picker.a0, "image/*") && picker.b0 && picker.c0 > 0) {
                    data = com.bumptech.glide.c_2.G(data, picker.c0, picker.W.getApplicationContext());
                }
                String pathFromUri = null;
                // Only the dir mode resolves a directory tree URI into a filesystem path; every
                // other mode falls through to single-file resolution below.
                if (picker.a0.equals("dir")) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(data, DocumentsContract.getTreeDocumentId(data));
                    Log.d("FilePickerDelegate", "[SingleFilePick] File URI:" + documentUri.toString());
                    Activity activity = picker.W;
                    // Below API level 30, trees from the downloads provider are resolved from
                    // their document id; ids that match none of the three forms leave the path
                    // null and end in the error at the bottom.
                    if (sdkInt < 30 && "com.android.providers.downloads.documents".equals(documentUri.getAuthority())) {
                        String documentId = DocumentsContract.getDocumentId(documentUri);
                        String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                        if (documentId.equals("downloads")) {
                            pathFromUri = downloadsPath;
                        } else if (documentId.matches("^ms[df]\\:.*")) {
                            pathFromUri = StringUtil.concat3(downloadsPath, "/", com.bumptech.glide.c_2.H0(activity, documentUri));
                        } else if (documentId.startsWith("raw:")) {
                            // Keeps the text between the first and second colon, so
                            // raw:/storage/emulated/0/Download/x gives
                            // /storage/emulated/0/Download/x; a second colon in the path would cut
                            // it short.
                            pathFromUri = documentId.split(":")[1];
                        }
                    } else {
                        // A tree id such as primary:Documents/Sub splits into the volume id
                        // primary and the relative path Documents/Sub.
                        String treeDocumentId = DocumentsContract.getTreeDocumentId(documentUri);
                        String[] treeParts = treeDocumentId.split(":");
                        String volumeId = treeParts.length > 0 ? treeParts[0] : null;
                        // Finds the mount path of the storage volume that holds the tree.
                        try {
                            // Looks up getVolumeList, getUuid and isPrimary by reflection on
                            // StorageManager and StorageVolume.
                            StorageManager storageManager = (StorageManager) activity.getSystemService("storage");
                            Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
                            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
                            Method getUuid = volumeClass.getMethod("getUuid");
                            Method isPrimary = volumeClass.getMethod("isPrimary");
                            Object volumes = getVolumeList.invoke(storageManager);
                            if (volumes != null) {
                                int length = Array.getLength(volumes);
                                int volumeIndex = 0;
                                while (true) {
                                    if (volumeIndex >= length) {
                                        pathFromUri = null;
                                        break;
                                    }
                                    Object volume = Array.get(volumes, volumeIndex);
                                    String uuid = (String) getUuid.invoke(volume);
                                    // A volume matches when it is primary and the id is primary,
                                    // or when its UUID equals the id; either way the volume is
                                    // passed to E0 and the result becomes the base path.
                                    if (!Boolean.TRUE.equals(isPrimary.invoke(volume)) || !"primary".equals(volumeId)) {
                                        if (uuid == null || !uuid.equals(volumeId)) {
                                            volumeIndex++;
                                        } else {
                                            pathFromUri = com.bumptech.glide.c_2.E0(volumeClass, volume);
                                            break;
                                        }
                                    } else {
                                        pathFromUri = com.bumptech.glide.c_2.E0(volumeClass, volume);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception unused) {
                            // Any reflection failure gives a null base, which is handled exactly
                            // like finding no matching volume.
                            pathFromUri = null;
                        }
                        // Without a base the result is just the file separator, and the relative
                        // part is not added.
                        if (pathFromUri == null) {
                            pathFromUri = File.separator;
                        } else {
                            // Trailing separators are trimmed from both parts and one separator is
                            // put between them; for example a base of /storage/emulated/0/ and
                            // Documents/Sub/ join into /storage/emulated/0/Documents/Sub.
                            if (pathFromUri.endsWith(File.separator)) {
                                pathFromUri = pathFromUri.substring(0, pathFromUri.length() - 1);
                            }
                            String[] pathParts = treeDocumentId.split(":");
                            String relativePath;
                            // An id without a colon, or with nothing after it, yields an empty
                            // relative part after trimming, and the base path is returned
                            // unchanged.
                            if (pathParts.length < 2 || (relativePath = pathParts[1]) == null) {
                                relativePath = File.separator;
                            }
                            if (relativePath.endsWith(File.separator)) {
                                relativePath = relativePath.substring(0, relativePath.length() - 1);
                            }
                            if (relativePath.length() > 0) {
                                pathFromUri = relativePath.startsWith(File.separator)
                                        ? StringUtil.concat2(pathFromUri, relativePath)
                                        : StringUtil.concat3(pathFromUri, File.separator, relativePath);
                            }
                        }
                    }
                    // The directory branch hands c a String, while the file branches hand it a
                    // list of resolved files.
                    if (pathFromUri != null) {
                        picker.c(pathFromUri);
                        return;
                    } else {
                        picker.b("unknown_path", "Failed to retrieve directory path.");
                        return;
                    }
                }
                // A single file that l1 cannot resolve leaves the list empty and ends in the
                // unknown_path error instead of an empty success.
                com.mr.flutter.plugin.filepicker.a_2 fileInfo = com.bumptech.glide.c_2.l1(picker.W, data, picker.Z);
                if (fileInfo != null) {
                    arrayList.add(fileInfo);
                }
                if (arrayList.isEmpty()) {
                    picker.b("unknown_path", "Failed to retrieve path.");
                    return;
                } else {
                    Log.d("FilePickerDelegate", "File path:" + arrayList.toString());
                    picker.c(arrayList);
                    return;
                }
            }
            case 16:
                ((MethodChannel.Result) ((com.mr.flutter.plugin.filepicker.d_2) this.target).b).success(this.payload);
                return;
            case 17:
                ((MethodChannel.Result) this.payload).notImplemented();
                return;
            case 18: {
                // Finishes live chat start-up; the steps run in order inside one try, so an
                // exception in any step logs it and skips all the steps after it.
                TaskRunnable request = (TaskRunnable) target;
                try {
                    CallState.initCompleted = true;
                    PropertyChangeListener trackingHandler = Utils.trackingHandler;
                    // Library properties go to the tracking handler only when one is registered;
                    // payload must be a Hashtable in that case.
                    if (trackingHandler != null) {
                        Hashtable properties = (Hashtable) payload;
                        trackingHandler.onPropertyChanged(properties, "libraryproperties");
                    }
                    // The listener passed with the request, held in its secondary field, is
                    // triggered before the application manager's own pending listener.
                    LiveChatUtil.triggerInitListener(true, null, null, (InitListener) request.secondary);
                    // The pending init listener is called once and cleared, so a repeated init
                    // does not notify it again.
                    InitListener initListener = ZohoLiveChat.getApplicationManager().initListener;
                    if (initListener != null) {
                        initListener.onInitSuccess();
                        ZohoLiveChat.getApplicationManager().initListener = null;
                    }
                    // The request's tertiary object is released before the global init status is
                    // set to true and the launcher is updated with false.
                    InitState.release(request.tertiary);
                    InitStatus.set(true);
                    LauncherManager.updateLauncher(false);
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
                return;
            }
            case 19: {
                // Sends one chat message; it must still have status 0, and the channel must be in
                // state 1.
                MessageChannel messageChannel = (MessageChannel) target;
                try {
                    ChatMessage chatMessage = (ChatMessage) payload;
                    if (chatMessage.status != 0) {
                        throw new ChatError("Invalid State");
                    }
                    // Any channel state other than 1 is overwritten with -1 before the error is
                    // raised, so later sends also fail until something else sets the state back.
                    if (messageChannel.state != 1) {
                        messageChannel.state = -1;
                        throw new ChatError("No connection available");
                    } else {
                        chatMessage.handler.getClass();
                        ConcurrentHashMap pendingMessages = messageChannel.messages;
                        // The message is recorded in the map, keyed by its input, and in the
                        // outbox, and its status is set to 1 before sending; running the same
                        // message again therefore fails the status check.
                        pendingMessages.put(chatMessage.input, chatMessage);
                        messageChannel.outbox.add(chatMessage);
                        chatMessage.status = 1;
                        messageChannel.transport.send(com.bumptech.glide.c_2.V0(chatMessage.toMap()));
                        return;
                    }
                } catch (ChatError e) {
                    // Both error types are only logged; a ConnectionException from send leaves the
                    // message already recorded with status 1.
                    LiveChatUtil.log(e.message);
                    return;
                } catch (ConnectionException e) {
                    LiveChatUtil.log(e);
                    return;
                }
            }
            case 20: {
                BackgroundTask task = (BackgroundTask) this.payload;
                // The controller is switched off before the worker starts, so the worker never
                // runs while its controller still reports active.
                task.controller.setActive(false);
                task.worker.start();
                return;
            }
            case 21:
                ((com.belvovia.plugin.f_2) ((ResultBridge) target).owner).W.success((List) payload);
                return;
            case 22:
                ((MethodChannel.Result) ((TaskRunner) ((AnalyticsCallbackHub) this.target).delegate).payload).success((List) this.payload);
                return;
            case 23: {
                // The hub is built from this runner, and each early exit below reports a numeric
                // code with a message through its onFailure.
                AnalyticsCallbackHub callback = new AnalyticsCallbackHub(29, this);
                try {
                    // Checks run in order: not initialized, then disabled, then no network; only
                    // when all pass is the FAQ fetch launched on the app scope with the hub as its
                    // callback.
                    if (AudioCapabilities.isUninitialized()) {
                        callback.onFailure(500, "Mobilisten not initialized");
                        return;
                    }
                    if (!LiveChatUtil.isEnabled()) {
                        callback.onFailure(605, "mobilisten disabled");
                        return;
                    }
                    if (ChatPreferences.isNetworkAvailable()) {
                        CoroutineUtils.launch(AppScope.instance, null, null,
                                new FaqFetchCoroutine(null, null, null, 1, 99, callback, null), 3);
                        return;
                    } else {
                        callback.onFailure(600, "No network connection");
                        return;
                    }
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                    return;
                }
            }
            case 24:
                ((com.belvovia.plugin.i_2) target).X.success((List) payload);
                return;
            case 25:
                ((com.belvovia.plugin.g_2) target).b.success((List) payload);
                return;
            case 26: {
                // Looks up a custom action listener by the key in payload in the shared table and
                // calls onSuccess if one is registered.
                Hashtable listeners = com.belvovia.plugin.n_2.q0;
                SalesIQCustomActionListener customActionListener = (SalesIQCustomActionListener) listeners.get((String) payload);
                if (customActionListener != null) {
                    customActionListener.onSuccess();
                }
                // The entry is removed whether or not a listener was found, so each key fires at
                // most once.
                listeners.remove((String) payload);
                return;
            }
            case 27:
                ((EventDispatcher) target).dispatchEvent((EventItem) payload);
                return;
            case 28:
                ((EventDispatcher) payload).dispatchRecord((EventData) target);
                return;
            default: {
                // Runs queued tasks and hands the thread back to the dispatcher after every 16 when it asks for it.
                int processed = 0;
                BoundedDispatcher dispatcher;
                do {
                    // A task's exception goes to the coroutine exception handler and does not stop
                    // the loop, so the next queued task still runs.
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable reason) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, reason);
                    }
                    dispatcher = (BoundedDispatcher) target;
                    AtomicIntegerFieldUpdater workerCount = BoundedDispatcher.workerCountUpdater;
                    // An empty queue ends the loop at once; the runner then returns and is not
                    // re-dispatched.
                    Runnable next = dispatcher.pollTask();
                    if (next == null) {
                        return;
                    }
                    payload = next;
                } while (++processed < 16 || !dispatcher.delegate.isDispatchNeeded(dispatcher));
                // Re-dispatching this same runner works because payload already holds the next
                // task that is still to run.
                dispatcher.delegate.dispatch(dispatcher, this);
                return;
            }
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only kind 14 builds its own description, linking a new entry that holds the target
        // result to a builder named after this class; every other kind uses Object.toString.
        switch (kind) {
            case 14: {
                com.google.android.gms.internal.measurement.f5_2 descriptionBuilder =
                        new com.google.android.gms.internal.measurement.f5_2(TaskRunner.class.getSimpleName(), 0);
                SettableResult result = (SettableResult) this.target;
                com.google.android.gms.internal.measurement.f_2 entry = new com.google.android.gms.internal.measurement.f_2(6);
                ((com.google.android.gms.internal.measurement.f_2) descriptionBuilder.f).Z = entry;
                descriptionBuilder.f = entry;
                entry.Y = result;
                return descriptionBuilder.toString();
            }
            default:
                return super.toString();
        }
    }
}
