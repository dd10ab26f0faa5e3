/*
 * Coroutine block that loads a SalesIQChat by conversation ID through LiveChatUtil.getChat and
 * returns it as the block's result. It has no suspension point, so the lookup runs to completion
 * on whichever dispatcher starts it.
 */
package app.chat4;

import com.zoho.livechat.android.utils.LiveChatUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GetChatJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String convId;

    public GetChatJob(String str, Continuation continuation) {
        super(2, continuation);
        this.convId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetChatJob(this.convId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other jobs here that return Unit, this returns invokeSuspend's value, so the
        // caller receives the chat.
        GetChatJob job = (GetChatJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return job.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        return LiveChatUtil.getChat(convId);
    }
}
