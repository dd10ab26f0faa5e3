package com.zoho.salesiqembed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import app.chat2.SendMessageTask;
import app.result.CodedResult;
import app.settings.PreferenceStore;

import chatui.ChatComponent;

import com.zoho.livechat.android.listeners.ConversationListener;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.listeners.OperatorImageListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import audio.playback.DepartmentUtils;
import departments.DepartmentInfo;

import java.util.List;

import keys.PreferenceKey;
import lifecycle.ApplicationManager;
import livechat.startup.SdkStartKt;
import prefs.ChatPreferences;

/**
 * The SDK's public API as the app calls it.
 */
public final class ZohoSalesIQ {

    private ZohoSalesIQ() {
    }

    /** Starts the SDK with the app's keys; the listener hears how the start ended. */
    public static void init(Application application, String appKey, String accessKey, InitListener listener) {
        SdkStartKt.initSdk(application, appKey, accessKey, listener);
    }

    /** The chat part of the API. */
    public static final class Chat {
        /** The department names the app set for new chats; null when it set none. */
        static volatile List<String> departments;

        private Chat() {
        }

        public static List<String> getDepts() {
            return departments;
        }

        // The chat calls of the plugin. Settings are stored where the chat reads them back; a call
        // whose work is a screen makes its checks here and opens the chat screen once it is in the
        // build.

        /**
         * Starts a chat with a question in a department (null for any): the chat screen opens for a
         * new chat under the custom chat id (or a new key), which starts it with the question; the
         * listener hears the started chat, or why it could not start.
         */
        public static void start(String question, String customChatId, DepartmentInfo department,
                ConversationListener listener) {
            if (g_2.fails(listener::onFailure)) {
                return;
            }
            Activity activity = ApplicationManager.currentActivity;
            if (activity == null) {
                listener.onFailure(CodedResult.ACTIVITY_UNAVAILABLE.getCode(), CodedResult.ACTIVITY_UNAVAILABLE.getMessage());
                return;
            }
            String key = customChatId != null && !customChatId.isEmpty() ? customChatId : String.valueOf(System.currentTimeMillis());
            ej.ResultCallback onResult = result -> {
                CodedResult failure = result.getFailure();
                if (failure == null) {
                    listener.onSuccess(LiveChatUtil.getChatWithAnyId(key));
                } else {
                    listener.onFailure(failure.getCode(), failure.getMessage());
                }
            };
            Channel.Department chatDepartment = channelDepartment(department);
            // ChatStarter asks ChatConfig whether the chat can start under the key, then opens the
            // chat screen with the callback waiting for the chat (it never suspends: run at once).
            kotlinx.coroutines.BuildersKt.launch(scope.AppScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain().getImmediate(),
                    kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                    new app.chat2.ChatStarter(activity, key, chatDepartment, question, onResult, null, null, null));
        }

        /** Starts a chat with the bot trigger's custom action, in a department (null for any). */
        public static void startWithTrigger(String customAction, String customChatId, DepartmentInfo department,
                ConversationListener listener) {
            startWithTrigger(customAction, customChatId, channelDepartment(department), true, listener);
        }

        /** Starts a chat with the bot trigger, in the named department (null for any). */
        public static void startWithTrigger(String customChatId, String departmentName, ConversationListener listener) {
            String departmentId = departmentName == null ? null : DepartmentUtils.getDepartmentIdByName(departmentName);
            startWithTrigger(null, customChatId, departmentId == null ? null
                    : channelDepartment(new DepartmentInfo(departmentId, departmentName)), false, listener);
        }

        /** The department a chat starts in, as the chat start takes it (null for any). */
        private static Channel.Department channelDepartment(DepartmentInfo department) {
            return department == null ? null
                    : new Channel.Department(null, null, department.id, department.name, null, null, null, null, null);
        }

        /**
         * The trigger's chat opens on the chat screen (TriggeredChatStarter) under the custom chat
         * id, or a new key; the listener hears the started chat, or why it could not open.
         */
        private static void startWithTrigger(String customAction, String customChatId, Channel.Department department,
                boolean useActionName, ConversationListener listener) {
            if (g_2.fails(listener::onFailure)) {
                return;
            }
            ej.ResultCallback callback = result -> {
                CodedResult status = result.getFailure();
                if (status == null) {
                    listener.onSuccess((SalesIQChat) result.getValue());
                } else {
                    listener.onFailure(status.getCode(), status.getMessage());
                }
            };
            new app.chat2.TriggeredChatStarter(scope.AppScope.INSTANCE, ApplicationManager.currentActivity, customAction,
                    customChatId, department, callback, null, useActionName).start();
        }

        /** Opens the conversation with that chat id (or conversation id) on the chat screen. */
        public static void open(String chatId) {
            SalesIQChat chat = LiveChatUtil.getChatWithAnyId(chatId);
            Activity activity = ApplicationManager.currentActivity;
            if (chat == null || activity == null) {
                return;
            }
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("acknowledgement_key", chat.getConvID());
            intent.putExtra("chid", chat.getChid() != null ? chat.getChid() : chat.getConvID());
            intent.putExtra("mode", "SINGLETASK");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }

        /**
         * The picture of the operator with that id, loaded from the chat server; when it can't load,
         * the default operator picture (with fetchDefaultImage) or error 607 (fab.FabImageLoadListener's
         * last kind).
         */
        public static void fetchAttenderImage(String attenderId, boolean fetchDefaultImage, OperatorImageListener listener) {
            if (g_2.fails(listener::onFailure)) {
                return;
            }
            android.content.Context context = appcontext.AppContextHolder.getContext();
            android.graphics.drawable.Drawable defaultImage = com.bumptech.glide.c_2.F0(context,
                    gp.j_2.M0("DARK", com.bumptech.glide.c_2.X0(context))
                            ? com.appsbunches.alreefstore.R.drawable.salesiq_operator_default_dark
                            : com.appsbunches.alreefstore.R.drawable.salesiq_operator_default_light);
            com.bumptech.glide.Glide.with(context).load(network.HttpClient.getImageUrl(attenderId, false))
                    .listener(new fab.FabImageLoadListener(fetchDefaultImage, listener,
                            new android.graphics.drawable.Drawable[]{defaultImage}, 2)).submit();
        }

        /** The stored conversation with that chat id (or conversation id), or error -1 ("Chat not found") when there is none. */
        public static void get(String chatId, ConversationListener listener) {
            if (g_2.fails(listener::onFailure)) {
                return;
            }
            if (chatId == null) {
                listener.onFailure(-1, CodedResult.chatNotFound.getMessage());
                return;
            }
            // ChatLookupTask looks the chat up off the main thread and answers on it.
            ej.ResultCallback onResult = result -> {
                CodedResult failure = result.getFailure();
                if (failure == null) {
                    listener.onSuccess(LiveChatUtil.getChatWithAnyId(chatId));
                } else {
                    listener.onFailure(-1, failure.getMessage());
                }
            };
            kotlinx.coroutines.BuildersKt.launch(scope.AppScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(),
                    kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) ->
                            new app.chat2.ChatLookupTask(chatId, onResult).run(continuation));
        }

        /**
         * ChatCallbackFunction 3 (ours: no rule shows beyond its arguments): the two-argument
         * callback hears the outcome, with no error.
         */
        public static Object c(kotlin.jvm.functions.Function2 callback, Boolean outcome) {
            return callback.invoke(outcome, null);
        }

        /** Whether the feedback card still shows after the visitor skipped it. */
        public static void showFeedbackAfterSkip(boolean enable) {
            PreferenceStore.put(PreferenceKey.ShowFeedbackAfterSkip, enable).commit(false);
        }

        /** How long, in seconds, after a chat ends its feedback can still be given. */
        public static void showFeedback(int upToDuration) {
            PreferenceStore.put(PreferenceKey.FeedbackValidityDuration, (long) upToDuration).commit(false);
        }

        /** Hides the visitor's position and waiting time in the queue. */
        public static void hideQueueTime(boolean hide) {
            PreferenceStore.put(PreferenceKey.HideQueueTime, hide).commit(false);
        }

        /** Seconds a visitor waits for an operator, in place of the portal's waiting time. */
        public static void setWaitingTime(int seconds) {
            PreferenceStore.put(PreferenceKey.ChatWaitingTime, (long) seconds).commit(false);
        }

        /** Shows or hides a part of the chat. */
        public static void setVisibility(ChatComponent component, boolean visible) {
            SharedPreferences preferences = ChatPreferences.getPreferences();
            if (preferences != null) {
                preferences.edit().putBoolean(component.key, visible).apply();
            }
        }
    }

    /** The SDK's theme for the app's current theme mode (the launcher's and the chat's views). */
    /** ChatSdkSupplier 4 (ours): the open chats of the conversation type (chat or call), by chat id. */
    public static java.util.ArrayList<String> g(app.chat.adapter.ConversationType type) {
        return LiveChatUtil.getAllOpenChatIds(type);
    }

    public static int getStyleForCurrentThemeMode() {
        return com.appsbunches.alreefstore.R.style.Theme_SalesIQ;
    }
}
