package com.belvovia.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.zoho.livechat.android.listeners.OperatorImageListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.salesiqembed.ZohoSalesIQ;

import app.chat.ActionListenerHolder;
import app.chat.ChatLaunchTask;
import app.chat.VisitorDetails;
import app.chat.cards.DeferredTask;
import app.chatapi.LiveChatApiThread;
import app.flutter.bridge.PluginDispatcher;
import app.telemetry.TaskRunner;

import departments.DepartmentInfo;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

/**
 * The chat SDK's Flutter plugin: joins the SDK to the Dart side. It answers "init", "getArticles"
 * (TaskRunner 23), "getArticleCategories" (LiveChatApiThread's categories mode),
 * "openChatWithQuestion" (ChatLaunchTask 1), "fetchAttenderImage" (an operator's picture as
 * PNG bytes) and the cards' custom actions ("registerChatAction", "completeChatAction": TaskRunner
 * 26 for a plain success) on its own channel and sets a
 * PluginDispatcher on each of the knowledge base, chat, launcher and push channels.
 */
public final class n_2 implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "salesiq";
    public static final String KNOWLEDGE_BASE_CHANNEL = "salesiq_knowledgebase";
    public static final String CHAT_CHANNEL = "salesiq_chat";
    public static final String LAUNCHER_CHANNEL = "salesiq_launcher";
    public static final String PUSH_CHANNEL = "salesiq_push";

    /** The application context, once the plugin is registered. */
    public static Context j0;

    /** The custom-action listeners by action id; each fires once. */
    public static final Hashtable q0 = new Hashtable();

    public Activity d0;

    /** The plugin's own channel, on which the Dart side hears the custom actions of the chat's cards. */
    public MethodChannel channel;

    /** Posts to the main thread, where replies reach the Dart side. */
    public final Handler e0 = new Handler(Looper.getMainLooper());

    /** Registers the plugin on the activity's engine. */
    public static n_2 register(FlutterActivity activity) {
        n_2 plugin = new n_2();
        j0 = activity.getApplicationContext();
        plugin.d0 = activity;
        io.flutter.plugin.common.BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor();
        plugin.channel = new MethodChannel(messenger, CHANNEL);
        plugin.channel.setMethodCallHandler(plugin);
        String[] channels = {KNOWLEDGE_BASE_CHANNEL, CHAT_CHANNEL, LAUNCHER_CHANNEL, PUSH_CHANNEL};
        for (int kind = 0; kind < channels.length; kind++) {
            PluginDispatcher dispatcher = new PluginDispatcher(kind);
            // The dispatcher replies through the main-thread wrapper.
            new MethodChannel(messenger, channels[kind]).setMethodCallHandler(
                    (call, result) -> dispatcher.onMethodCall(call, new com.mr.flutter.plugin.filepicker.d_2(result)));
        }
        // The plugin's activity is the app's current one; the launcher shows over it once the SDK is up.
        plugin.e0.post(new DeferredTask(2, plugin));
        return plugin;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("init".equals(call.method)) {
            ZohoSalesIQ.init((Application) j0, g(call.argument("appKey")), g(call.argument("accessKey")),
                    new j_2(result));
            return;
        }
        if ("getArticles".equals(call.method)) {
            e0.post(new TaskRunner(this, result, 23, 0));
            return;
        }
        if ("getArticleCategories".equals(call.method)) {
            new LiveChatApiThread(new g_2(result)).start();
            return;
        }
        if ("registerChatAction".equals(call.method)) {
            String actionName = g(call.argument("actionName"));
            if (actionName != null && !ActionListenerHolder.pendingListeners.contains(actionName)) {
                ActionListenerHolder.pendingListeners.add(actionName);
            }
            ActionListenerHolder.actionListener = this::handleCustomAction;
            return;
        }
        if ("completeChatAction".equals(call.method)) {
            String actionId = g(call.argument("actionUUID"));
            String message = g(call.argument("message"));
            boolean success = !Boolean.FALSE.equals(call.argument("state"));
            if (success && message == null) {
                e0.post(new TaskRunner(actionId, null, 26));
                return;
            }
            // The other answers (with a message, or a failure) fire the listener once too.
            SalesIQCustomActionListener listener = actionId != null ? (SalesIQCustomActionListener) q0.remove(actionId) : null;
            if (listener != null) {
                e0.post(() -> {
                    if (success) {
                        listener.onSuccess(message);
                    } else if (message != null) {
                        listener.onFailure(message);
                    } else {
                        listener.onFailure();
                    }
                });
            }
            return;
        }
        if ("openChatWithQuestion".equals(call.method)) {
            e0.post(new ChatLaunchTask(g(call.argument("question")), 1));
            return;
        }
        if ("fetchAttenderImage".equals(call.method)) {
            ZohoSalesIQ.Chat.fetchAttenderImage(g(call.argument("attenderId")),
                    Boolean.TRUE.equals(call.argument("fetchDefaultImage")), new OperatorImageListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            byte[] image = png(drawable);
                            e0.post(() -> result.success(image));
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            e0.post(() -> result.error(String.valueOf(code), message, null));
                        }
                    });
            return;
        }
        result.notImplemented();
    }

    /** The department the call names (its id, or the id of the department of that name), or null when it names none. */
    public static DepartmentInfo f(MethodCall call, String name) {
        if (name == null) {
            return null;
        }
        String id = g(call.argument("department_id"));
        return new DepartmentInfo(id != null ? id : audio.playback.DepartmentUtils.getDepartmentIdByName(name), name);
    }

    /**
     * A card's custom action tapped in the chat: its listener is kept under a new id until the Dart
     * side answers it (completeChatAction), which hears the action on the plugin's channel.
     */
    void handleCustomAction(VisitorDetails action, SalesIQCustomActionListener listener) {
        String actionId = UUID.randomUUID().toString();
        q0.put(actionId, listener);
        HashMap details = new HashMap();
        details.put("actionUUID", actionId);
        details.put("elementID", action.name);
        details.put("name", action.email);
        details.put("label", action.phone);
        details.put("clientActionName", action.question);
        if (channel != null) {
            channel.invokeMethod("handleCustomAction", details);
        }
    }

    /** The picture as the Dart side reads an image: PNG bytes. */
    static byte[] png(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** The argument as a String, or null when it is absent. */
    public static String g(Object value) {
        return value != null ? value.toString() : null;
    }

    /** The knowledge base's departments as the Dart side reads them: a map with id and name each. */
    public static ArrayList e(List departments) {
        ArrayList maps = new ArrayList();
        if (departments == null) {
            return maps;
        }
        for (Object item : departments) {
            com.zoho.livechat.android.modules.core.domain.entities.Channel.Department department =
                    (com.zoho.livechat.android.modules.core.domain.entities.Channel.Department) item;
            HashMap map = new HashMap();
            map.put("id", department.getId());
            map.put("name", department.getName());
            maps.add(map);
        }
        return maps;
    }
}
