/*
 * Reports the result of a chat lookup to one ResultCallback. A found chat is reported as the
 * captured VisitorChat, and a missing one as CodedResult.chatNotFound. It runs either as a
 * coroutine body, where invoke binds a copy to the given continuation via create, or directly
 * through run with no continuation.
 */
package app.chat2;

import com.zoho.livechat.android.models.SalesIQChat;

import app.chat.VisitorChat;
import app.result.CodedResult;
import app.result.ResultHolder;
import ej.ResultCallback;
import app.jobs.JobFactory;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChatResultNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VisitorChat visitorChat;
    public final ResultCallback callback;
    public final SalesIQChat chat;

    public ChatResultNotifier(SalesIQChat chat, ResultCallback callback, VisitorChat visitorChat, Continuation continuation) {
        super(2, continuation);
        this.chat = chat;
        this.callback = callback;
        this.visitorChat = visitorChat;
    }

    /** The report of a lookup made outside a coroutine's start (ChatLookupTask, on the main thread). */
    public ChatResultNotifier(SalesIQChat chat, ResultCallback callback, VisitorChat visitorChat) {
        this(chat, callback, visitorChat, null);
    }

    /** Reports the lookup at once. */
    public final void run() {
        // Calls invokeSuspend on this instance itself, with no create step, so the callback runs
        // synchronously on the caller's thread.
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatResultNotifier(this.chat, this.callback, this.visitorChat, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatResultNotifier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        SalesIQChat salesIQChat = this.chat;
        ResultCallback resultCallback = this.callback;
        // With no callback, nothing is reported and Unit is returned, whatever the chat holds.
        if (resultCallback == null) {
            return Unit.INSTANCE;
        }
        // The branch is chosen by chat alone; visitorChat is passed on unchecked, so callers must
        // set the two consistently.
        if (salesIQChat != null) {
            // callback is not null here. A lookup started with no listener has nothing to report.
            resultCallback.onResult(new ResultHolder(this.visitorChat));
        } else {
            resultCallback.onResult(JobFactory.toResultHolder(CodedResult.chatNotFound));
        }
        return Unit.INSTANCE;
    }
}
