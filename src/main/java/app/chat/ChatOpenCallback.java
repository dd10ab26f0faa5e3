package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Collection;

import app.chat2.ChatStarter;
import app.result.CodedResult;
import app.result.ResultHolder;
import toast.ToastHelper;
import kotlin.jvm.internal.Ref;

/**
 * Two callbacks share this class, and kind fixes what the four Object fields hold. Kind 0 holds
 * intent, context, bitmap and bundle. Kind 1 holds onSuccess, onError, activity and department.
 * The casts in onResult() rely on that pairing.
 */
public final class ChatOpenCallback implements ej.ResultCallback {
    public final Object bitmapOrActivity;
    public final Object bundleOrDepartment;
    public final Object intentOrActivity;
    public final Object contextOrCallback;
    public final String chatId;
    public final String title;
    public final String body;
    public final int kind;

    public ChatOpenCallback(Context context, Intent intent, Bitmap bitmap, Bundle bundle, String chatId, String title, String body) {
        this.kind = 0;
        this.intentOrActivity = intent;
        this.contextOrCallback = context;
        this.chatId = chatId;
        this.title = title;
        this.body = body;
        this.bitmapOrActivity = bitmap;
        this.bundleOrDepartment = bundle;
    }

    public ChatOpenCallback(String chatId, String title, ej.ResultCallback onSuccess, ej.ResultCallback onError, Activity activity, String body, Channel.Department department) {
        this.kind = 1;
        this.chatId = chatId;
        this.title = title;
        this.intentOrActivity = onSuccess;
        this.contextOrCallback = onError;
        this.bitmapOrActivity = activity;
        this.body = body;
        this.bundleOrDepartment = department;
    }


    @Override
    public final void onResult(ResultHolder resultHolder) {
        int kind = this.kind;
        String chatId = this.chatId;
        String title = this.title;
        String body = this.body;
        Object intentOrSuccess = this.intentOrActivity;
        Object contextOrError = this.contextOrCallback;
        Object bitmapOrActivity = this.bitmapOrActivity;
        Object bundleOrDepartment = this.bundleOrDepartment;

        switch (kind) {
            case 0:
                Intent intent = (Intent) intentOrSuccess;
                Context context = (Context) contextOrError;
                Bitmap bitmap = (Bitmap) bitmapOrActivity;
                Bundle bundle = (Bundle) bundleOrDepartment;
                if (resultHolder.isSuccess()) {
                    intent.putExtra("payload", (Parcelable) resultHolder.getValue());
                    NotificationHelper.showChatBitmapNotification(context, intent, bitmap, bundle, chatId, title, body);
                    return;
                }
                return;
            // Kind 1 and any other kind value take this branch.
            default:
                ej.ResultCallback onSuccess = (ej.ResultCallback) intentOrSuccess;
                ej.ResultCallback onError = (ej.ResultCallback) contextOrError;
                Activity activity = (Activity) bitmapOrActivity;
                Channel.Department department = (Channel.Department) bundleOrDepartment;
                Ref.ObjectRef chatIdRef = new Ref.ObjectRef();
                // Stays false unless a stored chat is found whose status is 3 or 4.
                boolean reopenable = false;
                if (resultHolder.isSuccess()) {
                    // Even on success, openChat is called only while the network is available.
                    // Otherwise dispatchResult receives NO_INTERNET and the livechat_common_nointernet
                    // string goes to the toast.
                    if (prefs.ChatPreferences.isNetworkAvailable()) {
                        ChatStarter.openChat(title, onSuccess, onError, activity, body, department, chatIdRef, false, null, 896);
                    } else {
                        ChatStarter.dispatchResult(onSuccess, onError, title, CodedResult.NO_INTERNET);
                        ToastHelper.show(R.string.livechat_common_nointernet, 0);
                    }
                    return;
                }
                if (xo.a_2.g(resultHolder.getFailure(), CodedResult.EXISTING_CHAT)) {
                    SalesIQChat chat = LiveChatUtil.getChatWithAnyId(chatId);
                    if (chat != null) {
                        // chatIdRef takes the stored chid whenever a chat is found, even if that
                        // chat cannot be reopened.
                        chatIdRef.element = chat.getChid();
                        reopenable = chat.getStatus() == 4 || chat.getStatus() == 3;
                    }
                    // A non-reopenable chat falls through to the FORM_ERROR check and then to the
                    // generic failure report.
                    if (reopenable) {
                        // With multiple chats disabled, any open chat blocks the reopen and
                        // reports OPEN_CHATS_EXIST instead.
                        if (LiveChatUtil.isMultipleChatsDisabled()) {
                            Collection chatIdsCollection = LiveChatUtil.getAllOpenChatIds();
                            xo.a_2.o(chatIdsCollection, "getAllOpenChatIds(...)");
                            if (!chatIdsCollection.isEmpty()) {
                                ChatStarter.dispatchResult(onSuccess, onError, title, CodedResult.OPEN_CHATS_EXIST);
                                return;
                            }
                        }
                        // Reopening passes true and the found chat. If reopen is off, CHAT_UNAVAILABLE is
                        // reported and no chat is started.
                        if (LiveChatUtil.isReopenEnabled()) {
                            ChatStarter.openChat(title, onSuccess, onError, activity, body, department, chatIdRef, true, chat, 512);
                            return;
                        } else {
                            ChatStarter.dispatchResult(onSuccess, onError, title, CodedResult.CHAT_UNAVAILABLE);
                            return;
                        }
                    }
                }
                // For this failure, dispatchResult runs first, and then a fresh chat is started with
                // false and no prior chat.
                if (xo.a_2.g(resultHolder.getFailure(), CodedResult.FORM_ERROR)) {
                    ChatStarter.dispatchResult(onSuccess, onError, title, CodedResult.FORM_ERROR);
                    ChatStarter.openChat(title, onSuccess, onError, activity, body, department, chatIdRef, false, null, 384);
                    return;
                }
                CodedResult failure = resultHolder.getFailure();
                xo.a_2.m(failure);
                // Any remaining failure is forwarded unchanged.
                ChatStarter.dispatchResult(onSuccess, onError, title, failure);
                return;
        }
    }
}
