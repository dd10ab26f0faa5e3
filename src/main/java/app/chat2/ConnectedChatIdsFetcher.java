/*
 * Coroutine body that returns LiveChatUtil.getConnectedChatIds() as its result without suspending;
 * invoke makes a copy bound to the supplied continuation through create and runs it immediately.
 */
package app.chat2;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectedChatIdsFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public ConnectedChatIdsFetcher(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies always use arity 2, whatever arity this instance was built with. This matches the
        // two arguments invoke takes: a scope and a continuation.
        return new ConnectedChatIdsFetcher(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectedChatIdsFetcher) create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        return LiveChatUtil.getConnectedChatIds();
    }
}
