/*
 * Routes many unrelated callbacks through one class. Each instance holds an int kind and an
 * untyped delegate, and each callback casts delegate to the one type it needs, so a method only
 * works on an instance built with the matching delegate. The paths it covers are: Firebase
 * Analytics events forwarded as Crashlytics breadcrumbs; a latch released when a Play services
 * Task settles; building a keyset one key at a time before turning it into a handle; window-inset
 * handling for several views; chat and help-article results passed to a Flutter method channel or
 * plugin; and app session start and timeout checks that run on a worker thread through a
 * RuntimeHolder.
 */
package app.telemetry;

import analytics.AnalyticsEventListener;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import auth.AuthenticationRepository;
import breadcrumbs.BreadcrumbRegistry;
import bytes.ByteSequence;
import io.flutter.plugin.common.MethodChannel;
import app.chat4.ChatFragment;
import chatui.CardActionListener;
import chatui.SelectionListener;
import app.chat.cards.ArticlesLauncher;
import checks.NullChecks;
import compat.ContextHelper;
import compat.NoBackupHelper;
import crashreport.BreadcrumbHandler;
import crashreport.BreadcrumbTask;
import crashreport.CrashCore;
import crashreport.ReportController;
import crashsetup.StartupState;
import graphics.InsetValues;
import images.ImageLoader;
import imagefiles.ShareImageTask;
import keyproto.KeyDataProto;
import keyproto.KeyEntry;
import keyproto.KeyTemplateProto;
import keyproto.KeysetBuilder;
import keyproto.KeysetProto;
import keyproto.PrefixType;
import keyset.KeyRegistry;
import keyset.KeysetContainer;
import keyset.SecretAccessToken;
import app.chat.activity.LiveChatActivity;
import androidx.appcompat.widget.Toolbar;
import app.message.MessageType;
import padding.InsetPadding;
import reflection.ReflectionUtil;
import settings.AppSettings;
import settings.SettingsTransform;
import sheet.SheetDialog;
import sheet.SheetInsetsCallback;
import subtle.ChatSessionHolder;
import subtle.EngineFactory;
import subtle.EngineWrapper;
import subtle.JobFactory;
import support.InsetsBuilder;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.common.util.Clock;
import viewinsets.InsetsBuilderImpl;
import viewinsets.InsetsListener;
import viewinsets.ViewRegistry;
import viewinsets.WindowInsetsWrapper;

import com.appsbunches.alreefstore.R;
import material.appbar.AppBarLayout;
import material.behavior.SwipeDismissBehavior;
import material.bottomsheet.BottomSheetBehavior;
import com.zoho.livechat.android.ViewBotCardImageActivity;
import com.zoho.livechat.android.listeners.FAQListener;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only onApplyWindowInsets and size2 branch on kind. Every other method assumes delegate already
 * has its type, so a non-null delegate of the wrong type ends in a ClassCastException.
 */
public final class AnalyticsCallbackHub implements ResponseCallback, InsetsListener, EngineWrapper, BreadcrumbRegistry,
        AnalyticsEventListener, SuccessContinuation, OnSuccessListener, OnFailureListener, OnCanceledListener,
        com.google.gson.internal.ObjectConstructor, Toolbar.OnMenuItemClickListener, SelectionListener, InitListener, FAQListener {
    /**
     * Selects the branch in onApplyWindowInsets (2, 3, 7, otherwise the chat activity path) and in
     * size2 (11, otherwise a byte sequence). Only the constructors set it.
     */
    public int kind;
    /**
     * Target of every callback. setEventReceiver replaces it in place, and logBreadcrumb does
     * nothing while it is null.
     */
    public Object delegate;

    /**
     * General form: the caller must pair kind with a delegate of the type the later callbacks will
     * cast to.
     */
    public AnalyticsCallbackHub(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Session-tracking form with kind 0. The holder feeds checkForegroundSession,
     * checkSessionTimeout and startSession, and a null holder fails here instead of at the first
     * callback.
     */
    public AnalyticsCallbackHub(RuntimeHolder holder) {
        this.kind = 0;
        Objects.requireNonNull(holder);
        this.delegate = holder;
    }

    /**
     * Kind 25 around an authentication repository, which is passed to NullChecks.requireParameter
     * under the name authenticationRepository before being stored.
     */
    public AnalyticsCallbackHub(AuthenticationRepository repository) {
        this.kind = 25;
        NullChecks.requireParameter(repository, "authenticationRepository");
        this.delegate = repository;
    }

    /**
     * Kind 6 stores the group's overlay, not the group itself.
     */
    public AnalyticsCallbackHub(ViewGroup group) {
        this.kind = 6;
        this.delegate = group.getOverlay();
    }

    /**
     * Kind 21 gets a one-count latch, released by the first of onCanceled, onSuccess or
     * onFailure. Kind 15 leaves delegate null. Any other kind gets an empty HashMap.
     */
    public AnalyticsCallbackHub(int kind) {
        this.kind = kind;
        if (kind != 15) {
            if (kind != 21) {
                this.delegate = new HashMap<>();
                return;
            }
            this.delegate = new CountDownLatch(1);
            return;
        }
    }

    /**
     * Kind 20 wraps the app-id preferences. When the no-backup marker is newly created and the
     * preferences already hold entries, it clears them so that state copied in by a backup restore
     * is dropped.
     */
    public AnalyticsCallbackHub(Context context) {
        this.kind = 20;
        this.delegate = context.getSharedPreferences("com.google.android.gms.appid", 0);
        Object lock = ContextHelper.lock;
        File file = NoBackupHelper.getNoBackupDir(context);
        File markerFile = new File(file, "com.google.android.gms.appid-no-backup");
        // A missing marker in the no-backup dir means the prefs were restored from a backup
        if (!markerFile.exists()) {
            try {
                // createNewFile returns false if the file exists by then, and in that case the
                // preferences are left alone. Only the call that creates the marker runs the
                // emptiness check.
                if (markerFile.createNewFile()) {
                    boolean empty;
                    // The read and the clear both hold this instance's lock. commit writes
                    // synchronously, so the cleared state is stored before the constructor
                    // returns.
                    synchronized (this) {
                        empty = ((SharedPreferences) this.delegate).getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            ((SharedPreferences) this.delegate).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failed create is only logged at debug level (3). The preferences are kept, and
                // because the marker is still absent, the next construction tries again.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Kind 12 around an engine factory, which fetchKeyData uses.
     */
    public AnalyticsCallbackHub(EngineFactory source) {
        this(12, source);
    }

    /**
     * Builds the kind 21 latch form. The latch stays reachable through the public delegate field
     * for anyone who needs to wait on it.
     */
    public AnalyticsCallbackHub() {
        this(21);
    }

    /**
     * Kind 8 leaves delegate null and only configures the behavior. A null behavior throws
     * NullPointerException at getClass. The constants 0.1 and 0.6 are clamped to the range 0 to 1,
     * so both pass through unchanged, and a third value is set to 0.
     */
    public AnalyticsCallbackHub(SwipeDismissBehavior behavior) {
        this.kind = 8;
        behavior.getClass();
        behavior.g = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        behavior.h = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        behavior.e = 0;
    }

    /**
     * Builds a kind 13 instance over ByteSequence.copyOf of the bytes. The access argument is only
     * checked for null and is not kept. size2 on the result returns the byte count.
     */
    public static AnalyticsCallbackHub fromSerializedKeyset(byte[] bytes, SecretAccessToken access) {
        if (access == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        return new AnalyticsCallbackHub(13, ByteSequence.copyOf(bytes));
    }

    /**
     * Produces {"name": name, "parameters": {...}} with one entry per bundle key. For example,
     * name "purchase" and a bundle holding value=3 gives
     * {"name":"purchase","parameters":{"value":3}}. A key whose value is null is left out, because
     * JSONObject.put with null removes the key.
     */
    public static String bundleToJson(String name, Bundle bundle) throws JSONException {
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        for (String key : bundle.keySet()) {
            object1.put(key, bundle.get(key));
        }
        object.put("name", name);
        object.put("parameters", object1);
        return object.toString();
    }

    @Override
    public final void setEventReceiver(BreadcrumbHandler receiver) {
        this.delegate = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Passes the response to the SessionState delegate unchanged, without inspecting any argument.
     */
    @Override
    public final void recordLog(String s, int code, Throwable error, byte[] bytes, Map map) {
        ((SessionState) this.delegate).handleResponse(s, code, error, bytes, map);
    }

    /**
     * Cancel, success and failure all count the kind 21 latch down, so a waiter wakes whatever the
     * outcome. Once the count is zero, later countDown calls have no effect.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Success ignores the result and only releases the latch.
     */
    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Calls getInstance on the kind 12 EngineFactory with null as the second argument. Its
     * algorithm and padding exceptions pass straight through.
     */
    @Override
    public final Object fetchKeyData(String keysetName) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((EngineFactory) this.delegate).getInstance(keysetName, null);
    }

    /**
     * Forwards a card action as a text message through the ChatFragment set as the launcher card's
     * action listener. With no listener the event is dropped.
     */
    @Override
    public final void sendEvent(String name, MessageType type, String text) {
        listeners.CardActionListener listener = ((ArticlesLauncher) this.delegate).card.actionListener;
        if (listener != null) {
            ((ChatFragment) listener).sendTextMessage(name, type, text, null);
        }
    }

    /**
     * Prefixes the event JSON with "$A$:" and queues it on the crash reporter's worker with the
     * milliseconds since the reporter's startTime. For example, an event 5000 ms after startTime
     * is submitted with elapsed 5000. A JSON failure only logs a warning, and nothing is queued
     * while no receiver is registered.
     */
    @Override
    public final void logBreadcrumb(String name, Bundle bundle) {
        BreadcrumbHandler receiver = (BreadcrumbHandler) this.delegate;
        if (receiver != null) {
            try {
                String message = "$A$:" + bundleToJson(name, bundle);
                CrashCore reports = receiver.core;
                // Throws NullPointerException here if the receiver has no core, before any time is
                // read.
                reports.getClass();
                long elapsed = System.currentTimeMillis() - reports.startTime;
                reports.worker.queue.submit(new BreadcrumbTask(reports, elapsed, message, 0));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Creates a key from the template with a fresh id and appends it to the keyset builder held in
     * delegate. The instance lock is held across both the id choice and the append, so two callers
     * on this instance cannot add the same id.
     */
    public final void addKey(KeyTemplateProto params) throws GeneralSecurityException {
        synchronized (this) {
            KeyEntry key;
            synchronized (this) {
                key = this.createKey(KeyRegistry.newKeyData(params), params.getOutputPrefix());
            }
            com.google.crypto.tink.shaded.protobuf.y_2 builder = (KeysetBuilder) this.delegate;
            builder.g();
            KeysetProto.addKey((KeysetProto) builder.X, key);
            try {
                return;
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
        }
    }

    /**
     * Failure releases the latch the same way success does.
     */
    @Override
    public final void onFailure(Exception error) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Runs once app settings are loaded. With null settings it skips sending cached reports.
     * Otherwise it prepares the report controller, sends reports on the configured executor and
     * completes the controller's reportsTask. Either way it returns an already-completed Task with
     * a null result, so the chain continues.
     */
    @Override
    public final Task then(Object settings) {
        Task result;
        if ((AppSettings) settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            result = Tasks.forResult(null);
        } else {
            ReportController.prepare((ReportController) ((StartupState) this.delegate).controller);
            ReportController manager = (ReportController) ((StartupState) this.delegate).controller;
            manager.reportSender.sendReports(manager.config.executor, null);
            ((ReportController) ((StartupState) this.delegate).controller).reportsTask.complete(null);
            result = Tasks.forResult(null);
        }
        return result;
    }

    /**
     * Builds objects from the no-arg Constructor held in delegate. When the constructor body
     * throws, the InvocationTargetException is unwrapped, so the RuntimeException's cause is the
     * real failure. An instantiation failure keeps its own exception as the cause.
     */
    @Override
    public final Object construct() {
        try {
            return ((Constructor) this.delegate).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe((Constructor) this.delegate) + "' with no args",
                    e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe((Constructor) this.delegate) + "' with no args",
                    e.getCause());
        } catch (IllegalAccessException e) {
            com.google.android.gms.internal.measurement.c6_2 logger = ReflectionUtil.helper;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
    }

    /**
     * Handles insets for one view type chosen by kind. Kinds 2, 3 and 7 return the incoming insets
     * unchanged. The default branch returns a new set holding only the entry at index 7.
     */
    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        boolean defaultValue = false;
        switch (this.kind) {
            // Keeps the insets only when the app bar fits system windows, otherwise null. It
            // redraws and requests layout only when that stored value changes, so identical insets
            // cause no layout pass.
            case 2:
                {
                    AppBarLayout layout = (AppBarLayout) this.delegate;
                    layout.getClass();
                    WeakHashMap tags = ViewRegistry.viewMap;
                    WindowInsetsWrapper fitted;
                    if (layout.getFitsSystemWindows()) {
                        fitted = insets;
                    } else {
                        fitted = null;
                    }
                    if (!Objects.equals(layout.f0, fitted)) {
                        layout.f0 = fitted;
                        layout.setWillNotDraw(!(layout.t0_3 != null && layout.getTopInset() > 0 ? true : defaultValue));
                        layout.requestLayout();
                    }
                    return insets;
                }
            // Swaps the sheet's insets callback. The old one is removed from the behavior's
            // callback list first. Then a new one built from the container and these insets is
            // attached to the window and added only if absent, so repeated inset passes never
            // stack callbacks.
            case 3:
                {
                    SheetDialog sheet = (SheetDialog) this.delegate;
                    SheetInsetsCallback oldListener = sheet.insetsCallback;
                    if (oldListener != null) {
                        sheet.behavior.W.remove(oldListener);
                    }
                    SheetDialog current = (SheetDialog) this.delegate;
                    current.insetsCallback = new SheetInsetsCallback(current.container, insets);
                    SheetDialog third = (SheetDialog) this.delegate;
                    third.insetsCallback.attachWindow(third.getWindow());
                    SheetDialog fourth = (SheetDialog) this.delegate;
                    BottomSheetBehavior b0 = fourth.behavior;
                    SheetInsetsCallback listener = fourth.insetsCallback;
                    ArrayList list = b0.W;
                    if (!list.contains(listener)) {
                        list.add(listener);
                    }
                    return insets;
                }
            // Copies the left, top and right insets and reapplies the padding. The bottom inset is
            // not copied.
            case 7:
                ((InsetPadding) this.delegate).leftInset = insets.getLeftInset();
                ((InsetPadding) this.delegate).topInset = insets.getTopInset();
                ((InsetPadding) this.delegate).rightInset = insets.getRightInset();
                ((InsetPadding) this.delegate).applyPadding();
                return insets;
            // Lets the chat activity apply the insets, then builds fresh insets carrying only
            // index 7 from the incoming set and returns them to the caller.
            default:
                {
                    ((LiveChatActivity) this.delegate).getClass();
                    ((LiveChatActivity) this.delegate).applyInsets(insets);
                    InsetsBuilder builder = new InsetsBuilder(10, 0);
                    InsetValues cache = insets.impl.getInsets(7);
                    ((InsetsBuilderImpl) builder.impl).setInsets(7, cache);
                    return builder.build();
                }
        }
    }

    /**
     * Builds an enabled KeyEntry with the key data, a random id not yet in the keyset, and the
     * given output prefix. UNKNOWN_PREFIX is rejected with GeneralSecurityException after the id
     * is drawn. The entry is not added to the keyset here; addKey does that.
     */
    public final KeyEntry createKey(KeyDataProto keyTemplate, PrefixType outputPrefixType) throws GeneralSecurityException {
        synchronized (this) {
            int keyId;
            synchronized (this) {
                // draw random ids until one is not used in the keyset yet
                for (keyId = com.google.crypto.tink.internal.y_2.a(); hasKeyWithId(keyId);
                        keyId = com.google.crypto.tink.internal.y_2.a()) {
                }
            }
            if (outputPrefixType == PrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException("unknown output prefix type");
            }
            com.google.crypto.tink.shaded.protobuf.y_2 builder = KeyEntry.newBuilder();
            builder.g();
            KeyEntry.setKeyData((KeyEntry) builder.X, keyTemplate);
            builder.g();
            KeyEntry.setKeyId((KeyEntry) builder.X, keyId);
            builder.g();
            KeyEntry.setEnabled((KeyEntry) builder.X);
            builder.g();
            KeyEntry.setOutputPrefix((KeyEntry) builder.X, outputPrefixType);
            KeyEntry key = (KeyEntry) builder.c();
            try {
                return key;
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
        }
    }

    /**
     * Turns the builder's current keyset into a container. It is synchronized on the same lock as
     * addKey, so it never reads the builder mid-append.
     */
    public final synchronized KeysetContainer getKeysetHandle() throws GeneralSecurityException {
        return KeysetContainer.fromKeyset((KeysetProto) ((KeysetBuilder) this.delegate).c());
    }

    /**
     * Reports to the Flutter result with the code converted to a string as the error code: code 5
     * becomes "5". The message is passed through, and the details are null.
     */
    @Override
    public final void onFailure(int code, String message) {
        ((MethodChannel.Result) ((TaskRunner) this.delegate).payload).error("" + code, message, null);
    }

    /**
     * Posts a runnable carrying the listener, code and message to the main looper, so it runs on
     * the main thread whatever thread reported the error. With no listener the error is dropped.
     */
    @Override
    public final void onInitError(int code, String message) {
        if ((InitListener) this.delegate != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            InitListener listener = (InitListener) this.delegate;
            handler.post(new androidx.activity.o_2(listener, code, message, 9));
        }
    }

    /**
     * Posts the success to the main looper the same way. It is skipped when no listener is set.
     */
    @Override
    public final void onInitSuccess() {
        if ((InitListener) this.delegate != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            InitListener listener = (InitListener) this.delegate;
            handler.post(new com.zoho.salesiqembed.b_2(listener, 1));
        }
    }

    /**
     * Share first makes sure the fixed images folder exists on external storage, then starts
     * ShareImageTask on a new thread. Download saves directly on API 29 and above. Below that it
     * needs WRITE_EXTERNAL_STORAGE: when the permission is not granted it requests it with code
     * 401 and does not save on this click. It always returns false, so the click is not reported
     * as handled.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.share_image) {
            File file = new File(Environment.getExternalStorageDirectory(), "/Mobilisten/Mobilisten Images");
            if (!file.exists()) {
                file.mkdirs();
            }
            ViewBotCardImageActivity activity = (ViewBotCardImageActivity) this.delegate;
            String fileName = ViewBotCardImageActivity.d0;
            String outputName = ViewBotCardImageActivity.c0;
            ImageLoader loader = ImageLoader.instance;
            NullChecks.requireParameter(activity, "context");
            NullChecks.requireParameter(fileName, "fileName");
            new Thread(new ShareImageTask(null, outputName, activity, fileName)).start();
        } else if (item.getItemId() == R.id.download_image) {
            if (Build.VERSION.SDK_INT >= 29) {
                ViewBotCardImageActivity activity = (ViewBotCardImageActivity) this.delegate;
                String outputName = ViewBotCardImageActivity.c0;
                String fileName = ViewBotCardImageActivity.d0;
                ImageLoader loader = ImageLoader.instance;
                NullChecks.requireParameter(activity, "context");
                NullChecks.requireParameter(fileName, "outputFileName");
                ImageLoader.saveImage(activity, outputName, null, fileName);
            } else if (ContextHelper.checkPermission((ViewBotCardImageActivity) this.delegate, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                ((ViewBotCardImageActivity) this.delegate)
                        .requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 401);
            } else {
                ViewBotCardImageActivity activity = (ViewBotCardImageActivity) this.delegate;
                String outputName = ViewBotCardImageActivity.c0;
                String fileName = ViewBotCardImageActivity.d0;
                ImageLoader loader = ImageLoader.instance;
                NullChecks.requireParameter(activity, "context");
                NullChecks.requireParameter(fileName, "outputFileName");
                ImageLoader.saveImage(activity, outputName, null, fileName);
            }
        }
        return false;
    }

    /**
     * Turns each SalesIQArticle into a map of id, name, view/like/dislike counts, department, and
     * created and modified times as doubles. categoryID and categoryName are added only when
     * non-null. The whole list is then posted through the plugin target in one TaskRunner. A null
     * list posts nothing, while an empty list posts an empty list.
     */
    @Override
    public final void onSuccess(ArrayList list) {
        if (list != null) {
            ArrayList articles = new ArrayList<>();
            for (int index = 0; index < list.size(); index++) {
                com.belvovia.plugin.n_2 plugin = (com.belvovia.plugin.n_2) ((TaskRunner) this.delegate).target;
                SalesIQArticle article = (SalesIQArticle) list.get(index);
                plugin.getClass();
                HashMap fields = new HashMap<>();
                fields.put("id", article.getId());
                fields.put("name", article.getTitle());
                if (article.getCategoryId() != null) {
                    fields.put("categoryID", article.getCategoryId());
                }
                if (article.getCategoryName() != null) {
                    fields.put("categoryName", article.getCategoryName());
                }
                fields.put("viewCount", article.getViewed());
                fields.put("likeCount", article.getLiked());
                fields.put("dislikeCount", article.getDisliked());
                fields.put("departmentID", article.getDepartmentId());
                fields.put("createdTime", LiveChatUtil.getDouble(article.getCreatedTime()));
                fields.put("modifiedTime", LiveChatUtil.getDouble(article.getModifiedTime()));
                articles.add(fields);
            }
            ((com.belvovia.plugin.n_2) ((TaskRunner) this.delegate).target).e0.post(new TaskRunner(this, articles, 22, 0));
        }
    }

    /**
     * Scans every key already in the builder, so each id test takes one pass over the keyset.
     */
    public final synchronized boolean hasKeyWithId(int keyId) {
        for (Iterator it = Collections.unmodifiableList(((KeysetProto) ((KeysetBuilder) this.delegate).X).getKeyList()).iterator(); it.hasNext();) {
            KeyEntry key = (KeyEntry) it.next();
            if (key.getKeyId() == keyId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only settings_version 3 gets the ChatSessionHolder transform. Any other version logs an
     * error and uses JobFactory(4) instead, and a missing version makes getInt throw
     * JSONException. Either transform parses with the delegate, which must be a ChatSessionHolder.
     */
    public final AppSettings parseSettings(JSONObject json) throws JSONException {
        int version = json.getInt("settings_version");
        SettingsTransform transform;
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transform = new JobFactory(4);
        } else {
            transform = new ChatSessionHolder(4);
        }
        return transform.parse((ChatSessionHolder) this.delegate, json);
    }

    /**
     * Kind 11 reports the wrapped object's size. Every other kind is read as a ByteSequence, so a
     * kind 13 instance from fromSerializedKeyset returns its byte length.
     */
    public final int size2() {
        switch (this.kind) {
            case 11:
                return ((com.google.crypto.tink.shaded.protobuf.l_2) this.delegate).size();
            default:
                return ((ByteSequence) this.delegate).data.length;
        }
    }

    /**
     * Checks the worker thread first. If the session has timed out at the current wall-clock time,
     * it marks a new session pending, and starts it at once only when the process has foreground
     * importance. Otherwise the pending flag stays set for checkSessionTimeout to act on.
     */
    public final void checkForegroundSession() {
        RuntimeHolder holder = (RuntimeHolder) this.delegate;
        holder.checkOnWorkerThread();
        AppRuntime runtime = (AppRuntime) holder.runtime;
        SessionPrefs prefs = runtime.sessionPrefs;
        AppRuntime.ensureInitialized(prefs);
        Clock clock = runtime.clock;
        clock.getClass();
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            SessionPrefs sessionPrefs = runtime.sessionPrefs;
            AppRuntime.ensureInitialized(sessionPrefs);
            sessionPrefs.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // 100 is the foreground importance level
            if (info.importance == 100) {
                AppLogger logger = runtime.logger;
                AppRuntime.ensureLoggerReady(logger);
                logger.verbose.log("Detected application was in foreground");
                clock.getClass();
                this.startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * On expiry it marks a session pending and tells the session helper. It then stores time as
     * the last activity in every case, and starts a session when one is pending, including one
     * left pending earlier. Example: an expired check at time T sets pending, stores T, then
     * startSession(T) clears pending.
     */
    public final void checkSessionTimeout(long time, boolean foreground) {
        RuntimeHolder holder = (RuntimeHolder) this.delegate;
        holder.checkOnWorkerThread();
        holder.checkInitialized();
        AppRuntime runtime = (AppRuntime) holder.runtime;
        SessionPrefs prefs = runtime.sessionPrefs;
        AppRuntime.ensureInitialized(prefs);
        boolean expired = prefs.isSessionTimedOut(time);
        SessionPrefs prefs2 = runtime.sessionPrefs;
        if (expired) {
            AppRuntime.ensureInitialized(prefs2);
            prefs2.sessionPending.set(true);
            runtime.getSessionHelper().onSessionExpired();
        }
        AppRuntime.ensureInitialized(prefs2);
        prefs2.lastActiveTime.set(time);
        if (prefs2.sessionPending.get()) {
            this.startSession(time);
        }
    }

    /**
     * Does nothing when the runtime is not enabled. Otherwise the session id is time in whole
     * seconds: time 90500 ms gives id 90. The id is set as the "auto" _sid user property and saved
     * with the pending flag cleared. An _s event carrying _sid follows, and an _ssr event with the
     * stored referrer as _ffr is logged only when a referrer is saved.
     */
    public final void startSession(long time) {
        RuntimeHolder holder = (RuntimeHolder) this.delegate;
        holder.checkOnWorkerThread();
        AppRuntime runtime = (AppRuntime) holder.runtime;
        if (runtime.isEnabled()) {
            SessionPrefs prefs = runtime.sessionPrefs;
            AppRuntime.ensureInitialized(prefs);
            prefs.lastActiveTime.set(time);
            runtime.clock.getClass();
            // elapsedRealtime only feeds the log line. The stored time and the id both come from
            // the time argument.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AppLogger appLogger = runtime.logger;
            AppRuntime.ensureLoggerReady(appLogger);
            Long startTime = elapsedRealtime;
            appLogger.verbose.logValue(startTime, "Session started, time");
            // Integer division drops the milliseconds, so calls within the same second get the
            // same id.
            Long sessionId = time / 1000L;
            AnalyticsEventLogger eventLogger = runtime.eventLogger;
            AppRuntime.ensureActive(eventLogger);
            eventLogger.setUserProperty(time, sessionId, "auto", "_sid");
            SessionPrefs prefs2 = runtime.sessionPrefs;
            AppRuntime.ensureInitialized(prefs2);
            long longValue = sessionId;
            prefs2.sessionId.set(longValue);
            prefs2.sessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            AnalyticsEventLogger eventLogger2 = runtime.eventLogger;
            AppRuntime.ensureActive(eventLogger2);
            eventLogger2.logEvent(time, bundle, "auto", "_s");
            String referrer = prefs2.referrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                AppRuntime.ensureActive(eventLogger2);
                eventLogger2.logEvent(time, referrerBundle, "auto", "_ssr");
            }
        }
    }
}
