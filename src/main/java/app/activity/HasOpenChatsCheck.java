/*
 * Suspend body that returns, as a boxed Boolean, whether more than zero open chat ids exist for
 * the Chat conversation type. It gives the same answer as HasAnyOpenChatsCheck, using a size test
 * instead of isEmpty.
 */
package app.activity;

import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Suspend lambda that reports whether there is at least one open chat.
 */
public final class HasOpenChatsCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public HasOpenChatsCheck(int marker, kotlin.coroutines.Continuation continuation) {
        super(marker, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1($result);
        return Boolean.valueOf(LiveChatUtil.getAllOpenChatIds(app.chat.adapter.ConversationType.Chat).size() > 0);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new HasOpenChatsCheck(2, continuation);
    }

    @Override
    public final Object invoke(Object p10, Object $completion) {
        // A new instance is made for every invoke, so no state carries over between calls and the
        // first argument is dropped.
        return ((HasOpenChatsCheck) create(p10, (kotlin.coroutines.Continuation) $completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
