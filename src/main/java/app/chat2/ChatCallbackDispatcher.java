/*
 * Delivers the outcome of a chat lookup or creation to callbacks that are registered per chat id
 * in SendMessageTask's two maps, the sending tasks and the pending tasks. The sending callback, if
 * present, gets the chat as ChatData, and the pending one gets it as a VisitorChat. When no chat
 * is given, both get the failure held by the captured ResultHolder, or CodedResult.unknown if it
 * holds none. Each callback is removed from its map after it is called, so a dispatch fires it
 * only once.
 */
package app.chat2;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.concurrent.ConcurrentHashMap;

import app.chat.VisitorChat;
import app.result.CodedResult;
import app.result.ResultHolder;
import bk.ChatData;
import ej.ResultCallback;
import app.jobs.JobFactory;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChatCallbackDispatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SalesIQChat chat;
    public final ResultHolder result;
    public final String chatId;

    public ChatCallbackDispatcher(String str, SalesIQChat salesIQChat, ResultHolder resultHolder, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
        this.chat = salesIQChat;
        this.result = resultHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatCallbackDispatcher(this.chatId, this.chat, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatCallbackDispatcher) create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        SendMessageTask instance = SendMessageTask.INSTANCE;
        ConcurrentHashMap sendingTasks = SendMessageTask.getSendingTasks();
        String chatId = this.chatId;
        ResultCallback sendingCallback = (ResultCallback) sendingTasks.get(chatId);
        CodedResult unknown = CodedResult.unknown;
        ResultHolder result = this.result;
        SalesIQChat salesIQChat = this.chat;
        // The callback is looked up by chatId; with no entry this branch is skipped and the
        // sending map is left unchanged.
        if (sendingCallback != null) {
            ResultHolder resultHolder;
            if (salesIQChat != null) {
                ChatData chatData = SendMessageTask.toChatData(salesIQChat);
                resultHolder = new ResultHolder(chatData);
            } else {
                CodedResult failure = result.getFailure();
                // Example: with chat null and result.getFailure() null, the callback receives
                // JobFactory.toResultHolder(CodedResult.unknown).
                resultHolder = JobFactory.toResultHolder(failure == null ? unknown : failure);
            }
            sendingCallback.onResult(resultHolder);
            // Removal comes after onResult, so an exception thrown from the callback leaves the
            // entry in the map.
            SendMessageTask.getSendingTasks().remove(chatId);
        }
        ResultCallback pendingCallback = (ResultCallback) SendMessageTask.getPendingTasks().get(chatId);
        ResultCallback removed;
        if (pendingCallback != null) {
            ResultHolder resultHolder;
            if (salesIQChat != null) {
                VisitorChat visitorChatObject = LiveChatUtil.getVisitorChatObject(salesIQChat);
                resultHolder = new ResultHolder(visitorChatObject);
            } else {
                CodedResult failure = result.getFailure();
                resultHolder = JobFactory.toResultHolder(failure != null ? failure : unknown);
            }
            pendingCallback.onResult(resultHolder);
            removed = (ResultCallback) SendMessageTask.getPendingTasks().remove(chatId);
        } else {
            removed = null;
        }
        // Returns the removed pending callback, or null when none was registered; the sending map
        // plays no part in the return value.
        return removed;
    }
}
