/*
 * Reports a failed chat start from a two-argument suspend lambda run in a coroutine scope. It
 * holds two optional callbacks, a failure code and a pending-chat key. invokeSuspend converts the
 * failure through JobFactory.toFailureResult, sends it to each non-null callback, then drops the
 * key from ChatConfig's pending chats.
 */
package app.chat2;

import callbacks.ResultCallback;
import app.jobs.JobFactory;
import app.result.CodedResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatFailureDispatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback $onSuccess;
    public final CodedResult $failure;
    public final ResultCallback $onError;
    public final String $key;

    public ChatFailureDispatcher(ResultCallback resultCallback, CodedResult failure, ResultCallback resultCallback2, String str, Continuation continuation) {
        super(2, continuation);
        this.$onSuccess = resultCallback;
        this.$failure = failure;
        this.$onError = resultCallback2;
        this.$key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatFailureDispatcher(this.$onSuccess, this.$failure, this.$onError, this.$key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChatFailureDispatcher dispatcher = (ChatFailureDispatcher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dispatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // Both callbacks get a failure result, including the one named onSuccess, and each
        // receives its own object from a separate toFailureResult call.
        CodedResult failure = this.$failure;
        ResultCallback resultCallback = this.$onSuccess;
        if (resultCallback != null) {
            resultCallback.onResult(JobFactory.toFailureResult(failure));
        }
        ResultCallback resultCallback2 = this.$onError;
        if (resultCallback2 != null) {
            resultCallback2.onResult(JobFactory.toFailureResult(failure));
        }
        // The key is removed only after both callbacks have run, and skipping a null callback
        // never skips this step.
        ChatConfig instance = ChatConfig.INSTANCE;
        ChatConfig.removePendingChat(this.$key);
        return Unit.INSTANCE;
    }
}
