/*
 * Acts as a ResultCallback with two modes, chosen by the constructor that built it and stored in
 * kind. Mode 0 keeps a chat key, question, reopen flag, department, two callbacks, a scope and an
 * activity, and on a result it starts a ChatStartTask with all of them in the background. Mode 1
 * keeps shared Ref holders and a prepared Intent. On a result it updates the open flag, adds
 * waiting-chat details on success, launches the intent through ChatLaunchHelper and signals
 * onSuccess. The fields are reused across modes, so their runtime types depend on kind.
 */
package app.chat2;

import android.app.Activity;
import android.content.Intent;

import ej.ResultCallback;
import dispatch.Dispatchers2;
import app.launch.ChatIntentHelper;
import app.launch.ChatLaunchHelper;
import app.result.ResultHolder;
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class ChatResultHandler implements ResultCallback {
    /**
     * Holds 0 for the key/question constructor and 1 for the Ref/Intent one, and onResult treats
     * any value other than 0 as mode 1.
     */
    public final int kind;
    public final Serializable keyOrOpenRef;
    public final Object questionOrIntent;
    public final boolean shouldReopen;
    public final Object departmentOrDetailsRef;
    public final ResultCallback onSuccess;
    public final Object onErrorOrRef;
    public final Object scopeOrRef;
    public final Activity activity;

    public ChatResultHandler(String key, String question, boolean shouldReopen, Channel.Department department, ResultCallback onSuccess, ResultCallback onError, CoroutineScope scope, Activity activity) {
        kind = 0;
        this.keyOrOpenRef = key;
        this.questionOrIntent = question;
        this.shouldReopen = shouldReopen;
        this.departmentOrDetailsRef = department;
        this.onSuccess = onSuccess;
        this.onErrorOrRef = onError;
        this.scopeOrRef = scope;
        this.activity = activity;
    }

    /**
     * The Ref holders themselves are stored, so onResult reads and writes the same holder objects
     * the caller passed in.
     */
    public ChatResultHandler(Ref.BooleanRef openRef, Intent intent, Ref.ObjectRef detailsRef, ResultCallback onSuccess, boolean shouldReopen, Ref.ObjectRef firstRef, Ref.ObjectRef secondRef, Activity activity) {
        kind = 1;
        this.keyOrOpenRef = openRef;
        this.questionOrIntent = intent;
        this.departmentOrDetailsRef = detailsRef;
        this.onSuccess = onSuccess;
        this.shouldReopen = shouldReopen;
        this.onErrorOrRef = firstRef;
        this.scopeOrRef = secondRef;
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultHolder result) {
        int currentKind = kind;
        Object scopeOrRef = this.scopeOrRef;
        Object onErrorOrRef = this.onErrorOrRef;
        Object departmentOrDetailsRef = this.departmentOrDetailsRef;
        Object questionOrIntent = this.questionOrIntent;
        Serializable keyOrOpenRef = this.keyOrOpenRef;
        // Kind 0 starts the chat in the background, kind 1 launches the prepared intent
        switch (currentKind) {
            case 0:
                {
                    // These casts match the types the mode-0 constructor stored, and a handler
                    // built by the other constructor never reaches this branch because its kind is
                    // 1.
                    String key = (String) keyOrOpenRef;
                    String question = (String) questionOrIntent;
                    boolean reopen = shouldReopen;
                    Channel.Department department = (Channel.Department) departmentOrDetailsRef;
                    ResultCallback successCallback = this.onSuccess;
                    ResultCallback errorCallback = (ResultCallback) onErrorOrRef;
                    CoroutineScope scope = (CoroutineScope) scopeOrRef;
                    Activity currentActivity = this.activity;
                    ChatConfig instance = ChatConfig.INSTANCE;
                    // The result and every captured value go into a new ChatStartTask, whose run
                    // is called from the lambda passed to so.f_2.j together with
                    // Dispatchers2.backgroundScope.
                    so.f_2.j(Dispatchers2.backgroundScope, null, null, (coroutineScope, continuation) -> new ChatStartTask(result, key, question, reopen, department, successCallback, errorCallback, scope, currentActivity).run(continuation), 3);
                    return;
                }
            default:
                {
                    Ref.BooleanRef openRef = (Ref.BooleanRef) keyOrOpenRef;
                    Intent intent = (Intent) questionOrIntent;
                    Ref.ObjectRef detailsRef = (Ref.ObjectRef) departmentOrDetailsRef;
                    Ref.ObjectRef firstRef = (Ref.ObjectRef) onErrorOrRef;
                    Ref.ObjectRef secondRef = (Ref.ObjectRef) scopeOrRef;
                    // The open flag stays true only when it was already true, the result is a
                    // success and its value passes the Boolean.TRUE check. A single failing result
                    // sets it to false, and this line never sets it back to true.
                    openRef.element = openRef.element && result.isSuccess() && xo.a_2.g(result.getValue(), Boolean.TRUE);
                    if (result.isSuccess() && xo.a_2.g(result.getValue(), Boolean.TRUE)) {
                        WaitingChatDetails details = (WaitingChatDetails) detailsRef.element;
                        ChatIntentHelper.putWaitingChatDetails(intent, shouldReopen, details);
                    }
                    // The intent is launched and onSuccess is given Unit whether or not the result
                    // succeeded, so only the open flag and the waiting details reflect the
                    // outcome.
                    ChatLaunchHelper.launch(intent, firstRef, secondRef, openRef, this.activity);
                    ResultCallback successCallback = this.onSuccess;
                    if (successCallback != null) {
                        Unit unit = Unit.INSTANCE;
                        successCallback.onResult(new ResultHolder(unit));
                    }
                    return;
                }
        }
    }
}
