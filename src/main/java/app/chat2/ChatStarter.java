/*
 * Opens the chat screen for a new chat. When an activity is present, the suspend lambda's body
 * calls ChatConfig.startChat$default with a ChatOpenCallback holding the chid, key, callbacks,
 * activity, question and department. With no activity, it reports failure through dispatchResult
 * instead. openChat builds and starts the ChatActivity intent, first registering callbacks in
 * ChatConfig under the conversation id or the key when its mask asks for that. ChatConfig's
 * pending keys and callback maps are static state that both dispatchResult and openChat change.
 */
package app.chat2;

import android.app.Activity;
import android.content.Intent;

import ej.ResultCallback;
import app.chat.ChatOpenCallback;
import app.jobs.JobFactory;
import app.result.CodedResult;
import common.TimeUtils;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class ChatStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final String chid;
    public final String acknowledgementKey;
    public final Channel.Department department;
    public final String question;
    public final ResultCallback onError;
    public final ResultCallback onSuccess;

    public ChatStarter(Activity activity, String str, Channel.Department department2, String str2, ResultCallback resultCallback, ResultCallback resultCallback2, String str3, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.acknowledgementKey = str;
        this.department = department2;
        this.question = str2;
        this.onSuccess = resultCallback;
        this.onError = resultCallback2;
        this.chid = str3;
    }

    /**
     * Sends the failure to each non-null callback, including onSuccess, then drops the key from
     * the pending chats, following the same steps as ChatFailureDispatcher.
     */
    public static final void dispatchResult(ResultCallback onSuccess, ResultCallback onError, String key, CodedResult failure) {
        if (onSuccess != null) {
            onSuccess.onResult(JobFactory.toFailureResult(failure));
        }
        if (onError != null) {
            onError.onResult(JobFactory.toFailureResult(failure));
        }
        ChatConfig instance = ChatConfig.INSTANCE;
        ChatConfig.removePendingChat(key);
    }

    public static void openChat(String key, ResultCallback onSuccess, ResultCallback onError, Activity activity, String question,
            Channel.Department department, Ref.ObjectRef chidRef, boolean shouldReopen, SalesIQChat chat, int mask) {
        // Bits of mask select the default values of the trailing parameters
        if ((mask & 0x80) != 0) {
            shouldReopen = false;
        }
        String noConvId = null;
        if ((mask & 0x100) != 0) {
            chat = null;
        }
        // Example: mask 0x200 with a chat whose conversation id is c1 removes the key from the
        // pending keys, adds c1, and files both callbacks under c1. With no chat or a null id, the
        // callbacks are filed under the key and the pending keys are left unchanged.
        if ((mask & 0x200) != 0) {
            // noConvId is always null, so a null chat also falls into the else branch.
            if ((chat != null ? chat.getConvID() : noConvId) != null) {
                ChatConfig instance = ChatConfig.INSTANCE;
                if (ChatConfig.getPendingKeys().contains(key)) {
                    ChatConfig.getPendingKeys().remove(key);
                }
                List pendingKeys = ChatConfig.getPendingKeys();
                // chat is non-null here, because the condition above can only hold for a non-null
                // chat.
                String convID = chat.getConvID();
                pendingKeys.add(convID);
                if (onSuccess != null) {
                    Map successCallbacks = ChatConfig.getSuccessCallbacks();
                    String successConvID = chat.getConvID();
                    successCallbacks.put(successConvID, onSuccess);
                }
                if (onError != null) {
                    Map errorCallbacks = ChatConfig.getErrorCallbacks();
                    String errorConvID = chat.getConvID();
                    errorCallbacks.put(errorConvID, onError);
                }
            } else {
                if (onSuccess != null) {
                    ChatConfig.getSuccessCallbacks().put(key, onSuccess);
                }
                if (onError != null) {
                    ChatConfig.getErrorCallbacks().put(key, onError);
                }
            }
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        if (shouldReopen) {
            intent.putExtra("should_reopen_chat", true);
        }
        intent.putExtra("is_from_start_chat", true);
        intent.putExtra("question", question);
        if (department != null) {
            intent.putExtra("department_id", department.getId());
            intent.putExtra("department_name", department.getName());
        }
        // With a chat, its conversation id becomes the acknowledgement key and chid falls back to
        // that id. Without one, the key is used and chid comes from chidRef, falling back to the
        // key, so chidRef must be non-null whenever chat is null.
        if (chat != null) {
            intent.putExtra("acknowledgement_key", chat.getConvID());
            String chatChid = chat.getChid();
            intent.putExtra("chid", chatChid == null ? chat.getConvID() : chatChid);
        } else {
            intent.putExtra("acknowledgement_key", key);
            String refChid = (String) chidRef.element;
            intent.putExtra("chid", refChid != null ? refChid : key);
        }
        intent.putExtra("mode", "SINGLETASK");
        // setFlags replaces the intent's flags with this single value rather than adding to them.
        intent.setFlags(268435456);
        // activity is dereferenced without a check, so callers must pass a non-null activity.
        activity.startActivity(intent);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatStarter(this.activity, this.acknowledgementKey, this.department, this.question, this.onSuccess, this.onError, this.chid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChatStarter starter = (ChatStarter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        starter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // TimeUtils.mark runs before the activity check, so it is called on both paths.
        TimeUtils.mark();
        if (this.activity != null) {
            ChatConfig.startChat$default(this.acknowledgementKey, false, this.department != null ? this.department.getId() : null, new ChatOpenCallback(this.chid, this.acknowledgementKey, this.onSuccess, this.onError, this.activity, this.question, this.department), 8);
        } else {
            // With no activity, no chat is started: both callbacks receive CodedResult.FAILURE and
            // the key leaves the pending chats.
            dispatchResult(this.onSuccess, this.onError, this.acknowledgementKey, CodedResult.FAILURE);
        }
        return Unit.INSTANCE;
    }
}
