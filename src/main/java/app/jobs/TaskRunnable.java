/*
 * Runs one deferred job, chosen by the integer taskId, on up to four arguments that are stored
 * when the runnable is built and cast to job-specific types inside run. Each case reads only the
 * four argument fields and the static or instance state of the objects passed in. The jobs cover
 * several areas: releasing an audio track and reporting back on a handler, scheduling a transport
 * event, syncing a user profile, posting a chat notification, checking a downloaded audio file,
 * logging an analytics value, initializing a Firebase app, and forwarding WebView client callbacks
 * to Flutter over a message channel.
 */
package app.jobs;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import analytics.AnalyticsWrapper;

import androidx.emoji2.text.m_2;

import com.google.android.datatransport.runtime.backends.TransportBackend;

import app.notification.BadgeCounter;

import builders.AlertNotificationBuilder;
import builders.IntentStackBuilder;

import channels.BasicMessageChannel;

import kotlin.jvm.internal.Intrinsics;

import codec.MessageCodec;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zoho.livechat.android.listeners.SalesIQListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload;
import com.zoho.livechat.android.modules.notifications.ui.activities.NotificationReceiverActivity;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import com.google.android.datatransport.TransportScheduleCallback;

import conversation.ConversationController;

import com.google.android.datatransport.runtime.EventInternal;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.FirebaseApp;

import firebasecore.FirebaseAppRegistry;
import firebasecore.FirebaseAppResult;
import firebasecore.FirebaseOptionsHolder;

import formatting.SpannableFormatter;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import audio.playback.AudioCapabilities;

import notifications.ChatCallback;
import app.chat.NotificationHelper;

import permissions.PermissionChecker;

import profile.UserProfileSync;

import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import transport.DefaultScheduler;

import sending.SendEventTask;

import storage.UserProfileStore;

import com.google.android.gms.tasks.TaskCompletionSource;

import themes.ThemedContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.TransportContext;

import util.Preconditions;

import app.chat.cards.AudioMessageHolder;

import webview.ArticlesDismissListener;
import webview.PigeonRegistrar;
import webview.PigeonReply;
import webview.ProxyApiRegistrar;
import webview.WebHandler;
import webview.WebViewClientFlutterApi;
import webview.WebViewClientHandler;


import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

/**
 * Runs one of several deferred tasks, chosen by {@code taskId}, on up to four captured arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 through 14 each have their own case, and every other value,
     * negative ones included, falls through to the default request-error forwarding.
     */
    public final int taskId;

    /**
     * The meaning and type of this field and the next three depend on taskId; a value of the wrong
     * type fails with ClassCastException when run casts it.
     */
    public final Object first;

    public final Object second;

    public final Object third;
    public final Object fourth;

    /**
     * taskId is the last parameter, after the four arguments, so callers must pass it in that
     * position.
     */
    public TaskRunnable(Object first, Object second, Object third, Object fourth, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch ends in return or throw, so exactly one job runs per call.
        switch (this.taskId) {
            case 0:
                AudioTrack audioTrack = (AudioTrack) this.first;
                ObjectWrapper objectWrapper = (ObjectWrapper) this.second;
                Handler handler = (Handler) this.third;
                ConsentDeclineCallback consentDeclineCallback = (ConsentDeclineCallback) this.fourth;
                // On both success and failure the same two steps follow: post a completion
                // callback, then release one reference to the shared pool.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } catch (Throwable th) {
                    // On failure the callback is built with 1 rather than 0, and it is only posted
                    // when a wrapper was supplied and the handler's looper thread is still alive,
                    // so nothing is queued to a thread that has ended.
                    if (objectWrapper != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new CallLauncherCoroutine(objectWrapper, consentDeclineCallback, 1));
                    }
                    // The pool's reference count and executor are static state shared by all
                    // users, so they are only changed while holding AudioTrackPool.lock.
                    synchronized (AudioTrackPool.lock) {
                        int remaining = AudioTrackPool.refCount - 1;
                        AudioTrackPool.refCount = remaining;
                        // With refCount 2 the decrement gives 1 and the executor is kept; with
                        // refCount 1 it gives 0, the executor is shut down and the field is
                        // cleared.
                        if (remaining == 0) {
                            AudioTrackPool.executor.shutdown();
                            AudioTrackPool.executor = null;
                        }
                    }
                    // The original throwable is rethrown after cleanup, so the failure still
                    // reaches whoever runs this runnable.
                    throw th;
                }
                // Success path: the same guard as above, but the callback carries 0.
                if (objectWrapper != null && handler.getLooper().getThread().isAlive()) {
                    handler.post(new CallLauncherCoroutine(objectWrapper, consentDeclineCallback, 0));
                }
                synchronized (AudioTrackPool.lock) {
                    int remaining = AudioTrackPool.refCount - 1;
                    AudioTrackPool.refCount = remaining;
                    if (remaining == 0) {
                        AudioTrackPool.executor.shutdown();
                        AudioTrackPool.executor = null;
                    }
                }
                return;

            case 1:
                DefaultScheduler transportScheduler = (DefaultScheduler) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                TransportScheduleCallback task = (TransportScheduleCallback) this.third;
                EventInternal event = (EventInternal) this.fourth;
                Logger logger = DefaultScheduler.LOGGER;
                transportScheduler.getClass();
                Logger logger2 = DefaultScheduler.LOGGER;
                try {
                    // The backend is looked up by the name stored in the transport context; a name
                    // that was never registered yields null.
                    TransportBackend transportBackend = transportScheduler.backendRegistry.get(transportContext.getBackendName());
                    // A missing backend is not thrown; it is logged and handed to the callback as
                    // an IllegalArgumentException, so the caller learns of it only through
                    // onSchedule.
                    if (transportBackend == null) {
                        String format = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                        logger2.warning(format);
                        task.onSchedule(new IllegalArgumentException(format));
                    } else {
                        // The backend may return a different event, and that decorated event, not
                        // the original, is what gets sent.
                        event = transportBackend.decorate(event);
                        SynchronizationGuard guard = transportScheduler.guard;
                        // Sending runs inside the guard's critical section, and the callback is
                        // told of success with null only after that section returns.
                        guard.runCriticalSection(new SendEventTask(transportScheduler, transportContext, event, 2));
                        task.onSchedule(null);
                    }
                    return;
                } catch (Exception e) {
                    logger2.warning("Error scheduling event " + e.getMessage());
                    task.onSchedule(e);
                    return;
                }

            case 2:
                UserProfileSync userProfileSync = (UserProfileSync) this.first;
                String id = (String) this.second;
                Map map = (Map) this.third;
                List list = (List) this.fourth;
                // The user id is only written when the shared reference currently holds a non-null
                // id; its mark is not consulted.
                if (((String) ((AtomicMarkableReference) userProfileSync.userIdRef).getReference()) != null) {
                    ((UserProfileStore) userProfileSync.store).setUserId(id, (String) ((AtomicMarkableReference) userProfileSync.userIdRef).getReference());
                }
                // Empty attribute maps and tag lists are skipped, so no store call is made for
                // them; a null map or list would throw here instead.
                if (!map.isEmpty()) {
                    ((UserProfileStore) userProfileSync.store).setAttributes(id, map, false);
                }
                if (!list.isEmpty()) {
                    ((UserProfileStore) userProfileSync.store).setTags(id, list);
                    return;
                }
                return;

            case 3:
                ConversationController conversationController = (ConversationController) this.first;
                SalesIQChat chat = (SalesIQChat) this.second;
                String senderName = (String) this.third;
                String text = (String) this.fourth;
                // Read but not used in this branch.
                ConversationController currentController = ConversationController.instance;
                // Each check throws if its argument is null, before any notification work starts.
                Intrinsics.checkNotNullParameter(conversationController, "this$0");
                Intrinsics.checkNotNullParameter(chat, "$chat");
                Intrinsics.checkNotNullParameter(senderName, "$senderName");
                Intrinsics.checkNotNullParameter(text, "$text");
                Context context = MobilistenInitProvider.W.getContext();
                // A fresh notification manager is stored in the shared static field before use,
                // and the notify call at the end goes through that field.
                NotificationHelper.notificationManager = NotificationHelper.createNotificationManager();
                try {
                    PendingIntent pendingIntent = null;
                    // When the badge counter is disabled, tapping opens a receiver activity that
                    // gets the whole chat as a payload; otherwise a task stack is built that opens
                    // the chat screen directly.
                    if (!BadgeCounter.isEnabled()) {
                        Intent intent = new Intent(context, NotificationReceiverActivity.class);
                        intent.addFlags(335544320);
                        // The payload carries the processed text, anonymous id, conversation id,
                        // attender details and sender name; the null slots are left unset.
                        intent.putExtra("payload", new SalesIQNotificationPayload.Chat(d_2.F0(text), LiveChatUtil.getAnnonID(), chat.getConvID(), chat.getAttenderName(), null, null, chat.getAttenderid(), senderName, null));
                        pendingIntent = NotificationHelper.createPendingIntent(context, intent);
                    } else {
                        Intent intent2 = new Intent(context, ChatActivity.class);
                        intent2.putExtra("chid", chat.getChid());
                        intent2.putExtra("mode", "SINGLETASK");
                        intent2.setFlags(335544320);
                        // The package's launch intent is placed between the parent stack and the
                        // chat intent, so going back from the chat leads to the app's launch
                        // screen.
                        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(AudioCapabilities.getPlaybackPackage());
                        IntentStackBuilder intentStackBuilder = new IntentStackBuilder(context);
                        intentStackBuilder.addParentStack(new ComponentName(intentStackBuilder.context, SalesIQActivity.class));
                        intentStackBuilder.intents.add(launchIntentForPackage);
                        intentStackBuilder.intents.add(intent2);
                        int sdkInt = Build.VERSION.SDK_INT;
                        // A random request code keeps each notification's pending intent distinct
                        // instead of reusing one for the same stack.
                        int nextInt = NotificationHelper.random.nextInt();
                        // The pending-intent flag value differs for SDK 31 and above.
                        if (sdkInt >= 31) {
                            pendingIntent = intentStackBuilder.getPendingIntent(nextInt, 201326592);
                        } else {
                            pendingIntent = intentStackBuilder.getPendingIntent(nextInt, 134217728);
                        }
                    }
                    // HTML entities in the text are unescaped before it is formatted into spans
                    // for the notification body.
                    SpannableStringBuilder formatted = SpannableFormatter.getInstance().format(LiveChatUtil.unescapeHtml(text), null, true);
                    AlertNotificationBuilder alertNotificationBuilder = new AlertNotificationBuilder(context, NotificationHelper.getChannelId());
                    // Title and body are passed through limitLength before being set.
                    alertNotificationBuilder.contentTitle = AlertNotificationBuilder.limitLength(senderName);
                    alertNotificationBuilder.contentText = AlertNotificationBuilder.limitLength(formatted);
                    alertNotificationBuilder.setFlag(16, true);
                    alertNotificationBuilder.contentIntent = pendingIntent;
                    // An empty vibration pattern is set on the notification.
                    long[] vibratePattern = new long[0];
                    alertNotificationBuilder.notification.vibrate = vibratePattern;
                    alertNotificationBuilder.priority = 1;
                    ThemedContext themedContext = new ThemedContext(context, ZohoSalesIQ.getStyleForCurrentThemeMode());
                    int resolveColor = c_2.y0(themedContext, R.attr.siq_notification_small_icon_background_color);
                    // A resolved color of 0 is treated as unset, so the builder's color is then
                    // left as it was.
                    if (resolveColor != 0) {
                        alertNotificationBuilder.color = resolveColor;
                    }
                    // An app-configured icon id takes priority; 0 means none is configured, so the
                    // theme attribute is used instead.
                    if (LiveChatUtil.getNotificationIcon() != 0) {
                        alertNotificationBuilder.notification.icon = LiveChatUtil.getNotificationIcon();
                    } else {
                        alertNotificationBuilder.notification.icon = c_2.S0(themedContext, R.attr.siq_notification_small_icon);
                    }
                    Notification build = alertNotificationBuilder.build();
                    // A non-zero result means the notification permission is not granted, so the
                    // built notification is dropped without being shown.
                    if (PermissionChecker.checkPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                        return;
                    }
                    // The fixed id 1478 with a null tag means each new chat notification replaces
                    // the previous one rather than stacking.
                    NotificationHelper.notificationManager.notify(null, 1478, build);
                    return;
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                    return;
                }

            case 4:
                ObjectRef objectRef = (ObjectRef) this.first;
                LongRef longRef = (LongRef) this.second;
                AudioMessageHolder audioMessageHolder = (AudioMessageHolder) this.third;
                Message message = (Message) this.fourth;
                // Read but not used in this branch.
                int viewType = AudioMessageHolder.viewType;
                Intrinsics.checkNotNullParameter(objectRef, "$file");
                Intrinsics.checkNotNullParameter(longRef, "$localFileSize");
                Intrinsics.checkNotNullParameter(audioMessageHolder, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");
                File file = (File) objectRef.element;
                // The file counts as ready only when it is set, exists on disk and its recorded
                // local size is positive; a size of 0 takes the other branch even if the file
                // exists.
                if (file != null && file.exists() && longRef.element > 0L) {
                    // Both outcomes are posted to the item view so that the view update runs on
                    // that view's thread; the codes 21 and 22 select which follow-up runs.
                    audioMessageHolder.itemView.post(new m_2(audioMessageHolder, message, objectRef, 21));
                    return;
                } else {
                    audioMessageHolder.itemView.post(new m_2(audioMessageHolder, longRef, message, 22));
                    return;
                }

            case 5:
                // The four arguments are passed straight through in stored order.
                LiveChatUtil.e((String) this.first, (SalesIQListener) this.second, (String) this.third, (ChatCallback) this.fourth);
                return;

            case 6:
                AnalyticsWrapper analyticsWrapper = (AnalyticsWrapper) this.first;
                String name = (String) this.second;
                String value = (String) this.third;
                TaskCompletionSource taskSource = (TaskCompletionSource) this.fourth;
                try {
                    FirebaseAnalytics firebaseAnalytics = analyticsWrapper.analytics;
                    // If analytics was never set, the helper throws an uninitialized-property
                    // exception that the catch below turns into a failed task.
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    q1_2 measurement = firebaseAnalytics.a;
                    measurement.getClass();
                    // The value is handed to the measurement client; the task is completed with
                    // null right after that hand-off returns.
                    measurement.c(new y0_2(measurement, null, name, value, false));
                    taskSource.setResult(null);
                    return;
                } catch (Exception e) {
                    // Any failure completes the task with that exception, so waiting callers are
                    // not left blocked.
                    taskSource.setException(e);
                    return;
                }

            case 7:
                FirebaseAppRegistry firebaseAppRegistry = (FirebaseAppRegistry) this.first;
                FirebaseOptionsHolder firebaseOptionsHolder = (FirebaseOptionsHolder) this.second;
                String appName = (String) this.third;
                TaskCompletionSource result = (TaskCompletionSource) this.fourth;
                // Static map of custom auth domains, keyed by app name.
                HashMap hashMap = FirebaseAppRegistry.customAuthDomains;
                firebaseAppRegistry.getClass();
                try {
                    String apiKey = firebaseOptionsHolder.apiKey;
                    // Initialization stops here if the API key or the application id is empty, and
                    // the failure goes to the result task.
                    Preconditions.checkNotEmpty("ApiKey must be set.", apiKey);
                    String applicationId = firebaseOptionsHolder.applicationId;
                    Preconditions.checkNotEmpty("ApplicationId must be set.", applicationId);
                    FirebaseOptions appOptions = new FirebaseOptions.Builder().setApplicationId(applicationId).setApiKey(apiKey).setDatabaseUrl(firebaseOptionsHolder.databaseUrl).setGaTrackingId(firebaseOptionsHolder.trackingId).setGcmSenderId(firebaseOptionsHolder.messagingSenderId).setStorageBucket(firebaseOptionsHolder.storageBucket).setProjectId(firebaseOptionsHolder.projectId).build();
                    try {
                        // Prepares a Looper for the current thread; if this thread already has
                        // one, prepare throws, and that is ignored so setup continues.
                        Looper.prepare();
                    } catch (Exception unused) {
                        // ignored: this thread may already have a Looper
                    }
                    String authDomain = firebaseOptionsHolder.authDomain;
                    // The auth domain is recorded under the app name before the app is created,
                    // and only when one was given.
                    if (authDomain != null) {
                        hashMap.put(appName, authDomain);
                    }
                    // Creates the Firebase app with the built options under the requested name.
                    FirebaseApp firebaseApp = FirebaseApp.initializeApp(firebaseAppRegistry.context, appOptions, appName);
                    TaskCompletionSource appTask = new TaskCompletionSource();
                    // Further work on the new app runs on the plugin's shared thread pool and
                    // completes appTask.
                    FlutterFirebasePlugin.cachedThreadPool.execute(new m_2(firebaseAppRegistry, firebaseApp, appTask, 26));
                    // Blocks this thread until appTask finishes, then passes its result on; a
                    // failure while waiting goes to the catch below.
                    result.setResult((FirebaseAppResult) Preconditions.await(appTask.getTask()));
                    return;
                } catch (Exception e) {
                    result.setException(e);
                    return;
                }

            case 8:
                WebHandler webHandler = (WebHandler) this.first;
                int handlerCode = WebHandler.code;
                webHandler.getClass();
                webHandler.getClass();
                throw null;

            case 9:
                ((WebHandler) this.first).getClass();
                throw null;

            case 10:
                ((WebHandler) this.first).getClass();
                throw null;

            case 11:
                ((WebHandler) this.first).getClass();
                throw null;

            case 12:
                // Cases 12 to 14 forward a WebView client event to the Flutter-side API, each with
                // its own reply listener code.
                WebViewClientHandler responseClient = (WebViewClientHandler) this.first;
                WebView responseView = (WebView) this.second;
                WebResourceRequest responseRequest = (WebResourceRequest) this.third;
                WebResourceResponse webResourceResponse = (WebResourceResponse) this.fourth;
                // Forwards an HTTP error response for a request.
                responseClient.flutterApi.onReceivedHttpError(responseClient, responseView, responseRequest, webResourceResponse, new ArticlesDismissListener(18));
                return;

            case 13:
                WebViewClientHandler resubmitClient = (WebViewClientHandler) this.first;
                WebView resubmitView = (WebView) this.second;
                android.os.Message dontResend = (android.os.Message) this.third;
                android.os.Message resend = (android.os.Message) this.fourth;
                // Passes both messages on, one for not resending and one for resending the form.
                resubmitClient.flutterApi.onFormResubmission(resubmitClient, resubmitView, dontResend, resend, new ArticlesDismissListener(10));
                return;

            case 14:
                WebViewClientHandler sslClient = (WebViewClientHandler) this.first;
                WebView sslView = (WebView) this.second;
                SslErrorHandler sslErrorHandler = (SslErrorHandler) this.third;
                SslError sslError = (SslError) this.fourth;
                // The SSL error handler is passed along, so the event's receiver gets it together
                // with the error.
                sslClient.flutterApi.onReceivedSslError(sslClient, sslView, sslErrorHandler, sslError, new ArticlesDismissListener(16));
                return;

            default:
                // The default branch builds the message by hand: the client, view, request and
                // error are packed into this array in that order.
                Object[] args = new Object[4];
                WebViewClientHandler errorClient = (WebViewClientHandler) this.first;
                WebView errorView = (WebView) this.second;
                WebResourceRequest errorRequest = (WebResourceRequest) this.third;
                WebResourceError webResourceError = (WebResourceError) this.fourth;
                int clientCode = WebViewClientHandler.code;
                errorClient.getClass();
                ArticlesDismissListener callback = new ArticlesDismissListener(9);
                WebViewClientFlutterApi flutterApi = errorClient.flutterApi;
                args[0] = errorClient;
                args[1] = errorView;
                args[2] = errorRequest;
                args[3] = webResourceError;
                flutterApi.getClass();
                // Each argument except the client is null-checked before sending, so a null fails
                // here rather than in the codec.
                Intrinsics.checkNotNullParameter(errorView, "webViewArg");
                Intrinsics.checkNotNullParameter(errorRequest, "requestArg");
                Intrinsics.checkNotNullParameter(webResourceError, "errorArg");
                PigeonRegistrar registrar = (ProxyApiRegistrar) flutterApi.registrar;
                registrar.getClass();
                // The registrar's codec encodes the argument list for the channel.
                MessageCodec codec = registrar.getCodec();
                // A new channel is created for each send on the registrar's binary messenger; the
                // reply is handled by PigeonReply with the same channel name and the listener
                // built above.
                new BasicMessageChannel(registrar.binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null)
                        .send(d_2.o0(args), new PigeonReply("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", 16, callback));
                return;
        }
    }
}
