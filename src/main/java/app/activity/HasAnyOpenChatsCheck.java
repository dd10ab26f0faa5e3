/*
 * Suspend body that answers whether LiveChatUtil lists any open chat ids for the Chat conversation
 * type, returning a boxed Boolean without ever suspending.
 */
package app.activity;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Collection;

/**
 * Suspend lambda that reports whether the open chat ids are not empty.
 */
public final class HasAnyOpenChatsCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * The int goes to SuspendLambda as the arity; create passes 2, which matches the two-argument
     * invoke.
     */
    public HasAnyOpenChatsCheck(int marker, kotlin.coroutines.Continuation continuation) {
        super(marker, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1($result);
        Collection ids = LiveChatUtil.getAllOpenChatIds(app.chat.adapter.ConversationType.Chat);
        xo.a_2.o(ids, "getAllOpenChatIds(...)");
        return Boolean.valueOf(!ids.isEmpty() ? true : false);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new HasAnyOpenChatsCheck(2, continuation);
    }

    @Override
    public final Object invoke(Object p10, Object $completion) {
        // Each call builds a fresh instance and runs its body with Unit, so the first argument is
        // ignored.
        return ((HasAnyOpenChatsCheck) create(p10, (kotlin.coroutines.Continuation) $completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
