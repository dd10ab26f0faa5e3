/*
 * Holds one class that acts as many small callbacks, with an integer kind, fixed at construction,
 * choosing what each method does. As a Flutter method-channel handler it serves resource and
 * department calls, chat-SDK calls, launcher settings, and push registration and notification
 * processing. For each call it first maps the method name to an action index and then runs the
 * matching branch. Other methods parse Tink AES-CMAC and HMAC keys, build Firebase components,
 * encode report payloads, log settings-fetch failures and answer simple view and node predicates.
 * The class keeps no state beyond kind; the state it changes lives in static holders such as
 * LauncherManager, ChatPreferences, PreferenceStore and ConversationStore.
 */
package app.flutter.bridge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.appsbunches.alreefstore.R;
import com.google.crypto.tink.internal.u_2;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import firebaseregistrars.ExecutorsRegistrar;
import firebaseregistrars.TransportRegistrar;
import firebaseregistrars.FirebaseInstallationsRegistrar;
import firebaseregistrars.FirebaseSessionsRegistrar;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.knowledgebase2.MessageCache;
import app.knowledgebase2.ResourceCategoryFetchCoroutineKt;
import app.knowledgebase2.ResourceFetchCoroutineKt;

import app.chat.ImageDownloadTask;
import app.chat.NotificationHelper;
import app.chat.messages2.ChatMessageHelper;
import app.chat.sync.ChatDataHolder;
import app.chat.sync.MessageDeleteRoutine;
import app.chat.sync.MessageSaveRoutine;
import app.chat.sync.ConversationUpdateRoutine;

import app.calls.CallPushHandler;
import app.notification.BadgeCounter;
import app.jobs.QueueBannerRunnable;
import app.launcher.DragDismissCoroutineKt;
import app.launcher.LauncherManager;
import app.telemetry.AnalyticsCallbackHub;

import livechat.startup.ChatsUri;
import livechat.startup.ConversationStore;
import livechat.startup.PushSource;

import mobilisten.ChatTimers;
import mobilisten.InitState;

import proto.CmacKeyProto;
import proto.HmacKeyProto;

import prefs.ChatPreferences;
import common.TimeUtils;

import dispatch.Dispatchers2;

import appcontext.AppContextHolder;
import keys.PreferenceKey;
import coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import fips.StringUtil;
import unnamed.ViewInflater;
import common.Preconditions;
import common.ReportPayload;

import app.settings.PreferenceStore;
import store.PreferenceBatch;

import json.PayloadEncoder;
import report.ReportEvent;
import encoding.EventEncoding;
import encoding.ParamsBuilder;
import bytes.ByteArrays;
import keys.KeyMaterial;
import mac.HmacPrimitive;
import indexing.IndexReceiver;
import widgets.IndexSetter;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import crashsettings.SettingsData;
import crashsettings.SettingsUpdate;

import eventbus.Event;
import eventbus.EventSubscriber;

import firebaseregistrars.LibraryVersion;
import firebaseregistrars.DefaultUserAgentPublisher;
import useragent.VersionFunction;
import firebaseregistrars.GlobalLibraryVersionRegistrar;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.concurrent.UiExecutor;
import callbacks.ValueConsumer;
import viewhelpers.Invokable;
import viewhelpers.ViewPredicate;
import predicates.NodePredicate;

import chatui.ChatComponent;
import departments.DepartmentInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One object implements every one of these single-method interfaces, so the same constructor
 * serves many roles, and kind decides which branch of the called method runs.
 */
public final class PluginDispatcher implements com.google.crypto.tink.internal.d_2, com.google.crypto.tink.internal.o_2,
        VersionFunction, ComponentFactory, EventSubscriber, OnFailureListener, ValueConsumer, Continuation,
        MethodChannel.MethodCallHandler, Invokable, ViewPredicate, ComponentRegistrarProcessor, SuccessContinuation,
        NodePredicate {

    /**
     * Each method reads its own set of values: onMethodCall uses 0, 1, 2 and a default, key
     * parsing uses 2 and a default, apply uses 26 and a default, and create uses 0 through 10 and
     * a default, so a value only has meaning for the interface it is used through.
     */
    public final int kind;

    /**
     * The instance stores nothing else, so two dispatchers with the same kind behave the same.
     */
    public PluginDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the registrar's component list as it is, without filtering or wrapping it.
     */
    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Builds the HMAC primitive first and then checks compatibility with argument 2; when the
     * check fails the new primitive is discarded and a GeneralSecurityException is thrown instead.
     */
    @Override
    public Object a(KeyMaterial keyMaterial) throws GeneralSecurityException {
        LauncherListener key = (LauncherListener) keyMaterial;
        HmacPrimitive primitive = new HmacPrimitive();
        if (!StringUtil.isCompatible(2)) {
            throw new GeneralSecurityException(
                    "Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
        return primitive;
    }

    /**
     * Kind 0 handles resource calls, kind 1 handles chat calls, kind 2 handles launcher calls, and
     * any other kind handles push and notification calls; each branch finishes by returning, so no
     * case falls into the next.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (kind) {
            // The result object is cast to the plugin's result wrapper, so the channel must supply
            // that type or the cast throws.
            case 0:
                handleResourceCall(call, (com.mr.flutter.plugin.filepicker.d_2) result);
                return;
            // The method name is first mapped to an action index that starts at -1; an unknown
            // name keeps -1, reaches the default branch and returns without answering.
            case 1: {
                String method = call.method;
                Object arguments = call.arguments;
                int action = -1;
                switch (method) {
                    case "startNewChat": {
                        action = 8;
                        break;
                    }
                    case "initiateNewChatWithTrigger": {
                        action = 0;
                        break;
                    }
                    case "getChat": {
                        action = 6;
                        break;
                    }
                    case "startNewChatWithTrigger": {
                        action = 9;
                        break;
                    }
                    case "showFeedbackAfterSkip": {
                        action = 1;
                        break;
                    }
                    case "showPayloadChat": {
                        action = 3;
                        break;
                    }
                    case "showFeedbackUpTo": {
                        action = 7;
                        break;
                    }
                    case "setChatComponentVisibility": {
                        action = 4;
                        break;
                    }
                    case "hideQueueTime": {
                        action = 2;
                        break;
                    }
                    case "setChatWaitingTime": {
                        action = 5;
                        break;
                    }
                }
                switch (action) {
                    case 0: {
                        // The one-element array is a mutable flag shared with the callback; it
                        // starts true, presumably so that only a single reply is sent.
                        boolean[] pending = {true};
                        DepartmentInfo department = com.belvovia.plugin.n_2.f(call,
                                com.belvovia.plugin.n_2.g(call.argument("department_name")));
                        // A missing custom_action_name falls back to the empty string, while any
                        // value that is present must be a String or the cast throws.
                        Object actionName = call.argument("custom_action_name");
                        String customAction = "";
                        if (actionName != null) {
                            customAction = (String) actionName;
                        }
                        String customChatId = com.belvovia.plugin.n_2.g(call.argument("custom_chat_id"));
                        com.mr.flutter.plugin.filepicker.d_2 pluginResult = (com.mr.flutter.plugin.filepicker.d_2) result;
                        // The department is resolved from the call and its department_name before
                        // the trigger starts, and the callback is built with variant 1 to tell
                        // this start apart from the two others.
                        ZohoSalesIQ.Chat.startWithTrigger(customAction, customChatId, department,
                                new com.belvovia.plugin.a_2(pending, pluginResult, 1));
                        return;
                    }
                    case 1: {
                        // The enable flag comes from a named argument, whereas hideQueueTime in
                        // the next case reads the whole arguments object as one boolean.
                        ZohoSalesIQ.Chat.showFeedbackAfterSkip(LiveChatUtil.getBoolean(call.argument("enable")));
                        return;
                    }
                    case 2: {
                        ZohoSalesIQ.Chat.hideQueueTime(LiveChatUtil.getBoolean(arguments));
                        return;
                    }
                    case 3: {
                        // The arguments must be a Map; only the types endChatDetails and chat with
                        // a payload holding chatId open a chat, and every other shape returns
                        // without doing anything.
                        Map map = (Map) arguments;
                        if ("endChatDetails".equals(map.get("type")) || "chat".equals(map.get("type"))) {
                            Map payload = (Map) map.get("payload");
                            if (payload != null && payload.containsKey("chatId")) {
                                // Opens the chat found by payload.chatId, which must be a String;
                                // for example a type of chat with a payload chatId of abc opens
                                // chat abc.
                                ZohoSalesIQ.Chat.open((String) payload.get("chatId"));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    case 4: {
                        // Maps the snake_case component_name to the SDK enum; for example
                        // file_share becomes fileShare.
                        ChatComponent component;
                        String string = LiveChatUtil.getString(call.argument("component_name"));
                        switch (string) {
                            case "pre_chat_form":
                                component = ChatComponent.dorvenoForm;
                                break;
                            case "file_share":
                                component = ChatComponent.fileShare;
                                break;
                            case "operator_image":
                                component = ChatComponent.operatorImage;
                                break;
                            case "media_capture":
                                component = ChatComponent.mediaCapture;
                                break;
                            case "end_when_operator_connected":
                                component = ChatComponent.endWhenOperatorConnected;
                                break;
                            case "reopen":
                                component = ChatComponent.reopen;
                                break;
                            case "visitor_name":
                                component = ChatComponent.visitorName;
                                break;
                            case "screenshot":
                                component = ChatComponent.screenshot;
                                break;
                            case "feedback":
                                component = ChatComponent.feedback;
                                break;
                            case "email_transcript":
                                component = ChatComponent.emailTranscript;
                                break;
                            case "end_when_in_queue":
                                component = ChatComponent.endWhenInQueue;
                                break;
                            case "end":
                                component = ChatComponent.end;
                                break;
                            case "rating":
                                component = ChatComponent.rating;
                                break;
                            case "end_when_bot_connected":
                                component = ChatComponent.endWhenBotConnected;
                                break;
                            default:
                                component = null;
                                break;
                        }
                        // An unknown component name leaves component null, and the call is then
                        // dropped without changing any visibility.
                        if (component == null) {
                            return;
                        }
                        ZohoSalesIQ.Chat.setVisibility(component, LiveChatUtil.getBoolean(call.argument("visible")));
                        return;
                    }
                    case 5: {
                        // The whole arguments object is read as one integer; intValue throws if
                        // the helper returns null.
                        ZohoSalesIQ.Chat.setWaitingTime(LiveChatUtil.getInteger(arguments).intValue());
                        return;
                    }
                    case 6: {
                        // The chat id is taken as a string from chat_id, and the chat is fetched
                        // asynchronously, with callback variant 0 sending the answer through the
                        // result wrapper.
                        String chatId = LiveChatUtil.getString(call.argument("chat_id"));
                        com.mr.flutter.plugin.filepicker.d_2 pluginResult = (com.mr.flutter.plugin.filepicker.d_2) result;
                        ZohoSalesIQ.Chat.get(chatId, new com.belvovia.plugin.b_2(0, pluginResult));
                        return;
                    }
                    case 7: {
                        // The up_to_duration argument is converted to an int and handed straight
                        // to the SDK without any range check.
                        ZohoSalesIQ.Chat.showFeedback(LiveChatUtil.getInteger(call.argument("up_to_duration")).intValue());
                        return;
                    }
                    case 8: {
                        // Starts a chat with a question, a custom chat id and the resolved
                        // department, using callback variant 0 and a fresh pending flag.
                        boolean[] pending = {true};
                        DepartmentInfo department = com.belvovia.plugin.n_2.f(call,
                                com.belvovia.plugin.n_2.g(call.argument("department_name")));
                        String question = LiveChatUtil.getString(call.argument("question"));
                        String customChatId = com.belvovia.plugin.n_2.g(call.argument("custom_chat_id"));
                        com.mr.flutter.plugin.filepicker.d_2 pluginResult = (com.mr.flutter.plugin.filepicker.d_2) result;
                        ZohoSalesIQ.Chat.start(question, customChatId, department,
                                new com.belvovia.plugin.a_2(pending, pluginResult, 0));
                        return;
                    }
                    case 9: {
                        boolean[] pending = {true};
                        // This trigger start passes the raw department name rather than a resolved
                        // department object and uses callback variant 2.
                        String customChatId = com.belvovia.plugin.n_2.g(call.argument("custom_chat_id"));
                        String departmentName = com.belvovia.plugin.n_2.g(call.argument("department_name"));
                        com.mr.flutter.plugin.filepicker.d_2 pluginResult = (com.mr.flutter.plugin.filepicker.d_2) result;
                        ZohoSalesIQ.Chat.startWithTrigger(customChatId, departmentName,
                                new com.belvovia.plugin.a_2(pending, pluginResult, 2));
                        return;
                    }
                    default:
                        return;
                }
            }
            // Launcher branch: it maps the four method names to actions 0 through 3 and ignores
            // any other name.
            case 2: {
                String method = call.method;
                Object arguments = call.arguments;
                int action = -1;
                switch (method) {
                    case "setMinimumPressDuration": {
                        action = 0;
                        break;
                    }
                    case "show": {
                        action = 1;
                        break;
                    }
                    case "setVisibilityModeToCustomLauncher": {
                        action = 2;
                        break;
                    }
                    case "enableDragToDismiss": {
                        action = 3;
                        break;
                    }
                }
                // The nested tests work as a switch: action 0 is at the bottom else branch, action
                // 1 is at the inner else branch, and actions 2 and 3 are in the inner branches.
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            // The visibility_mode argument must be present; unboxing the Integer
                            // into an int throws if the helper returns null.
                            int visibilityMode = LiveChatUtil.getInteger(call.argument("visibility_mode"));
                            // Maps the channel's mode to the SDK's mode: 0 becomes 1, 2 becomes 3,
                            // and any other value becomes 2, so a mode of 1 becomes 2 and a mode
                            // of 5 also becomes 2.
                            int mode = visibilityMode != 0 ? visibilityMode != 2 ? 2 : 3 : 1;
                            // The launcher is marked enabled before the mode is saved and the
                            // launcher is refreshed, so the refresh sees the custom mode.
                            LauncherManager.launcherEnabled = true;
                            // The mode is persisted with commit(false) before updateLauncher runs,
                            // so the refresh reads the new value.
                            PreferenceStore.put(PreferenceKey.CustomLauncherVisibilityMode,
                                    ViewInflater.launcherModeOf(mode)).commit(false);
                            LauncherManager.updateLauncher(false);
                            return;
                        } else if (action != 3) {
                            return;
                        } else {
                            // The drag-to-dismiss change runs in a coroutine on the main scope;
                            // the flag is captured once here, before the coroutine starts.
                            boolean enabled = LiveChatUtil.getBoolean(arguments);
                            BuildersKt.launch$default(Dispatchers2.mainScope, null, null,
                                    (scope, continuation) -> DragDismissCoroutineKt.dragDismissCoroutine((CoroutineScope) scope, enabled, (kotlin.coroutines.Continuation) continuation), 3, null);
                            return;
                        }
                    } else {
                        int visibilityMode = LiveChatUtil.getInteger(call.argument("visibility_mode"));
                        // The show call uses the same 0, 2 and other mapping as the
                        // custom-launcher case but hands the mode straight to the SDK without
                        // storing it.
                        int mode = visibilityMode != 0 ? visibilityMode != 2 ? 2 : 3 : 1;
                        com.zoho.salesiqembed.g_2.f(mode);
                        return;
                    }
                } else {
                    // The integer is widened to long; only positive durations replace the stored
                    // minimum, so 0 or a negative value leaves the current one unchanged.
                    long duration = LiveChatUtil.getInteger(arguments).intValue();
                    if (duration > 0) {
                        LauncherManager.minimumPressDuration = duration;
                        return;
                    }
                    return;
                }
            }
            // Push branch: getNotificationPayload maps to action 4 and processNotification maps to
            // action 3, so the numbers do not follow the order of the names.
            default: {
                String method = call.method;
                Object arguments = call.arguments;
                int action = -1;
                switch (method) {
                    case "setNotificationActionSource": {
                        action = 0;
                        break;
                    }
                    case "registerPush": {
                        action = 1;
                        break;
                    }
                    case "isSDKMessage": {
                        action = 2;
                        break;
                    }
                    case "getNotificationPayload": {
                        action = 4;
                        break;
                    }
                    case "processNotification": {
                        action = 3;
                        break;
                    }
                }
                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            if (action != 3) {
                                if (action == 4) {
                                    // The arguments are taken as a Map of notification data; the
                                    // payload is looked up with false as its flag, and callback
                                    // variant 1 sends it back through the result wrapper.
                                    Map payload = (Map) arguments;
                                    com.mr.flutter.plugin.filepicker.d_2 pluginResult = (com.mr.flutter.plugin.filepicker.d_2) result;
                                    BadgeCounter.fetchPayload(payload, false,
                                            new com.belvovia.plugin.b_2(1, pluginResult));
                                    return;
                                }
                                return;
                            }
                            // Prefers the application context of the plugin's stored context and
                            // falls back to the global holder when none is stored, so the
                            // notification helpers always receive an application context.
                            Context pluginContext = com.belvovia.plugin.n_2.j0;
                            Map data = (Map) arguments;
                            Context applicationContext;
                            if (pluginContext != null) {
                                applicationContext = pluginContext.getApplicationContext();
                            } else {
                                applicationContext = AppContextHolder.applicationContext();
                            }
                            // Null data skips all processing and returns without answering the
                            // channel, and empty data does the same one step later.
                            if (data != null) {
                                // Any exception in the first block is kept here and logged once at
                                // the end, after the labelled block is left.
                                Exception failure;
                                handling: {
                                    Hashtable info;
                                    try {
                                        // An empty map means there is nothing to show, so the call
                                        // returns before anything is logged.
                                        if (data.isEmpty()) {
                                            return;
                                        }
                                        LiveChatUtil.log("Firebase notification | data : "
                                                + com.bumptech.glide.c_2.V0(data));
                                        // Data without addInfo is treated as a plain push: the msg
                                        // text is unescaped from HTML and shown as a plain
                                        // notification, and data with neither key does nothing.
                                        if (!data.containsKey("addInfo")) {
                                            if (data.containsKey("msg")) {
                                                String message = LiveChatUtil.unescapeHtml((String) data.get("msg"));
                                                String badge = (String) data.get("badge");
                                                NotificationHelper.showPlainNotification(applicationContext, message);
                                            }
                                            return;
                                        }
                                        // The addInfo string is parsed into a Hashtable; a parse
                                        // failure or a non-Hashtable result throws and is caught
                                        // below.
                                        info = (Hashtable) com.bumptech.glide.c_2.N0((String) data.get("addInfo"));
                                        // With addInfo but no msg, no notification is shown; the
                                        // rfid lookup beside it only reads mtype and returns in
                                        // either case.
                                        if (!data.containsKey("msg")) {
                                            if (data.containsKey("rfid")
                                                    && LiveChatUtil.getInteger(((Hashtable) com.bumptech.glide.c_2.N0((String) data.get("rfid")))
                                                    .get("mtype")).intValue() == 114) {
                                                ChatDataHolder.getInstance();
                                            }
                                            return;
                                        }
                                    } catch (Exception e) {
                                        failure = e;
                                        break handling;
                                    }
                                    // The second block logs its own exceptions and returns, so
                                    // only a failure inside that logging reaches the shared
                                    // failure variable.
                                    try {
                                        String groupId = LiveChatUtil.getString(info.get("groupid"));
                                        // Call pushes, compared without regard to case, go wholly
                                        // to the call handler and skip the chat logic below.
                                        if (groupId.equalsIgnoreCase("siq_call")) {
                                            CallPushHandler.getInstance().handle(data, false);
                                            return;
                                        }
                                        // When addInfo has no chat id, the id is recovered from
                                        // the chid inside the parsed rfid; replyInfo stays null
                                        // when addInfo already had the id, and it may be parsed
                                        // later.
                                        String chatId = LiveChatUtil.getString(info.get("chid"));
                                        Hashtable replyInfo;
                                        if (chatId.isEmpty()) {
                                            replyInfo = (Hashtable) com.bumptech.glide.c_2.N0((String) data.get("rfid"));
                                            if (replyInfo != null) {
                                                chatId = LiveChatUtil.getChatid(LiveChatUtil.getString(replyInfo.get("chid")));
                                            }
                                        } else {
                                            replyInfo = null;
                                        }
                                        LiveChatUtil.getInteger(data.get("badge")).intValue();
                                        String message = LiveChatUtil.getString(data.get("msg"));
                                        String title = LiveChatUtil.getString(info.get("title"));
                                        // A chat counts as known only when a stored chat exists
                                        // and its id equals chatId; with no stored chat, the
                                        // placeholder temp_chid is compared instead and normally
                                        // fails.
                                        SalesIQChat chat = LiveChatUtil.getChat(chatId);
                                        String knownChatId = chat != null ? chat.getChid() : "temp_chid";
                                        int isKnownChat;
                                        if (chatId != null && chatId.equals(knownChatId)) {
                                            isKnownChat = 1;
                                        } else {
                                            isKnownChat = 0;
                                        }
                                        // The siq_vh and siq_customer groups skip this block and
                                        // go to the link and image notification path after it.
                                        if (!groupId.equalsIgnoreCase("siq_vh")
                                                && !groupId.equalsIgnoreCase("siq_customer")) {
                                            if (groupId.equalsIgnoreCase("siq_endchat")) {
                                                // End-chat pushes for unknown chats are dropped
                                                // before any notification is shown.
                                                if (isKnownChat == 0) {
                                                    return;
                                                }
                                                NotificationHelper.showEndChatNotification(applicationContext, title,
                                                        message, chatId, data);
                                                // When the push carries a timer, the start time and
                                                // duration are written to the chat's provider row
                                                // and to preferences, and the chat stays open; the
                                                // closing steps below run only without a timer.
                                                if (info.containsKey("timer")) {
                                                    Long startTime = LiveChatUtil.getLong(info.get("starttime"));
                                                    int timer = LiveChatUtil.getInteger(info.get("timer"));
                                                    // The global application context is used for the
                                                    // provider update here, not the context chosen at
                                                    // the top of the method.
                                                    ContentResolver contentResolver = AppContextHolder.applicationContext()
                                                            .getContentResolver();
                                                    ContentValues values = new ContentValues();
                                                    values.put("TIMER_START_TIME", startTime);
                                                    values.put("TIMER_END_TIME", Integer.valueOf(timer));
                                                    // Only rows whose CHATID matches chatId are updated;
                                                    // if there is no such row, nothing changes.
                                                    contentResolver.update(ChatsUri.uri, values, "CHATID=?",
                                                            new String[]{chatId});
                                                    // The same timer values are also kept in preferences
                                                    // under endtimerstart and endtimertime, and apply
                                                    // writes them asynchronously.
                                                    SharedPreferences.Editor editor = ChatPreferences.getPreferences().edit();
                                                    editor.putLong("endtimerstart", startTime);
                                                    editor.putInt("endtimertime", timer);
                                                    editor.apply();
                                                    return;
                                                }
                                                // Status 4 is the value this block sets, so a chat
                                                // already at 4 is not closed a second time and its
                                                // listeners are not notified again.
                                                if (chat != null && chat.getStatus() != 4) {
                                                    // Cancels the chat's timers and clears the current
                                                    // chat key before the status changes, then zeroes
                                                    // the unread count and syncs the chat before the
                                                    // badge is recomputed from the new counts.
                                                    ChatTimers.cancel(chatId);
                                                    ChatMessageHelper.onChatEnded(chatId);
                                                    LiveChatUtil.removeCurrentChatPKID();
                                                    chat.setStatus(4);
                                                    chat.showContinueChat(true);
                                                    chat.setUnreadCount(0);
                                                    ConversationStore.INSTANCE.syncConversation(chat);
                                                    LiveChatUtil.updateBadgeListener(BadgeCounter.unreadCount(), false);
                                                    // Refreshes the chat view at the current time and
                                                    // only then sends CHAT_CLOSE, so listeners see the
                                                    // chat already updated.
                                                    ChatMessageHelper.refreshChat(applicationContext, chat, TimeUtils.now(), 0L, 2);
                                                    LiveChatUtil.triggerChatListener("CHAT_CLOSE", chat);
                                                }
                                                return;
                                            }
                                            if (groupId.equalsIgnoreCase("siq_pickupchat")) {
                                                // Pickup notices are shown only for known chats that
                                                // are not the chat open in the current session.
                                                if (isKnownChat != 0 && !chatId.equals(ChatPreferences.session().chatId)) {
                                                    NotificationHelper.showPickupNotification(applicationContext, title,
                                                            message, chatId);
                                                }
                                                return;
                                            }
                                            // Only pushes whose addInfo has no groupid reach
                                            // message handling, and only when the chat id is
                                            // non-empty and not the open chat; any other group id
                                            // ends at the return below.
                                            if (!info.containsKey("groupid") && chatId != null
                                                    && !chatId.isEmpty() && !chatId.equals(ChatPreferences.session().chatId)) {
                                                // The chat is looked up again by the resolved id;
                                                // replyInfo is parsed from rfid now if the empty-id
                                                // step above did not already parse it.
                                                SalesIQChat conversation = LiveChatUtil.getChat(chatId);
                                                if (replyInfo == null) {
                                                    replyInfo = (Hashtable) com.bumptech.glide.c_2.N0((String) data.get("rfid"));
                                                }
                                                // For an existing chat the end-timer fields are
                                                // reset to zero, so a new message removes any end
                                                // countdown that was pending.
                                                if (conversation != null) {
                                                    conversation.setTimerStartTime(0L);
                                                    conversation.setTimerEndTime(0);
                                                } else if ("proactive".equals((String) info.get("module"))) {
                                                    // The new chat gets a random UUID as its first
                                                    // argument and the current time, and status 7 is
                                                    // passed to it as the code gives it.
                                                    String visitorId = UUID.randomUUID().toString();
                                                    long now = TimeUtils.now();
                                                    app.chat.adapter.ConversationType chatType = app.chat.adapter.ConversationType.Chat;
                                                    conversation = new SalesIQChat(visitorId, chatId, null, now, 7, chatType);
                                                    conversation.setAttenderid((String) info.get("sender"));
                                                    conversation.setAttenderName((String) info.get("dname"));
                                                    conversation.setLastmsgtime(info.containsKey("t")
                                                            ? LiveChatUtil.getLong(info.get("t"))
                                                            : TimeUtils.now());
                                                    // The reply chat id comes from rfid when it was
                                                    // parsed and is null otherwise.
                                                    conversation.setRchatid(replyInfo != null
                                                            ? (String) replyInfo.get("chid") : null);
                                                    ConversationStore.INSTANCE.syncConversation(conversation);
                                                }
                                                // Without rfid the type is -1, which matches neither
                                                // 63 nor 64, so the push is handled as an ordinary
                                                // message.
                                                int messageType;
                                                if (replyInfo != null) {
                                                    messageType = LiveChatUtil.getInteger(replyInfo.get("mtype"));
                                                } else {
                                                    messageType = -1;
                                                }
                                                String fileInfo = replyInfo != null ? (String) replyInfo.get("ofi")
                                                        : null;
                                                // Type 64 starts the update routine and type 63
                                                // starts the delete routine; any other type starts
                                                // the save routine only when rfid has no ofi file
                                                // info, so file messages start no routine here.
                                                if (messageType == 64) {
                                                    ChatDataHolder holder = ChatDataHolder.getInstance();
                                                    BuildersKt.launch$default(Dispatchers2.backgroundScope, null, null,
                                                            (scope, continuation) -> new ConversationUpdateRoutine(info, holder).run((kotlin.coroutines.Continuation) continuation), 3, null);
                                                } else if (messageType == 63) {
                                                    ChatDataHolder holder = ChatDataHolder.getInstance();
                                                    BuildersKt.launch$default(Dispatchers2.backgroundScope, null, null,
                                                            new MessageDeleteRoutine(info, holder, null), 3, null);
                                                } else if (fileInfo == null) {
                                                    ChatDataHolder holder = ChatDataHolder.getInstance();
                                                    BuildersKt.launch$default(Dispatchers2.backgroundScope, null, null,
                                                            (scope, continuation) -> new MessageSaveRoutine(info, holder).run((kotlin.coroutines.Continuation) continuation), 3, null);
                                                }
                                                // Raises both the chat's unread count and the badge
                                                // count by one, persists the chat, and then
                                                // refreshes the launcher so it can show the new
                                                // count.
                                                if (!chatId.equals(ChatPreferences.session().chatId)) {
                                                    if (conversation != null) {
                                                        conversation.setUnreadCount(conversation.getUnreadCount() + 1);
                                                    }
                                                    // The badge is computed as the stored unread total
                                                    // plus one, because the incremented chat has not
                                                    // been synced yet at this point.
                                                    LiveChatUtil.updateBadgeListener(BadgeCounter.unreadCount() + 1);
                                                    if (conversation != null) {
                                                        ConversationStore.INSTANCE.syncConversation(conversation);
                                                    }
                                                    LauncherManager.updateLauncher(false);
                                                }
                                                // Each % in the message uid is replaced with _
                                                // before the uid is stored; for example a%b is
                                                // stored as a_b.
                                                String messageUid = (String) info.get("msguid");
                                                String safeMessageUid = messageUid != null ? messageUid.replace("%", "_") : null;
                                                // When "t" is missing, the push time falls back to
                                                // now.
                                                Long pushTime = info.containsKey("t")
                                                        ? LiveChatUtil.getLong(info.get("t"))
                                                        : Long.valueOf(TimeUtils.now());
                                                // Stores the push as a WMS-source record, with the
                                                // last two flags marking type 64 and type 63
                                                // messages.
                                                ConversationStore.INSTANCE.insertPushNotification(applicationContext.getContentResolver(),
                                                        chatId, (String) info.get("sender"),
                                                        (String) info.get("dname"), PushSource.WMS, null, safeMessageUid,
                                                        (String) info.get("rmsg"), null, null,
                                                        pushTime,
                                                        messageType == 64, messageType == 63);
                                                (NotificationHelper.handler = NotificationHelper.obtainHandler()).post(1480, null);
                                                // When in-app notifications are off and the app is
                                                // in the foreground, the system notification is
                                                // skipped; the push record above is stored either
                                                // way.
                                                if (!LiveChatUtil.canShowInAppNotification() && ChatPreferences.isForeground) {
                                                    return;
                                                }
                                                // A deleted message, type 63, shows the localized
                                                // deleted text instead of rmsg, and the last flag is
                                                // true only when the type is neither 63 nor 64.
                                                NotificationHelper.showMessageNotification(applicationContext, chatId,
                                                        conversation != null ? conversation.getConvID() : "",
                                                        (String) info.get("dname"),
                                                        messageType == 63
                                                        ? applicationContext.getString(R.string.mobilisten_this_message_has_been_deleted)
                                                        : (String) info.get("rmsg"), data,
                                                        pushTime, false,
                                                        messageType != 63 && messageType != 64);
                                            }
                                            return;
                                        }
                                        // Visitor and customer pushes are stored as SIQ-source
                                        // records keyed by timeuuid, with the group id, the target
                                        // link and the image path.
                                        String timeUuid = (String) info.get("timeuuid");
                                        String targetLink = (String) info.get("targetlink");
                                        String imagePath = (String) info.get("imgpath");
                                        ConversationStore.INSTANCE.insertPushNotification(applicationContext.getContentResolver(),
                                                null, null, null, PushSource.SIQ, groupId, timeUuid,
                                                (String) data.get("msg"), targetLink, imagePath, Long.valueOf(TimeUtils.now()));
                                        // A non-blank image path sends the notification through an
                                        // image download task; a null path or one of only
                                        // whitespace shows a plain link notification.
                                        if (imagePath != null && imagePath.trim().length() > 0) {
                                            String notificationTitle = (String) info.get("title");
                                            String notificationMessage = (String) data.get("msg");
                                            String badge = (String) data.get("badge");
                                            // Only siq_customer pushes set the task's useDirectUrl
                                            // flag; siq_vh leaves it false.
                                            boolean fromCustomer = groupId.equalsIgnoreCase("siq_customer");
                                            ImageDownloadTask task = new ImageDownloadTask();
                                            task.imagePath = imagePath;
                                            task.context = applicationContext;
                                            task.notificationTag = timeUuid;
                                            task.notificationTitle = notificationTitle;
                                            task.notificationBody = notificationMessage;
                                            task.channelId = targetLink;
                                            task.useDirectUrl = fromCustomer;
                                            task.extraParams = data;
                                            // The task's fields are set before execute runs, and
                                            // it receives no string arguments.
                                            task.execute(new String[0]);
                                            return;
                                        }
                                        NotificationHelper.showLinkNotification(applicationContext, timeUuid,
                                                (String) info.get("title"), (String) data.get("msg"), targetLink, null, data);
                                        return;
                                    } catch (Exception e) {
                                        // Exceptions from the second block are logged here and the
                                        // method returns; the failure variable is set only when
                                        // this logging throws.
                                        try {
                                            LiveChatUtil.log(e);
                                            return;
                                        } catch (Exception logFailure) {
                                            failure = logFailure;
                                        }
                                    }
                                }
                                // This is reached only from the first block's catch or from a
                                // failed log in the second; the stored exception is logged once
                                // here.
                                LiveChatUtil.log(failure);
                            }
                            return;
                        }
                        // Any exception while checking the map is swallowed and counts as false,
                        // so the channel always gets a boolean answer.
                        boolean isSdkMessage = false;
                        try {
                            isSdkMessage = NotificationHelper.isSdkMessage((Map) arguments);
                        } catch (Exception ignored) {
                        }
                        Boolean answer = isSdkMessage;
                        ((com.mr.flutter.plugin.filepicker.d_2) result).success(answer);
                        return;
                    }
                    // The token and the isTestDevice flag are read and handed to a runnable sent
                    // to the executor, so registration runs off the calling thread.
                    String token = LiveChatUtil.getString(call.argument("token"));
                    boolean isTestDevice = LiveChatUtil.getBoolean(call.argument("isTestDevice"));
                    LiveChatUtil.submitTaskToExecutorServiceSafely(new QueueBannerRunnable(4, token, isTestDevice));
                    return;
                }
                // The argument app maps to source 1; anything else, including a missing argument,
                // maps to 2, and the choice is stored with commit(false).
                int source = "app".equals(LiveChatUtil.getString(arguments)) ? 1 : 2;
                PreferenceStore.put(PreferenceKey.NotificationClickActionSource,
                        ViewInflater.actionSourceOf(source)).commit(false);
                return;
            }
        }
    }

    /**
     * Reads an optional integer type, which only 0 maps to Articles, checks it for the typed
     * methods and then dispatches on the method name; failures are answered with error codes and
     * async results go through callback wrappers.
     */
    private static void handleResourceCall(MethodCall call, com.mr.flutter.plugin.filepicker.d_2 result) {
        boolean isDepartmentsCall = Objects.equals(call.method, "getResourceDepartments");
        boolean otherTypeEnabled = false;
        String method = call.method;
        // Department listing and the recently viewed count take no resource type.
        int typeless;
        // For example, getResourceDepartments and setRecentlyViewedCount set typeless to 1, while
        // every other method, including unknown ones, sets it to 0.
        if (!isDepartmentsCall && !Objects.equals(method, "setRecentlyViewedCount")) {
            typeless = 0;
        } else {
            typeless = 1;
        }
        Object arguments = call.arguments;
        Integer type;
        // The type is read only for typed methods that have arguments; a non-Integer type argument
        // throws on the cast.
        if (typeless == 0 && arguments != null) {
            type = (Integer) call.argument("type");
        } else {
            type = null;
        }
        com.zoho.salesiqembed.e_2 articles = com.zoho.salesiqembed.e_2.Articles;
        com.zoho.salesiqembed.e_2 resourceType;
        // Only type 0 maps to Articles; null, 1 or any other value leaves resourceType null.
        if (type != null && type.intValue() == 0) {
            resourceType = articles;
        } else {
            resourceType = null;
        }
        // A typed method without a valid type is answered with error 100 before any dispatch; for
        // example openResource with type 1 fails here.
        if (resourceType == null && typeless == 0) {
            result.error("100", "Invalid resource type", null);
            return;
        }
        switch (method) {
            case "openResource":
                // Opening a resource goes through the SDK with the id as a string, and callback
                // variant 0 answers the result.
                com.zoho.salesiqembed.g_2.c(resourceType, LiveChatUtil.getString(call.argument("id")),
                        new com.belvovia.plugin.c_2(0, result));
                return;
            case "getResourceDepartments":
                // Departments are returned only after the initialized check and then the enabled
                // check pass, each failure giving its own code; the list comes from the message
                // cache.
                if (InitState.isNotInitialized()) {
                    result.error(LiveChatUtil.getString(500), "Mobilisten not initialized", null);
                    return;
                } else if (!LiveChatUtil.isEnabled()) {
                    result.error(LiveChatUtil.getString(605), "mobilisten disabled", null);
                    return;
                } else {
                    result.success(com.belvovia.plugin.n_2.e(MessageCache.getDepartments()));
                    return;
                }
            case "isEnabled":
                // Reaching this case requires the Articles type, so the answer is the server-side
                // articles flag.
                result.success(resourceType == articles ? LiveChatUtil.isArticlesEnabledFromSalesIQ() : otherTypeEnabled);
                return;
            case "setVisibility": {
                // The setting is written only when the preferences exist, and only the Articles
                // type stores enablearticles; the call never answers the result.
                boolean shouldShow = LiveChatUtil.getBoolean(call.argument("should_show"));
                if (ChatPreferences.getPreferences() != null) {
                    SharedPreferences.Editor edit = ChatPreferences.getPreferences().edit();
                    if (resourceType == articles) {
                        edit.putBoolean("enablearticles", shouldShow);
                    }
                    edit.apply();
                }
                return;
            }
            case "combineDepartments": {
                boolean merge = LiveChatUtil.getBoolean(call.argument("merge"));
                if (ChatPreferences.getPreferences() != null) {
                    SharedPreferences preferences = ChatPreferences.getPreferences();
                    // The cache is cleared whenever the stored flag, false by default, differs
                    // from the requested merge value, so a change never keeps departments that
                    // were cached earlier.
                    if (preferences.getBoolean("articles_departments_visibility", false) != merge) {
                        MessageCache.clearCache();
                    }
                    SharedPreferences.Editor edit = preferences.edit();
                    if (resourceType == articles) {
                        edit.putBoolean("articles_departments_visibility", merge);
                    }
                    edit.apply();
                }
                return;
            }
            case "categorize": {
                // This works like combineDepartments, but the stored flag defaults to true, so the
                // first request with false clears the cache.
                boolean shouldCategorize = LiveChatUtil.getBoolean(call.argument("should_categorize"));
                if (ChatPreferences.getPreferences() != null) {
                    SharedPreferences preferences = ChatPreferences.getPreferences();
                    if (preferences.getBoolean("articles_category_visibility", true) != shouldCategorize) {
                        MessageCache.clearCache();
                    }
                    SharedPreferences.Editor edit = preferences.edit();
                    if (resourceType == articles) {
                        edit.putBoolean("articles_category_visibility", shouldCategorize);
                    }
                    edit.apply();
                }
                return;
            }
            case "getCategories": {
                String departmentId = com.belvovia.plugin.n_2.g(call.argument("departmentId"));
                String parentCategoryId = com.belvovia.plugin.n_2.g(call.argument("parentCategoryId"));
                // Callback variant 1 delivers the categories, and early failures go through the
                // same callback with codes 500, 605 and 600, checked in that order.
                com.belvovia.plugin.ResourcesResultCallback callback = new com.belvovia.plugin.ResourcesResultCallback(1, result);
                if (InitState.isNotInitialized()) {
                    callback.onFailure(500, "Mobilisten not initialized");
                    return;
                } else if (!LiveChatUtil.isEnabled()) {
                    callback.onFailure(605, "mobilisten disabled");
                    return;
                } else if (!ChatPreferences.isNetworkAvailable()) {
                    callback.onFailure(600, "No network connection");
                    return;
                } else {
                    // Only a type whose ordinal is 0 starts the fetch; the department and parent
                    // category ids are captured before the coroutine runs on the background scope.
                    if (resourceType.ordinal() != 0) {
                        return;
                    }
                    BuildersKt.launch$default(Dispatchers2.backgroundScope, null, null,
                            (scope, continuation) -> ResourceCategoryFetchCoroutineKt.resourceCategoryFetch(departmentId, parentCategoryId, callback, (kotlin.coroutines.Continuation) continuation), 3, null);
                    return;
                }
            }
            case "setRecentlyViewedCount": {
                // The arguments must be a non-null Integer, since the cast and the unboxing throw
                // otherwise; for example 5 stores a limit of 5.
                int count = (Integer) arguments;
                if (ChatPreferences.getPreferences() != null) {
                    PreferenceKey key = PreferenceKey.KnowledgeBaseRecentlyViewedLimit;
                    // The limit goes straight into the batch's value map under its key and is
                    // committed with false, and only when preferences exist.
                    PreferenceBatch batch = PreferenceStore.editor();
                    Integer value = count;
                    ((Map) batch.values).put(key, value);
                    batch.commit(false);
                }
                return;
            }
            case "getSingleResource": {
                String id = LiveChatUtil.getString(call.argument("id"));
                // A single resource follows the same order of checks as getCategories, and true is
                // passed to the fetch together with the id.
                com.belvovia.plugin.c_2 callback = new com.belvovia.plugin.c_2(1, result);
                if (InitState.isNotInitialized()) {
                    callback.onFailure(500, "Mobilisten not initialized");
                    return;
                } else if (!LiveChatUtil.isEnabled()) {
                    callback.onFailure(605, "mobilisten disabled");
                    return;
                } else if (!ChatPreferences.isNetworkAvailable()) {
                    callback.onFailure(600, "No network connection");
                    return;
                } else {
                    if (resourceType.ordinal() != 0) {
                        return;
                    }
                    BuildersKt.launch$default(Dispatchers2.backgroundScope, null, null,
                            (scope, continuation) -> ResourceFetchCoroutineKt.resourceFetch(id, true, callback, (kotlin.coroutines.Continuation) continuation), 3, null);
                    return;
                }
            }
            case "getResources":
                // The search goes through the SDK with department, parent category, search key,
                // page and limit, and callback variant 0 delivers the page.
                com.zoho.salesiqembed.g_2.b(resourceType, com.belvovia.plugin.n_2.g(call.argument("departmentId")),
                        com.belvovia.plugin.n_2.g(call.argument("parentCategoryId")),
                        com.belvovia.plugin.n_2.g(call.argument("searchKey")),
                        LiveChatUtil.getInteger(call.argument("page")),
                        LiveChatUtil.getInteger(call.argument("limit")), new com.belvovia.plugin.ResourcesResultCallback(0, result));
                return;
            default:
                return;
        }
    }

    /**
     * True only while the view itself holds focus, by the rule of View.hasFocus.
     */
    @Override
    public boolean isFocused(View view) {
        return view.hasFocus();
    }

    /**
     * Asks the node about flag 19 and returns its answer without changing it.
     */
    public boolean test(io.flutter.view.f_2 node) {
        return node.h(19);
    }

    /**
     * Events are received and ignored.
     */
    @Override
    public void onEvent(Event event) {
    }

    /**
     * Passes this dispatcher's kind on as an index to the receiver.
     */
    @Override
    public void accept(Object obj) {
        ((IndexReceiver) obj).receive(kind);
    }

    /**
     * Kind 2 parses AES-CMAC keys and every other kind parses HMAC keys; both check the type URL,
     * parse the proto, require version 0 and copy the key bytes into a new key object.
     */
    @Override
    public KeyMaterial b(u_2 serialization) throws GeneralSecurityException {
        switch (kind) {
            case 2: {
                com.google.crypto.tink.internal.s_2 protoSerialization = (com.google.crypto.tink.internal.s_2) serialization;
                // A wrong type URL throws IllegalArgumentException outside the try, so it is not
                // rewrapped as a GeneralSecurityException.
                if (protoSerialization.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    try {
                        // Parsed with an empty extension registry, so the proto must not need
                        // extensions.
                        CmacKeyProto keyProto = CmacKeyProto.parseFrom(protoSerialization.c,
                                ExtensionRegistryLite.getEmptyRegistry());
                        // The version error is a GeneralSecurityException, which the catch below
                        // does not handle, so it propagates with its own message.
                        if (keyProto.getVersion() == 0) {
                            com.google.android.gms.internal.measurement.f_2 parametersBuilder =
                                    new com.google.android.gms.internal.measurement.f_2((com.google.android.gms.internal.measurement.d_2) null);
                            // The parameters take the key size from the actual key byte length and
                            // the tag size from the proto; for example a 32-byte key with a
                            // 16-byte tag gives 32 and 16.
                            parametersBuilder.w(keyProto.getKeyValue().size());
                            parametersBuilder.x(keyProto.getParams().getTagSize());
                            parametersBuilder.Z = ChatClickListener.toVariant(protoSerialization.e);
                            // The parameters are built first because the key builder needs them in
                            // X before the key is made.
                            CmacParameters parameters = parametersBuilder.f();
                            com.google.android.gms.internal.measurement.f_2 keyBuilder =
                                    new com.google.android.gms.internal.measurement.f_2((com.google.android.gms.internal.measurement.c_2) null);
                            keyBuilder.X = parameters;
                            // The key bytes are copied before being stored, so the key object does
                            // not share the proto's array.
                            byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                            keyBuilder.Y = new AnalyticsCallbackHub(13, ByteArrays.copy(keyBytes));
                            // The serialization's f field is carried into the key unchanged.
                            keyBuilder.Z = protoSerialization.f;
                            return keyBuilder.e();
                        }
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                        // Malformed protos and invalid sizes are both reported with this one
                        // message, and the original exception is dropped.
                        throw new GeneralSecurityException("Parsing AesCmacKey failed");
                    }
                } else {
                    // Thrown when the type URL is not the AES-CMAC one.
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
            }
            default: {
                com.google.crypto.tink.internal.s_2 protoSerialization = (com.google.crypto.tink.internal.s_2) serialization;
                // The HMAC path checks its own type URL and is otherwise laid out like the CMAC
                // path.
                if (protoSerialization.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    try {
                        HmacKeyProto keyProto = HmacKeyProto.parseFrom(protoSerialization.c,
                                ExtensionRegistryLite.getEmptyRegistry());
                        if (keyProto.getVersion() == 0) {
                            // Besides key size, tag size and variant, HMAC parameters need a hash
                            // type, which is converted from the proto's hash enum.
                            ParamsBuilder paramsBuilder = new ParamsBuilder(8);
                            paramsBuilder.keySize = keyProto.getKeyValue().size();
                            paramsBuilder.tagSize = keyProto.getParams().getTagSize();
                            paramsBuilder.hashType = HmacSerializationHelper.toHashType(keyProto.getParams().getHash());
                            paramsBuilder.variant = HmacSerializationHelper.toVariant(protoSerialization.e);
                            // Building the parameters can reject bad combinations with
                            // IllegalArgumentException, and the catch below rewraps that.
                            MarkReadTask parameters = paramsBuilder.build();
                            com.google.android.gms.internal.measurement.f_2 keyBuilder =
                                    new com.google.android.gms.internal.measurement.f_2((com.google.android.gms.internal.measurement.e_2) null);
                            keyBuilder.X = parameters;
                            // The HMAC key bytes are also copied before use, as in the CMAC case.
                            byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                            keyBuilder.Y = new AnalyticsCallbackHub(13, ByteArrays.copy(keyBytes));
                            keyBuilder.Z = protoSerialization.f;
                            return keyBuilder.g();
                        }
                        // Keys whose version is not 0 are rejected here, and the rejection
                        // propagates past the catch.
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                        // Proto parse failures and invalid parameters are both reported with this
                        // one message.
                        throw new GeneralSecurityException("Parsing HmacKey failed");
                    }
                } else {
                    // Thrown when the type URL is not the HMAC one.
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
            }
        }
    }

    /**
     * Passes this dispatcher's kind to the setter as its index.
     */
    @Override
    public void invoke(Object obj) {
        ((IndexSetter) obj).setIndex(kind);
    }

    /**
     * Kind 26 encodes a report payload as UTF-8 JSON text and every other kind writes a report
     * event with the binary encoder; both return a byte array.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 26: {
                ReportPayload payload = (ReportPayload) obj;
                // The encoder's string is turned into bytes with an explicit UTF-8 charset, so the
                // output does not depend on the platform default.
                return PayloadEncoder.encoder.encode(payload).getBytes(Charset.forName("UTF-8"));
            }
            default: {
                ReportEvent event = (ReportEvent) obj;
                com.google.android.gms.internal.measurement.f_2 encoder = EventEncoding.encoder;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException is ignored, so the returned array holds whatever was written
                // before the failure, possibly nothing.
                try {
                    encoder.o(event, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            }
        }
    }

    /**
     * Both kinds cast the settings object, which throws on a wrong type, and then ignore it and
     * return an already completed task holding null.
     */
    @Override
    public Task then(Object obj) {
        switch (kind) {
            case 0: {
                SettingsData settingsData = (SettingsData) obj;
                return Preconditions.immediate(null);
            }
            default: {
                SettingsUpdate settingsUpdate = (SettingsUpdate) obj;
                return Preconditions.immediate(null);
            }
        }
    }

    /**
     * Settings-fetch failures are only logged with their exception, and nothing is retried.
     */
    @Override
    public void onFailure(Exception exc) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }

    /**
     * Ignores the task: kind 27 yields 403 and any other kind yields -1.
     */
    @Override
    public Object then(Task task) {
        switch (kind) {
            case 27:
                return 403;
            default:
                return -1;
        }
    }

    /**
     * Each kind from 0 to 10 creates one particular Firebase component from the container, and any
     * other kind falls to the last sessions factory.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                // Kinds 1 to 3 return one of three lazily held scheduled executors, and kind 4
                // returns the shared UI executor.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                return UiExecutor.INSTANCE;
            case 5:
                return TransportRegistrar.b(container);
            case 6:
                return TransportRegistrar.c(container);
            case 7:
                return TransportRegistrar.a(container);
            case 8:
                return FirebaseInstallationsRegistrar.a(container);
            case 9: {
                // Collects every unqualified LibraryVersion in the container for the user agent.
                Set versions = container.setOf(Qualified.unqualified(LibraryVersion.class));
                GlobalLibraryVersionRegistrar registry = GlobalLibraryVersionRegistrar.INSTANCE;
                // Double-checked lazy creation: the global registrar is made at most once, under
                // the class lock, and later calls reuse it without locking.
                if (registry == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        registry = GlobalLibraryVersionRegistrar.INSTANCE;
                        if (registry == null) {
                            // The instance is published only after it is built, and the check is
                            // repeated inside the lock, so concurrent callers end up with the same
                            // registrar.
                            registry = new GlobalLibraryVersionRegistrar();
                            GlobalLibraryVersionRegistrar.INSTANCE = registry;
                        }
                    }
                }
                // Each call builds a new publisher, while the version registrar behind it is
                // shared.
                return new DefaultUserAgentPublisher(versions, registry);
            }
            case 10:
                return FirebaseSessionsRegistrar.a(container);
            default:
                // Kinds above 10 and negative kinds all reach this factory.
                return FirebaseSessionsRegistrar.b(container);
        }
    }
}
