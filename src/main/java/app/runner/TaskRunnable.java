/*
 * Bundles many small, unrelated jobs into one Runnable. A constructor records an integer task code
 * and up to three objects. run() switches on that code, casts the objects back to the types that
 * branch expects and does the job, so each code decides what primary, secondary and tertiary hold.
 * Codes 0 to 24 have their own cases, and any other code falls to the default branch, which
 * finishes an SDK start-up. Some jobs chain into others: case 2 posts a new case-1 runnable to a
 * Handler, case 17 reposts itself on each animation frame, and case 24 posts a follow-up to the
 * main handler.
 */
package app.runner;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.c6_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.measurement.internal.zzjc;
import behavior.AppBarLayout;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import app.receiver2.ObjectWrapper;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Hashtable;
import app.chatapi.DispatchFunction;
import app.result.CodedMessage;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import work.CompletionCallback;
import work.ConnectedChatsCoroutine;
import work.WorkToken;

import workmodel.ViewModelProviderCompat;
import workmodel.WorkKey;

import channel.ChannelInvoker;
import channel.MethodResult;

import bridge.ChannelHolder;

import consumer.ResultConsumer;

import future.ResultFuture;

import messaging.DirectExecutor;
import messaging.IncomingMessage;
import messaging.MessengerClient;
import messaging.MessengerRequest;

import tasks.LatchListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import lifecycle.LifecycleState;

import remote.RemoteProxy;

import helpers.EventNameFilter;

import time.WallClock;

import jobs.UploadJob;

import behavior.HeaderScrollBehavior;

import overlay.FrameAttacher;

import upload.ReportUploader;

import reports.CrashReport;

import plugins.PluginEntry;
import plugins.PluginRegistry;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator.PagerAttacher;

import api.Dispatchers;

import okhttp3.HttpUrl;

import config.DeviceConfig;
import wmsconnector.WmsConnector;

import network.HttpClient;


import callbacks.SyncCallback;

import lifecycle.ApplicationManager;
import core.Utils;

import retry.RetryState;

import tracking.TrackingEvents;
import tracking.TrackingTask;

import coroutines.TaskScope;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import dispatch.BackgroundDispatcher;

import actions.TrackingAction;

import mobilisten.InitState;

import mobilisten.InitStatus;

import core.PropertyChangeListener;

import app.telemetry.AppLogger;
import app.telemetry.AppRuntime;
import app.telemetry.AnalyticsEventLogger;
import telemetry.AppEvent;
import telemetry.AppMetadata;
import telemetry.BatchUploadResult;
import telemetry.ConfigStore;
import telemetry.ConsentType;
import telemetry.DeferredEvent;
import telemetry.DiagnosticLogger;
import telemetry.EventBundle;
import telemetry.EventConverter;
import telemetry.EventNames;
import app.telemetry.EventParams;
import telemetry.InstanceIdTask;
import telemetry.InstallReferrerRequest;
import telemetry.JobFinisher;
import telemetry.LocalDatabase;
import telemetry.PendingEvent;
import app.telemetry.TaskRunner;
import telemetry.QueuedBatch;
import app.telemetry.SessionPrefs;
import app.telemetry.SessionState;
import telemetry.SgtmBackoffState;
import telemetry.AppInstanceIdClient;

import common.Preconditions;

import app.launcher.LauncherManager;

import audio.playback.AudioCapabilities;
import playback.VisitorSyncTask;

import forms.ChatFormCallback;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(). It is the only non-final field, and the report-upload
     * constructor writes it a second time, with the same value 19, after delegating.
     */
    public int taskType;
    /**
     * What each of the three object fields holds depends on taskType. run() casts them without
     * checking, so an object that does not match its code fails with ClassCastException when the
     * job runs, not when the runnable is built.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    // The first argument is stored as the tertiary object.
    public TaskRunnable(Object tertiary, Object primary, Object secondary, int taskType) {
        // Case 2 builds its follow-up through this overload. new TaskRunnable(this, consumer,
        // result, 1) stores the consumer in primary and the result in secondary, which are exactly
        // the fields case 1 reads. The outer runnable lands in tertiary and is not read there.
        this.taskType = taskType;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    // Keeps the arguments in field order; the last int only selects this overload.
    public TaskRunnable(Object primary, Object secondary, Object tertiary, int taskType, int marker) {
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Builds a code-8 job. The measurement object is null-checked before it is stored and always
     * ends up in tertiary. The pending event and the metadata fill primary and secondary for case
     * 8's choice between adding and removing.
     */
    public TaskRunnable(zzjc measurement, PendingEvent source, AppMetadata metadata) {
        this.taskType = 8;
        this.primary = source;
        this.secondary = metadata;
        Objects.requireNonNull(measurement);
        this.tertiary = measurement;
    }

    /**
     * Builds a code-10 job. The string goes to secondary and is passed unchanged to
     * processEventForApp together with the event.
     */
    public TaskRunnable(zzjc measurement, AppEvent event, String optionalString) {
        this.taskType = 10;
        this.primary = event;
        this.secondary = optionalString;
        Objects.requireNonNull(measurement);
        this.tertiary = measurement;
    }

    /**
     * Builds a code-9 job: the event goes through the filtering and container path in run() before
     * it is processed with this metadata.
     */
    public TaskRunnable(zzjc measurement, AppEvent event, AppMetadata metadata) {
        this.taskType = 9;
        this.primary = event;
        this.secondary = metadata;
        Objects.requireNonNull(measurement);
        this.tertiary = measurement;
    }

    /**
     * Builds a code-11 job, the deferred-event counterpart of code 8, with the measurement object
     * again in tertiary.
     */
    public TaskRunnable(zzjc measurement, DeferredEvent source, AppMetadata metadata) {
        this.taskType = 11;
        this.primary = source;
        this.secondary = metadata;
        Objects.requireNonNull(measurement);
        this.tertiary = measurement;
    }

    /**
     * Builds a code-7 job. The request must be non-null and goes to tertiary. The binder goes to
     * primary, where case 7 casts it to c0_2 for the remote call.
     */
    public TaskRunnable(InstallReferrerRequest request, d0_2 binder, ServiceConnection connection) {
        this.taskType = 7;
        this.primary = binder;
        this.secondary = connection;
        Objects.requireNonNull(request);
        this.tertiary = request;
    }

    /**
     * Builds a code-13 job. The AtomicReference carries the looked-up id and is also the monitor
     * that case 13 notifies on, so callers can wait on it.
     */
    public TaskRunnable(InstanceIdTask task, AtomicReference result, AppMetadata metadata) {
        this.taskType = 13;
        this.primary = result;
        this.secondary = metadata;
        Objects.requireNonNull(task);
        this.tertiary = task;
    }

    /**
     * Builds a code-14 job. The metadata goes to primary and the sink to secondary; case 14 hands
     * the sink its result in a finally block.
     */
    public TaskRunnable(InstanceIdTask task, AppMetadata metadata, o0_2 eventSink) {
        this.taskType = 14;
        this.primary = metadata;
        this.secondary = eventSink;
        this.tertiary = task;
    }

    /**
     * Delegates to the four-argument overload, which stores its first argument in tertiary. That
     * puts the uploader in tertiary, the report in primary and the completion source in secondary,
     * matching the casts in case 19.
     */
    public TaskRunnable(ReportUploader uploader, CrashReport report, TaskCompletionSource completion) {
        this(uploader, report, completion, 19);
        this.taskType = 19;
    }

    @Override
    public final void run() {
        // Shared scratch string: case 5 stores the acknowledged message id in it and case 13
        // stores the fetched instance id.
        String instanceId = null;
        switch (this.taskType) {
            case 0: {
                // Case 0 passes the typeface to the wrapper's target only when a target is
                // present; a null target makes the job a no-op.
                ObjectWrapper wrapper = (ObjectWrapper) this.primary;
                Typeface typeface = (Typeface) this.secondary;
                c6_2 delegate = (c6_2) wrapper.target;
                if (delegate != null) {
                    delegate.A(typeface);
                    return;
                }
                return;
            }
            case 1:
                ((ResultConsumer) this.primary).accept(this.secondary);
                return;
            case 2: {
                // The callable runs on whatever thread runs this job. Any exception it throws is
                // swallowed and leaves result null, so the consumer is still called, with null.
                // The consumer runs later on the Handler's thread, inside the code-1 runnable
                // posted below.
                Object result = null;
                try {
                    result = ((Callable) this.primary).call();
                } catch (Exception e) {
                }
                ((Handler) this.tertiary).post(new TaskRunnable(this, (ResultConsumer) this.secondary, result, 1));
                return;
            }
            case 3: {
                // If get() throws InterruptedException or ExecutionException, success keeps this
                // starting value, so the callback reports true for the key even when the future
                // did not complete normally.
                boolean success = true;
                try {
                    success = (Boolean) ((ResultFuture) this.tertiary).get();
                } catch (InterruptedException | ExecutionException e2) {
                }
                ((CompletionCallback) this.primary).onCompleted((WorkKey) this.secondary, success);
                return;
            }
            case 4: {
                // Case 4 does one thing: it starts the work token on the manager's executor,
                // passing the view-model owner.
                ConnectedChatsCoroutine manager = (ConnectedChatsCoroutine) this.primary;
                WorkToken chat = (WorkToken) this.secondary;
                ViewModelProviderCompat owner = (ViewModelProviderCompat) this.tertiary;
                manager.executor.start(chat, owner);
                return;
            }
            case 5: {
                // Case 5 acknowledges a received message. The id comes from "google.message_id"
                // and falls back to "message_id". When both are missing or empty there is nothing
                // to send, so an already-completed task is given the latch listener straight away.
                IncomingMessage message = (IncomingMessage) this.secondary;
                Intent intent = message.intent;
                String messageId = intent.getStringExtra("google.message_id");
                if (TextUtils.isEmpty(messageId != null ? messageId : intent.getStringExtra("message_id"))) {
                    Task ack = Preconditions.completedTask(null);
                    CountDownLatch latch = (CountDownLatch) this.tertiary;
                    ack.addOnCompleteListener(DirectExecutor.INSTANCE, new LatchListener(0, latch));
                    return;
                }
                // The acknowledgement carries the message id, the product id when one was sent,
                // and supports_message_handled set to true.
                Bundle ackPayload = new Bundle();
                Intent originalIntent = message.intent;
                String originalMessageId = originalIntent.getStringExtra("google.message_id");
                if (originalMessageId != null) {
                    instanceId = originalMessageId;
                } else {
                    instanceId = originalIntent.getStringExtra("message_id");
                }
                ackPayload.putString("google.message_id", instanceId);
                Intent productIntent = message.intent;
                Integer productId = null;
                // hasExtra is checked first because getIntExtra returns the default 0 when the
                // extra is absent. A product id that really is 0 is still forwarded, while a
                // missing one is left out.
                if (productIntent.hasExtra("google.product_id")) {
                    productId = Integer.valueOf(productIntent.getIntExtra("google.product_id", 0));
                }
                if (productId != null) {
                    ackPayload.putInt("google.product_id", productId.intValue());
                }
                Context context = (Context) this.primary;
                ackPayload.putBoolean("supports_message_handled", true);
                MessengerClient transport = MessengerClient.getInstance(context);
                int requestId;
                // The id is read and advanced under the client's monitor, so two acknowledgements
                // running at once never get the same request id. For example, nextId 7 gives this
                // request 7 and leaves 8 for the next one.
                synchronized (transport) {
                    requestId = transport.nextId;
                    transport.nextId = requestId + 1;
                }
                // Both branches attach the same kind of listener to the same latch, so a thread
                // waiting on it is handled alike whether or not an acknowledgement was actually
                // sent.
                Task ack2 = transport.send(new MessengerRequest(requestId, 2, ackPayload, 0));
                CountDownLatch latch2 = (CountDownLatch) this.tertiary;
                ack2.addOnCompleteListener(DirectExecutor.INSTANCE, new LatchListener(0, latch2));
                return;
            }
            case 6: {
                // Case 6 replays lifecycle callbacks in order, up to the recorded level. Level 1
                // gives only onCreate, level 3 gives onCreate, onStart and onResume, and level 4
                // adds onStop. The saved state is the sub-bundle stored under the key in
                // secondary, or null when no bundle was saved.
                LifecycleState state = (LifecycleState) this.tertiary;
                if (state.level > 0) {
                    ChatFormCallback callback = (ChatFormCallback) this.primary;
                    Bundle args = (Bundle) state.savedState;
                    Bundle savedState = args != null ? args.getBundle((String) this.secondary) : null;
                    callback.onCreate(savedState);
                }
                if (((LifecycleState) this.tertiary).level >= 2) {
                    ((ChatFormCallback) this.primary).onStart();
                }
                if (((LifecycleState) this.tertiary).level >= 3) {
                    ((ChatFormCallback) this.primary).onResume();
                }
                if (((LifecycleState) this.tertiary).level >= 4) {
                    ((ChatFormCallback) this.primary).onStop();
                }
                // Level 5 or higher adds nothing beyond the getClass call.
                if (((LifecycleState) this.tertiary).level >= 5) {
                    ((ChatFormCallback) this.primary).getClass();
                    return;
                }
                return;
            }
            case 7: {
                // Case 7 calls the binder for install-referrer data. The request bundle carries
                // only the package name and goes out as transaction 1 through the proxy.
                InstallReferrerRequest installReferrerTask = (InstallReferrerRequest) this.tertiary;
                AppRuntime referrerRuntime = installReferrerTask.holder.runtime;
                DiagnosticLogger logger = referrerRuntime.diagnostics;
                AppRuntime.checkInitialized(logger);
                logger.ensureInitialized();
                Bundle data = new Bundle();
                data.putString("package_name", installReferrerTask.packageName);
                d0_2 remote = (d0_2) this.primary;
                try {
                    RemoteProxy parcel = (c0_2) remote;
                    Parcel data2 = parcel.obtainRequest();
                    b0_2.b(data2, data);
                    Parcel reply = parcel.transact(data2, 1);
                    Bundle extras = (Bundle) b0_2.a(reply, Bundle.CREATOR);
                    // The reply parcel is recycled once the Bundle has been read from it. A null
                    // Bundle and any exception thrown during the exchange are both logged as
                    // errors.
                    reply.recycle();
                    if (extras == null) {
                        AppLogger logger3 = referrerRuntime.logger;
                        AppRuntime.checkInitialized(logger3);
                        logger3.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e3) {
                    AppLogger logger2 = referrerRuntime.logger;
                    AppRuntime.checkInitialized(logger2);
                    String message2 = e3.getMessage();
                    logger2.error.logValue(message2, "Exception occurred while retrieving the Install Referrer");
                }
                DiagnosticLogger logger4 = referrerRuntime.diagnostics;
                AppRuntime.checkInitialized(logger4);
                logger4.ensureInitialized();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 8: {
                // Case 8 calls checkStarted on W first. A pending event whose source value is null
                // is then removed for the metadata's app; any other pending event is added.
                zzjc measurement = (zzjc) this.tertiary;
                measurement.W.checkStarted();
                PendingEvent pendingEvent = (PendingEvent) this.primary;
                if (pendingEvent.source.getValue() == null) {
                    measurement.W.removePendingEvent(pendingEvent, (AppMetadata) this.secondary);
                    return;
                } else {
                    measurement.W.addPendingEvent(pendingEvent, (AppMetadata) this.secondary);
                    return;
                }
            }
            case 9: {
                AppEvent event = (AppEvent) this.primary;
                AppMetadata metadata = (AppMetadata) this.secondary;
                zzjc measurement2 = (zzjc) this.tertiary;
                measurement2.getClass();
                // A "_cmp" event with non-empty params whose "_cis" is "referrer broadcast" or
                // "referrer API" is logged as filtered. It is then replaced by a "_cmpx" event
                // with the same params, origin and timestamp, and the rest of the case works on
                // the renamed event.
                boolean isCompanyCMP = "_cmp".equals(event.name);
                SessionState session = measurement2.W;
                if (isCompanyCMP) {
                    EventBundle params = event.params;
                    if (params != null) {
                        BaseBundle cmpParams = params.values;
                        if (cmpParams.size() != 0) {
                            String source = cmpParams.getString("_cis");
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                AppLogger logger5 = session.logger();
                                String eventStr = event.toString();
                                logger5.debug.logValue(eventStr, "Event has been filtered ");
                                event = new AppEvent("_cmpx", params, event.origin, event.timestamp);
                            }
                        }
                    }
                }
                String eventName = event.name;
                ConfigStore configLoader = session.configStore;
                EventConverter eventConverter = session.converter;
                SessionState.requireInitialized(configLoader);
                String appId = metadata.appId;
                Object eesContainer = null;
                // No lookup happens for a null or empty app id, so such events always go to the
                // "EES not loaded" branch at the end.
                if (!TextUtils.isEmpty(appId)) {
                    eesContainer = (h0_2) configLoader.containers.get(appId);
                }
                if (eesContainer != null) {
                    com.google.android.gms.internal.measurement.f_2 eesResult = null;
                    boolean applied = false;
                    try {
                        // eesResult is read before the conversion starts. If an s0_2 is thrown
                        // afterwards, applied stays false and the event is processed unchanged
                        // after the error is logged.
                        eesResult = ((h0_2) eesContainer).c;
                        SessionState.requireInitialized(eventConverter);
                        HashMap eventParams = EventConverter.bundleToMap(true, event.params.toBundle());
                        // The name is mapped from the aliases list to the names list. A name with
                        // no mapping keeps its original value.
                        String eventNameFallback3 = EventNameFilter.mapName(eventName, EventNames.aliases, EventNames.names);
                        if (eventNameFallback3 == null) {
                            eventNameFallback3 = eventName;
                        }
                        com.google.android.gms.internal.measurement.b_2 eesEvent = new com.google.android.gms.internal.measurement.b_2(eventNameFallback3, event.timestamp, eventParams);
                        applied = ((h0_2) eesContainer).a(eesEvent);
                    } catch (s0_2 e4) {
                        AppLogger logger7 = session.logger();
                        String packageName2 = metadata.packageName;
                        logger7.error.logValues(packageName2, eventName, "EES error. appId, eventName");
                    }
                    // A container that declines the event, or that failed, leaves the event as it
                    // was: it is logged at verbose level and processed directly.
                    if (!applied) {
                        session.logger().verbose.logValue(eventName, "EES was not applied to event");
                        session.checkStarted();
                        session.processEvent(event, metadata);
                        return;
                    }
                    // When the values in Y and X differ, the event converted from Y is processed
                    // instead of the incoming one. When they are equal, the incoming (possibly
                    // renamed) event is processed.
                    if (!((com.google.android.gms.internal.measurement.b_2) eesResult.Y).equals((com.google.android.gms.internal.measurement.b_2) eesResult.X)) {
                        AppLogger logger8 = session.logger();
                        logger8.verbose.logValue(eventName, "EES edited event");
                        SessionState.requireInitialized(eventConverter);
                        AppEvent filteredEvent = EventConverter.fromEesEvent((com.google.android.gms.internal.measurement.b_2) eesResult.Y);
                        session.checkStarted();
                        session.processEvent(filteredEvent, metadata);
                    } else {
                        session.checkStarted();
                        session.processEvent(event, metadata);
                    }
                    // Each event in Z is converted and processed after the main one, in list order
                    // and with the same metadata. An empty list adds nothing.
                    List<com.google.android.gms.internal.measurement.b_2> additionalEvents = (List<com.google.android.gms.internal.measurement.b_2>) eesResult.Z;
                    if (!additionalEvents.isEmpty()) {
                        for (com.google.android.gms.internal.measurement.b_2 additionalEvent : additionalEvents) {
                            AppLogger logger9 = session.logger();
                            String additionalEventName = additionalEvent.a;
                            logger9.verbose.logValue(additionalEventName, "EES logging created event");
                            SessionState.requireInitialized(eventConverter);
                            AppEvent newEvent = EventConverter.fromEesEvent(additionalEvent);
                            session.checkStarted();
                            session.processEvent(newEvent, metadata);
                        }
                        return;
                    }
                    return;
                }
                // No container is loaded for this app id, so the event is processed as it is.
                AppLogger logger10 = session.logger();
                logger10.verbose.logValue(metadata.appId, "EES not loaded for");
                session.checkStarted();
                session.processEvent(event, metadata);
                return;
            }
            case 10: {
                // Case 10 calls checkStarted on W, then processes the event with the string from
                // secondary.
                zzjc measurement3 = (zzjc) this.tertiary;
                measurement3.W.checkStarted();
                AppEvent event2 = (AppEvent) this.primary;
                String eventId = (String) this.secondary;
                measurement3.W.processEventForApp(event2, eventId);
                return;
            }
            case 11: {
                // Case 11 mirrors case 8. A deferred event with a null value is removed by its
                // inner event; otherwise the whole deferred event is added.
                zzjc measurement4 = (zzjc) this.tertiary;
                measurement4.W.checkStarted();
                DeferredEvent deferredEvent = (DeferredEvent) this.primary;
                Object source2 = deferredEvent.getValue();
                SessionState session2 = measurement4.W;
                if (source2 == null) {
                    session2.removeDeferredEvent(deferredEvent.event, (AppMetadata) this.secondary);
                    return;
                } else {
                    session2.addDeferredEvent(deferredEvent, (AppMetadata) this.secondary);
                    return;
                }
            }
            case 12: {
                // Case 12 applies a client upload result to the queued batch named by
                // signal.rowId. Unlike cases 8 to 11, the measurement object sits in primary here.
                zzjc measurement5 = (zzjc) this.primary;
                AppMetadata metadata2 = (AppMetadata) this.secondary;
                BatchUploadResult signal = (BatchUploadResult) this.tertiary;
                SessionState session3 = measurement5.W;
                session3.checkStarted();
                String appId2 = metadata2.appId;
                // A null app id fails here, before any database work starts. The database calls
                // below also expect the worker thread and a prepared database.
                Preconditions.checkNotNull(appId2);
                session3.scheduler().ensureInitialized();
                session3.verifyState();
                LocalDatabase database = session3.database;
                SessionState.requireInitialized(database);
                long rowId = signal.rowId;
                database.checkWorkerThread();
                database.checkPrepared();
                QueuedBatch queuedBatch = null;
                Cursor cursor = null;
                try {
                    // At most one row is fetched (limit "1"). The cursor columns are read by
                    // position 1 to 9, in the order of the projection array, so reordering that
                    // array would mix up the fields passed to readQueuedBatch.
                    cursor = database.getWritableDb().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
                    if (cursor.moveToFirst()) {
                        String appIdValue = cursor.getString(1);
                        Preconditions.checkNotNull(appIdValue);
                        byte[] measurementBatch = cursor.getBlob(2);
                        String uploadUri = cursor.getString(3);
                        String uploadHeaders = cursor.getString(4);
                        int uploadType = cursor.getInt(5);
                        int retryCount = cursor.getInt(6);
                        long creationTimestamp = cursor.getLong(7);
                        long associatedRowId = cursor.getLong(8);
                        long lastUploadTimestamp = cursor.getLong(9);
                        queuedBatch = database.readQueuedBatch(appIdValue, rowId, measurementBatch, uploadUri, uploadHeaders, uploadType, retryCount, creationTimestamp, associatedRowId, lastUploadTimestamp);
                    }
                } catch (SQLiteException e5) {
                    AppLogger logger11 = ((AppRuntime) database.runtime).logger;
                    AppRuntime.checkInitialized(logger11);
                    logger11.error.logValues(Long.valueOf(rowId), e5, "Error to querying MeasurementBatch from upload_queue. rowId");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (queuedBatch == null) {
                    AppLogger logger12 = session3.logger();
                    logger12.warning.logValues(appId2, Long.valueOf(rowId), "[sgtm] Queued batch doesn't exist. appId, rowId");
                    return;
                }
                // Backoff state is kept per destination, so one failing destination does not delay
                // batches bound elsewhere.
                HashMap backoffMap = session3.backoffStates;
                String destination = queuedBatch.destination;
                int status = signal.status;
                // Status 1 means the upload succeeded: any backoff for the destination is cleared
                // and the batch row is deleted.
                if (status == 1) {
                    if (backoffMap.containsKey(destination)) {
                        backoffMap.remove(destination);
                    }
                    LocalDatabase database2 = session3.database;
                    SessionState.requireInitialized(database2);
                    database2.deleteQueuedBatch(Long.valueOf(rowId));
                    AppLogger logger13 = session3.logger();
                    logger13.verbose.logValues(appId2, Long.valueOf(rowId), "[sgtm] queued batch deleted after successful client upload. appId, rowId");
                    // The value in retryDelay is used as the row id of a second batch. When it is
                    // positive, that row's upload_type changes from 4 to 1 and it gets a fresh
                    // creation timestamp, but only if the row belongs to this app.
                    long signalRowId = signal.retryDelay;
                    if (signalRowId > 0) {
                        LocalDatabase database3 = session3.database;
                        SessionState.requireInitialized(database3);
                        database3.checkWorkerThread();
                        database3.checkPrepared();
                        Preconditions.checkNotNull(Long.valueOf(signalRowId));
                        ContentValues values = new ContentValues();
                        values.put("upload_type", Integer.valueOf(1));
                        AppLogger logger14 = ((AppRuntime) database3.runtime).logger;
                        values.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                        try {
                            // Exactly one row must change. Zero rows (wrong app, type not 4, or
                            // row gone) only logs a warning and continues. An SQLiteException is
                            // logged and rethrown, which skips the upload scheduling below.
                            if (database3.getWritableDb().update("upload_queue", values, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(signalRowId), appId2, String.valueOf(4)}) != 1) {
                                AppRuntime.checkInitialized(logger14);
                                logger14.warning.logValues(appId2, Long.valueOf(signalRowId), "Google Signal pending batch not updated. appId, rowId");
                            }
                        } catch (SQLiteException e6) {
                            AppRuntime.checkInitialized(logger14);
                            logger14.error.logThreeValues("Failed to update google Signal pending batch. appid, rowId", appId2, Long.valueOf(signalRowId), e6);
                            throw e6;
                        }
                        AppLogger logger15 = session3.logger();
                        logger15.verbose.logValues(appId2, Long.valueOf(signalRowId), "[sgtm] queued Google Signal batch updated. appId, signalRowId");
                        session3.scheduleUpload(appId2);
                    }
                    return;
                }
                // Status 3 puts the destination into backoff. The first failure creates fresh
                // state; later failures raise the failure count and recompute nextRetryTime. The
                // logged seconds use integer division, so 45,900 ms left logs 45.
                if (status == 3) {
                    SgtmBackoffState backoff = (SgtmBackoffState) backoffMap.get(destination);
                    if (backoff == null) {
                        backoff = new SgtmBackoffState(session3);
                        backoffMap.put(destination, backoff);
                    } else {
                        backoff.failures++;
                        backoff.nextRetryTime = backoff.computeNextRetryTime();
                    }
                    ((WallClock) session3.clock()).getClass();
                    long timeInMillis = System.currentTimeMillis();
                    long timeLeft = backoff.nextRetryTime - timeInMillis;
                    AppLogger logger17 = session3.logger();
                    logger17.verbose.logThreeValues("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds", appId2, destination, Long.valueOf(timeLeft / 1000));
                }
                // Every status other than 1, including 3, reaches this point and raises the
                // batch's retry count. For example, status 2 skips the backoff and only raises the
                // count.
                LocalDatabase database4 = session3.database;
                SessionState.requireInitialized(database4);
                database4.incrementRetryCount(Long.valueOf(signal.rowId));
                AppLogger logger18 = session3.logger();
                logger18.verbose.logValues(appId2, Long.valueOf(signal.rowId), "[sgtm] increased batch retry count after failed client upload. appId, rowId");
                return;
            }
            case 13: {
                // Case 13 fills the AtomicReference and wakes threads waiting on it. notify may
                // only be called while holding the reference's monitor, hence the synchronized
                // block. Each return path and the rethrow path call notify, so a waiter is woken
                // however the lookup ends.
                AtomicReference result = (AtomicReference) this.primary;
                synchronized (result) {
                    try {
                        try {
                            InstanceIdTask task = (InstanceIdTask) this.tertiary;
                            AppRuntime runtime = (AppRuntime) task.runtime;
                            SessionPrefs trackingPrefs = runtime.prefs;
                            AppRuntime.checkComponent(trackingPrefs);
                            // Without analytics-storage consent, the cached id is cleared in both
                            // the event logger and the preferences, and the result is set to null.
                            if (!trackingPrefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                AppLogger logger19 = runtime.logger;
                                AppRuntime.checkInitialized(logger19);
                                logger19.info.log("Analytics storage consent denied; will not get app instance id");
                                AnalyticsEventLogger eventLogger = ((AppRuntime) task.runtime).eventLogger;
                                AppRuntime.checkService(eventLogger);
                                eventLogger.cachedInstanceId.set(null);
                                trackingPrefs = runtime.prefs;
                                AppRuntime.checkComponent(trackingPrefs);
                                trackingPrefs.instanceIdCache.store(null);
                                result.set(null);
                            } else {
                                AppInstanceIdClient instanceIdClient = task.client;
                                // With no client, only an error is logged; the reference keeps
                                // whatever it held before.
                                if (instanceIdClient == null) {
                                    AppLogger logger20 = runtime.logger;
                                    AppRuntime.checkInitialized(logger20);
                                    logger20.error.log("Failed to get app instance id");
                                    result.notify();
                                    return;
                                } else {
                                    AppMetadata packageNameArg = (AppMetadata) this.secondary;
                                    Preconditions.checkNotNull(packageNameArg);
                                    // The fetched id goes into the result first and is cached in
                                    // both places only when it is non-null. task.finish runs
                                    // whether or not the id was null.
                                    result.set(instanceIdClient.getAppInstanceId(packageNameArg));
                                    instanceId = (String) result.get();
                                    if (instanceId != null) {
                                        AnalyticsEventLogger eventLogger2 = ((AppRuntime) task.runtime).eventLogger;
                                        AppRuntime.checkService(eventLogger2);
                                        eventLogger2.cachedInstanceId.set(instanceId);
                                        SessionPrefs trackingPrefs2 = runtime.prefs;
                                        AppRuntime.checkComponent(trackingPrefs2);
                                        trackingPrefs2.instanceIdCache.store(instanceId);
                                    }
                                    task.finish();
                                }
                            }
                            ((AtomicReference) this.primary).notify();
                            return;
                        } catch (RemoteException e7) {
                            AppLogger logger21 = ((AppRuntime) ((InstanceIdTask) this.tertiary).runtime).logger;
                            AppRuntime.checkInitialized(logger21);
                            logger21.error.logValue(e7, "Failed to get app instance id");
                            ((AtomicReference) this.primary).notify();
                            return;
                        }
                    } catch (Throwable th3) {
                        ((AtomicReference) this.primary).notify();
                        throw th3;
                    }
                }
            }
            case 14: {
                // Case 14 does the same lookup as case 13 but without a monitor. Its result goes
                // to the sink in secondary instead of a shared reference.
                String instanceId2 = null;
                try {
                    InstanceIdTask task2 = (InstanceIdTask) this.tertiary;
                    AppRuntime runtime2 = (AppRuntime) task2.runtime;
                    SessionPrefs trackingPrefs3 = runtime2.prefs;
                    AppRuntime.checkComponent(trackingPrefs3);
                    // When consent is granted and a client exists, the id is fetched, cached when
                    // non-null, and the task is finished.
                    if (trackingPrefs3.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        AppInstanceIdClient instanceIdClient2 = task2.client;
                        if (instanceIdClient2 == null) {
                            AppLogger logger23 = runtime2.logger;
                            AppRuntime.checkInitialized(logger23);
                            logger23.error.log("Failed to get app instance id");
                            return;
                        }
                        AppMetadata metadata4 = (AppMetadata) this.primary;
                        Preconditions.checkNotNull(metadata4);
                        instanceId2 = instanceIdClient2.getAppInstanceId(metadata4);
                        if (instanceId2 != null) {
                            AnalyticsEventLogger eventLogger = runtime2.eventLogger;
                            AppRuntime.checkService(eventLogger);
                            eventLogger.cachedInstanceId.set(instanceId2);
                            AppRuntime.checkComponent(trackingPrefs3);
                            trackingPrefs3.instanceIdCache.store(instanceId2);
                        }
                        task2.finish();
                        return;
                    }
                    // With consent denied, both caches are cleared and instanceId2 stays null for
                    // the sink.
                    AppLogger logger24 = runtime2.logger;
                    AppRuntime.checkInitialized(logger24);
                    logger24.info.log("Analytics storage consent denied; will not get app instance id");
                    AnalyticsEventLogger eventLogger3 = runtime2.eventLogger;
                    AppRuntime.checkService(eventLogger3);
                    eventLogger3.cachedInstanceId.set(null);
                    AppRuntime.checkComponent(trackingPrefs3);
                    trackingPrefs3.instanceIdCache.store(null);
                    return;
                } catch (RemoteException e8) {
                    AppLogger logger22 = ((AppRuntime) ((InstanceIdTask) this.tertiary).runtime).logger;
                    AppRuntime.checkInitialized(logger22);
                    logger22.error.logValue(e8, "Failed to get app instance id");
                    return;
                } finally {
                    // The result is always handed to the sink, even when it is null.
                    o0_2 eventSinkFinally = (o0_2) this.secondary;
                    InstanceIdTask taskFinally = (InstanceIdTask) this.tertiary;
                    EventParams brokerFinally = ((AppRuntime) taskFinally.runtime).eventParams;
                    AppRuntime.checkComponent(brokerFinally);
                    brokerFinally.deliverResult(instanceId2, eventSinkFinally);
                }
            }
            case 15: {
                // Case 15 reports a batch upload result through the client. Here the task is in
                // primary, not tertiary. With no client, the data is discarded with an error log.
                InstanceIdTask task3 = (InstanceIdTask) this.primary;
                AppMetadata metadata5 = (AppMetadata) this.secondary;
                BatchUploadResult result2 = (BatchUploadResult) this.tertiary;
                AppInstanceIdClient instanceIdClient3 = task3.client;
                Object primaryRef = task3.runtime;
                if (instanceIdClient3 == null) {
                    AppLogger logger25 = ((AppRuntime) primaryRef).logger;
                    AppRuntime.checkInitialized(logger25);
                    logger25.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                }
                try {
                    instanceIdClient3.updateBatchUploadStatus(metadata5, result2);
                    task3.finish();
                    return;
                } catch (RemoteException e9) {
                    AppLogger logger26 = ((AppRuntime) primaryRef).logger;
                    AppRuntime.checkInitialized(logger26);
                    // A failed remote call is logged with the batch's row id and ends the job;
                    // finish is not called on that path.
                    Long rowId2 = Long.valueOf(result2.rowId);
                    logger26.error.logValues(rowId2, e9, "[sgtm] Failed to update batch upload status, rowId, exception");
                    return;
                }
            }
            case 16: {
                // Case 16 logs that the last upload request was processed, then finishes the job
                // with its parameters. The logger comes from secondary rather than from a runtime.
                UploadJob job = (UploadJob) this.primary;
                AppLogger logger27 = (AppLogger) this.secondary;
                JobParameters parameters = (JobParameters) this.tertiary;
                job.getClass();
                logger27.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobFinisher) job.finisher).finishJob(parameters);
                return;
            }
            case 17:
                // Case 17 runs one frame of a header scroll. Nothing happens when the child view
                // or the scroller is null.
                if (((View) this.secondary) != null) {
                    OverScroller scroller = ((HeaderScrollBehavior) this.tertiary).scroller;
                    if (scroller != null) {
                        // While the scroller is still moving, the header offset is set to its
                        // current Y and this same runnable is reposted for the next frame. This
                        // repeats until computeScrollOffset returns false.
                        if (scroller.computeScrollOffset()) {
                            ((HeaderScrollBehavior) this.tertiary).setHeaderOffset((CoordinatorLayout) this.primary, (View) this.secondary, ((HeaderScrollBehavior) this.tertiary).scroller.getCurrY());
                            ((View) this.secondary).postOnAnimation(this);
                            return;
                        }
                        HeaderScrollBehavior headerBehavior = (HeaderScrollBehavior) this.tertiary;
                        Object parentObj = this.primary;
                        Object childObj = this.secondary;
                        // Once scrolling has finished, the behavior and child are cast to
                        // AppBarLayout.BaseBehavior and AppBarLayout, so those casts fail for any
                        // other behavior or view.
                        AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) headerBehavior;
                        behavior.getClass();
                        CoordinatorLayout parent = (CoordinatorLayout) parentObj;
                        AppBarLayout child = (AppBarLayout) childObj;
                        // G is called with the parent and child. When the child's j0 flag is set,
                        // e is then called on the child with f of D's result for the parent.
                        behavior.G(parent, child);
                        if (child.j0) {
                            child.e(child.f(AppBarLayout.BaseBehavior.D(parent)));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 18:
                ((FrameAttacher) this.tertiary).attach((View) this.primary, (FrameLayout) this.secondary);
                return;
            case 19: {
                ((ReportUploader) this.tertiary).send((CrashReport) this.primary, (TaskCompletionSource) this.secondary);
                ((AtomicInteger) ((ReportUploader) this.tertiary).failureCounter.value).set(0);
                // The delay is 60000 / ratePerMinute × backoffBase^currentStep, capped at
                // 3,600,000 ms. For example, ratePerMinute 10, base 2 and step 3 give 6000 × 8 =
                // 48,000 ms, logged as "Delay for: 48.00 s".
                double delay = 60000.0d / ((ReportUploader) this.tertiary).ratePerMinute;
                double exponent = ((ReportUploader) this.tertiary).currentStep();
                double writeDelay = Math.pow(((ReportUploader) this.tertiary).backoffBase, exponent) * delay;
                double min = Math.min(3600000.0d, writeDelay);
                StringBuilder sb = new StringBuilder();
                sb.append("Delay for: ");
                Object[] objArr = new Object[1];
                objArr[0] = Double.valueOf(min / 1000.0d);
                sb.append(String.format(Locale.US, "%.2f", objArr));
                sb.append(" s for report: ");
                sb.append(((CrashReport) this.primary).reportId);
                String msg = sb.toString();
                // Level 3 is Log.DEBUG. The message is written only when debug logging is enabled
                // for the tag, but the sleep below happens either way.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", msg, null);
                }
                try {
                    // The delay is cut to whole milliseconds. An interruption simply ends the wait
                    // and returns.
                    Thread.sleep((long) min);
                    return;
                } catch (InterruptedException e10) {
                    return;
                }
            }
            case 20:
                ((MethodResult) this.primary).success(this.secondary);
                return;
            case 21:
                ((ChannelInvoker) ((ChannelHolder) this.tertiary).invoker).invoke((String) this.primary, (HashMap) this.secondary, null);
                return;
            case 22:
                // Case 22 applies the entry under the registry's shared lock, then reports success
                // with null after leaving the lock.
                synchronized (PluginRegistry.LOCK) {
                    PluginRegistry.apply((PluginRegistry) this.tertiary, (PluginEntry) this.primary);
                }
                ((MethodResult) this.secondary).success(null);
                return;
            case 23:
                ((ScrollingPagerIndicator) this.tertiary).attachToPager(this.primary, (PagerAttacher) this.secondary);
                return;
            case 24:
                try {
                    // Case 24 registers the device and finishes SDK start-up. The screen name
                    // fills %1$s, the name query comes from primary, and cvuid is added only when
                    // one is known.
                    HttpUrl.Builder url = Dispatchers.buildUrl("visitor/v2/%1$s/sdkdevice", LiveChatUtil.getScreenName());
                    url.addQueryParameter("name", (String) this.primary);
                    url.addQueryParameter("os", "android");
                    if (LiveChatUtil.getCVUID() != null) {
                        url.addQueryParameter("cvuid", LiveChatUtil.getCVUID());
                    }
                    StringBuilder sb2 = new StringBuilder();
                    // The User-Agent is a fixed prefix, then the trimmed app version and OS
                    // release, separated by a semicolon, in parentheses. If reading the release
                    // throws, "9" is used.
                    sb2.append("LiveDesk/1.1(");
                    sb2.append(DeviceConfig.appVersion().trim());
                    sb2.append(";");
                    String release = "9";
                    try {
                        release = Build.VERSION.RELEASE;
                    } catch (Exception e11) {
                    }
                    sb2.append(release.trim());
                    sb2.append(")");
                    String userAgent = sb2.toString();
                    HttpURLConnection response = HttpClient.openConnection(url, true, false);
                    response.setRequestProperty("User-Agent", userAgent);
                    // Connect and read each time out after 30 seconds, and redirects are followed.
                    response.setConnectTimeout(30000);
                    response.setReadTimeout(30000);
                    response.setInstanceFollowRedirects(true);
                    // Only HTTP 200 counts as success. Any other code takes the error branch, and
                    // an exception in either branch falls to the catch at the end.
                    if (response.getResponseCode() == 200) {
                        String res = utils.StringUtils.readStream(response.getInputStream());
                        LiveChatUtil.log("GetWmsIdDetails | response | ".concat(res));
                        Hashtable data3 = (Hashtable) com.bumptech.glide.c_2.N0(res);
                        Hashtable m = (Hashtable) data3.get("data");
                        // Each field is written only when present, under its own key: annonid to
                        // annonid, installation_id to insid, pns_key to pnskey, _zldp to zldp, and
                        // wms_server_url to wms_server_url. pushstatus is removed every time.
                        SharedPreferences.Editor editor = DeviceConfig.preferences().edit();
                        String annonId = Objects.toString(m.get("annonid"), null);
                        if (annonId != null) {
                            editor.putString("annonid", annonId);
                        }
                        String insId = (String) m.get("installation_id");
                        if (insId != null) {
                            editor.putString("insid", insId);
                        }
                        String pnsKeyId = (String) m.get("pns_key");
                        if (pnsKeyId != null) {
                            editor.putString("pnskey", pnsKeyId);
                        }
                        String zldpkey = Objects.toString(m.get("_zldp"), null);
                        if (zldpkey != null) {
                            editor.putString("zldp", zldpkey);
                        }
                        editor.remove("pushstatus");
                        String wmsServerUrl = Objects.toString(m.get("wms_server_url"), null);
                        if (wmsServerUrl != null) {
                            editor.putString("wms_server_url", wmsServerUrl);
                        }
                        // The app's channel settings, which the SDK reads back as "android_channel".
                        Hashtable channel = (Hashtable) m.get("android_channel");
                        // The channel table is stored whole through V0, and its app_id under
                        // "app_id".
                        if (channel != null) {
                            editor.putString("android_channel", com.bumptech.glide.c_2.V0(channel));
                            editor.putString("app_id", Objects.toString(channel.get("app_id"), null));
                            // The launcher shows unless the channel turns it off.
                            prefs.ChatPreferences.showLauncher = !Boolean.FALSE.equals(channel.get("show_launcher"));
                            // The articles' style sheet, fetched and stored as "article_css" (WorkerThread 5).
                            Object articleCssUrl = channel.get("article_css_url");
                            if (articleCssUrl != null) {
                                new media.decoder.WorkerThread(articleCssUrl.toString()).start();
                            }
                        }
                        // commit writes synchronously, so the pushallowed read just below already
                        // sees these values.
                        editor.commit();
                        // pushallowed is compared as the string "true", with "false" as the
                        // default when the key is missing.
                        if ("true".equals(DeviceConfig.preferences().getString("pushallowed", "false"))) {
                            AudioCapabilities.enablePush();
                        }
                        WmsConnector.reset();
                        // The visitor sync is forced and run on this thread, not started on a new
                        // one, so it finishes before the follow-up is posted.
                        VisitorSyncTask visitorSyncTask = new VisitorSyncTask(LiveChatUtil.getAVUID(), LiveChatUtil.getCVUID(), new SyncCallback(1));
                        visitorSyncTask.forceSync = true;
                        visitorSyncTask.run();
                        ZohoLiveChat.getApplicationManager();
                        // The follow-up receives the data table m and is posted to the main
                        // handler, so it runs after this thread moves on.
                        ApplicationManager.getHandler().post(new TaskRunner(this, m, 18, 0));
                        // Read once: the main thread's end of start-up (just posted) clears it too.
                        InitListener initListener = ZohoLiveChat.getApplicationManager().initListener;
                        if (initListener != null) {
                            // A positive retry count is reset before the listener's success call.
                            // The listener is then cleared so success fires only once.
                            if (RetryState.attempts > 0) {
                                RetryState.attempts = 0;
                            }
                            initListener.onInitSuccess();
                            ZohoLiveChat.getApplicationManager().initListener = null;
                        }
                        TaskScope scope = TrackingEvents.scope;
                        // When tracking is disabled, a TrackingTask with code 2 is launched on the
                        // background dispatcher.
                        if (!UTSUtil.isTrackingEnabled()) {
                            BuildersKt.launch(BackgroundDispatcher.instance, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackingTask(2, null));
                        }
                        try {
                            // After a two-second wait, LandedOnApp is sent only when no chats are
                            // open. The catch repeats the same check, so a failed or interrupted
                            // sleep still sends the event.
                            Thread.sleep(2000);
                            if (LiveChatUtil.getAllOpenChatIds().isEmpty()) {
                                TrackingEvents.send(TrackingAction.LandedOnApp, LiveChatUtil.getLanguage(), com.zoho.salesiqembed.g_2.a(ApplicationManager.currentActivity));
                            }
                        } catch (Throwable th4) {
                            if (LiveChatUtil.getAllOpenChatIds().isEmpty()) {
                                TrackingEvents.send(TrackingAction.LandedOnApp, LiveChatUtil.getLanguage(), com.zoho.salesiqembed.g_2.a(ApplicationManager.currentActivity));
                            }
                        }
                        // When canConnectToWMS is true, the connector always connects. Otherwise
                        // the case returns if the connector is active or "stime" holds anything
                        // but "0". For example, with canConnect false, the connector inactive and
                        // stime "0", it still connects.
                        if (!LiveChatUtil.canConnectToWMS()) {
                            if (WmsConnector.isActive()) {
                                return;
                            }
                            HashMap connectionInfo = WmsConnector.connections;
                            if (DeviceConfig.preferences().getString("stime", String.valueOf(0)) != null && !DeviceConfig.preferences().getString("stime", String.valueOf(0)).equals("0")) {
                                return;
                            }
                        }
                        WmsConnector.connect();
                    } else {
                        // For a non-200 response, the listener in secondary gets failure code 601,
                        // the init state in tertiary is released, the status becomes false, and
                        // the app-level listener gets the same error and is cleared.
                        LiveChatUtil.triggerInitListener(false, 601, "operation failed", (InitListener) this.secondary);
                        InitState.release(this.tertiary);
                        InitStatus.set(false);
                        if (ZohoLiveChat.getApplicationManager().initListener != null) {
                            ZohoLiveChat.getApplicationManager().initListener.onInitError(601, "operation failed");
                            ZohoLiveChat.getApplicationManager().initListener = null;
                        }
                        // The error body is read from the error stream and logged before it is
                        // parsed.
                        String errorBody = utils.StringUtils.readStream(response.getErrorStream());
                        LiveChatUtil.log("GetWmsIdDetails | response | ".concat(errorBody));
                        // The server's refusal ({"error": {"code", "message"}}) goes to DispatchFunction 6,
                        // which resets the SDK's state for any code but 6301.
                        Object refusal = com.bumptech.glide.c_2.N0(errorBody);
                        Object error = refusal instanceof Hashtable ? ((Hashtable) refusal).get("error") : null;
                        if (error instanceof Hashtable) {
                            new DispatchFunction(6).invoke(new CodedMessage(LiveChatUtil.getInteger(((Hashtable) error).get("code")),
                                    LiveChatUtil.getString(((Hashtable) error).get("message"))));
                        }
                    }
                    return;
                } catch (Exception e12) {
                    // Any exception is logged, the init state is released, the status is set to
                    // false and the listener in secondary gets code 601. The app-level listener is
                    // not called here, unlike in the non-200 branch.
                    LiveChatUtil.log(e12);
                    InitState.release(this.tertiary);
                    InitStatus.set(false);
                    LiveChatUtil.triggerInitListener(false, 601, "operation failed", (InitListener) this.secondary);
                    return;
                }
            default:
                try {
                    // The default branch handles every code without a case. It forwards the table
                    // in primary as "libraryproperties" to the tracking handler, if one is set.
                    PropertyChangeListener salesiqLogger = Utils.trackingHandler;
                    if (salesiqLogger != null) {
                        ((PropertyChangeListener) salesiqLogger).onPropertyChanged((Hashtable) this.primary, "libraryproperties");
                    }
                    // tertiary holds the init state, as in case 24.
                    InitState.release(this.tertiary);
                    // Start-up counts as successful and the launcher is refreshed. Exceptions in
                    // this branch are only logged.
                    InitStatus.set(true);
                    LauncherManager.refreshLauncher();
                    return;
                } catch (Exception e13) {
                    LiveChatUtil.log(e13);
                    return;
                }
        }
    }
}
